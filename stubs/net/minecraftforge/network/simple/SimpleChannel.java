// Stand-in for the host's SimpleChannel, for running the mod here.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    /**
     * Entry in the sent() log, which Forge's SimpleChannel does not keep.
     */
    public record Sent(Object message, ServerPlayer player, NetworkDirection direction) {}

    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final String version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Class<?>, Codec<?>> byClass = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();
    private final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        Codec<M> codec = new Codec<>(index & 0xFF, encoder, decoder, messageConsumer, networkDirection);
        byClass.put(messageType, codec);
        byIndex.put(codec.index(), codec);
    }

    /**
     * Decodes and handles the message in-process at once, with no network packet as in Forge.
     */
    public <M> void sendToServer(M message) {
        LocalPlayer client = Minecraft.m_91087_().player;
        if (client == null) throw new IllegalStateException("No client is connected to send " + message + " on " + name);
        ServerPlayer sender = client.serverPlayer();
        deliver(message, sender, NetworkDirection.PLAY_TO_SERVER, sender, true);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        LocalPlayer client = Minecraft.m_91087_().player;
        // Only a connection whose player is the local client's server player is handled; other
        // messages are just logged.
        boolean local = client != null && client.serverPlayer() == connection.player();
        deliver(message, connection.player(), direction, null, local);
    }

    public List<Sent> sent() { return sent; }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer player, NetworkDirection direction, ServerPlayer sender, boolean handle) {
        Codec<M> codec = (Codec<M>) byClass.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getSimpleName());
        // Tests both predicates against the channel's own version on every send, whereas Forge
        // tests a peer's version at the handshake.
        if (!clientAccepts.test(version) || !serverAccepts.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        sent.add(new Sent(message, player, direction));
        if (!handle) return;
        Codec<Object> received = (Codec<Object>) byIndex.get((int) buf.readUnsignedByte());
        if (received.direction().isPresent() && received.direction().get() != direction) {
            throw new IllegalStateException("Received invalid message " + message.getClass().getSimpleName() + " on channel " + name);
        }
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
    }
}
