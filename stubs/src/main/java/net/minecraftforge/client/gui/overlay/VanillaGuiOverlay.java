// Stand-in for Forge 47: net.minecraftforge.client.gui.overlay.VanillaGuiOverlay.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** The game's own GUI overlays the host draws, in drawing order. */
public enum VanillaGuiOverlay {
    /**
     * Forge lists many more overlays.
     */
    BOSS_EVENT_PROGRESS("boss_event_progress"),
    PLAYER_LIST("player_list");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.type = new NamedGuiOverlay(new ResourceLocation(id));
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
