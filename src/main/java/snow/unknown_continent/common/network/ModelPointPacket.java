/*
 * Carries a client-computed model point (entity id, kind code, x, y, z) to the server, where
 * handle dispatches on the kind to static accept methods on the matching entity classes. Kind
 * codes are plain ints, so sender and receiver must agree on the constants below.
 */
package snow.unknown_continent.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import snow.unknown_continent.common.entity.FriendlyVoidStoneGolemEntity;
import snow.unknown_continent.common.entity.InvasionEntity;
import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.common.entity.VoidHijackerEntity;
import snow.unknown_continent.common.entity.VoidStoneGolemEntity;
import snow.unknown_continent.common.entity.VoidWizardEntity;

/**
 * C2S: client reports the world-space position of one of its animated model attack
 * points (bombs, laser origins, hand points, spear points, muzzles). The server passes
 * it to the matching entity type; unknown kinds are treated as bombs.
 */
public record ModelPointPacket(int entityId, int kind, double x, double y, double z) {

    /**
     * Values outside 1 to 5, including this one, all reach the default branch of handle.
     */
    public static final int KIND_BOMB = 0;
    public static final int KIND_LASER = 1;
    public static final int KIND_HAND = 2;
    public static final int KIND_SPEAR = 3;
    public static final int KIND_GOLEM_MUZZLE = 4;
    public static final int KIND_INVASION_MUZZLE = 5;

    public static void encode(ModelPointPacket msg, FriendlyByteBuf buf) {
        // The field order here must match decode exactly: two ints via m_130130_, then three
        // doubles.
        buf.m_130130_(msg.entityId);
        buf.m_130130_(msg.kind);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
    }

    public static ModelPointPacket decode(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so the reads happen in the same order as
        // the writes in encode.
        return new ModelPointPacket(buf.m_130242_(), buf.m_130242_(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(ModelPointPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer player = c.getSender();
            // A packet with no sending player is dropped without reaching any entity class.
            if (player == null) return;
            switch (msg.kind()) {
                case KIND_LASER -> VoidHijackerEntity.acceptLaserOrigin(player, msg);
                case KIND_HAND -> VoidWizardEntity.acceptHandPoint(player, msg);
                case KIND_SPEAR -> VoidBruteEntity.acceptSpearPoint(player, msg);
                // Both golem classes receive every muzzle point; each accept method is given the
                // same player and message.
                case KIND_GOLEM_MUZZLE -> {
                    VoidStoneGolemEntity.acceptMuzzlePoint(player, msg);
                    FriendlyVoidStoneGolemEntity.acceptMuzzlePoint(player, msg);
                }
                case KIND_INVASION_MUZZLE -> InvasionEntity.acceptMuzzlePoint(player, msg);
                // For example, a kind of 0, 7 or -1 lands here and is passed to
                // spawnBombFromPoint.
                default -> VoidHijackerEntity.spawnBombFromPoint(player, msg);
            }
        });
        c.setPacketHandled(true);
    }
}
