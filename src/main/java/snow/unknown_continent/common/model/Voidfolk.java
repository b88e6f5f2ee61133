/*
 * Defines the model for VoidfolkEntity: a part tree built once by createBodyLayer, whose named
 * parts the constructor then looks up and holds as fields. m_6973_ runs each frame. It first runs
 * m_233569_ on every part under root, then updates the entity's animation states from its hurt and
 * attack data. Next it applies idle, walk, hurt and attack animations in that order, and last it
 * adds head yaw and sets head pitch. The accessors hand individual parts to outside code, and
 * m_7695_ draws everything by passing all its arguments to the "root" part.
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
import snow.unknown_continent.common.animation.VoidfolkAnimation;
import snow.unknown_continent.common.entity.VoidfolkEntity;

public class Voidfolk<T extends Entity> extends HierarchicalModel<T> {

    /**
     * Returns the "root" child held in the field, not the outer part passed to the constructor.
     */
    public ModelPart m_142109_(){
        return root;
    }

    public ModelPart body() {
        return body;
    }

    /**
     * Returns the inner "head" part, not its "head2" parent, so any rotation applied through this
     * accessor acts below the head2 pivot.
     */
    public ModelPart head() {
        return head;
    }

    public ModelPart rightArm() {
        return right_arm;
    }

    public ModelPart rightArm2() {
        return right_arm2;
    }

    public ModelPart rightHand() {
        return right_hand;
    }

    public ModelPart leftArm() {
        return left_arm;
    }

    public ModelPart leftArm2() {
        return left_arm2;
    }

    public ModelPart leftHand() {
        return left_hand;
    }

    /**
     * Ties this model's layer to the mod's "voidfolk" id with the "main" layer name.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(UnknownContinent.id("voidfolk"), "main");
    private final ModelPart root;
    private final ModelPart right_leg;
    private final ModelPart right_leg2;
    private final ModelPart body;
    /**
     * head2 has no cubes of its own; it sits between body and head so head rotations pivot from
     * its offset on the body.
     */
    private final ModelPart head2;
    private final ModelPart head;
    private final ModelPart eye;
    private final ModelPart left_arm;
    private final ModelPart left_arm2;
    private final ModelPart left_hand;
    private final ModelPart right_arm;
    private final ModelPart right_arm2;
    private final ModelPart right_hand;
    private final ModelPart left_leg;
    private final ModelPart left_leg2;

    /**
     * The name strings and their nesting here mirror those in createBodyLayer exactly, so renaming
     * or moving a part in one place means changing the other as well.
     */
    public Voidfolk(ModelPart root) {
        this.root = root.m_171324_("root");
        this.right_leg = this.root.m_171324_("right_leg");
        this.right_leg2 = this.right_leg.m_171324_("right_leg2");
        this.body = this.root.m_171324_("body");
        this.head2 = this.body.m_171324_("head2");
        this.head = this.head2.m_171324_("head");
        this.eye = this.head.m_171324_("eye");
        this.left_arm = this.body.m_171324_("left_arm");
        this.left_arm2 = this.left_arm.m_171324_("left_arm2");
        this.left_hand = this.left_arm2.m_171324_("left_hand");
        this.right_arm = this.body.m_171324_("right_arm");
        this.right_arm2 = this.right_arm.m_171324_("right_arm2");
        this.right_hand = this.right_arm2.m_171324_("right_hand");
        this.left_leg = this.root.m_171324_("left_leg");
        this.left_leg2 = this.left_leg.m_171324_("left_leg2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // root is offset by 24 on y, and body is offset by -24 under it, so the body's origin ends
        // up at y 0 in the outer frame; the legs at -20 end up at y 4.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Right and left limbs are mirror pairs: for example right_leg sits at x -2.1 and left_leg
        // at 2.1, and the signs of their z rotations are swapped.
        PartDefinition right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(20, 31).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.1F, -20.0F, 0.0F, -0.3491F, 0.0F, 0.0873F));

        // Unlike left_leg2, right_leg2 carries an x rotation of its own, so the two lower legs do
        // not rest in the same pose.
        PartDefinition right_leg2 = right_leg.m_171599_("right_leg2", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.5F, 6.0F, 0.0F, 0.9163F, 0.0F, 0.0F));

        right_leg2.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(36, 25).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.1309F));

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-4.0F, -9.0F, -2.0F, 8.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -24.0F, 0.0F, 0.0873F, 0.0F, 0.0F));

        body.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 16).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -4.0F, 0.0F, 0.3054F, 0.0F, 0.0F));

        // head2 has no rotation; the head cubes carry the tilt themselves, so a rotation set on
        // head adds to those cube angles rather than replacing them.
        PartDefinition head2 = body.m_171599_("head2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -8.0F, -1.5F));

        PartDefinition head = head2.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(59, 59).m_171480_().m_171488_(10.5F, -2.0F, 0.5F, -7.0F, -7.0F, -7.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(-6.3475F, 0.327F, 4.3131F, 0.2182F, 0.1745F, 0.0F));

        head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-3.5F, -8.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2182F, 0.1745F, 0.0F));

        PartDefinition eye = head.m_171599_("eye", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.7249F, -3.6595F, -4.4112F));

        // The eye cube has zero depth, giving a flat 13 by 9 panel that rides on the head through
        // the eye pivot.
        eye.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171480_().m_171488_(-6.5F, -5.5F, 0.0F, 13.0F, 9.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 1.0F, 0.0F, 0.2182F, 0.1745F, 0.0F));

        // The left arm cube spans x 0 to 3 while the right arm's spans -3 to 0, so both arms
        // extend outward from shoulders at x ±4.
        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171480_().m_171488_(0.0F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.0F, -8.0F, 0.0F, -0.0873F, 0.0F, -0.0436F));

        PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_().m_171514_(12, 25).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.5F, 7.0F, 0.0F, -0.0873F, 0.0F, 0.0873F));

        // left_hand and right_hand are empty pivots 12 units down the forearm, exposed through the
        // accessors as attachment points.
        left_arm2.m_171599_("left_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 31).m_171488_(-3.0F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -8.0F, 0.0F, -0.0873F, 0.0F, 0.0436F));

        PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_().m_171514_(12, 25).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 7.0F, 0.0F, -0.0873F, 0.0F, -0.0873F));

        right_arm2.m_171599_("right_hand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(20, 31).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.1F, -20.0F, 0.0F, -0.1309F, 0.0F, -0.0873F));

        PartDefinition left_leg2 = left_leg.m_171599_("left_leg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 6.0F, 0.0F));

        left_leg2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(36, 25).m_171480_().m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

        // All texture offsets used above must fit within the 64 by 64 size given here.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // For any other entity type the method returns before m_233569_ runs, so the parts keep
        // whatever pose they last had.
        if (!(entity instanceof VoidfolkEntity v)) return;

        // Runs before the state updates and animations, so everything written below lands after
        // it.
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // Idle always gets true; the other states get a condition together with the entity's
        // f_19797_.
        v.idleAnimationState.m_246184_(true, v.f_19797_);
        v.hurtAnimationState.m_246184_(v.f_20916_ > 0, v.f_19797_);
        // Only types 1 and 2 give true to an attack state; for example type 0 gives false to both,
        // so neither attack animation is on.
        int type = v.getAttackType();
        v.attack1AnimationState.m_246184_(type == 1, v.f_19797_);
        v.attack2AnimationState.m_246184_(type == 2, v.f_19797_);

        // Applied in this order, so hurt and the attacks act after idle and walk on any part they
        // share.
        this.m_233385_(v.idleAnimationState,       VoidfolkAnimation.Idle,            ageInTicks, 1f);
        // Walk has no animation state: it is driven by limbSwing and limbSwingAmount with factors
        // 2 and 2.5 rather than by ageInTicks.
        this.m_267799_(VoidfolkAnimation.Walk,                                        limbSwing, limbSwingAmount, 2f, 2.5f);
        this.m_233385_(v.hurtAnimationState,       VoidfolkAnimation.Hurt,            ageInTicks, 1f);
        this.m_233385_(v.attack1AnimationState,    VoidfolkAnimation.Attack1_Lefthit, ageInTicks, 1f);
        this.m_233385_(v.attack2AnimationState,    VoidfolkAnimation.Attack2_Righthit,ageInTicks, 1f);

        // degrees to radians
        this.head.f_104204_ += BodyYawFollow.headYawFor(v, netHeadYaw) * 0.017453292F;
        // Pitch is assigned, replacing any x rotation the animations set on head, while yaw above
        // is added on top of the animated value; for example, a headYawFor result of 90 adds about
        // 1.5708.
        this.head.f_104203_ = headPitch * 0.017453292F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Passes the caller's light, overlay and colour values through unchanged.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
