/*
 * Carries an entity id and a grayscale flag from the server and hands them to ClientGrayscaleSync
 * on the receiving game thread, and only on the client.
 */
package snow.unknown_continent.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import snow.unknown_continent.client.render.ClientGrayscaleSync;

/** S2C: toggle grayscale for a target entity on the receiving client. */
public record GrayscalePacket(int entityId, boolean grayscale) {

    public static void encode(GrayscalePacket msg, FriendlyByteBuf buf) {
        // The id is written with m_130130_ and read back with m_130242_, and the flag follows it;
        // decode must keep this same order.
        buf.m_130130_(msg.entityId);
        buf.writeBoolean(msg.grayscale);
    }

    public static GrayscalePacket decode(FriendlyByteBuf buf) {
        return new GrayscalePacket(buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(GrayscalePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // ClientGrayscaleSync is referenced only inside the nested supplier, which DistExecutor
        // runs only on Dist.CLIENT, so a dedicated server never executes that call.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientGrayscaleSync.apply(msg.entityId, msg.grayscale)));
        // Marked handled right away; the work itself runs later, when the queued task executes.
        c.setPacketHandled(true);
    }
}
