package snow.unknown_continent.common.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

import snow.unknown_continent.UnknownContinent;

/**
 * The Void Mantle as worn: a humanoid model whose body and arms carry the mantle, so it can stand
 * in for the chestplate model (VoidMantleClientExtensions) and follow a humanoid wearer's body
 * rotations as a curio (VoidMantleCurioRenderer). The head, hat and legs exist because a humanoid
 * model looks them up, but carry no cubes.
 */
public class VoidMantle<T extends LivingEntity> extends HumanoidModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("void_mantle"), "main");
    private final ModelPart body;
    private final ModelPart right_arm;
    private final ModelPart left_arm;

    public VoidMantle(ModelPart root) {
        // super(root) looks up head, hat, body, both arms and both legs, so createBodyLayer must
        // define every one of them, even the empty ones.
        super(root);
        // These are the same part objects the humanoid fields hold, so poses copied onto the
        // humanoid parts reach what m_7695_ draws.
        this.body = root.m_171324_("body");
        this.right_arm = root.m_171324_("right_arm");
        this.left_arm = root.m_171324_("left_arm");
    }

    /**
     * Builds the mesh on a 64 by 32 armour-layer sheet. The pivots are the usual humanoid ones;
     * the mantle cubes wrap the body and arms 1.0 outside the skin, like a chestplate.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // A deformation of 1.0 grows each cube by 1 unit on every side, so the 8 by 12 by 4 body
        // draws as 10 by 14 by 6.
        CubeDeformation outside = new CubeDeformation(1.0F);

        // Head and hat have no cubes. They exist only for the lookup in super and draw nothing.
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, outside), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The pivot is at the right shoulder, (-5, 2, 0), and the cube spans X -3 to 1 around it,
        // so the arm swings from the top.
        partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, outside), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // The left arm mirrors the right: X offsets change sign and mirrored UVs reuse its area.
        partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, outside).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // The legs keep the usual humanoid pivots but carry no cubes.
        partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // The sheet must be 64 by 32 to match the texture the mantle is drawn with, or the UVs
        // misalign.
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /** Draws only the parts that carry the mantle, in the pose last copied onto them. */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Head, hat and legs are skipped here; they are empty, so only the three mantle parts are
        // drawn.
        body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        right_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        left_arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
