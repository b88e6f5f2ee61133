/*
 * Tells a client to start its screen flash; the packet has no fields, so encode writes nothing and
 * decode just builds a new instance.
 */
package snow.unknown_continent.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import snow.unknown_continent.client.ClientEvents;

/** S2C: start the phase-change screen flash on the receiving client. Carries no data. */
public record ScreenFlashPacket() {

    public static void encode(ScreenFlashPacket msg, FriendlyByteBuf buf) {
    }

    public static ScreenFlashPacket decode(FriendlyByteBuf buf) {
        return new ScreenFlashPacket();
    }

    public static void handle(ScreenFlashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The DistExecutor check means ClientEvents is only called on the client dist; the packet
        // is marked handled either way.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientEvents::startFlash));
        c.setPacketHandled(true);
    }
}
