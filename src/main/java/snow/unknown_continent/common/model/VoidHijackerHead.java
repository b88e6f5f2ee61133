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

/**
 * The Void Hijacker's head on its own, drawn by VoidHijackerTrophyRenderer with the boss texture.
 * It has no animation: the trophy's spin is applied by the renderer around the head's pivot.
 */
public class VoidHijackerHead<T extends Entity> extends HierarchicalModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(UnknownContinent.id("void_hijacker_head"), "main");
    private final ModelPart root;
    private final ModelPart head;

    public VoidHijackerHead(ModelPart root) {
        // The layer must hold a "root" part with a "head" child, as createBodyLayer builds. A
        // missing name makes this lookup throw.
        this.root = root.m_171324_("root");
        this.head = this.root.m_171324_("head");
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /** The trophy renderer cancels this part's pivot, so only the cubes' offsets from it count. */
    public ModelPart head() {
        return head;
    }

    /**
     * Uses the head cubes and UVs of the boss model on the same 128 by 128 sheet, so the boss
     * texture fits. The cubes hang 12 to 20 units below the pivot: with the renderer's flip, its 0.8
     * scale and its pivot one block up, the head then rests on the floor of its block.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Root and head both sit at the origin, so the pivot the renderer cancels is zero and only
        // the cube offsets place the head.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The main cube spans Y 12 to 20, 8 units below the pivot. The two 7 by 2 flat faces, zero
        // deep, sit 0.1 in front of its -4 face at Y 16 and 18.25, so they draw over it without
        // z-fighting.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 12.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 43).m_171488_(-3.5F, 16.0F, -4.1F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(48, 46).m_171488_(-3.5F, 18.25F, -4.1F, 7.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // This must be 128 by 128 to match the boss texture, or the UVs above land on the wrong
        // pixels.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A trophy keeps its baked pose.
    }
}
