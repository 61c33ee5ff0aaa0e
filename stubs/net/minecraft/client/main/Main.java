// Stand-in for the game's main class (one integrated server and its client), for running the mod here.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    private static final String END = "\u0000end";

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        MinecraftServer server = ModLoader.start();
        ServerPlayer player = server.join("Player");
        player.setPermissionLevel(4);
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        int printed = 0;
        while (true) {
            long start = System.nanoTime();
            server.tick();
            String line = lines.poll();
            for (; line != null; line = lines.poll()) {
                if (line.equals(END)) {
                    print(player, printed);
                    return;
                }
                if (line.startsWith("/")) server.runCommand(player.createCommandSourceStack(), line);
            }
            printed = print(player, printed);
            long left = 50 - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            if (left > 0) Thread.sleep(left);
        }
    }

    private static int print(ServerPlayer player, int printed) {
        for (; printed < player.messages.size(); printed++) {
            System.out.println("[CHAT] " + player.messages.get(printed).getString());
        }
        System.out.flush();
        return printed;
    }
}
