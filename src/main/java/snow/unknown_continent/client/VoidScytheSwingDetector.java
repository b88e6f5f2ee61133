/*
 * Sends one ScytheSwingPacket to the server when, between two client ticks, the scale read from
 * the local player drops sharply while the VOID_SCYTHE item is held on both ticks. Previous values
 * live in static fields that are compared, then replaced, at the end of each tick; they are reset
 * when the player disappears or changes. Unlike the dagger detector, the held item must match a
 * single item rather than a tag.
 */
package snow.unknown_continent.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ScytheSwingPacket;
import snow.unknown_continent.registry.ModItems;

/**
 * クライアント側の左クリック検出。サーバーへ {@link ScytheSwingPacket} を送信する。
 */
@Mod.EventBusSubscriber(modid = "unknown_continent", value = Dist.CLIENT)
public final class VoidScytheSwingDetector {

    /**
     * Drops of 0.0001 or less are ignored, so tiny float changes do not count as a swing.
     */
    private static final float SCALE_DROP_EPSILON = 0.0001f;

    private static LocalPlayer lastPlayer;
    private static float lastScale = 1.0f;
    private static boolean lastHoldingScythe;

    private VoidScytheSwingDetector() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            reset();
            return;
        }
        // A replaced player only records a baseline this tick; detection resumes on the next tick.
        if (player != lastPlayer) {
            reset();
            lastPlayer = player;
            lastScale = player.m_36403_(0.5f);
            lastHoldingScythe = isHoldingScythe(player);
            return;
        }

        float scale = player.m_36403_(0.5f);
        boolean holdingScythe = isHoldingScythe(player);

        boolean cooldownWasReset = scale < lastScale - SCALE_DROP_EPSILON;
        // Example: lastScale 0.95 falling to 0.2 passes every check and sends a packet; lastScale
        // 0.8 falling to 0.2 does not, since the previous reading must exceed 0.9.
        if (holdingScythe && lastHoldingScythe && cooldownWasReset && lastScale > 0.9f) {
            ModNetwork.sendToServer(new ScytheSwingPacket());
        }

        lastScale = scale;
        lastHoldingScythe = holdingScythe;
    }

    /**
     * Matches only the exact VOID_SCYTHE item, not a tag.
     */
    private static boolean isHoldingScythe(LocalPlayer player) {
        ItemStack stack = player.m_21205_();
        return stack.m_150930_(ModItems.VOID_SCYTHE.get());
    }

    /**
     * Clears the stored player and sets the baseline back to 1.0 with no scythe held.
     */
    private static void reset() {
        lastPlayer = null;
        lastScale = 1.0f;
        lastHoldingScythe = false;
    }
}
