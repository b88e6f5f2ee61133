/*
 * Defines the block model of a FailedSpawn creature as a tree of parts and drives its animations
 * from that mob's state. createBodyLayer builds the part tree on a 256×256 texture. The
 * constructor then fetches each part by the same names from the baked tree. Each frame, setupAnim
 * resets poses and layers the idle, walk, hurt, attack and death animations, and render hands the
 * whole tree to root.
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
import snow.unknown_continent.common.animation.FailedSpawnAnimation;
import snow.unknown_continent.common.entity.FailedSpawnEntity;

public class FailedSpawn<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * Pairs this mod's "failed_spawn" id with the "main" layer name, so the registered layer and
	 * the renderer's lookup refer to the same model.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("failed_spawn"), "main");
	public static final float MODEL_SCALE = 1.25f;
	private final ModelPart root;
	private final ModelPart body1;
	private final ModelPart right_arm;
	private final ModelPart right_arm2;
	private final ModelPart right_hand;
	private final ModelPart mouth_top;
	private final ModelPart mouth_bottom;
	private final ModelPart left_arm;
	private final ModelPart left_arm2;
	private final ModelPart left_hand;
	private final ModelPart body2;
	private final ModelPart left_leg;
	private final ModelPart left_foot;
	private final ModelPart right_leg;
	private final ModelPart right_foot;

	/**
	 * Lookups run parent before child, since each part is fetched from a part found just before
	 * it. Every name must match exactly the one given in createBodyLayer.
	 */
	public FailedSpawn(ModelPart root) {
		this.root = root.m_171324_("root");
		this.body1 = this.root.m_171324_("body1");
		this.right_arm = this.body1.m_171324_("right_arm");
		this.right_arm2 = this.right_arm.m_171324_("right_arm2");
		this.right_hand = this.right_arm2.m_171324_("right_hand");
		this.mouth_top = this.body1.m_171324_("mouth_top");
		this.mouth_bottom = this.body1.m_171324_("mouth_bottom");
		this.left_arm = this.body1.m_171324_("left_arm");
		this.left_arm2 = this.left_arm.m_171324_("left_arm2");
		this.left_hand = this.left_arm2.m_171324_("left_hand");
		this.body2 = this.root.m_171324_("body2");
		this.left_leg = this.body2.m_171324_("left_leg");
		this.left_foot = this.left_leg.m_171324_("left_foot");
		this.right_leg = this.body2.m_171324_("right_leg");
		this.right_foot = this.right_leg.m_171324_("right_foot");
	}

	@Override
	public ModelPart m_142109_() {
		return this.root;
	}

	/**
	 * body1 is the front block that carries the arms and mouth; the rear block, body2, which holds
	 * the legs, has no getter.
	 */
	public ModelPart body() {
		return this.body1;
	}

	public ModelPart rightArm() {
		return this.right_arm;
	}

	public ModelPart rightArm2() {
		return this.right_arm2;
	}

	public ModelPart rightHand() {
		return this.right_hand;
	}

	public ModelPart leftArm() {
		return this.left_arm;
	}

	public ModelPart leftArm2() {
		return this.left_arm2;
	}

	public ModelPart leftHand() {
		return this.left_hand;
	}

	/**
	 * Left and right parts share texture offsets and sizes and mirror each other by sign. For
	 * example, right_arm pivots at x -14 with y rotation 0.5236, and left_arm at x 14 with
	 * -0.5236.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The root pivot sits at y 24, so the body cubes, placed at negative y offsets beneath it,
		// rise from that level.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition body1 = root.m_171599_("body1", CubeListBuilder.m_171558_().m_171514_(0, 68).m_171488_(-13.5F, -16.0F, -14.5F, 27.0F, 24.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.05F, 7.5F));

		PartDefinition right_arm = body1.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(20, 228).m_171480_().m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 24.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.0F, -7.25F, -11.5F, -2.2253F, 0.5236F, 0.0F));

		PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_().m_171514_(36, 218).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 6.0F, 32.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.0F, 25.0F, -1.0F, 1.9635F, 0.0F, 0.0F));

		PartDefinition right_hand = right_arm2.m_171599_("right_hand", CubeListBuilder.m_171558_().m_171514_(0, 232).m_171480_().m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 20.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0F, 30.0F, 2.0F, -1.309F, 0.0F, 0.0F));

		// The two extra hand cubes reuse the hand texture, turn ±0.9599 about z, and shrink by
		// 0.01 so they don't share faces exactly with the hand cube.
		right_hand.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 232).m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 20.0F, 4.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-1.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.9599F));

		right_hand.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 232).m_171480_().m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 20.0F, 4.0F, new CubeDeformation(-0.01F)).m_171555_(false), PartPose.m_171423_(1.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.9599F));

		// mouth_top spans z -19..0 from a pivot at z -14.5, so its back face would lie on body1's
		// front face at z -14.5. The -0.01 shrink keeps the two faces apart.
		body1.m_171599_("mouth_top", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-13.5F, -13.5F, -19.0F, 27.0F, 15.0F, 19.0F, new CubeDeformation(-0.01F)), PartPose.m_171419_(0.0F, -2.5F, -14.5F));

		body1.m_171599_("mouth_bottom", CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-13.5F, -7.5F, -19.0F, 27.0F, 15.0F, 19.0F, new CubeDeformation(-0.01F)), PartPose.m_171419_(0.0F, 0.5F, -14.5F));

		PartDefinition left_arm = body1.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(20, 228).m_171488_(-2.0F, -1.0F, -2.0F, 4.0F, 24.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.0F, -7.25F, -11.5F, -2.2253F, -0.5236F, 0.0F));

		PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_().m_171514_(36, 218).m_171488_(-4.0F, -2.0F, -2.0F, 6.0F, 32.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, 25.0F, -1.0F, 1.9635F, 0.0F, 0.0F));

		PartDefinition left_hand = left_arm2.m_171599_("left_hand", CubeListBuilder.m_171558_().m_171514_(0, 232).m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 20.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 30.0F, 2.0F, -1.309F, 0.0F, 0.0F));

		left_hand.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 232).m_171480_().m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 20.0F, 4.0F, new CubeDeformation(-0.01F)).m_171555_(false), PartPose.m_171423_(1.0F, -1.0F, 0.0F, 0.0F, 0.0F, -0.9599F));

		left_hand.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 232).m_171488_(-3.0F, 0.0F, -2.0F, 6.0F, 20.0F, 4.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-1.0F, -1.0F, 0.0F, 0.0F, 0.0F, 0.9599F));

		PartDefinition body2 = root.m_171599_("body2", CubeListBuilder.m_171558_().m_171514_(0, 107).m_171488_(-10.0F, -8.05F, 0.0F, 20.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.0F, 8.0F));

		PartDefinition left_leg = body2.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(60, 230).m_171480_().m_171488_(-2.5F, -1.0F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(9.5F, 4.0F, 14.5F, 1.4399F, 0.3491F, 0.0F));

		// The foot cube has zero depth (11×9×0), so it draws as a flat panel.
		left_leg.m_171599_("left_foot", CubeListBuilder.m_171558_().m_171514_(60, 247).m_171488_(-5.5F, 0.0F, 0.0F, 11.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 11.0F, -1.0F, -0.0436F, 0.0F, 0.0F));

		PartDefinition right_leg = body2.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(60, 230).m_171488_(-2.5F, -1.0F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.5F, 4.0F, 14.5F, 1.4399F, -0.3491F, 0.0F));

		right_leg.m_171599_("right_foot", CubeListBuilder.m_171558_().m_171514_(60, 247).m_171480_().m_171488_(-5.5F, 0.0F, 0.0F, 11.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.5F, 11.0F, -1.0F, -0.0436F, 0.0F, 0.0F));
		// Texture offsets stay inside 256×256; the largest, the foot at (60, 247) with 9 rows,
		// ends at row 256.
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	/**
	 * Only a FailedSpawnEntity is posed. For any other entity the method returns at once and
	 * nothing is reset or animated.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		if (entity instanceof FailedSpawnEntity mob) {
			// Poses are reset before any animation runs, so offsets applied on the previous frame
			// don't pile up with this frame's.
			this.root.m_171331_().forEach((child) -> {
				child.m_233569_();
			});
			// Idle is always on. Hurt runs while the mob's hurt timer is above zero, and death
			// runs once the mob reports it is dead. Each start uses the mob's tick count as its
			// time.
			mob.idleAnimationState.m_246184_(true, mob.f_19797_);
			mob.hurtAnimationState.m_246184_(mob.f_20916_ > 0, mob.f_19797_);
			mob.deathAnimationState.m_246184_(mob.m_21224_(), mob.f_19797_);
			m_233385_(mob.idleAnimationState, FailedSpawnAnimation.Idle, ageInTicks, 1f);
			// Walk is driven by limb swing rather than time, and its amount is scaled by the mob's
			// walk factor, so a factor of 0 stops the walk cycle even while the mob is moving.
			m_267799_(FailedSpawnAnimation.Walk, limbSwing, limbSwingAmount * mob.getWalkAnimationFactor(), 2f, 2.5f);
			m_233385_(mob.hurtAnimationState, FailedSpawnAnimation.Hurt, ageInTicks, 1f);

			// At most one of the five attack states is started, the one matching the attack type.
			// Any value outside 1 to 5, such as 0, leaves every attack state stopped.
			final int type = mob.getAttackType();
			mob.attack1AnimationState.m_246184_(type == 1, mob.f_19797_);
			mob.attack2AnimationState.m_246184_(type == 2, mob.f_19797_);
			mob.attack3AnimationState.m_246184_(type == 3, mob.f_19797_);
			mob.attack4AnimationState.m_246184_(type == 4, mob.f_19797_);
			mob.attack5AnimationState.m_246184_(type == 5, mob.f_19797_);
			// Attacks run on the same ageInTicks clock as idle, hurt and death.
			float attackTime = ageInTicks;
			AnimationDefinition a1 = FailedSpawnAnimation.Attack1_Smash;
			AnimationDefinition a2 = FailedSpawnAnimation.Attack2_JumpStart;
			AnimationDefinition a3 = FailedSpawnAnimation.Attack3_JumpEnd;
			AnimationDefinition a4 = FailedSpawnAnimation.Attack4_Shoot;
			AnimationDefinition a5 = FailedSpawnAnimation.Attack5_JumpEndEnd;
			// Animations apply in call order, so each one writes over any part values set by an
			// earlier one. Death comes last and so has the final say.
			m_233385_(mob.attack1AnimationState, a1, attackTime, 1f);
			m_233385_(mob.attack2AnimationState, a2, attackTime, 1f);
			m_233385_(mob.attack3AnimationState, a3, attackTime, 1f);
			m_233385_(mob.attack4AnimationState, a4, attackTime, 1f);
			m_233385_(mob.attack5AnimationState, a5, attackTime, 1f);
			m_233385_(mob.deathAnimationState, FailedSpawnAnimation.Death, ageInTicks, 1f);
		}
	}

	/**
	 * Rendering root draws the whole tree with the given light, overlay and color.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
