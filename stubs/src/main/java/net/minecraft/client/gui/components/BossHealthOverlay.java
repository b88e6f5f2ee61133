// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.components.BossHealthOverlay.
package net.minecraft.client.gui.components;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The boss bars shown at the top of the screen. Kept in step with the server's bars for this
 * player as the boss event packets would; each bar is offered to Forge before the plain bar is drawn.
 */
public class BossHealthOverlay {
    private static final ResourceLocation BARS = new ResourceLocation("textures/gui/bars.png");
    private static final int BAR_WIDTH = 182;

    private final Minecraft minecraft;
    private final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

    public BossHealthOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Adds, updates and removes bars so they match the given server bars. */
    public void update(Collection<? extends BossEvent> serverEvents) {
        Map<UUID, BossEvent> byId = new LinkedHashMap<>();
        serverEvents.forEach(event -> byId.put(event.m_18860_(), event));
        this.events.keySet().retainAll(byId.keySet());
        byId.forEach((id, event) -> {
            LerpingBossEvent shown = this.events.get(id);
            if (shown == null) {
                this.events.put(id, new LerpingBossEvent(id, event.m_18861_(), event.m_142717_(), event.getColor(), event.getOverlay()));
            } else {
                shown.m_6456_(event.m_18861_());
                if (shown.m_142717_() != event.m_142717_()) {
                    shown.m_142711_(event.m_142717_());
                }
            }
        });
    }

    /** Draws each bar downward from the top until a third of the screen is used. */
    public void render(GuiGraphics graphics) {
        int width = graphics.guiWidth();
        int y = 12;
        for (LerpingBossEvent event : this.events.values()) {
            int x = width / 2 - BAR_WIDTH / 2;
            CustomizeGuiOverlayEvent.BossEventProgress progress = new CustomizeGuiOverlayEvent.BossEventProgress(
                    graphics, event, y, 10 + this.minecraft.f_91062_.lineHeight);
            if (!MinecraftForge.EVENT_BUS.post(progress)) {
                // Color and overlay are ignored here: every bar uses the same two texture rows,
                // unlike Minecraft, which picks the rows by color and adds notches.
                graphics.m_280163_(BARS, x, y, 0, 0, BAR_WIDTH, 5, 256, 256);
                int filled = (int) (event.m_142717_() * (BAR_WIDTH + 1));
                if (filled > 0) {
                    graphics.m_280163_(BARS, x, y, 0, 5, filled, 5, 256, 256);
                }
                graphics.m_280430_(this.minecraft.f_91062_, event.m_18861_(), width / 2 - this.minecraft.f_91062_.m_92852_(event.m_18861_()) / 2,
                        y - 9, 0xFFFFFF);
            }
            y += progress.getIncrement();
            if (y >= graphics.guiHeight() / 3) {
                break;
            }
        }
    }
}
