// Stand-in for Forge 47: net.minecraftforge.network.simple.SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import standin.Wire;

/**
 * A channel of indexed message types. Sending encodes the message, after its index as a VarInt,
 * into a FriendlyByteBuf and puts the bytes on the host's wire; the other side decodes them with
 * the index's decoder and runs its handler, then the work the handler enqueued.
 */
public class SimpleChannel {
    private record MessageType<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                  Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, MessageType<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        MessageType<M> t = new MessageType<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, t);
        byClass.put(messageType, t);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** True when a peer with this version may connect (both sides' checks pass). */
    public boolean acceptsVersion(String version) {
        return clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
    }

    public String protocolVersion() {
        return protocolVersion;
    }

    public List<Class<?>> messageTypes() {
        List<Class<?>> out = new ArrayList<>();
        byIndex.keySet().stream().sorted().forEach(i -> out.add(byIndex.get(i).type()));
        return out;
    }

    /** Server to the target's players. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            Wire.send(NetworkDirection.PLAY_TO_CLIENT, this, player, message.getClass().getSimpleName(), encode(message));
        }
    }

    /** Client to the server, as the client's player. */
    public <M> void sendToServer(M message) {
        Wire.send(NetworkDirection.PLAY_TO_SERVER, this, null, message.getClass().getSimpleName(), encode(message));
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        MessageType<M> t = (MessageType<M>) byClass.get(message.getClass());
        if (t == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        ByteBuf bytes = Unpooled.buffer();
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        buf.m_130130_(t.index());
        t.encoder().accept(message, buf);
        byte[] out = new byte[bytes.readableBytes()];
        bytes.readBytes(out);
        return out;
    }

    /**
     * Decodes and handles bytes that arrived over the wire; sender is the sending player for
     * messages the server receives. Returns the decoded message.
     */
    public Object receive(byte[] data, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(data));
        int index = buf.m_130242_();
        MessageType<?> t = byIndex.get(index);
        if (t == null) throw new IllegalStateException("Unknown message index " + index + " on " + name);
        return handle(t, buf, new NetworkEvent.Context(sender));
    }

    private static <M> M handle(MessageType<M> t, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M message = t.decoder().apply(buf);
        t.handler().accept(message, () -> context);
        context.runEnqueuedWork();
        return message;
    }
}
