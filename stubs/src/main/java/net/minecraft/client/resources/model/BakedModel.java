// Stand-in for Minecraft 1.20.1: net.minecraft.client.resources.model.BakedModel.
package net.minecraft.client.resources.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A model baked into quads: per culled side, plus the unculled ones under a null side. */
public interface BakedModel {
    List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random);

    /** The render types an item drawn with this model uses. */
    List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous);

    /** Whether an item with this model is drawn by code (its model's parents reach builtin/entity). */
    default boolean isCustomRenderer() {
        return false;
    }
}
