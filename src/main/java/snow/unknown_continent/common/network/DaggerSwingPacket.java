package snow.unknown_continent.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import snow.unknown_continent.common.entity.VoidDaggerLauncher;

/**
 * C2S: the client saw a full swing with a dagger. The server checks the held dagger, the worn
 * pouch and the cooldown in {@link VoidDaggerLauncher#handleClientSwing}. Carries no data.
 */
public record DaggerSwingPacket() {

    public static void encode(DaggerSwingPacket msg, FriendlyByteBuf buf) {
    }

    public static DaggerSwingPacket decode(FriendlyByteBuf buf) {
        return new DaggerSwingPacket();
    }

    /**
     * The check runs on the server thread. With no sending player nothing happens, but the packet
     * is still marked handled.
     */
    public static void handle(DaggerSwingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // A packet without a sender, such as one arriving on the client, is dropped here
            // before any item or cooldown is looked at.
            if (player == null) return;
            VoidDaggerLauncher.handleClientSwing(player);
        });
        c.setPacketHandled(true);
    }
}
