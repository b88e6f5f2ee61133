// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.HumanoidModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/** A two-armed, two-legged body with head and hat, on the 64x64 skin layout. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        this.head = root.m_171324_("head");
        this.hat = root.m_171324_("hat");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /** The humanoid parts, grown by the deformation and lowered by yOffset pixels. */
    public static MeshDefinition createMesh(CubeDeformation grow, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4, -8, -4, 8, 8, 8, grow),
                PartPose.m_171419_(0, yOffset, 0));
        // Only the x growth is used for the hat, plus half a pixel on every axis; Minecraft adds
        // the half pixel to each axis's own growth.
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0)
                        .m_171488_(-4, -8, -4, 8, 8, 8, new CubeDeformation(grow.growX() + 0.5F)),
                PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, grow),
                PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3, -2, -2, 4, 12, 4, grow),
                PartPose.m_171419_(-5, 2 + yOffset, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1, -2, -2, 4, 12, 4, grow),
                PartPose.m_171419_(5, 2 + yOffset, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2, 0, -2, 4, 12, 4, grow),
                PartPose.m_171419_(-1.9F, 12 + yOffset, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2, 0, -2, 4, 12, 4, grow),
                PartPose.m_171419_(1.9F, 12 + yOffset, 0));
        return mesh;
    }

    private List<ModelPart> parts() {
        return List.of(this.head, this.body, this.rightArm, this.leftArm, this.rightLeg, this.leftLeg, this.hat);
    }

    /** Head follows the look; arms and legs swing with the walk; a drawn bow raises both arms to the look. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // ageInTicks is ignored here; Minecraft also uses it to add a small idle sway to both
        // arms.
        parts().forEach(ModelPart::m_233569_);
        this.head.f_104204_ = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.f_104203_ = headPitch * Mth.DEG_TO_RAD;
        // Each limb gets the opposite sign to Minecraft's, which gives the right arm minus this
        // value and the right leg plus 1.4 times it.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        this.rightArm.f_104203_ = swing;
        this.leftArm.f_104203_ = -swing;
        this.rightLeg.f_104203_ = -1.4F * swing;
        this.leftLeg.f_104203_ = 1.4F * swing;
        // A bow in either hand gets the right-handed aim; Minecraft mirrors the arm yaws when the
        // bow is in the left hand.
        if (this.rightArmPose == ArmPose.BOW_AND_ARROW || this.leftArmPose == ArmPose.BOW_AND_ARROW) {
            this.rightArm.f_104203_ = -Mth.PI / 2 + this.head.f_104203_;
            this.leftArm.f_104203_ = -Mth.PI / 2 + this.head.f_104203_;
            this.rightArm.f_104204_ = -0.1F + this.head.f_104204_;
            this.leftArm.f_104204_ = 0.1F + this.head.f_104204_ + 0.4F;
        }
        this.hat.f_104203_ = this.head.f_104203_;
        this.hat.f_104204_ = this.head.f_104204_;
    }

    /** Gives another humanoid model this one's part poses, visibility and arm poses. */
    public void m_102872_(HumanoidModel<T> other) {
        other.leftArmPose = this.leftArmPose;
        other.rightArmPose = this.rightArmPose;
        List<ModelPart> mine = parts();
        List<ModelPart> theirs = other.parts();
        for (int i = 0; i < mine.size(); i++) {
            ModelPart from = mine.get(i);
            ModelPart to = theirs.get(i);
            to.f_104200_ = from.f_104200_;
            to.f_104201_ = from.f_104201_;
            to.f_104202_ = from.f_104202_;
            to.f_104203_ = from.f_104203_;
            to.f_104204_ = from.f_104204_;
            to.f_104205_ = from.f_104205_;
            to.f_104207_ = from.f_104207_;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : parts()) {
            part.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /** How an arm holds what is in its hand. */
    public enum ArmPose {
        EMPTY, BOW_AND_ARROW
    }
}
