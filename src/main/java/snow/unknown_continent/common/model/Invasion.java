/*
 * Defines the three-dimensional model of the Invasion mob and drives its pose from an
 * InvasionEntity each frame. The layer builder lays out the part tree: root carries the body and
 * both legs, the body carries an arm holder with two jointed arms and the head, and the head
 * carries bone2, bone, cube_r1 and a three-segment tail. The constructor pulls the named parts
 * back out of that tree into fields. The pose method resets every part, plays the idle, walk,
 * hurt, attack and death animations from the entity's animation states, and then blends the head
 * toward the look target. Rendering draws the whole tree from the root part.
 */
package snow.unknown_continent.common.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.renderer.BodyYawFollow;
import snow.unknown_continent.common.animation.InvasionAnimation;
import snow.unknown_continent.common.entity.InvasionEntity;

/**
 * The type parameter accepts any Entity, but the pose logic acts only when the entity is an
 * InvasionEntity.
 */
public class Invasion<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * The key under which the layer built by createBodyLayer is registered and looked up.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("invasion"), "main");
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart arm;
	private final ModelPart right_arm;
	private final ModelPart right_arm2;
	private final ModelPart Right_Hand;
	private final ModelPart left_arm;
	private final ModelPart left_arm2;
	private final ModelPart Left_Hand;
	private final ModelPart head;
	private final ModelPart bone2;
	private final ModelPart bone;
	private final ModelPart tail;
	private final ModelPart tail2;
	private final ModelPart tail3;
	private final ModelPart left_leg;
	private final ModelPart right_leg;

	/**
	 * Returns the part named "root" rather than the part given to the constructor, so the tree
	 * starts one level below the mesh's top part.
	 */
	public ModelPart m_142109_() {
		return root;
	}

	/**
	 * These getters expose body, head and bone2 to code outside the model, such as layers that
	 * attach to those points.
	 */
	public ModelPart body() {
		return body;
	}

	public ModelPart head() {
		return head;
	}

	public ModelPart bone2() {
		return bone2;
	}

	/**
	 * Each lookup uses the exact name and parent given in createBodyLayer, so renaming or
	 * re-parenting a part there must be matched here.
	 */
	public Invasion(ModelPart root) {
		this.root = root.m_171324_("root");
		body = this.root.m_171324_("body");
		arm = body.m_171324_("arm");
		right_arm = arm.m_171324_("right_arm");
		right_arm2 = right_arm.m_171324_("right_arm2");
		Right_Hand = right_arm2.m_171324_("Right_Hand");
		left_arm = arm.m_171324_("left_arm");
		left_arm2 = left_arm.m_171324_("left_arm2");
		Left_Hand = left_arm2.m_171324_("Left_Hand");
		head = body.m_171324_("head");
		bone2 = head.m_171324_("bone2");
		bone = head.m_171324_("bone");
		tail = head.m_171324_("tail");
		tail2 = tail.m_171324_("tail2");
		tail3 = tail2.m_171324_("tail3");
		left_leg = this.root.m_171324_("left_leg");
		right_leg = this.root.m_171324_("right_leg");
	}

	/**
	 * Positions in each cube and pose are relative to the parent part's pivot, so moving a parent
	 * moves every child with it.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 61).m_171488_(-5.5F, -13.5F, -3.0F, 11.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(0, 73).m_171488_(-3.5F, -7.5F, -3.0F, 7.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -27.0F, 0.0F, 0.5236F, 0.0F, 0.0F));

		PartDefinition arm = body.m_171599_("arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.5F, 0.0F));

		PartDefinition right_arm = arm.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 97).m_171488_(-4.0F, -1.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.5F, 0.0F, 0.0F, -0.5236F, 0.0F, 0.0F));

		// The arm chain is laid end to end: the upper arm is 11 tall and the forearm pivots 10
		// down it, and the 18-tall forearm puts Right_Hand at 17.
		PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_().m_171514_(16, 87).m_171488_(-5.0F, 0.0F, -3.5F, 7.0F, 18.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, 10.0F, 0.0F));

		right_arm2.m_171599_("Right_Hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 17.0F, 0.0F));

		// The left arm mirrors the right: it uses the same texture offset 0,97, its cube starts at
		// x 0 instead of -4, and its pivot is at +5.5 instead of -5.5.
		PartDefinition left_arm = arm.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 97).m_171480_().m_171488_(0.0F, -1.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.5F, 0.0F, 0.0F, -0.5236F, 0.0F, 0.0F));

		PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_().m_171514_(16, 87).m_171480_().m_171488_(-2.0F, 0.0F, -3.5F, 7.0F, 18.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(2.0F, 10.0F, 0.0F));

		left_arm2.m_171599_("Left_Hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 17.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.5F, -11.0F, -5.5F, 13.0F, 11.0F, 9.0F, new CubeDeformation(0.0F)).m_171514_(0, 20).m_171488_(-5.5F, -8.0F, 3.5F, 11.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.5F, 0.0F, -0.3054F, -0.1745F, 0.0873F));

		// cube_r1 has no field, but as a child of head it follows every head rotation, including
		// the tracking applied at the end of the pose method.
		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 40).m_171488_(0.0F, -4.0F, -6.5F, 0.0F, 8.0F, 13.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.0F, 2.0F, -0.2618F, 0.0F, 0.0F));

		head.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -5.5F, -4.5F));

		head.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(-5.5F, -3.0F, 0.0F, 11.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -4.0F, -5.6F));

		// Each tail segment pivots near the end of its parent: tail is 9 deep and tail2 starts at
		// z 9, while tail2 is 9 deep and tail3 starts at z 8.
		PartDefinition tail = head.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 37).m_171488_(-2.5F, -2.5F, 0.0F, 5.0F, 5.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -2.5F, 5.5F, -1.0036F, 0.2618F, 0.0F));

		PartDefinition tail2 = tail.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(28, 38).m_171488_(-1.5F, -1.5F, 0.0F, 4.0F, 4.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 0.0F, 9.0F, 0.3491F, 0.6109F, 0.0F));

		tail2.m_171599_("tail3", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171488_(0.0F, -5.0F, -3.0F, 0.0F, 10.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -0.5F, 8.0F, 0.0F, 0.2618F, 0.0F));

		// The legs hang from root and not from body, so rotating the body or the arms leaves the
		// legs in place.
		root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(44, 81).m_171480_().m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 28.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.0F, -27.5F, 0.0F, 0.0873F, 0.0F, 0.0F));

		root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(44, 81).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 28.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -27.5F, -1.0F, -0.0873F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// For any other entity the method returns before the reset, so the parts keep whatever
		// pose the previous call left.
		if (!(entity instanceof InvasionEntity mob)) return;

		// Reset every part to its default pose so animations don't accumulate
		root.m_171331_().forEach(ModelPart::m_233569_);

		// Snapshot the head's default pose before any animation is applied
		float poseBaseYRot = head.f_104204_;
		// Because these values are read after the reset, they hold the head's layer pose; the
		// tracking step uses them to separate the animation's offset from that pose.
		float poseBaseXRot = head.f_104203_;

		// --- Hurt and death states ---
		mob.hurtAnimationState.m_246184_(mob.f_20916_ > 0, mob.f_19797_);
		// The same check on the entity also keeps the idle animation and the head tracking off
		// once it is true.
		mob.deathAnimationState.m_246184_(mob.m_21224_(), mob.f_19797_);

		// --- Idle + Walk ---
		if (!mob.m_21224_()) {
			m_233385_(mob.idleAnimationState, InvasionAnimation.Idle, ageInTicks, 1.0F);
		}
		// The amount passed is limbSwingAmount times the entity's walk factor, so a factor of 0
		// passes an amount of 0.
		m_267799_(InvasionAnimation.Walk, limbSwing, limbSwingAmount * mob.getWalkAnimationFactor(), 1.0F, 2.5F);

		// --- Hurt ---
		m_233385_(mob.hurtAnimationState, InvasionAnimation.Hurt, ageInTicks, 1.0F);

		// --- Attacks: only the state matching the current attack type runs ---
		int type = mob.getAttackType();
		// Each state is switched by its own condition with the entity's tick count; a type outside
		// 1 to 4 makes all four conditions false.
		mob.attack1AnimationState.m_246184_(type == 1, mob.f_19797_);
		mob.attack2AnimationState.m_246184_(type == 2, mob.f_19797_);
		mob.attack3AnimationState.m_246184_(type == 3, mob.f_19797_);
		mob.attack4AnimationState.m_246184_(type == 4, mob.f_19797_);

		// The four attack animations share this time value and a speed of 1.0, the same as idle,
		// hurt and death.
		float attackTime = ageInTicks;
		net.minecraft.client.animation.AnimationDefinition attack1Animation = InvasionAnimation.Attack1_Hit;
		net.minecraft.client.animation.AnimationDefinition attack2Animation = InvasionAnimation.Attack2_Laser;
		net.minecraft.client.animation.AnimationDefinition attack3Animation = InvasionAnimation.Attack3_Shoot;
		net.minecraft.client.animation.AnimationDefinition attack4Animation = InvasionAnimation.Attack4_Summon;
		m_233385_(mob.attack1AnimationState, attack1Animation, attackTime, 1.0F);
		m_233385_(mob.attack2AnimationState, attack2Animation, attackTime, 1.0F);
		m_233385_(mob.attack3AnimationState, attack3Animation, attackTime, 1.0F);
		m_233385_(mob.attack4AnimationState, attack4Animation, attackTime, 1.0F);

		// Death
		m_233385_(mob.deathAnimationState, InvasionAnimation.Death, ageInTicks, 1.0F);

		// --- Post-animation: Head tracking ---
		// Blends the animated head rotation toward the look target by the
		// mob's follow factor for the current partial tick.
		if (!mob.m_21224_()) {
			// This keeps only the fractional part of ageInTicks; for example, 105.25 gives 0.25.
			float partial = ageInTicks - (float) Math.floor(ageInTicks);
			float followFactor = mob.getFollowFactor(partial);
			// 0.017453292 is pi/180, so the yaw from BodyYawFollow and the raw pitch are turned
			// from degrees into radians.
			float headYawRad = BodyYawFollow.headYawFor(mob, netHeadYaw) * 0.017453292F;
			float headPitchRad = headPitch * 0.017453292F;
			// Animation's current offset from the pose baseline
			float animYRot = head.f_104204_ - poseBaseYRot;
			float animXRot = head.f_104203_ - poseBaseXRot;
			float trackYRot = headYawRad;
			// Like yaw, the pitch target is relative to the default pose, whose X rotation is
			// added on the next lines.
			float trackXRot = headPitchRad;
			// The animated offset is blended linearly toward the target. With animYRot 0.2,
			// trackYRot 0.6 and followFactor 0.5, the result is poseBaseYRot + 0.2 + 0.4 * 0.5,
			// which is the base plus 0.4. A factor of 0 keeps the pure animation, and a factor of
			// 1 gives the base plus the target.
			head.f_104204_ = poseBaseYRot + animYRot + (trackYRot - animYRot) * followFactor;
			head.f_104203_ = poseBaseXRot + animXRot + (trackXRot - animXRot) * followFactor;
		}
	}

	/**
	 * Drawing starts at root, so every part reaches the buffer through it with the same light,
	 * overlay and colour values.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
