/*
 * Builds an IClientItemExtensions that asks the supplier for the renderer each time one is
 * requested, gives every entity and hand the same arm pose, and replaces the first-person hand
 * transform with applyGunHandPose. That transform uses only the arm and swing progress, ignoring
 * partialTick and equipProcess.
 */
package snow.unknown_continent.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Shared client item extensions for the gun family: a custom item renderer,
 * the bow-and-arrow arm pose, and a first-person hand pose driven by the
 * swing progress.
 */
@OnlyIn(Dist.CLIENT)
public final class GunItemClientExtensions {

    private GunItemClientExtensions() {
    }

    /**
     * Builds the gun client-extensions instance.
     *
     * @param renderer supplier of the item's custom renderer
     * @return the client-extensions to register on the item
     */
    public static IClientItemExtensions of(Supplier<BlockEntityWithoutLevelRenderer> renderer) {
        return new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The supplier is queried on every call, so the renderer instance need not exist
                // yet when of() runs.
                return renderer.get();
            }

            @Override
            public @Nullable HumanoidModel.ArmPose getArmPose(LivingEntity entity,
                                                              InteractionHand hand,
                                                              ItemStack stack) {
                // hold guns like a drawn bow
                return HumanoidModel.ArmPose.BOW_AND_ARROW;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack,
                                                   LocalPlayer player,
                                                   HumanoidArm arm,
                                                   ItemStack stack,
                                                   float partialTick,
                                                   float equipProcess,
                                                   float swingProcess) {
                applyGunHandPose(poseStack, arm, swingProcess);
                // Returning true tells Forge the hand transform was handled, so its default
                // first-person positioning is skipped.
                return true;
            }
        };
    }

    private static void applyGunHandPose(PoseStack poseStack, HumanoidArm arm, float swing) {
        // The sign flips the X offsets and the signed rotations, which mirrors the whole pose for
        // the left arm.
        int sign = arm == HumanoidArm.RIGHT ? 1 : -1;
        // swing motion offset
        float swingXOffset = -0.4F * Mth.m_14031_(Mth.m_14116_(swing) * 3.1415927F);
        // Example with swing 0.25: sqrt gives 0.5, so X = -0.4·sin(π/2) = -0.4, Y = 0.2·sin(π) = 0
        // and Z = -0.2·sin(π/4) ≈ -0.14.
        float swingYOffset = 0.2F * Mth.m_14031_(Mth.m_14116_(swing) * 6.2831855F);
        float swingZOffset = -0.2F * Mth.m_14031_(swing * 3.1415927F);
        poseStack.m_252880_(sign * swingXOffset, swingYOffset, swingZOffset);

        // At swing 0 every swing term is zero, so this constant offset alone places the gun.
        poseStack.m_252880_(sign * 0.56F, -0.52F, -0.72F);
        // sin(swing²·π) is 0 at swing 0 and 1 and peaks near swing 0.71, where the 45° base turn
        // shrinks to 25°.
        float aim = Mth.m_14031_(swing * swing * 3.1415927F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(sign * (45.0F + aim * -20.0F)));
        float swingXRot = Mth.m_14031_(Mth.m_14116_(swing) * 3.1415927F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(sign * swingXRot * -20.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(swingXRot * -80.0F));
        // This undoes the 45° base turn, so at swing 0 the net rotation is zero and only the
        // translations remain.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(sign * -45.0F));
    }
}
