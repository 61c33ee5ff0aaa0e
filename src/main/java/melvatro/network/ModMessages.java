/*
 * Opens the mod's network channel and registers three packet types with fixed directions: two
 * client-to-server nuke packets and one server-to-client PvP effect packet.
 */
package melvatro.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Both acceptance predicates compare the peer's version to this string, so a client and server
     * with different PROTOCOL values are rejected on this channel.
     */
    private static final String PROTOCOL = "2";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("melvatro", "messages"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    // Registro de TODOS los paquetes
    public static void register() {
        // Discriminators follow registration order: 0 for PacketLaunchNuke, 1 for PacketArmNuke, 2
        // for PacketPvPToggleFX. Both sides must register in this order, or packets decode as the
        // wrong type.
        int id = 0;

        // Paquete para lanzar la bomba
        INSTANCE.registerMessage(id++,
                PacketLaunchNuke.class,
                PacketLaunchNuke::encode,
                PacketLaunchNuke::decode,
                PacketLaunchNuke::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // Paquete para armar la bomba
        INSTANCE.registerMessage(id++,
                PacketArmNuke.class,
                PacketArmNuke::encode,
                PacketArmNuke::decode,
                PacketArmNuke::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    // Efecto visual de PvP en el cliente
    INSTANCE.registerMessage(id++,
        PacketPvPToggleFX.class,
        PacketPvPToggleFX::encode,
        PacketPvPToggleFX::decode,
        PacketPvPToggleFX::handle,
        Optional.of(NetworkDirection.PLAY_TO_CLIENT)
    );
    }
}
