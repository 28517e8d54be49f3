// Stand-in for NeoForge's mod loader, written to run the maid_lily mod here: finds the mod's classes by their annotations and starts them as the game does.
package net.neoforged.fml;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.client.animation.HardcodedAnimationManger;
import com.github.tartaricacid.touhoulittlemaid.entity.ai.brain.ExtraMaidBrainManager;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, ModContainer> CONTAINERS = new LinkedHashMap<>();

    private ModLoader() {
    }

    /**
     * Once per process: constructs each Mod class with its mod bus and container, puts each
     * EventBusSubscriber on the game bus, asks each maid extension for its brains and animations,
     * then fires the mod bus events.
     */
    public static synchronized Collection<ModContainer> load() throws Exception {
        if (!CONTAINERS.isEmpty()) {
            return CONTAINERS.values();
        }
        Map<String, IEventBus> modBuses = new LinkedHashMap<>();
        for (Class<?> type : scan()) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                // Only a public constructor taking exactly an IEventBus and a ModContainer works
                // here, and dist is ignored, unlike NeoForge, which allows other parameter lists
                // and skips mods meant for the other side.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(
                        modBuses.computeIfAbsent(mod.value(), id -> new IEventBus()), CONTAINERS.computeIfAbsent(mod.value(), ModContainer::new));
            }
            if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                // Every subscriber goes on the game bus whatever its dist, unlike NeoForge, which
                // checks the dist and can also put it on the mod bus.
                NeoForge.EVENT_BUS.register(type);
            }
            if (type.isAnnotationPresent(LittleMaidExtension.class)) {
                ILittleMaid extension = (ILittleMaid) type.getConstructor().newInstance();
                extension.addExtraMaidBrain(new ExtraMaidBrainManager());
                extension.addHardcodeAnimation(new HardcodedAnimationManger());
            }
        }
        List<Registry<?>> registries = List.of(Registries.DATA_COMPONENT_TYPE, Registries.ITEM, NeoForgeRegistries.Keys.ATTACHMENT_TYPES,
                Registries.MENU, Registries.CREATIVE_MODE_TAB);
        for (IEventBus bus : modBuses.values()) {
            // A RegisterEvent is fired for these five registries only, whereas NeoForge fires one
            // for every registry.
            registries.forEach(registry -> bus.post(new RegisterEvent(registry)));
            bus.post(new RegisterPayloadHandlersEvent());
            bus.post(new RegisterMenuScreensEvent());
        }
        for (String modId : CONTAINERS.keySet()) {
            Component.loadLanguage(modId);
        }
        return CONTAINERS.values();
    }

    /** Loads each mod's SERVER config from serverconfig/ under the run folder. */
    public static void loadConfigs(Path runDir) throws Exception {
        for (ModContainer container : CONTAINERS.values()) {
            for (ModConfig config : container.getConfigs()) {
                config.spec().load(runDir.resolve("serverconfig").resolve(config.fileName()));
            }
        }
    }

    /** Every class under each class path root that holds a META-INF/neoforge.mods.toml. */
    private static List<Class<?>> scan() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        Enumeration<URL> manifests = loader.getResources("META-INF/neoforge.mods.toml");
        while (manifests.hasMoreElements()) {
            Path root = Path.of(manifests.nextElement().toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        return classes;
    }
}
