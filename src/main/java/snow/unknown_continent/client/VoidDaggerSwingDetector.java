/*
 * Watches the local player every client tick and sends one DaggerSwingPacket to the server when
 * the scale read from the player drops sharply while a DAGGERS-tagged item is held on both ticks.
 * The tick handler compares the current scale and holding state with the static values saved on
 * the previous tick, then overwrites them; reset clears that state whenever the player is absent
 * or a different player object appears.
 */
package snow.unknown_continent.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.common.network.DaggerSwingPacket;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.registry.ModTags;

/**
 * クライアント側の左クリック検出。サーバーへ {@link DaggerSwingPacket} を送信する。
 */
@Mod.EventBusSubscriber(modid = "unknown_continent", value = Dist.CLIENT)
public final class VoidDaggerSwingDetector {

    /**
     * Smallest drop that counts as a reset, so drops of 0.0001 or less never fire a packet.
     */
    private static final float SCALE_DROP_EPSILON = 0.0001f;

    private static LocalPlayer lastPlayer;
    private static float lastScale = 1.0f;
    private static boolean lastHoldingDagger;

    private VoidDaggerSwingDetector() {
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
        // A new player object only seeds the baseline and returns, so the first tick never
        // compares against another player's values.
        if (player != lastPlayer) {
            reset();
            lastPlayer = player;
            lastScale = player.m_36403_(0.5f);
            lastHoldingDagger = isHoldingDagger(player);
            return;
        }

        float scale = player.m_36403_(0.5f);
        boolean holdingDagger = isHoldingDagger(player);

        boolean cooldownWasReset = scale < lastScale - SCALE_DROP_EPSILON;
        // With lastScale 1.0 and scale 0.1, 0.1 < 0.9999 and 1.0 > 0.9, so a packet is sent; with
        // lastScale 0.6 the same drop sends nothing, because the previous reading was not above
        // 0.9.
        if (holdingDagger && lastHoldingDagger && cooldownWasReset && lastScale > 0.9f) {
            ModNetwork.sendToServer(new DaggerSwingPacket());
        }

        lastScale = scale;
        lastHoldingDagger = holdingDagger;
    }

    /**
     * Tests the stack returned by m_21205_ against the DAGGERS tag, so any tagged item counts as a
     * dagger.
     */
    private static boolean isHoldingDagger(LocalPlayer player) {
        ItemStack stack = player.m_21205_();
        return stack.m_204117_(ModTags.DAGGERS);
    }

    /**
     * Restores a full 1.0 baseline with no dagger held, so the next player seen starts fresh.
     */
    private static void reset() {
        lastPlayer = null;
        lastScale = 1.0f;
        lastHoldingDagger = false;
    }
}
