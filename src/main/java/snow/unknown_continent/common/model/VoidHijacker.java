/*
 * Builds and animates a jointed client-side model for the void hijacker: createBodyLayer describes
 * a bone tree on a 128 by 128 texture, and the constructor looks up the baked parts by the same
 * names and caches them. Each frame, m_6973_ puts every part back to its rest pose. It then turns
 * the entity's dying, hurt and attack state into start and stop calls on the entity's own
 * animation states, and layers the ball, idle, walk, hurt, attack and death keyframe animations on
 * top. Head yaw and pitch from the look direction are added last.
 */
package snow.unknown_continent.common.model;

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
import snow.unknown_continent.common.animation.VoidHijackerAnimation;
import snow.unknown_continent.common.entity.VoidHijackerEntity;

/**
 * The type parameter accepts any entity, but m_6973_ only animates a VoidHijackerEntity; any other
 * entity is left in the rest pose.
 */
public class VoidHijacker<T extends Entity> extends HierarchicalModel<T> {
    /**
     * The constructor finds parts by name, so the part it receives must be baked from the layer
     * that createBodyLayer returns.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("void_hijacker"), "main");
    /**
     * Holds the child named "root", not the part passed to the constructor, so every lookup and
     * animation works below that child.
     */
    private final ModelPart root;
    private final ModelPart body_all;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart eye;
    private final ModelPart right_arm;
    private final ModelPart right_arm2;
    private final ModelPart bone2;
    private final ModelPart left_arm;
    private final ModelPart left_arm2;
    private final ModelPart bone;
    private final ModelPart ball2;
    private final ModelPart ball;
    private final ModelPart tentacle;
    private final ModelPart tentacle2;
    private final ModelPart tentacle3;
    private final ModelPart tentacle4;
    private final ModelPart tentacle6;
    private final ModelPart tentacle_mouth_top;
    private final ModelPart tentacle_mouth_top2;
    private final ModelPart right_leg;
    private final ModelPart right_leg2;
    private final ModelPart left_leg;
    private final ModelPart left_leg2;

    /**
     * The keyframe helpers search this part and its descendants for bone names, so returning the
     * "root" child covers every named part.
     */
    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * Each accessor returns the cached part object itself, so pose changes made through it affect
     * what is rendered.
     */
    public ModelPart bodyAll() {
        return body_all;
    }
    public ModelPart body() {
        return body;
    }
    public ModelPart head() {
        return head;
    }


    public ModelPart leftArm() {
        return left_arm;
    }

    public ModelPart rightArm() {
        return right_arm;
    }
    public ModelPart leftArm2() {
        return left_arm2;
    }
    public ModelPart bone() {
        return bone;
    }

    public ModelPart rightArm2() {
        return right_arm2;
    }
    public ModelPart bone2() {
        return bone2;
    }

    public ModelPart tentacle6() {
        return tentacle6;
    }
    /**
     * Each lookup takes the parent field set on an earlier line, so the assignments must stay
     * parent-first. Every name must match one given in createBodyLayer, or the lookup fails when
     * the model is built.
     */
    public VoidHijacker(ModelPart root) {
        this.root = root.m_171324_("root");
        this.body_all = this.root.m_171324_("body_all");
        this.body = body_all.m_171324_("body");
        this.head = body.m_171324_("head");
        this.eye = head.m_171324_("eye");
        this.right_arm = body.m_171324_("right_arm");
        this.right_arm2 = right_arm.m_171324_("right_arm2");
        this.bone2 = right_arm2.m_171324_("bone2");
        this.left_arm = body.m_171324_("left_arm");
        this.left_arm2 = left_arm.m_171324_("left_arm2");
        this.bone = left_arm2.m_171324_("bone");
        // ball2 hangs off body_all rather than body, so poses on body, head or arms do not carry
        // the ball and tentacle chain.
        this.ball2 = body_all.m_171324_("ball2");
        this.ball = ball2.m_171324_("ball");
        this.tentacle = ball2.m_171324_("tentacle");
        this.tentacle2 = tentacle.m_171324_("tentacle2");
        this.tentacle3 = tentacle2.m_171324_("tentacle3");
        this.tentacle4 = tentacle3.m_171324_("tentacle4");
        this.tentacle6 = tentacle4.m_171324_("tentacle6");
        this.tentacle_mouth_top = tentacle6.m_171324_("tentacle_mouth_top");
        this.tentacle_mouth_top2 = tentacle6.m_171324_("tentacle_mouth_top2");
        // The legs are children of root, not body_all, so moving body_all leaves the legs in
        // place.
        this.right_leg = this.root.m_171324_("right_leg");
        this.right_leg2 = right_leg.m_171324_("right_leg2");
        this.left_leg = this.root.m_171324_("left_leg");

        this.left_leg2 = left_leg.m_171324_("left_leg2");
    }

    /**
     * Pivots are relative to the parent pivot, and y grows downward. The head pivot, for example,
     * works out to 22 - 23.9 - 6 - 13 = -20.9, because root, body_all and body have no rotation.
     */
    public static LayerDefinition createBodyLayer() {

        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Root is an empty pivot; the model offsets 22 units down from the layer origin.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 22.0F, 0.0F));

        // body_all is empty and sits 23.9 up from root, at y = -1.9 in model space. It is the
        // shared parent of the upper body and of ball2.
        PartDefinition body_all = root.m_171599_("body_all", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -23.9F, 0.0F));

        // The body part carries two boxes: a flat 12 by 8 plane with zero depth and a 4 by 6 by 4
        // block, each with its own texture offset.
        PartDefinition body = body_all.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(40, 56).m_171488_(-6.0F, -2.0F, 0.0F, 12.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 20).m_171488_(-2.0F, -5.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.0F, 0.0F));

        // cube_r1 is a 10 by 8 by 6 box tipped 0.1745 rad, about 10 degrees, forward on X and
        // raised 9 units above the body pivot.
        body.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-5.0F, -4.0F, -3.0F, 10.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -9.0F, 0.0F, 0.1745F, 0.0F, 0.0F));

        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -13.0F, -1.0F));

        // The two 7 by 2 planes sit at z = -4.1, just in front of the 8 by 8 by 8 box's front face
        // at -4, so they draw over it. The whole group is tilted 0.1309 rad on X and 0.3054 rad on
        // Z.
        head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(48, 46).m_171488_(-3.5F, -1.75F, -4.1F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 43).m_171488_(-3.5F, -4.0F, -4.1F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(64, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(-8.25F))
                .m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.1309F, 0.0F, 0.3054F));

        // The eye is a single 19 by 11 plane with its own pivot. This lets it be animated apart
        // from cube_r2.
        head.m_171599_("eye", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-9.5F, -5.5F, 0.0F, 19.0F, 11.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.1925F, -4.2822F, -5.5221F));

        // The right arm pivots 5 left of and 12 above the body pivot and leans 0.1309 rad, about
        // 7.5 degrees, on Z. Its box runs from y = -1 to 14.
        PartDefinition right_arm = body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(28, 30).m_171488_(-3.0F, -1.0F, -1.5F, 3.0F, 15.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -12.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

        // right_arm2 pivots 14 down, at the bottom end of the upper arm box, so bending it swings
        // only the forearm.
        PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 14.0F, 0.0F));

        // cube_r3 turns -0.1745 rad on Z against the upper arm's +0.1309, so the forearm leans
        // back the other way.
        right_arm2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(119, 127).m_171488_(1.0F, 15.0F, 1.0F, -2.0F, -16.0F, -2.0F, new CubeDeformation(-0.25F))
                .m_171514_(40, 30).m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.1745F));

        // bone2 holds no cubes and only gives a pivot 14 below right_arm2, near the end of its
        // 16-long box.
        right_arm2.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.5F, 14.0F, 0.0F));

        // The left arm mirrors the right: x is +5 and the Z lean is -0.1309. Mirroring flips the
        // texture on the box, and turning mirroring off afterwards keeps it from reaching later
        // boxes.
        PartDefinition left_arm = body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(28, 30).m_171480_().m_171488_(0.0F, -1.0F, -1.5F, 3.0F, 15.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(5.0F, -12.0F, 0.0F, 0.0F, 0.0F, -0.1309F));

        PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 14.0F, 0.0F));

        // Same pair of boxes as cube_r3, but mirrored and with the Z turn negated to +0.1745.
        left_arm2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(119, 127).m_171480_().m_171488_(1.0F, 15.0F, 1.0F, -2.0F, -16.0F, -2.0F, new CubeDeformation(-0.25F)).m_171555_(false)
                .m_171514_(40, 30).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1745F));

        left_arm2.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.5F, 14.0F, 0.0F));

        // ball2 is an empty pivot one unit above body_all. It carries the ball and the root of the
        // tentacle chain.
        PartDefinition ball2 = body_all.m_171599_("ball2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -1.0F, 0.0F));

        ball2.m_171599_("ball", CubeListBuilder.m_171558_().m_171514_(32, 8).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 8).m_171480_().m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(-4.5F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Each tentacle segment is a 2 by 2 by 8 box reaching toward -Z. Each child is placed at z
        // = -8, the tip of its parent, so the segments chain end to end, and each adds its own
        // bend.
        PartDefinition tentacle = ball2.m_171599_("tentacle", CubeListBuilder.m_171558_().m_171514_(0, 118).m_171488_(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -1.0F, -0.6109F, -0.4363F, 0.0F));

        PartDefinition tentacle2 = tentacle.m_171599_("tentacle2", CubeListBuilder.m_171558_().m_171514_(0, 88).m_171488_(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -8.0F, -0.7854F, -0.2182F, 0.0F));

        PartDefinition tentacle3 = tentacle2.m_171599_("tentacle3", CubeListBuilder.m_171558_().m_171514_(0, 98).m_171488_(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -8.0F, 0.6545F, 0.5672F, 0.7854F));

        PartDefinition tentacle4 = tentacle3.m_171599_("tentacle4", CubeListBuilder.m_171558_().m_171514_(0, 108).m_171488_(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -8.0F, 1.0036F, 0.3927F, 0.0F));

        // tentacle6 has no cubes; it is the joint at the tip of tentacle4 that both jaw halves
        // turn on.
        PartDefinition tentacle6 = tentacle4.m_171599_("tentacle6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -8.0F));

        // The upper jaw is tilted -0.3491 rad, about -20 degrees, on X, while tentacle_mouth_top2
        // uses +0.3491, so at rest the two halves open in opposite directions.
        tentacle6.m_171599_("tentacle_mouth_top", CubeListBuilder.m_171558_().m_171514_(20, 118).m_171488_(-3.5F, -3.0F, -7.0F, 7.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(55, 105).m_171488_(3.5F, 0.0F, 0.0F, -7.0F, -3.0F, -7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.3491F, 0.0F, 0.0F));

        PartDefinition tentacle_mouth_top2 = tentacle6.m_171599_("tentacle_mouth_top2", CubeListBuilder.m_171558_().m_171514_(20, 108).m_171488_(-3.5F, 0.0F, -7.0F, 7.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.3491F, 0.0F, 0.0F));

        // cube_r5 is turned 3.1416 rad, half a turn, about Z and set 1.5 down and 3.5 forward
        // within the lower jaw.
        tentacle_mouth_top2.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(55, 115).m_171488_(3.5F, 1.5F, 3.5F, -7.0F, -3.0F, -7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.5F, -3.5F, 0.0F, 0.0F, -3.1416F));

        // Leg pivots land at y = 22 - 19.9 = 2.1 in model space, 1.5 either side of centre. The
        // legs splay 0.0873 rad, about 5 degrees, on Z in opposite directions.
        PartDefinition right_leg = root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(12, 36).m_171488_(-3.0F, -1.0F, -1.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -19.9F, -1.0F, 0.0F, 0.0F, 0.0873F));

        // right_leg2 pivots 6 down, within the 8-tall upper leg box, so the 15-long lower box in
        // cube_r6 bends from there.
        PartDefinition right_leg2 = right_leg.m_171599_("right_leg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 6.0F, 1.0F));

        right_leg2.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 15.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.1309F));

        PartDefinition left_leg = root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(12, 36).m_171480_().m_171488_(-1.0F, -1.0F, -1.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.5F, -19.9F, -1.0F, 0.0F, 0.0F, -0.0873F));

        PartDefinition left_leg2 = left_leg.m_171599_("left_leg2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.5F, 6.0F, 1.0F));

        left_leg2.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171480_().m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 15.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.1309F));

        // The texture offsets used above assume a 128 by 128 texture.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }



    //动画速度
    public static final float WALK_MAX_FRAME = 1.0F;
    /**
     * Both values go to the walk call in m_6973_. WALK_MAX_FRAME multiplies how far limbSwing
     * moves the walk clip, and WALK_SCALE multiplies its strength, which is then capped at 1.
     */
    public static final float WALK_SCALE = 1.0F; //放缩值

    /**
     * The keyframe helpers add to the current pose rather than replacing it, so everything applied
     * here stacks on the reset pose.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Without this reset, each frame's added rotations and offsets would pile onto the
        // previous frame's and the model would drift.
        this.m_142109_().m_171331_().forEach(part -> part.m_233569_());
        if (!(entity instanceof VoidHijackerEntity voidHijacker)) {
            return;
        }

        boolean dying = voidHijacker.m_21224_();
        // Ball and idle loops run while the entity is not dying. Each starts from the current tick
        // count when it switches on and stops once dying begins.
        voidHijacker.ballAnimationState.m_246184_(!dying, voidHijacker.f_19797_);
        voidHijacker.idleAnimationState.m_246184_(!dying, voidHijacker.f_19797_);
        // The hurt clip runs while the hurt timer is above zero and stops when it reaches zero.
        voidHijacker.hurtAnimationState.m_246184_(voidHijacker.f_20916_ > 0, voidHijacker.f_19797_);
        // restart attack animations when a new attack begins
        if (voidHijacker.clientSeenAttackSerial != voidHijacker.getAttackSerial()) {
            // The serial is stored before stopping, so the stops happen once per new attack. A
            // stopped state starts again from the current tick on the next true flag below, so
            // repeating the same attack type replays it from its first frame.
            voidHijacker.clientSeenAttackSerial = voidHijacker.getAttackSerial();
            voidHijacker.attack1AnimationState.m_216973_();
            voidHijacker.attack2AnimationState.m_216973_();
            voidHijacker.attack3AnimationState.m_216973_();
            voidHijacker.attack4AnimationState.m_216973_();
            voidHijacker.attack5AnimationState.m_216973_();
            voidHijacker.attack6AnimationState.m_216973_();
            voidHijacker.attack7AnimationState.m_216973_();
            voidHijacker.attack8AnimationState.m_216973_();
            voidHijacker.attack9AnimationState.m_216973_();
            voidHijacker.attack10AnimationState.m_216973_();
            voidHijacker.attack11AnimationState.m_216973_();
            voidHijacker.attack12AnimationState.m_216973_();
            voidHijacker.attack13AnimationState.m_216973_();
            voidHijacker.attack14AnimationState.m_216973_();
        }

        // Outside an attack the type is forced to 0, which matches none of the checks below, so
        // attacks 1 to 13 stop.
        int attackType = voidHijacker.isInAttack() ? voidHijacker.getAttackType() : 0;
        // Types 1001 and 1002 switch on both attack 1 and attack 2, so the right and left hit
        // clips play together.
        voidHijacker.attack1AnimationState.m_246184_(attackType == 1 || attackType == 1001 || attackType == 1002, voidHijacker.f_19797_);
        voidHijacker.attack2AnimationState.m_246184_(attackType == 2 || attackType == 1001 || attackType == 1002, voidHijacker.f_19797_);
        voidHijacker.attack3AnimationState.m_246184_(attackType == 3, voidHijacker.f_19797_);
        voidHijacker.attack4AnimationState.m_246184_(attackType == 4, voidHijacker.f_19797_);
        voidHijacker.attack5AnimationState.m_246184_(attackType == 5, voidHijacker.f_19797_);
        voidHijacker.attack6AnimationState.m_246184_(attackType == 6, voidHijacker.f_19797_);
        voidHijacker.attack7AnimationState.m_246184_(attackType == 7, voidHijacker.f_19797_);
        voidHijacker.attack8AnimationState.m_246184_(attackType == 8, voidHijacker.f_19797_);
        voidHijacker.attack9AnimationState.m_246184_(attackType == 9, voidHijacker.f_19797_);
        voidHijacker.attack10AnimationState.m_246184_(attackType == 10, voidHijacker.f_19797_);
        voidHijacker.attack11AnimationState.m_246184_(attackType == 11, voidHijacker.f_19797_);
        voidHijacker.attack12AnimationState.m_246184_(attackType == 12, voidHijacker.f_19797_);
        voidHijacker.attack13AnimationState.m_246184_(attackType == 13, voidHijacker.f_19797_);
        // Attack 14 follows its own flag rather than attackType, so being outside an attack does
        // not stop it.
        voidHijacker.attack14AnimationState.m_246184_(voidHijacker.isAttack14AnimationPlaying(), voidHijacker.f_19797_);
        voidHijacker.deathAnimationState.m_246184_(voidHijacker.m_21224_(), voidHijacker.f_19797_);

        // Base loops go first, then walk, then the overlays. All active clips add their offsets to
        // the same parts.
        this.m_233385_(voidHijacker.ballAnimationState, VoidHijackerAnimation.Ball, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.idleAnimationState, VoidHijackerAnimation.Idle, ageInTicks, 1.0F);
        // Walk strength is limbSwingAmount times the entity's walk factor. For example, 0.5 times
        // 0.4 gives 0.2, and a factor of 0 turns the walk clip off entirely.
        this.m_267799_(VoidHijackerAnimation.Walk, limbSwing, limbSwingAmount * voidHijacker.getWalkAnimationFactor(), WALK_MAX_FRAME, WALK_SCALE);

        // Any active hurt, attack and death clips are added on top of the loops in this order,
        // with death last.
        this.m_233385_(voidHijacker.hurtAnimationState, VoidHijackerAnimation.Hurt, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack1AnimationState, VoidHijackerAnimation.Attack1_RightHit, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack2AnimationState, VoidHijackerAnimation.Attack2_LeftHit, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack3AnimationState, VoidHijackerAnimation.Attack3_MouthBite, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack4AnimationState, VoidHijackerAnimation.Attack4_2Hit, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack5AnimationState, VoidHijackerAnimation.Attack5_MouthLaser, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack6AnimationState, VoidHijackerAnimation.Attack6_Teleport, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack7AnimationState, VoidHijackerAnimation.Attack7_JumpStart, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack8AnimationState, VoidHijackerAnimation.Attack8_JumpHit, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack9AnimationState, VoidHijackerAnimation.Attack9_JumpHit2, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack10AnimationState, VoidHijackerAnimation.Attack10_JumpBack, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack11AnimationState, VoidHijackerAnimation.Attack11_HitRange, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack12AnimationState, VoidHijackerAnimation.Attack12_MouthRange, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack13AnimationState, VoidHijackerAnimation.animation2, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.attack14AnimationState, VoidHijackerAnimation.animation3, ageInTicks, 1.0F);
        this.m_233385_(voidHijacker.deathAnimationState, VoidHijackerAnimation.Death, ageInTicks, 1.0F);

        // degrees to radians
        this.head.f_104204_ += (netHeadYaw - voidHijacker.clientBodyYawOffset) * 0.017453292F;
        // Pitch is used as given, while yaw above first has clientBodyYawOffset taken off. For
        // example, a yaw of 30 with an offset of 10 adds about 0.349 rad to the head's Y rotation.
        this.head.f_104203_ += headPitch * 0.017453292F;
    }
}
