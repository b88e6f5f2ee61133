package snow.unknown_continent.common.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * 'InvasionAnimation' Model Animation Definitions. The keyframes were art made in a modelling tool
 * and are not part of this source, so every definition is a blank placeholder with no channels: it
 * leaves the model in its baked pose. Each keeps the length in seconds that the entity's tick
 * counts imply (ticks / 20). Only the loops, Idle and Walk, call m_232274_; having no length of
 * their own in the entity code, idle loops take 4 seconds and walk cycles 2, as in
 * VoidBruteAnimation.
 */
public class InvasionAnimation {

	/** Looping idle; skipped once the Invasion is dead. */
	public static final AnimationDefinition Idle = AnimationDefinition.Builder.m_232275_(4.0F).m_232274_()
			.m_232282_();

	/** Looping walk cycle, driven by limb swing through m_267799_. */
	public static final AnimationDefinition Walk = AnimationDefinition.Builder.m_232275_(2.0F).m_232274_()
			.m_232282_();

	/** Plays while hurtTime (10 ticks) is above zero: 0.5 seconds. */
	public static final AnimationDefinition Hurt = AnimationDefinition.Builder.m_232275_(0.5F)
			.m_232282_();

	/** Attack 1, melee smash: ATTACK_1_TOTAL_TICKS 32. */
	public static final AnimationDefinition Attack1_Hit = AnimationDefinition.Builder.m_232275_(1.6F)
			.m_232282_();

	/** Attack 2, laser: ATTACK_2_TOTAL_TICKS 47. */
	public static final AnimationDefinition Attack2_Laser = AnimationDefinition.Builder.m_232275_(2.35F)
			.m_232282_();

	/** Attack 3, bullets: ATTACK_3_TOTAL_TICKS 61. */
	public static final AnimationDefinition Attack3_Shoot = AnimationDefinition.Builder.m_232275_(3.05F)
			.m_232282_();

	/** Attack 4, summon: ATTACK_4_TOTAL_TICKS 50. */
	public static final AnimationDefinition Attack4_Summon = AnimationDefinition.Builder.m_232275_(2.5F)
			.m_232282_();

	/** Death: DEATH_ANIMATION_TICKS 60. */
	public static final AnimationDefinition Death = AnimationDefinition.Builder.m_232275_(3.0F)
			.m_232282_();
}
