// Stand-in for Forge 47: net.minecraftforge.client.gui.overlay.NamedGuiOverlay.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** A GUI overlay by id, as RenderGuiOverlayEvent names the one drawn. */
public record NamedGuiOverlay(ResourceLocation id) {
}
