// Stand-in for the host's NetworkEvent, for running the mod here.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /**
         * Runs the work at once on the calling thread, whereas Forge queues it for the main
         * thread.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public ServerPlayer getSender() { return sender; }
        public NetworkDirection getDirection() { return direction; }
        public void setPacketHandled(boolean handled) { }
    }
}
