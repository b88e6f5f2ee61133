/*
 * A Minecraft entity model made of a tree of parts: root, a tilted all part carrying legs, arms, a
 * head with two flat eye planes, and ball2, which holds a ball and a four-segment tentacle ending
 * in two mouth halves. createBodyLayer builds that tree as mesh data with a 128 by 128 texture,
 * and the constructor then looks each part up by the same names, walking the same parent chain.
 * Each frame m_6973_ drives four animation states from the VoidSpawnEntity, applies the matching
 * animations, and then turns the head toward the look direction. m_7695_ draws the whole tree from
 * root.
 */
package snow.unknown_continent.common.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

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
import snow.unknown_continent.common.animation.VoidSpawnAnimation;
import snow.unknown_continent.common.entity.VoidSpawnEntity;

public class VoidSpawn<T extends Entity> extends HierarchicalModel<T>{

    /**
     * Returns the child named root, not the part handed to the constructor, so animations and part
     * walks begin one level below the mesh root.
     */
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * Renderers and layer registration share this key, built from the mod id path voidspawn and
     * the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("voidspawn"), "main");
    private final ModelPart root;
    private final ModelPart all;
    private final ModelPart left_leg;
    private final ModelPart left_leg2;
    private final ModelPart right_arm;
    private final ModelPart head;
    private final ModelPart eye2;
    private final ModelPart eye3;
    private final ModelPart left_arm;
    private final ModelPart ball2;
    private final ModelPart ball;
    private final ModelPart tentacle;
    private final ModelPart tentacle2;
    private final ModelPart tentacle3;
    private final ModelPart tentacle4;
    private final ModelPart tentacle6;
    private final ModelPart tentacle_mouth_top;
    private final ModelPart tentacle_mouth_bottom;

    /**
     * body() returns the same part as all(), so callers that move the body move the whole figure.
     */
    public ModelPart all() { return all; }
    public ModelPart head() { return head; }
    public ModelPart body() { return all; }

    // Captures position and rotation (6 floats) of every part in tree order.
    private float[] snapshotPose() {
        // Walks parts in the order root.m_171331_() yields them, and addPoseDelta relies on that
        // same order to pair each slot with its part.
        List<ModelPart> parts = new ArrayList<>();
        root.m_171331_().forEach(parts::add);
        // Six floats per part, so a tree of 20 parts gives an array of 120.
        float[] pose = new float[parts.size() * 6];
        for (int i = 0; i < parts.size(); i++) {
            ModelPart part = parts.get(i);
            int o = i * 6;
            pose[o] = part.f_104200_;
            pose[o + 1] = part.f_104201_;
            pose[o + 2] = part.f_104202_;
            pose[o + 3] = part.f_104203_;
            pose[o + 4] = part.f_104204_;
            pose[o + 5] = part.f_104205_;
        }
        return pose;
    }

    // Adds the difference between two snapshots onto the current part transforms.
    private void addPoseDelta(float[] pose, float[] base) {
        List<ModelPart> parts = new ArrayList<>();
        root.m_171331_().forEach(parts::add);
        for (int i = 0; i < parts.size(); i++) {
            int o = i * 6;
            // Stops early when either array is shorter than the current tree. For example, a
            // 12-float snapshot covers only two parts: at i = 2, o + 5 = 15, which is at least 12,
            // so the loop ends.
            if (o + 5 >= pose.length || o + 5 >= base.length) break;
            ModelPart part = parts.get(i);
            // Adds the offset rather than assigning it, so whatever an animation already set on
            // the part is kept and shifted by the gap between the two snapshots.
            part.f_104200_ += pose[o] - base[o];
            part.f_104201_ += pose[o + 1] - base[o + 1];
            part.f_104202_ += pose[o + 2] - base[o + 2];
            part.f_104203_ += pose[o + 3] - base[o + 3];
            part.f_104204_ += pose[o + 4] - base[o + 4];
            part.f_104205_ += pose[o + 5] - base[o + 5];
        }
    }

    public VoidSpawn(ModelPart root) {
        // Each lookup name and parent must match the tree in createBodyLayer, because tentacle
        // parts are found by following tentacle → tentacle2 → tentacle3 → tentacle4 → tentacle6.
        this.root = root.m_171324_("root");
        this.all = this.root.m_171324_("all");
        this.left_leg = this.all.m_171324_("left_leg");
        this.left_leg2 = this.left_leg.m_171324_("left_leg2");
        this.right_arm = this.all.m_171324_("right_arm");
        this.head = this.all.m_171324_("head");
        this.eye2 = this.head.m_171324_("eye2");
        this.eye3 = this.head.m_171324_("eye3");
        this.left_arm = this.all.m_171324_("left_arm");
        this.ball2 = this.all.m_171324_("ball2");
        this.ball = this.ball2.m_171324_("ball");
        this.tentacle = this.ball2.m_171324_("tentacle");
        this.tentacle2 = this.tentacle.m_171324_("tentacle2");
        this.tentacle3 = this.tentacle2.m_171324_("tentacle3");
        this.tentacle4 = this.tentacle3.m_171324_("tentacle4");
        this.tentacle6 = this.tentacle4.m_171324_("tentacle6");
        this.tentacle_mouth_top = this.tentacle6.m_171324_("tentacle_mouth_top");
        this.tentacle_mouth_bottom = this.tentacle6.m_171324_("tentacle_mouth_bottom");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Places the whole model 14 units down and 3 back from the mesh origin, and every child
        // inherits this offset.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 14.0F, 3.0F));

        // Tilts all forward by 0.1745 rad (about 10 degrees), so the head, limbs and tentacle base
        // are all leaned together.
        PartDefinition all = root.m_171599_("all", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.1908F, -2.4326F, 0.1745F, 0.0F, 0.0F));

        PartDefinition left_leg = all.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(8, 15).m_171480_().m_171488_(-1.5F, -0.5F, -2.0F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.01F)).m_171555_(false), PartPose.m_171423_(0.0F, 4.3844F, 4.6867F, 0.5672F, 0.0F, 0.0F));

        // The lower leg hangs 6.5 units below its parent, at the bottom of the 7-tall upper leg
        // box, and is bent a further 0.6981 rad.
        left_leg.m_171599_("left_leg2", CubeListBuilder.m_171558_().m_171514_(40, 19).m_171480_().m_171488_(-1.51F, -1.2843F, -1.5462F, 3.0F, 3.0F, 3.0F, new CubeDeformation(-0.01F)).m_171555_(false), PartPose.m_171423_(0.0F, 6.5F, 0.0F, 0.6981F, 0.0F, 0.0F));

        all.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-1.5F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, -0.6156F, 0.6867F, -1.8762F, -0.3927F, 0.0873F));

        PartDefinition head = all.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -7.0F, -3.5F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.7218F, 0.5666F, 0.5236F, 0.0F, 0.0F));

        head.m_171599_("eye2", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-1.5F, -1.6061F, -0.1201F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.5F, -1.8939F, -3.8799F));

        head.m_171599_("eye3", CubeListBuilder.m_171558_().m_171514_(0, 25).m_171488_(-5.5F, -2.6061F, -0.1201F, 11.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.3939F, -3.8799F, 0.0F, 0.0F, -0.1745F));

        all.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171480_().m_171488_(-0.5F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(4.5F, -0.6156F, 0.6867F, -1.8762F, 0.3927F, -0.0873F));

        PartDefinition ball2 = all.m_171599_("ball2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.1844F, 2.6867F));

        // Two boxes share one 5×5×5 shape but use different texture offsets and deformations, so
        // both are stacked on the same spot.
        ball2.m_171599_("ball", CubeListBuilder.m_171558_().m_171514_(20, 15).m_171488_(-2.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(28, 0).m_171488_(-2.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-5.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition tentacle = ball2.m_171599_("tentacle", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0064F, -1.254F, 0.5236F, -0.2618F, 0.0F));

        // Each segment's box runs 4 units along -z, and each child sits at z = -4. This puts every
        // joint at the tip of the segment before it, so the bends chain along the tentacle.
        PartDefinition tentacle2 = tentacle.m_171599_("tentacle2", CubeListBuilder.m_171558_().m_171514_(0, 104).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -4.0F, -0.5672F, 0.0873F, 0.0F));

        PartDefinition tentacle3 = tentacle2.m_171599_("tentacle3", CubeListBuilder.m_171558_().m_171514_(0, 110).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -4.0F, -0.8727F, 0.8727F, 0.0F));

        PartDefinition tentacle4 = tentacle3.m_171599_("tentacle4", CubeListBuilder.m_171558_().m_171514_(0, 116).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, -4.0F, 0.829F, -0.48F, -0.6981F));

        // An empty pivot at the tip of tentacle4 that holds both mouth halves, so they can be
        // moved as one.
        PartDefinition tentacle6 = tentacle4.m_171599_("tentacle6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The top and bottom halves share a pivot but are rotated +/-0.3491 rad (about 20 degrees)
        // in opposite directions around x, which sets them apart like open jaws.
        PartDefinition tentacle_mouth_top = tentacle6.m_171599_("tentacle_mouth_top", CubeListBuilder.m_171558_().m_171514_(12, 115).m_171488_(-2.5F, -2.0F, -5.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 0.0F, -4.0F, -0.3491F, 0.0F, 0.0F));

        // Turned a half turn about y (3.1416 rad). This inner cube uses the texture offset of the
        // other half's outer box, and cube_r2 does the reverse.
        tentacle_mouth_top.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(32, 115).m_171488_(-2.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-5.0F)), PartPose.m_171423_(0.0F, 0.5F, -2.5F, 0.0F, 3.1416F, 0.0F));

        PartDefinition tentacle_mouth_bottom = tentacle6.m_171599_("tentacle_mouth_bottom", CubeListBuilder.m_171558_().m_171514_(32, 115).m_171488_(-2.5F, -3.0F, -5.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, 0.0F, -4.0F, 0.3491F, 0.0F, 0.0F));

        tentacle_mouth_bottom.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(12, 115).m_171488_(-2.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F, new CubeDeformation(-5.0F)), PartPose.m_171423_(0.0F, -0.5F, -2.5F, 0.0F, 3.1416F, 0.0F));

        // Texture size of 128 by 128. The UV offsets above, up to row 122, must fit inside it.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any other entity type leaves the parts exactly as they were, with no reset and no
        // animation.
        if (!(entity instanceof VoidSpawnEntity mob)) return;
        // Runs m_233569_ on every part before any animation is applied, so the additive head yaw
        // below starts from that state each frame.
        this.root.m_171331_().forEach(ModelPart::m_233569_);
        // Both idle states are always on, while attack follows isInAttack() and hurt stays on
        // while mob.f_20916_ is above zero. All four are keyed to the mob's tick count.
        mob.idleAnimationState.m_246184_(true, mob.f_19797_);
        mob.idle2AnimationState.m_246184_(true, mob.f_19797_);
        mob.attackAnimationState.m_246184_(mob.isInAttack(), mob.f_19797_);
        mob.hurtAnimationState.m_246184_(mob.f_20916_ > 0, mob.f_19797_);
        // Applied in this order, so where animations touch the same part, later ones act on the
        // result of earlier ones.
        this.m_233385_(mob.idleAnimationState, VoidSpawnAnimation.Idle, ageInTicks, 1f);
        this.m_233385_(mob.idle2AnimationState, VoidSpawnAnimation.Idle2, ageInTicks, 1f);
        this.m_233385_(mob.attackAnimationState, VoidSpawnAnimation.Attack, ageInTicks, 1f);
        this.m_233385_(mob.hurtAnimationState, VoidSpawnAnimation.Hurt, ageInTicks, 1f);

        // degrees to radians
        this.head.f_104204_ += BodyYawFollow.headYawFor(mob, netHeadYaw) * 0.017453292F;
        // Pitch is assigned rather than added, so it replaces any x rotation the animations gave
        // the head, while yaw is added on top. For example, a headPitch of 90 becomes 90 ×
        // 0.017453292 ≈ 1.5708 rad.
        this.head.f_104203_ = headPitch * 0.017453292F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws this.root and its children with the given light, overlay and colour values.
        this.root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
