/*
 * Defines a fixed set of keyframed motions for a multi-part model as public static final
 * AnimationDefinition constants, each built once when the class initializes and never reassigned.
 * Every constant follows the same builder chain. m_232275_ takes a float, and only Idle and Walk
 * add m_232274_ after it. Each m_232279_ call registers one AnimationChannel under a part-name
 * string, and m_232282_ finishes the definition. A channel pairs one Targets value with Keyframes
 * ordered by time, each holding a vector from a KeyframeAnimations helper and an Interpolations
 * value. Attack3_JumpEnd opens on exactly the pose Attack2_JumpStart ends on.
 */
package snow.unknown_continent.common.animation;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Holds only static constants, with no instance state or methods, so callers read the fields
 * directly. In every channel the target and the vector helper pair up the same way:
 * Targets.f_232250_ always takes m_253126_ vectors, f_232251_ always takes m_253186_, and
 * f_232252_ always takes m_253004_. Left and right channels mostly mirror each other: the right
 * value repeats the left x with y and z negated. In Hurt, for example, left_arm peaks at (36.5884,
 * -3.3921, -17.1961) and right_arm at (36.5884, 3.3921, 17.1961).
 */
public class FailedSpawnAnimation {
	/**
	 * Moves only root, through one f_232250_ channel whose m_253126_ vectors change nothing but x.
	 * That x flips sign every 0.05 up to 0.35, the float passed to m_232275_ and the time of the
	 * last key. The amplitude is mostly 0.1, with 0.2 at 0.1 and at 0.35; for example, x goes 0.1
	 * at 0.05, -0.2 at 0.1 and 0.1 at 0.15. Every key uses f_232229_. The first key (-0.1) and the
	 * last key (0.2) differ, so the value at the end does not equal the value at the start.
	 */
	public static final AnimationDefinition Idle =
			AnimationDefinition.Builder.m_232275_(0.35F).m_232274_()
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe(0f, KeyframeAnimations.m_253126_(-0.1F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.05f, KeyframeAnimations.m_253126_(0.1F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.1F, KeyframeAnimations.m_253126_(-0.2F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.15F, KeyframeAnimations.m_253126_(0.1F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.2F, KeyframeAnimations.m_253126_(-0.1F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.1F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.3F, KeyframeAnimations.m_253126_(-0.1F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.35F, KeyframeAnimations.m_253126_(0.2F, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_)
							)
					)
					.m_232282_();

	/**
	 * Runs 0.5 and leaves out m_232274_. The six arm and hand channels plus body2 and root share
	 * one shape: zero at 0, their peak at 0.05, then zero again at 0.5. The pose therefore snaps
	 * out in the first tenth and eases back over the rest; root dips to -25 while body2 reaches
	 * 32.5 at that same 0.05. The two mouth channels instead peak at the midpoint 0.25. mouth_top
	 * goes from -10 to -32.5 and back to -10, so it starts and ends off zero, while mouth_bottom
	 * opens from 0 to 12.5. Every key uses f_232230_.
	 */
	public static final AnimationDefinition Hurt =
			AnimationDefinition.Builder.m_232275_(0.5F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(36.5884F, -3.3921F, -17.1961F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(-14.8199F, -12.3914F, -1.6575F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(11.9410F, 5.7358F, -11.1249F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(36.5884F, 3.3921F, 17.1961F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(-14.8199F, 12.3914F, 1.6575F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(11.9410F, -5.7358F, 11.1249F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("mouth_top", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(-10f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.25f, KeyframeAnimations.m_253186_(-32.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(-10f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("mouth_bottom", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.25f, KeyframeAnimations.m_253186_(12.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(32.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.05f, KeyframeAnimations.m_253186_(-25f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();

	/**
	 * Runs 0.6 with m_232274_, and each of its eight channels has the same vector at 0 and at 0.6,
	 * so the end pose equals the start pose. Right-side channels replay the left side's keys
	 * shifted by 0.3, half the span, with y negated (z too for arm2 and hand). For example,
	 * left_arm reaches (0, -92.5, 0) at 0.3, while right_arm has (0, 92.5, 0) at 0 and 0.6. body2
	 * and root both swing y between 7.5 and -7.5. root reaches -7.5 at 0.15 and body2 at 0.3, so
	 * root leads by 0.15. Retiming one side alone breaks this pairing.
	 */
	public static final AnimationDefinition Walk =
			AnimationDefinition.Builder.m_232275_(0.6F).m_232274_()
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(10f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.15f, KeyframeAnimations.m_253186_(-2.6093F, -55.2843F, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(0f, -92.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.45f, KeyframeAnimations.m_253186_(-22.5f, -46.25f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(10f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(-14.7385F, -14.8687F, -2.0032F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.15f, KeyframeAnimations.m_253186_(6.9056F, -2.7027F, -0.1381F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.45f,
											KeyframeAnimations.m_253186_(-10.1081F, -34.2164F, -6.4555F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-14.7385F, -14.8687F, -2.0032F),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(9.4085F, 6.2127F, -10.8681F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(9.4085F, 6.2127F, -10.8681F),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 92.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.15f, KeyframeAnimations.m_253186_(-22.5f, 46.25f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(10f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.45f, KeyframeAnimations.m_253186_(-2.6093F, 55.2843F, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(0f, 92.5f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.15f, KeyframeAnimations.m_253186_(-10.1081F, 34.2164F, 6.4555F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(-14.7385F, 14.8687F, 2.0032F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.45f, KeyframeAnimations.m_253186_(6.9056F, 2.7027F, 0.1381F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(9.4085F, -6.2127F, 10.8681F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.15f, KeyframeAnimations.m_253186_(0f, 7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(0f, -7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.45f, KeyframeAnimations.m_253186_(0f, -7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(0f, 7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.15f, KeyframeAnimations.m_253186_(0f, -7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(0f, -7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.45f, KeyframeAnimations.m_253186_(0f, 7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(0f, 7.5f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();

	/**
	 * Runs 1.4 in phases that all arm channels share. arm2 winds to -155 by 0.3 and holds it until
	 * 0.6, while left_arm and right_arm reach their wind-up vector at 0.6. At 0.75 the arms, arm2
	 * (now -77.5) and hands (45) all jump to the strike pose, then settle to zero by 1.4; hands
	 * pass 19.92 at 1.1 on the way. Only the arm keys at 0.75 and 0.8 carry f_232229_; every other
	 * key uses f_232230_. body1 leans to -15 from 0.3 to 0.6, and its last key is at 0.75.
	 */
	public static final AnimationDefinition Attack1_Smash =
			AnimationDefinition.Builder.m_232275_(1.4F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-87.265F, 36.6085F, 14.9642F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(32.5f, 22.5f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.8f,
											KeyframeAnimations.m_253186_(28.0712F, 19.9576F, -1.5708F),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.05f,
											KeyframeAnimations.m_253186_(13.8987F, 11.3865F, -1.0012F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f,
											KeyframeAnimations.m_253186_(-155f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-155f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(-77.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(45f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.1f,
											KeyframeAnimations.m_253186_(19.92F, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-87.265F, -36.6085F, -14.9642F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(32.5f, -22.5f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.8f,
											KeyframeAnimations.m_253186_(28.0712f, -19.9576f, 1.5708f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.05f,
											KeyframeAnimations.m_253186_(13.8987f, -11.3865f, 1.0012f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f,
											KeyframeAnimations.m_253186_(-155f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-155f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(-77.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(45f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.1f,
											KeyframeAnimations.m_253186_(19.92F, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f,
											KeyframeAnimations.m_253186_(-15f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-15f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();

	/**
	 * Runs 1.9 and ends on a raised pose rather than at zero: arms at 60, arm2 at (44.5903,
	 * ±10.2886, ±22.9099), hands at 102.5, body2 at -20 and root rotation at 17.5. These are
	 * exactly the values Attack3_JumpEnd starts from, so changing one here means changing it there
	 * too. Arms dip to -37.5 from 0.35 to 0.6, pass zero at 0.7 and rise through 35 at 0.85.
	 * right_hand runs 0.05 ahead of left_hand. root gets two channels: a rotation channel, and an
	 * m_253004_ channel that takes y to 0.8 at 0.65, to 1.2 at 0.75, and back to 1 by 1.1.
	 */
	public static final AnimationDefinition Attack2_JumpStart =
			AnimationDefinition.Builder.m_232275_(1.9F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.35f,
											KeyframeAnimations.m_253186_(-37.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-37.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.7f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f,
											KeyframeAnimations.m_253186_(35f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(60f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(44.5903f, 10.2886f, 22.9099f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(102.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.35f,
											KeyframeAnimations.m_253186_(-37.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f,
											KeyframeAnimations.m_253186_(-37.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.7f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f,
											KeyframeAnimations.m_253186_(35f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(60f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(44.5903f, -10.2886f, -22.9099f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.8f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.85f,
											KeyframeAnimations.m_253186_(102.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(-20f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_
									, new Keyframe(0f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.65f,
											KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.85f,
											KeyframeAnimations.m_253186_(-27.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.9f,
											KeyframeAnimations.m_253186_(17.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232252_
									, new Keyframe(0f,
											KeyframeAnimations.m_253004_(1f, 1f, 1f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.65f,
											KeyframeAnimations.m_253004_(1f, 0.8f, 1f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253004_(1f, 1.2f, 1f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.1f,
											KeyframeAnimations.m_253004_(1f, 1f, 1f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();

	/**
	 * Runs 0.75. Seven channels hold one key each, at 0, carrying Attack2_JumpStart's final
	 * vectors, so with no second value to move toward those parts stay in that pose. Only root
	 * moves, through two channels registered under the same name. Its rotation goes from 17.5 to
	 * 95, and its f_232250_ channel moves from (0, 0, 0) to (0, -38.4, -9.4). Both changes span
	 * the full 0.75 and use f_232230_. Adding a later key to any single-key channel would start
	 * that part moving away from the inherited pose.
	 */
	public static final AnimationDefinition Attack3_JumpEnd =
			AnimationDefinition.Builder.m_232275_(0.75F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(60f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(44.5903f, 10.2886f, 22.9099f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(102.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(60f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(44.5903f, -10.2886f, -22.9099f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(102.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("body2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(-20f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_))
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f,
											KeyframeAnimations.m_253186_(17.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(95f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe(0f,
											KeyframeAnimations.m_253126_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253126_(0f, -38.4f, -9.4f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();

	/**
	 * Runs 2.0 and centres on a held pose. Arms reach (52.6631, ±4.2497, ∓16.2927) at 0.5, body1
	 * leans to -42.5 at 0.5 and mouth_top opens to -42.5 at 0.6. All three keep those values until
	 * 1.25, then return to zero at 2, with the arms passing (26.6392, ±1.9479, ∓7.4681) at 1.65.
	 * Before opening, mouth_top first tilts to 5 between 0.2 and 0.4. body1 also has an m_253004_
	 * channel that narrows z to 0.9 at 0.4 and restores 1 by 0.55; its keys at 1.25 and 2 repeat
	 * 1. No arm2 or hand channel appears here.
	 */
	public static final AnimationDefinition Attack4_Shoot =
			AnimationDefinition.Builder.m_232275_(2.0F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(52.6631F, 4.2497F, -16.2927F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253186_(52.6631F, 4.2497F, -16.2927F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.65f, KeyframeAnimations.m_253186_(26.6392F, 1.9479F, -7.4681F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(52.6631F, -4.2497F, 16.2927F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253186_(52.6631F, -4.2497F, 16.2927F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.65f, KeyframeAnimations.m_253186_(26.6392F, -1.9479F, 7.4681F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("mouth_top", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.2f, KeyframeAnimations.m_253186_(5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.4f, KeyframeAnimations.m_253186_(5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.6f, KeyframeAnimations.m_253186_(-42.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253186_(-42.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5f, KeyframeAnimations.m_253186_(-42.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253186_(-42.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232252_,
									new Keyframe(0f, KeyframeAnimations.m_253004_(1f, 1f, 1f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.4f, KeyframeAnimations.m_253004_(1f, 1f, 0.9F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.55f, KeyframeAnimations.m_253004_(1f, 1f, 1f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253004_(1f, 1f, 1f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2f, KeyframeAnimations.m_253004_(1f, 1f, 1f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();

	/**
	 * The arm, arm2 and hand channels share key times 0, 0.75 and 2.5. Hands reach 95 by 0.75 and
	 * stay there. arm2 swings x to -130.5043 at 0.75, then eases to -15.5043 by 2.5 with y and z
	 * unchanged. mouth_top opens to -40 at 0.8 and holds that until 1.7, the float given to
	 * m_232275_. root's f_232250_ channel is a stepped shake on x. Each level is keyed at t and at
	 * t+0.049, and the next level, of opposite sign, starts at t+0.05, so every change fits into a
	 * 0.001 gap. The amplitude grows 0.2, 0.4, 0.7 and then 1, starting at 0.05, 0.35, 0.85 and
	 * 1.45.
	 */
	public static final AnimationDefinition Death =
			AnimationDefinition.Builder.m_232275_(1.7F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f, KeyframeAnimations.m_253186_(-25.9384F, 13.6113F, 49.9582F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2.5f, KeyframeAnimations.m_253186_(-81.5553f, 39.2741F, 96.2512F),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(-130.5043f, -67.7109f, 62.1293f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2.5f, KeyframeAnimations.m_253186_(-15.5043F, -67.7109f, 62.1293F),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f, KeyframeAnimations.m_253186_(95f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2.5f, KeyframeAnimations.m_253186_(95f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(-25.9384F, -13.6113F, -49.9582F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2.5f, KeyframeAnimations.m_253186_(-81.5553F, -39.2741F, -96.2512F),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f,
											KeyframeAnimations.m_253186_(-130.5043F, 67.7109F, -62.1293F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2.5f, KeyframeAnimations.m_253186_(-15.5043F, 67.7109F, -62.1293F),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.75f, KeyframeAnimations.m_253186_(95f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(2.5f, KeyframeAnimations.m_253186_(95f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("mouth_top", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.8f, KeyframeAnimations.m_253186_(-40f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.7f, KeyframeAnimations.m_253186_(-40f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.049f, KeyframeAnimations.m_253126_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.05f, KeyframeAnimations.m_253126_(-0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.099f, KeyframeAnimations.m_253126_(-0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.1f, KeyframeAnimations.m_253126_(0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.149f, KeyframeAnimations.m_253126_(0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.15f, KeyframeAnimations.m_253126_(-0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.199f, KeyframeAnimations.m_253126_(-0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.2f, KeyframeAnimations.m_253126_(0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.249f, KeyframeAnimations.m_253126_(0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.25f, KeyframeAnimations.m_253126_(-0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.299f, KeyframeAnimations.m_253126_(-0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.3f, KeyframeAnimations.m_253126_(0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.349f, KeyframeAnimations.m_253126_(0.2f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.35f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.399f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.4f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.449f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.45f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.499f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.549f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.55f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.599f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.6f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.649f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.65f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.699f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.7f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.749f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.75f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.799f, KeyframeAnimations.m_253126_(-0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.8f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.849f, KeyframeAnimations.m_253126_(0.4f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.85f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.899f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.9f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.949f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.95f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.999f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.049f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.05f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.099f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.1f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.149f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.15f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.199f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.2f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.249f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.25f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.299f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.3f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.349f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.35f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.399f, KeyframeAnimations.m_253126_(-0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.4f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.449f, KeyframeAnimations.m_253126_(0.7f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.45f, KeyframeAnimations.m_253126_(-1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.499f, KeyframeAnimations.m_253126_(-1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.5f, KeyframeAnimations.m_253126_(1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.549f, KeyframeAnimations.m_253126_(1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.55f, KeyframeAnimations.m_253126_(-1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.599f, KeyframeAnimations.m_253126_(-1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.6f, KeyframeAnimations.m_253126_(1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.649f, KeyframeAnimations.m_253126_(1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.65f, KeyframeAnimations.m_253126_(-1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.699f, KeyframeAnimations.m_253126_(-1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(1.7f, KeyframeAnimations.m_253126_(1f, 0f, 0f),
											AnimationChannel.Interpolations.f_232229_)
							)
					)
					.m_232282_();

	/**
	 * Runs 1.75, starts from a displaced pose and brings every channel to zero; the latest key,
	 * arm2 at 1.45, falls before 1.75. root starts rotated -90 and offset (0, -73, -8). The offset
	 * rises to y 69 by 0.3, then 78.5 by 0.85 while z holds -8, and reaches zero at 1.3 together
	 * with the rotation. Arms start at (0, ±20, 0), peak with x at 76.893 at 0.8 and are zero by
	 * 1.4. arm2 deepens from -50 to -114.6 at 0.3, then straightens by 1.45. body2 holds 17.5 from
	 * 0.3 to 0.85, body1 bends to 45 at 0.95, and hands unwind from 65 over 1.35.
	 */
	public static final AnimationDefinition Attack5_JumpEndEnd =
			AnimationDefinition.Builder.m_232275_(1.75F)
					.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 20f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(40f, 14.84F, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.8f, KeyframeAnimations.m_253186_(76.893F, 0.9048F, -21.1995F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.05f, KeyframeAnimations.m_253186_(47.6039F, 0.9272F, -21.9677F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253186_(7.2f, 0.45f, -10.6f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(-50f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(-114.6F, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.45f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("left_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(65f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.35f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, -20f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(40f, -14.84F, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.8f, KeyframeAnimations.m_253186_(76.893F, -0.9048F, 21.1995F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.05f, KeyframeAnimations.m_253186_(47.6039F, -0.9272F, 21.9677F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.25f, KeyframeAnimations.m_253186_(7.2f, -0.45f, 10.6f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.4f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_arm2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(-50f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(-114.6F, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.45f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("right_hand", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(65f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.35f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(17.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f, KeyframeAnimations.m_253186_(17.5f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.3f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(-90f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.3f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe(0f, KeyframeAnimations.m_253126_(0f, -73f, -8f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253126_(0f, 69f, -8f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.85f, KeyframeAnimations.m_253126_(0f, 78.5f, -8f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.3f, KeyframeAnimations.m_253126_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.3f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.95f, KeyframeAnimations.m_253186_(45f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1.35f, KeyframeAnimations.m_253186_(0f, 0f, 0f),
											AnimationChannel.Interpolations.f_232230_)
							)
					)
					.m_232282_();
}
