/*
 * Owns the mod's single network channel, registers every packet type on it, and offers helpers
 * that pick recipients for server-to-client effects. Grayscale goes to one player or to everyone
 * tracking an entity. Flashes and shakes go to players on a level, filtered by distance and gated
 * by config flags, and sendToServer forwards client packets.
 */
package snow.unknown_continent.common.network;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.config.ModConfig;

public final class ModNetwork {

    /**
     * Both acceptance checks below compare against this exact string, so a peer whose channel
     * reports a different version is refused.
     */
    private static final String PROTOCOL_VERSION = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            UnknownContinent.id("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private ModNetwork() {}

    /**
     * Ids are handed out in call order from 0, so both sides must register the same classes in the
     * same order; inserting a line shifts the id of every packet after it.
     */
    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, CameraShakePacket.class,
                CameraShakePacket::encode, CameraShakePacket::decode, CameraShakePacket::handle);
        CHANNEL.registerMessage(id++, ModelPointPacket.class,
                ModelPointPacket::encode, ModelPointPacket::decode, ModelPointPacket::handle);
        CHANNEL.registerMessage(id++, ScreenFlashPacket.class,
                ScreenFlashPacket::encode, ScreenFlashPacket::decode, ScreenFlashPacket::handle);
        CHANNEL.registerMessage(id++, GrayscalePacket.class,
                GrayscalePacket::encode, GrayscalePacket::decode, GrayscalePacket::handle);
        CHANNEL.registerMessage(id++, ScytheSwingPacket.class,
                ScytheSwingPacket::encode, ScytheSwingPacket::decode, ScytheSwingPacket::handle);
        CHANNEL.registerMessage(id++, DaggerSwingPacket.class,
                DaggerSwingPacket::encode, DaggerSwingPacket::decode, DaggerSwingPacket::handle);
    }

    /** Send a grayscale toggle for {@code entity} to a single player. */
    public static void sendGrayscale(ServerPlayer player, Entity entity, boolean grayscale) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new GrayscalePacket(entity.m_19879_(), grayscale));
    }

    /** Send a grayscale toggle for {@code entity} to all tracking clients. */
    public static void broadcastGrayscale(Entity entity, boolean grayscale) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                new GrayscalePacket(entity.m_19879_(), grayscale));
    }

    /**
     * Send a screen flash to every player on {@code level} within {@code radius} of
     * (x, y, z). Respects the {@code phaseFlash} config.
     */
    public static void sendPhaseFlash(ServerLevel level, double x, double y, double z, double radius) {
        // Checks the config before building the packet, so nothing is allocated when flashes are
        // off.
        if (!ModConfig.phaseFlash()) return;
        ScreenFlashPacket packet = new ScreenFlashPacket();
        // Compared against the radius squared, so a radius of 16 gives a threshold of 256; the
        // same packet instance is sent to every player who passes.
        double r2 = radius * radius;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(x, y, z) <= r2) {
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
            }
        }
    }

    /**
     * The object must be one of the classes registered in register, since the channel encodes by
     * class.
     */
    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

    /**
     * Send a camera shake to every player on {@code level} within {@code radius} of
     * (x, y, z). Respects the {@code screenShake} config flag.
     */
    public static void sendShake(ServerLevel level, double x, double y, double z,
                                 double radius, float magnitude, int duration,
                                 float decayRate) {
        // A magnitude of zero or below returns before the config is read, so such a shake is never
        // sent.
        if (magnitude <= 0f || !ModConfig.screenShake()) return;
        CameraShakePacket packet = new CameraShakePacket(magnitude, duration, decayRate);
        double r2 = radius * radius;
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(x, y, z) <= r2) {
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
            }
        }
    }

    /** Shake every player on {@code level} regardless of location. */
    public static void sendShakeToLevel(ServerLevel level, float magnitude,
                                        int duration, float decayRate) {
        // Same gating as sendShake but without a distance filter: each player from m_6907_
        // receives it.
        if (magnitude <= 0f || !ModConfig.screenShake()) return;
        CameraShakePacket packet = new CameraShakePacket(magnitude, duration, decayRate);
        for (ServerPlayer player : level.m_6907_()) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }
}
