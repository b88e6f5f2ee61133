/*
 * Sends a camera shake from server to client: encode writes the magnitude, duration and decay
 * rate, decode reads them back in the same order, and handle queues the shake start onto the main
 * thread with enqueueWork, so it runs only on the client dist.
 */
package snow.unknown_continent.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import snow.unknown_continent.client.ClientEvents;

/** S2C: start a camera shake of the given magnitude, duration and decay on the receiving client. */
public record CameraShakePacket(float magnitude, int duration, float decayRate) {

    public static void encode(CameraShakePacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.magnitude);
        buf.m_130130_(msg.duration);
        buf.writeFloat(msg.decayRate);
    }

    public static CameraShakePacket decode(FriendlyByteBuf buf) {
        // The read order must mirror encode (float, m_130242_, float), or every field after a
        // mismatch is read from the wrong bytes.
        return new CameraShakePacket(buf.readFloat(), buf.m_130242_(), buf.readFloat());
    }

    public static void handle(CameraShakePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientEvents.startShake(msg.magnitude, msg.duration, msg.decayRate)));
        c.setPacketHandled(true);
    }
}
