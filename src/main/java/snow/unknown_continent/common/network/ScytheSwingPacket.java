package snow.unknown_continent.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import snow.unknown_continent.common.item.VoidScytheItem;

/**
 * C2S: the client saw a full void scythe swing. The server checks the held item and its own
 * cooldown in {@link VoidScytheItem#handleClientSwing}. Carries no data.
 */
public record ScytheSwingPacket() {

    public static void encode(ScytheSwingPacket msg, FriendlyByteBuf buf) {
    }

    public static ScytheSwingPacket decode(FriendlyByteBuf buf) {
        return new ScytheSwingPacket();
    }

    /**
     * The check runs on the server thread. With no sending player nothing happens, but the packet
     * is still marked handled.
     */
    public static void handle(ScytheSwingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // A packet without a sender, such as one arriving on the client, is dropped before the
            // held item or cooldown is checked.
            if (player == null) return;
            VoidScytheItem.handleClientSwing(player);
        });
        c.setPacketHandled(true);
    }
}
