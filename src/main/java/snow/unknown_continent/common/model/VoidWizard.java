/*
 * Builds and animates a client-side hierarchical model for VoidWizardEntity. createBodyLayer lays
 * out the part tree on a 128 by 128 texture, and the constructor pulls each named part back out of
 * the baked tree. m_6973_ reads the animation state fields and attack type straight off the
 * entity, toggles them by its tick count, plays the VoidWizardAnimation clips, then turns xhead
 * toward the look angles. Accessors expose the body, head, arms and hands, and m_7695_ draws
 * everything from the single root.
 */
package snow.unknown_continent.common.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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
import snow.unknown_continent.common.animation.VoidWizardAnimation;
import snow.unknown_continent.common.entity.VoidWizardEntity;

public class VoidWizard<T extends Entity> extends HierarchicalModel<T> {
    /**
     * Pairs the path "void_wizard" with layer "main"; the part passed to the constructor must
     * match the tree createBodyLayer builds, since parts are fetched by name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("void_wizard"), "main");
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart bone3;
	private final ModelPart head;
	private final ModelPart xhead;
	private final ModelPart eye3;
	private final ModelPart eye2;
	private final ModelPart bone2;
	private final ModelPart bone;
	private final ModelPart ball;
	private final ModelPart right_arm;
	private final ModelPart right_hand;
	private final ModelPart left_arm;
	private final ModelPart left_hand;

	/**
	 * Lookups follow the parent chain declared in createBodyLayer, such as xhead and bone2 both
	 * under head, and eye3 and eye2 under xhead. A rename or move there needs the matching change
	 * here. The cube_r geometry children are not stored.
	 */
	public VoidWizard(ModelPart root) {
		this.root = root.m_171324_("root");
		this.body = this.root.m_171324_("body");
		this.bone3 = this.body.m_171324_("bone3");
		this.head = this.body.m_171324_("head");
		this.xhead = head.m_171324_("xhead");
		this.eye3 = xhead.m_171324_("eye3");
		this.eye2 = xhead.m_171324_("eye2");
		this.bone2 = head.m_171324_("bone2");
		this.bone = bone2.m_171324_("bone");
		this.ball = body.m_171324_("ball");
		this.right_arm = body.m_171324_("right_arm");
		this.right_hand = right_arm.m_171324_("right_hand");
		this.left_arm = body.m_171324_("left_arm");
		this.left_hand = left_arm.m_171324_("left_hand");
	}

	@Override
	public ModelPart m_142109_() {
		return root;
	}

	public ModelPart body() {
		return body;
	}

	/**
	 * Returns xhead rather than the head pivot, because xhead is the part m_6973_ turns toward the
	 * look angles and it carries the skull boxes and both eyes.
	 */
	public ModelPart head() {
		return xhead;
	}

	public ModelPart rightArm() {
		return right_arm;
	}

	/**
	 * Each hand is an empty pivot 15 units down its arm with no boxes, so it only marks a position
	 * that moves with the arm.
	 */
	public ModelPart rightHand() {
		return right_hand;
	}

	public ModelPart leftArm() {
		return left_arm;
	}

	public ModelPart leftHand() {
		return left_hand;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Root offset y 5 plus body offset y -3 puts the body pivot at y 2 and z 5 in model space.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 5.0F, 0.0F));

		// A depth of 0 makes the body's own box a flat 12 by 6 plane; the boxes in cube_r4, eye3
		// and eye2 are flat the same way.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(104, 111).m_171488_(-6.0F, -6.0F, 0.0F, 12.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -3.0F, 5.0F));

		body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(36, 110).m_171488_(-4.0F, -2.0F, -4.0F, 9.0F, 9.0F, 9.0F, new CubeDeformation(0.02F)), PartPose.m_171423_(8.1F, -3.05F, -5.0F, 0.0F, 0.0F, 1.309F));

		body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(36, 110).m_171480_().m_171488_(-5.0F, -2.0F, -4.0F, 9.0F, 9.0F, 9.0F, new CubeDeformation(0.02F)).m_171555_(false), PartPose.m_171423_(-8.1F, -3.05F, -5.0F, 0.0F, 0.0F, -1.309F));

		body.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 95).m_171488_(-5.0F, -0.5F, -4.0F, 10.0F, 25.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -5.6F, -4.6F, 0.0873F, 0.0F, 0.0F));

		PartDefinition bone3 = body.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		bone3.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(104, 117).m_171488_(-6.0F, 0.0F, 0.0F, 12.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1745F, 0.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -6.0F, -5.0F));

		// Two boxes share the same bounds but use different UV origins, (28, 0) and (0, 0), and
		// different deformations, -7.25 and 0.
		PartDefinition xhead = head.m_171599_("xhead", CubeListBuilder.m_171558_().m_171514_(28, 0).m_171488_(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(-7.25F)).m_171514_(0, 0).m_171488_(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

		xhead.m_171599_("eye3", CubeListBuilder.m_171558_().m_171514_(0, 62).m_171488_(-5.5F, -2.6061F, -0.1201F, 11.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.3064F, -3.746F, 0.0F, 0.0F, -0.1745F));

		xhead.m_171599_("eye2", CubeListBuilder.m_171558_().m_171514_(0, 67).m_171488_(-1.5F, -1.6061F, -0.1201F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.5F, -1.8064F, -3.746F));

		PartDefinition bone2 = head.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -4.3284F, -1.0F));

		bone2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-7.5F, -7.5F, -3.5F, 11.0F, 11.0F, 11.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.0F, 2.8284F, -2.0F, 0.0F, 0.0F, 0.7854F));

		// bone is turned 3.1416 about y, half a turn, under bone2, and its child cube_r6 adds a
		// further 2.3562 about z.
		PartDefinition bone = bone2.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 3.1416F, 0.0F));

		bone.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(84, 14).m_171480_().m_171488_(-5.5F, -5.5F, -5.5F, 11.0F, 11.0F, 11.0F, new CubeDeformation(-11.25F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 2.3562F));

		body.m_171599_("ball", CubeListBuilder.m_171558_().m_171514_(56, 0).m_171488_(-2.5F, -2.5F, -2.6F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-0.25F)).m_171514_(33, 1).m_171488_(-2.5F, -2.5F, -2.6F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-5.25F)), PartPose.m_171419_(0.0F, -0.5F, -4.0F));

		// Each arm stacks three boxes on one part, with UV origins (0, 42), (12, 42) and (28, 42).
		// The arms sit at x -7.5 and 7.5, with z rotations of 0.0873 and -0.0873.
		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 17.0F, 3.0F, new CubeDeformation(0.0F)).m_171514_(12, 42).m_171488_(-2.0F, 2.8F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(28, 42).m_171488_(-2.5F, 5.2F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(-7.5F, -2.5F, -4.5F, 0.0F, 0.0F, 0.0873F));

		right_arm.m_171599_("right_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 15.0F, 0.0F));

		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171480_().m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 17.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 42).m_171480_().m_171488_(-2.0F, 2.8F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(28, 42).m_171480_().m_171488_(-2.5F, 5.2F, -2.5F, 5.0F, 8.0F, 5.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(7.5F, -2.5F, -4.5F, 0.0F, 0.0F, -0.0873F));

		left_arm.m_171599_("left_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 15.0F, 0.0F));

		// UV layouts must fit within 128: cube_r3 at (0, 95) with width 10, height 25 and depth 8
		// reaches u 2 × (8 + 10) = 36 and v 95 + 8 + 25 = 128, the exact bottom edge.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only a VoidWizardEntity is posed; no death state is driven and no alive check gates the
        // look, so the head keeps following the look angles while dying.
        if (!(entity instanceof VoidWizardEntity mob)) return;

        // Resets every part before any clip; without it, the += on xhead's yaw below would carry
        // over from one frame to the next.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Idle is always on; hurt stays on while f_20916_ is above zero, and both are timed by the
        // f_19797_ tick count.
        mob.idleAnimationState.m_246184_(true, mob.f_19797_);
        mob.hurtAnimationState.m_246184_(mob.f_20916_ > 0, mob.f_19797_);
        // Type 1 or 2 turns on exactly one attack state; 0 or any other value leaves both off.
        int type = mob.getAttackType();
        mob.attack1AnimationState.m_246184_(type == 1, mob.f_19797_);
        mob.attack2AnimationState.m_246184_(type == 2, mob.f_19797_);
        // Clips apply in order: idle, walk, hurt, then the two attacks, each laid over the ones
        // before it. Walk takes limbSwingAmount unscaled.
        m_233385_(mob.idleAnimationState, VoidWizardAnimation.Idle, ageInTicks, 1f);
        m_267799_(VoidWizardAnimation.Walk, limbSwing, limbSwingAmount, 2f, 2.5f);
        m_233385_(mob.hurtAnimationState, VoidWizardAnimation.Hurt, ageInTicks, 1f);
        m_233385_(mob.attack1AnimationState, VoidWizardAnimation.Attack1_RangeLeft, ageInTicks, 1f);
        m_233385_(mob.attack2AnimationState, VoidWizardAnimation.Attack2_RangeRight, ageInTicks, 1f);

        // The turn goes to xhead, so the eyes follow it, while bone2, a sibling under head, stays
        // put. 0.017453292 converts degrees to radians: 45 becomes about 0.785. Yaw is added to
        // the clips, pitch replaces theirs.
        xhead.f_104204_ += BodyYawFollow.headYawFor(mob, netHeadYaw) * 0.017453292F;
        xhead.f_104203_ = headPitch * 0.017453292F;
    }

	/**
	 * One draw from this.root reaches every part, since all of them are attached beneath it in
	 * createBodyLayer.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
