package snow.unknown_continent.common.animation;

import net.minecraft.client.animation.AnimationDefinition;

/**
 * 'VoidHijackerAnimation' Model Animation Definitions. The keyframes were art made in a modelling
 * tool and are not part of this source, so every definition is a blank placeholder with no
 * channels: it leaves the model in its baked pose. Each keeps the length in seconds that the
 * entity's tick counts imply (ticks / 20). Only the loops, Idle, Walk and Ball, call m_232274_;
 * having no length of their own in the entity code, idle loops take 4 seconds and walk cycles 2,
 * as in VoidBruteAnimation.
 */
public class VoidHijackerAnimation {

	/** Looping idle; runs whenever the boss is not dying. */
	public static final AnimationDefinition Idle = AnimationDefinition.Builder.m_232275_(4.0F).m_232274_()
			.m_232282_();

	/** Looping walk cycle, driven by limb swing through m_267799_. */
	public static final AnimationDefinition Walk = AnimationDefinition.Builder.m_232275_(2.0F).m_232274_()
			.m_232282_();

	/** Looping pose of the floating ball; runs beside Idle whenever the boss is not dying. */
	public static final AnimationDefinition Ball = AnimationDefinition.Builder.m_232275_(4.0F).m_232274_()
			.m_232282_();

	/** Plays while hurtTime (10 ticks) is above zero: 0.5 seconds. */
	public static final AnimationDefinition Hurt = AnimationDefinition.Builder.m_232275_(0.5F)
			.m_232282_();

	/** Attack 1, right swing: ATTACK_TOTAL_TICKS 33. */
	public static final AnimationDefinition Attack1_RightHit = AnimationDefinition.Builder.m_232275_(1.65F)
			.m_232282_();

	/** Attack 2, left swing: ATTACK_TOTAL_TICKS 33. */
	public static final AnimationDefinition Attack2_LeftHit = AnimationDefinition.Builder.m_232275_(1.65F)
			.m_232282_();

	/** Attack 3, three mouth bites: ATTACK_3_TOTAL_TICKS 76. */
	public static final AnimationDefinition Attack3_MouthBite = AnimationDefinition.Builder.m_232275_(3.8F)
			.m_232282_();

	/** Attack 4, double hit: ATTACK_4_TOTAL_TICKS 43. */
	public static final AnimationDefinition Attack4_2Hit = AnimationDefinition.Builder.m_232275_(2.15F)
			.m_232282_();

	/** Attack 5, mouth laser: LASER_TOTAL_TICKS 70. */
	public static final AnimationDefinition Attack5_MouthLaser = AnimationDefinition.Builder.m_232275_(3.5F)
			.m_232282_();

	/** Attack 6, blink strike: ATTACK_6_TOTAL_TICKS 99. */
	public static final AnimationDefinition Attack6_Teleport = AnimationDefinition.Builder.m_232275_(4.95F)
			.m_232282_();

	/** Attack 7, combo opener: ends at ATTACK_7_FOLLOW_UNTIL_TICK 20. */
	public static final AnimationDefinition Attack7_JumpStart = AnimationDefinition.Builder.m_232275_(1.0F)
			.m_232282_();

	/** Attack 8, combo smash: ATTACK_8_TOTAL_TICKS 40. */
	public static final AnimationDefinition Attack8_JumpHit = AnimationDefinition.Builder.m_232275_(2.0F)
			.m_232282_();

	/** Attack 9, combo finisher: ends at ATTACK_9_SHOW_TICK 55. */
	public static final AnimationDefinition Attack9_JumpHit2 = AnimationDefinition.Builder.m_232275_(2.75F)
			.m_232282_();

	/** Attack 10, retreat: ATTACK_10_TOTAL_TICKS 27. */
	public static final AnimationDefinition Attack10_JumpBack = AnimationDefinition.Builder.m_232275_(1.35F)
			.m_232282_();

	/** Attack 11, near bomb skill: ATTACK_11_TOTAL_TICKS 55. */
	public static final AnimationDefinition Attack11_HitRange = AnimationDefinition.Builder.m_232275_(2.75F)
			.m_232282_();

	/** Attack 12, far bomb skill: ATTACK_12_TOTAL_TICKS 59. */
	public static final AnimationDefinition Attack12_MouthRange = AnimationDefinition.Builder.m_232275_(2.95F)
			.m_232282_();

	/** Attack 13, chase strike: ATTACK_13_TOTAL_TICKS 141. */
	public static final AnimationDefinition animation2 = AnimationDefinition.Builder.m_232275_(7.05F)
			.m_232282_();

	/** Attack 14, the ultimate: ATTACK_14_ANIM_TICKS 508. */
	public static final AnimationDefinition animation3 = AnimationDefinition.Builder.m_232275_(25.4F)
			.m_232282_();

	/** Death: DEATH_TOTAL_TICKS 100. */
	public static final AnimationDefinition Death = AnimationDefinition.Builder.m_232275_(5.0F)
			.m_232282_();
}
