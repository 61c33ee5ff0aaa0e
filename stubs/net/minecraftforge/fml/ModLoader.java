// Stand-in for the host's mod loader, for running the mod here.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static MinecraftServer server;

    private ModLoader() { }

    // Loads the mods on the classpath once per JVM and starts the integrated server.
    public static synchronized MinecraftServer start() {
        if (server != null) return server;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            List<String> modIds = new ArrayList<>();
            try (InputStream in = toml.openStream()) {
                // A regex collects every quoted modId in the file, including those in dependency
                // entries, where Forge reads mod ids only from the mods tables.
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) modIds.add(m.group(1));
            }
            // Every mod shares the first id as its active namespace here, while Forge switches to
            // each mod's own id while that mod loads.
            ModLoadingContext.get().setActiveNamespace(modIds.get(0));
            IEventBus modBus = new EventBus();
            new FMLJavaModLoadingContext(modBus);
            List<Class<?>> mods = new ArrayList<>();
            for (String name : classNames(toml)) {
                Class<?> c = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && modIds.contains(mod.value())) mods.add(c);
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !modIds.contains(sub.modid()) || !Arrays.asList(sub.value()).contains(DistExecutor.SIDE)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            for (Class<?> c : mods) c.getDeclaredConstructor().newInstance();
            for (ForgeRegistry<?> registry : ForgeRegistries.BY_KEY.values()) modBus.post(new RegisterEvent(registry));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLCommonSetupEvent());
            // SIDE is fixed to CLIENT in this stub, so client setup always runs, whereas Forge
            // uses the side it was launched on.
            if (DistExecutor.SIDE == Dist.CLIENT) {
                modBus.post(new FMLClientSetupEvent());
                Minecraft.m_91087_().bootstrap(modBus);
            }
            ModLoadingContext.get().setActiveNamespace("minecraft");
            server = new MinecraftServer();
            return server;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class"))
                        .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
            }
            return names;
        }
        Path root;
        try {
            root = new File(toml.toURI()).toPath().getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                String rel = root.relativize(p).toString();
                names.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
            });
        }
        return names;
    }
}
