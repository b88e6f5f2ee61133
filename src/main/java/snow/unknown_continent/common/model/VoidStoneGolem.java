/*
 * Builds and animates a client-side hierarchical model for a golem-shaped entity. createBodyLayer
 * lays out the part tree on a 256 by 256 texture, and the constructor fetches the named parts back
 * out of the baked tree. m_6973_ then poses them each frame from state supplied by a
 * GolemAttackHost: it toggles the animation states against the tick count, plays the
 * VoidStoneGolemAnimation clips in a fixed order, and finishes with the head look. m_7695_ draws
 * the whole tree from its single root.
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
import net.minecraft.world.entity.LivingEntity;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.renderer.BodyYawFollow;
import snow.unknown_continent.common.animation.VoidStoneGolemAnimation;
import snow.unknown_continent.common.entity.GolemAttackHost;

public class VoidStoneGolem<T extends Entity> extends HierarchicalModel<T> {
    /**
     * Pairs the path "voidstonegolem" with layer "main"; the part handed to the constructor must
     * have the shape createBodyLayer builds, since every child is fetched by name.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("voidstonegolem"), "main");
	/**
	 * Every other part, legs included, descends from this one, so a pass over its parts in m_6973_
	 * or a draw in m_7695_ reaches the whole model.
	 */
	private final ModelPart root;
	private final ModelPart body;
	private final ModelPart left_arm;
	private final ModelPart left_arm2;
	private final ModelPart left_hand;
	private final ModelPart head;
	private final ModelPart head2;
	private final ModelPart right_arm;
	private final ModelPart right_arm2;
	private final ModelPart right_hand;
	private final ModelPart ball2;
	private final ModelPart ball;
	private final ModelPart right_leg;
	private final ModelPart left_leg;

	/**
	 * Returns the "root" child, not the part passed to the constructor, so posing and drawing
	 * start one level below the outer container.
	 */
	@Override
	public ModelPart m_142109_() {
		return root;
	}

	/**
	 * Hands out the live part objects stored in the fields, so anything a caller changes on them
	 * shows up in the next draw unless m_6973_ sets it again first.
	 */
	public ModelPart body() {
		return body;
	}

	/**
	 * ball is a child of ball2, so moving ball2 carries ball with it, while ball can still be
	 * turned on its own.
	 */
	public ModelPart ball() {
		return ball;
	}

	public ModelPart ball2() {
		return ball2;
	}

	/**
	 * Lookups follow the same parent chain createBodyLayer declares: legs hang off root, while
	 * arms, head and ball2 hang off body. Renaming or reparenting a part there needs the matching
	 * line changed here. The geometry children cube_r1 to cube_r3 are not kept in fields.
	 */
	public VoidStoneGolem(ModelPart root) {
		this.root = root.m_171324_("root");
		this.body = this.root.m_171324_("body");
		this.left_arm = body.m_171324_("left_arm");
		this.left_arm2 = left_arm.m_171324_("left_arm2");
		this.left_hand = left_arm2.m_171324_("left_hand");
		this.head = body.m_171324_("head");
		this.head2 = head.m_171324_("head2");
		this.right_arm = body.m_171324_("right_arm");
		this.right_arm2 = right_arm.m_171324_("right_arm2");
		this.right_hand = right_arm2.m_171324_("right_hand");
		this.ball2 = body.m_171324_("ball2");
		this.ball = ball2.m_171324_("ball");
		this.right_leg = this.root.m_171324_("right_leg");
		this.left_leg = this.root.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Root offset y 24 plus body offset y -21.125 puts the body pivot at y 2.875 in model
		// space.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -21.125F, -0.25F));

		// The two arms are built as a pair: x offsets 16 and -16, the same x rotation of -0.1309,
		// and the z rotation flipped in sign (-0.1309 here, 0.1309 on the right).
		PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 222).m_171488_(-5.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(16.0F, -27.875F, 0.25F, -0.1309F, 0.0F, -0.1309F));

		// The upper arm box spans y -1 to -1 + 20 = 19, so this pivot at y 19 starts the forearm
		// exactly at the upper arm's end.
		PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_().m_171514_(48, 226).m_171488_(-4.0F, 0.0F, -5.0F, 8.0F, 20.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.975F, 19.0F, 0.0F, -0.5236F, 0.0F, 0.0F));

		// The forearm box runs from y 0 to 20, so the hand pivot at y 20 sits at its bottom edge.
		left_arm2.m_171599_("left_hand", CubeListBuilder.m_171558_().m_171514_(84, 236).m_171488_(-2.0F, 0.0F, -5.0F, 4.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, 20.0F, 0.0F));

		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -17.875F, -9.75F));

		// head carries no boxes and only head gets look angles in m_6973_; head2 adds a fixed
		// 0.4363 x tilt, and its child cube_r1 holds the geometry, so both turn with head.
		PartDefinition head2 = head.m_171599_("head2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.4363F, 0.0F, 0.0F));

		head2.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(164, 232).m_171488_(-5.0F, -5.0F, -9.0F, 14.0F, 10.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.0F, 2.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 222).m_171480_().m_171488_(-5.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-16.0F, -27.875F, 0.25F, -0.1309F, 0.0F, 0.1309F));

		PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_().m_171514_(48, 226).m_171480_().m_171488_(-4.0F, 0.0F, -5.0F, 8.0F, 20.0F, 10.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-0.975F, 19.0F, 0.0F, -0.5236F, 0.0F, 0.0F));

		right_arm2.m_171599_("right_hand", CubeListBuilder.m_171558_().m_171514_(84, 236).m_171480_().m_171488_(-2.0F, 0.0F, -5.0F, 4.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-2.0F, 20.0F, 0.0F));

		// ball2 is an empty pivot behind and below the body origin; ball sits at zero offset
		// inside it, so both pivots coincide.
		PartDefinition ball2 = body.m_171599_("ball2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -6.375F, 9.25F));

		ball2.m_171599_("ball", CubeListBuilder.m_171558_().m_171514_(136, 17).m_171488_(-7.0F, -7.0F, -7.0F, 14.0F, 14.0F, 14.0F, new CubeDeformation(0.0F)).m_171514_(200, 13).m_171488_(-7.0F, -7.0F, -7.0F, 14.0F, 14.0F, 14.0F, new CubeDeformation(-15.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Legs hang from root, not body, so body motion in the clips does not carry them; each is
		// an empty pivot at x ±10 with the box in its cube_r child, tilted ±0.0873 on z.
		PartDefinition right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-10.0F, -15.0F, 0.0F));

		right_leg.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(112, 230).m_171488_(-4.0F, -1.0F, -5.0F, 8.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		PartDefinition left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(10.0F, -15.0F, 0.0F));

		left_leg.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(112, 230).m_171480_().m_171488_(-4.0F, -1.0F, -5.0F, 8.0F, 16.0F, 10.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		// UV layouts must fit this size: cube_r1 at (164, 232) with width 14, height 10 and depth
		// 14 reaches u 164 + 2 × (14 + 14) = 220 and v 232 + 14 + 10 = 256, exactly the bottom
		// edge.
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

    /**
     * The walk clip's amount is limbSwingAmount times the host's walk factor, so a swing of 0.8
     * with a factor of 0.5 drives it at 0.4, and a factor of 0 silences walking entirely.
     */
    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both bindings are needed: mob supplies the hurt counter and dead flag, and host supplies
        // every animation state. Any other entity returns with the parts left untouched.
        if (!(entity instanceof LivingEntity mob) || !(entity instanceof GolemAttackHost host)) return;

        // Runs m_233569_ on every part before any clip; the head yaw at the end is added with +=,
        // so it relies on this pass to keep the previous frame's yaw from building up.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // States are toggled against the entity's f_19797_ tick count. Idle is passed true on
        // every frame, so it keeps running beneath the other clips.
        host.idleAnimationState().m_246184_(true, entity.f_19797_);
        // Hurt stays on while f_20916_ is above zero, and death follows m_21224_, the same flag
        // that gates the head look below.
        host.hurtAnimationState().m_246184_(mob.f_20916_ > 0, entity.f_19797_);
        host.deathAnimationState().m_246184_(mob.m_21224_(), entity.f_19797_);

        // Alive clips first so death overrides them when active.
        m_233385_(host.idleAnimationState(), VoidStoneGolemAnimation.Idle, ageInTicks, 1f);
        // Walk scaled by the host's walk animation factor.
        m_267799_(VoidStoneGolemAnimation.Walk, limbSwing, limbSwingAmount * host.getWalkAnimationFactor(), 2f, 2.5f);
        m_233385_(host.hurtAnimationState(), VoidStoneGolemAnimation.Hurt, ageInTicks, 1f);

        // The attack type selects at most one of the four states: type 3 turns on only attack3,
        // while 0 or any value outside 1 to 4 leaves all four off.
        int type = host.getAttackType();
        host.attack1AnimationState().m_246184_(type == 1, entity.f_19797_);
        host.attack2AnimationState().m_246184_(type == 2, entity.f_19797_);
        host.attack3AnimationState().m_246184_(type == 3, entity.f_19797_);
        host.attack4AnimationState().m_246184_(type == 4, entity.f_19797_);
        // Attack clips share ageInTicks as their time base, just like idle and hurt.
        float attackTime = ageInTicks;
        AnimationDefinition attack1Animation = VoidStoneGolemAnimation.Attack1_LeftSmash;
        AnimationDefinition attack2Animation = VoidStoneGolemAnimation.Attack2_RightSmash;
        AnimationDefinition attack3Animation = VoidStoneGolemAnimation.Attack3_BigSmash;
        AnimationDefinition attack4Animation = VoidStoneGolemAnimation.Attack4_Laser;
        m_233385_(host.attack1AnimationState(), attack1Animation, attackTime, 1f);
        m_233385_(host.attack2AnimationState(), attack2Animation, attackTime, 1f);
        m_233385_(host.attack3AnimationState(), attack3Animation, attackTime, 1f);
        m_233385_(host.attack4AnimationState(), attack4Animation, attackTime, 1f);
        // Death last so it overrides every attack clip when the mob is dead.
        m_233385_(host.deathAnimationState(), VoidStoneGolemAnimation.Death, ageInTicks, 1f);

        // While m_21224_ is true the look angles are skipped, leaving the head to the death clip.
        // 0.017453292 is π/180, turning degrees into radians, so 90 becomes about 1.5708. Yaw is
        // added on top of the clips; pitch replaces theirs.
        if (!mob.m_21224_()) {
            head.f_104204_ += BodyYawFollow.headYawFor(host, netHeadYaw) * 0.017453292F;
            head.f_104203_ = headPitch * 0.017453292F;
        }
    }

	/**
	 * Drawing from this.root covers every part, since createBodyLayer attaches all of them beneath
	 * it.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
