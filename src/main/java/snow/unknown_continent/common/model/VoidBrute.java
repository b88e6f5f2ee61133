/*
 * Builds, animates and draws a jointed creature model with legs, a torso, a nested head with a
 * flat eye plane, and two arms ending in hand joints, the right hand carrying a large fan of flat
 * planes. createBodyLayer declares the part tree and a 128 by 128 texture sheet. The constructor
 * receives the baked tree and caches the named parts. Each frame, m_6973_ resets those parts,
 * switches the entity's animation states, layers keyframe animations and then applies head look.
 * m_7695_ draws the resulting poses, and the animation states it reads and switches are fields
 * stored on the VoidBruteEntity.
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
import snow.unknown_continent.common.animation.VoidBruteAnimation;
import snow.unknown_continent.common.entity.VoidBruteEntity;

/**
 * The type parameter accepts any Entity, but m_6973_ animates only VoidBruteEntity instances, so
 * other entities get whatever pose the parts already hold.
 */
public class VoidBrute<T extends Entity> extends HierarchicalModel<T> {

    /**
     * Key for the layer that createBodyLayer produces, built from the "void_brute" id and the
     * "main" layer name; it and createBodyLayer have to be used as a pair.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            UnknownContinent.id("void_brute"), "main");
    /**
     * All parts are final and resolved once in the constructor, so animation, rendering and the
     * public accessors share the same ModelPart objects.
     */
    private final ModelPart root;
    private final ModelPart right_leg;
    private final ModelPart right_leg2;
    private final ModelPart body;
    private final ModelPart head2;
    private final ModelPart head;
    private final ModelPart eye;
    private final ModelPart left_arm;
    private final ModelPart left_arm2;
    private final ModelPart left_hand;
    private final ModelPart right_arm;
    private final ModelPart right_arm2;
    private final ModelPart right_hand;
    private final ModelPart right_hand2;
    private final ModelPart left_leg;
    private final ModelPart left_leg2;

    /**
     * Each string matches a part name declared in createBodyLayer, and each lookup starts from the
     * part resolved on an earlier line, so renaming or re-parenting a part there needs the same
     * change here. Parts named cube_r1 to cube_r7 are never cached and are reached only through
     * their parents.
     */
    public VoidBrute(ModelPart root) {
        // The field holds the "root" child, not the ModelPart passed in, and every other lookup
        // descends from it.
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
        this.right_hand2 = this.right_hand.m_171324_("right_hand2");
        this.left_leg = this.root.m_171324_("left_leg");
        this.left_leg2 = this.left_leg.m_171324_("left_leg2");
    }

    /**
     * Hands HierarchicalModel the cached "root" child rather than the constructor argument, so the
     * whole animated tree hangs from it.
     */
    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * The accessors return the live parts, not copies, so a caller that changes a returned part's
     * pose changes what this model draws until the reset at the start of the next m_6973_ call.
     */
    public ModelPart body() {
        return body;
    }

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

    public ModelPart rightHand2() {
        return right_hand2;
    }

    public ModelPart leftArm() {
        return left_arm;
    }

    public ModelPart leftArm2() { return left_arm2; }

    public ModelPart leftHand() { return left_hand; }

    /**
     * Declares every part, its cubes and its resting pose. The names given here are the ones the
     * constructor and VoidBruteAnimation rely on, and the part names must be unique under each
     * parent.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The root carries no cubes of its own; its Y value of 24 is balanced by the -24 on body
        // below, so the two sum to 0 for the torso.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Right and left limbs reuse the same texture origins, such as (20, 31) for the upper legs
        // and (36, 25) for the lower ones; one side of each pair is chained through m_171480_ and
        // m_171555_(false) and its X values are negated.
        PartDefinition right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                .m_171514_(20, 31).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-2.1F, -20.0F, 0.0F, -0.3491F, 0.0F, 0.0873F));

        // right_leg2 has no cubes and only acts as a joint, with its visible shin in the child
        // cube_r1, so bending right_leg2 moves the shin without touching the thigh above.
        PartDefinition right_leg2 = right_leg.m_171599_("right_leg2", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0.5F, 6.0F, 0.0F, 0.9163F, 0.0F, 0.0F));

        right_leg2.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                .m_171514_(36, 25).m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.1309F));

        // Both arms and head2 are children of body, so any body rotation also carries the head and
        // arms.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 15).m_171488_(-4.0F, -9.0F, -2.0F, 8.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -24.0F, 0.0F, 0.0873F, 0.0F, 0.0F));

        body.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                .m_171514_(24, 16).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -4.0F, 0.0F, 0.3054F, 0.0F, 0.0F));

        // head2 and head form two nested joints with no cubes, head2 at the neck offset and head
        // at zero offset inside it; m_6973_ writes look rotation only into head, which leaves
        // head2 free for animation.
        PartDefinition head2 = body.m_171599_("head2", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -8.0F, -1.5F));

        PartDefinition head = head2.m_171599_("head", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        head.m_171599_("cube_r3", CubeListBuilder.m_171558_()
                .m_171514_(28, 0).m_171480_().m_171488_(-3.5F, -16.0F, 0.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(-7.25F)).m_171555_(false),
                PartPose.m_171423_(-0.3775F, 8.6761F, -2.1406F, 0.2182F, 0.1745F, 0.0F));

        head.m_171599_("cube_r4", CubeListBuilder.m_171558_()
                .m_171514_(36, 66).m_171480_().m_171488_(-3.5F, -8.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.25F)).m_171555_(false)
                .m_171514_(36, 50).m_171480_().m_171488_(-3.5F, -8.5F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.25F)).m_171555_(false)
                .m_171514_(0, 0).m_171480_().m_171488_(-3.5F, -8.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.2182F, 0.1745F, 0.0F));

        // eye has no cubes itself; its only child, cube_r5, is 15 by 11 with zero depth, so it
        // renders as a single flat plane.
        PartDefinition eye = head.m_171599_("eye", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-0.7849F, -3.6121F, -4.6638F));

        eye.m_171599_("cube_r5", CubeListBuilder.m_171558_()
                .m_171514_(0, 42).m_171480_().m_171488_(-8.5F, -7.5F, 0.0F, 15.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(1.06F, 1.9526F, 0.2527F, 0.2182F, 0.1745F, 0.0F));

        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171514_(0, 31).m_171480_().m_171488_(0.0F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(0, 60).m_171488_(3.0F, -1.0F, 0.0F, 6.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(4.0F, -8.0F, 0.0F, -0.0873F, 0.0F, -0.0436F));

        PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_()
                .m_171514_(12, 25).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(1.5F, 7.0F, 0.0F, -0.0873F, 0.0F, 0.0873F));

        // left_hand is an empty joint 12 units down the forearm and is reachable only through
        // leftHand.
        left_arm2.m_171599_("left_hand", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(0, 31).m_171488_(-3.0F, -1.0F, -1.5F, 3.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 60).m_171480_().m_171488_(-9.0F, -1.0F, 0.0F, 6.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(-4.0F, -8.0F, 0.0F, -0.0873F, 0.0F, 0.0436F));

        PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_()
                .m_171514_(12, 25).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.5F, 7.0F, 0.0F, -0.0873F, 0.0F, -0.0873F));

        // right_hand sits at the same 12-unit offset as left_hand but, unlike it, carries the
        // cube_r6 planes and a further joint.
        PartDefinition right_hand = right_arm2.m_171599_("right_hand", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        // Stacks many zero-width 32 by 32 planes that all use texture origin (64, 64), at X
        // offsets between 1.0 and 2.0, some repeated. A 32-unit face starting at 64 ends at 96,
        // which stays within the 128 sheet set at the end of this method.
        right_hand.m_171599_("cube_r6", CubeListBuilder.m_171558_()
                .m_171514_(64, 64).m_171488_(1.0F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.05F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.1F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.6F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.55F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.5F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.45F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.4F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.45F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.3F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.35F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.3F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.25F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.2F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.25F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.3F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.35F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.4F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.5F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.45F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.5F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.75F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.7F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.65F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.6F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.55F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.6F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.65F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.7F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.65F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.8F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.75F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.8F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.85F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.9F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(1.95F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 64).m_171488_(2.0F, -32.0F, -1.0F, 0.0F, 32.0F, 32.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.5F, -2.0F, 5.0F, 2.2689F, 0.0F, 0.0F));

        // right_hand2 carries no cubes and sits 28 units along -Z from right_hand; it exists only
        // as a transform exposed through rightHand2.
        right_hand.m_171599_("right_hand2", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 1.0F, -28.0F));

        // Mirrors right_leg at X 2.1 instead of -2.1 and rotates Z the opposite way, but its X
        // rotation of -0.1309 differs from the right leg's -0.3491, so the stance is not
        // symmetric.
        PartDefinition left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171514_(20, 31).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(2.1F, -20.0F, 0.0F, -0.1309F, 0.0F, -0.0873F));

        PartDefinition left_leg2 = left_leg.m_171599_("left_leg2", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-0.5F, 6.0F, 0.0F));

        left_leg2.m_171599_("cube_r7", CubeListBuilder.m_171558_()
                .m_171514_(36, 25).m_171480_().m_171488_(-1.5F, -0.5F, -1.5F, 3.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

        // The two 128 values set the texture sheet size that every texture origin above indexes
        // into; raising an origin such as (64, 64) plus its face size past 128 would run off the
        // sheet.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Step order matters: pose reset first, then state toggles, then idle, walk, hurt and attacks,
     * then head look. Without the reset, the += on head yaw would keep growing from frame to
     * frame.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The return comes before the reset, so a non-VoidBrute entity leaves every part in the
        // pose it already had.
        if (!(entity instanceof VoidBruteEntity mob)) return;

        // Reset every part to its default pose each frame
        this.root.m_171331_().forEach(ModelPart::m_233569_);

        // The idle state is always switched on, so the Idle animation plays under every other
        // animation.
        mob.idleAnimationState.m_246184_(true, mob.f_19797_);
        // The hurt state is on only while f_20916_ is above zero; once it reaches 0, the next
        // frame switches the state off.
        mob.hurtAnimationState.m_246184_(mob.f_20916_ > 0, mob.f_19797_);

        //   Only the attack matching the current attack type is running.
        int type = mob.getAttackType();
        // An attack type outside 1 to 4, for example 0, switches all four attack states off
        // together.
        mob.attack1AnimationState.m_246184_(type == 1, mob.f_19797_);
        mob.attack2AnimationState.m_246184_(type == 2, mob.f_19797_);
        mob.attack3AnimationState.m_246184_(type == 3, mob.f_19797_);
        mob.attack4AnimationState.m_246184_(type == 4, mob.f_19797_);

        // ageInTicks drives the state-based animations, so they advance with time and not with
        // movement.
        m_233385_(mob.idleAnimationState, VoidBruteAnimation.Idle, ageInTicks, 1f);

        //   Walk cycle driven by limb swing.
        m_267799_(VoidBruteAnimation.Walk, limbSwing, limbSwingAmount, 2f, 2.5f);

        // Hurt and the four attacks come after walk, and each gets its own AnimationState, so each
        // is driven by the toggle set above.
        m_233385_(mob.hurtAnimationState, VoidBruteAnimation.Hurt, ageInTicks, 1f);
        
        // Attack type 1 selects the left hit, 2 the right hit, 3 the throw and 4 the big hit,
        // matching the equality checks on the toggles above.
        m_233385_(mob.attack1AnimationState, VoidBruteAnimation.Attack1_Lefthit, ageInTicks, 1f);
        m_233385_(mob.attack2AnimationState, VoidBruteAnimation.Attack2_Righthit, ageInTicks, 1f);
        m_233385_(mob.attack3AnimationState, VoidBruteAnimation.Attack3_Throw, ageInTicks, 1f);
        m_233385_(mob.attack4AnimationState, VoidBruteAnimation.Attack4_BigHit, ageInTicks, 1f);

        //   Head rotation (NOT from animation), degrees to radians.
        head.f_104204_ += BodyYawFollow.headYawFor(mob, netHeadYaw) * 0.017453292F;
        // Pitch is assigned, replacing any pitch an animation gave the head, whereas the yaw line
        // above adds onto the animated yaw. For example, headPitch 30 gives 30 × 0.017453292 ≈
        // 0.5236.
        head.f_104203_ = headPitch * 0.017453292F;
    }

    /**
     * Only the "root" subtree is drawn, and it holds every cube from createBodyLayer because all
     * parts were declared under it; the light, overlay and colour values pass through unchanged.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
