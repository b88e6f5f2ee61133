package snow.unknown_continent.common.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * 'VoidfolkAnimation' Model Animation Definitions. The keyframes were art made in a modelling tool
 * and are not part of this source, so every definition is a blank placeholder with no channels: it
 * leaves the model in its baked pose. Each keeps the length in seconds that the entity's tick
 * counts imply (ticks / 20). Only the loops, Idle and Walk, call m_232274_; having no length of
 * their own in the entity code, idle loops take 4 seconds and walk cycles 2, as in
 * VoidBruteAnimation.
 */
public class VoidfolkAnimation {

	/** Looping idle; always on. */
	public static final AnimationDefinition Idle = AnimationDefinition.Builder.m_232275_(4.0F).m_232274_()
			.m_232282_();

	/** Looping walk cycle, driven by limb swing through m_267799_. */
	public static final AnimationDefinition Walk = AnimationDefinition.Builder.m_232275_(2.0F).m_232274_()
			.m_232282_();

	/** Plays while hurtTime (10 ticks) is above zero: 0.5 seconds. */
	public static final AnimationDefinition Hurt = AnimationDefinition.Builder.m_232275_(0.5F)
			.m_232282_();

	/** Attack 1, left hit: ATTACK_TOTAL_TICKS 25. */
	public static final AnimationDefinition Attack1_Lefthit = AnimationDefinition.Builder.m_232275_(1.25F)
			.m_232282_();

	/** Attack 2, right hit: ATTACK_TOTAL_TICKS 25. */
	public static final AnimationDefinition Attack2_Righthit = AnimationDefinition.Builder.m_232275_(1.25F)
			.m_232282_();
}
