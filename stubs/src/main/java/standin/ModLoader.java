// Stand-in for Forge 47's mod loader (FML): loads the mod the way Forge does (the host's part).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Reads META-INF/mods.toml from the classpath, finds the @Mod class of each listed mod and every
 * @Mod.EventBusSubscriber class among the mod's classes (read as bytecode, so nothing is loaded
 * before its time), constructs the mod, subscribes those classes, loads the mod's configs and fires
 * the loading events in Forge's order. The event bus subscribers of both sides are taken, as the
 * host runs the client with the server.
 */
public final class ModLoader {
    /** What loading found and made, for the launcher to print and the host to use. */
    public static final class Loaded {
        public final List<String> modIds = new ArrayList<>();
        public final Map<String, FMLJavaModLoadingContext> contexts = new LinkedHashMap<>();
        public final List<String> subscribers = new ArrayList<>();
        public List<String> curioSlots = List.of();

        public List<IEventBus> modBuses() {
            List<IEventBus> buses = new ArrayList<>();
            buses.add(FORGE_MOD_BUS);
            contexts.values().forEach(c -> buses.add(c.getModEventBus()));
            return buses;
        }
    }

    /** Forge's own mod bus: its registry entries (the reach attributes). */
    static final IEventBus FORGE_MOD_BUS = new EventBus("forge-mod");

    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private ModLoader() {
    }

    private static Loaded instance;

    /**
     * Loads every mod of mods.toml up to common setup and IMC; configs are read from configDir.
     * Loading happens once per JVM (registries cannot be filled twice); later calls return it.
     */
    public static synchronized Loaded load(Path configDir, Consumer<String> log) {
        if (instance != null) return instance;
        Loaded loaded = new Loaded();
        instance = loaded;
        // The side is fixed to CLIENT here whatever is running, while FML takes it from the launch
        // target, so subscriber classes limited to DEDICATED_SERVER never pass the dist check
        // below.
        FMLEnvironment.dist = Dist.CLIENT;
        ModList.get().add(CuriosApi.MODID);
        ForgeMod.ATTRIBUTES.register(FORGE_MOD_BUS);

        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        UnmodifiableConfig modsToml;
        try (InputStream in = toml.openStream()) {
            modsToml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!"javafml".equals(modsToml.get("modLoader"))) throw new IllegalStateException("mods.toml: modLoader must be javafml");
        List<Config> mods = modsToml.get("mods");
        if (mods == null || mods.isEmpty()) throw new IllegalStateException("mods.toml lists no [[mods]]");

        List<ClassInfo> classes = scan(toml);
        for (Config mod : mods) {
            String modId = mod.get("modId");
            loaded.modIds.add(modId);
            ModList.get().add(modId);
            log.accept("mod " + modId + " " + mod.get("version") + " (" + mod.get("displayName") + ")");
        }
        for (String modId : loaded.modIds) {
            ClassInfo main = classes.stream().filter(c -> modId.equals(c.modValue)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
            loaded.contexts.put(modId, context);
            FMLJavaModLoadingContext.setActive(context);
            construct(main.name, context);
            for (ClassInfo c : classes) {
                // A subscriber that names no modid is registered here for every mod listed in
                // mods.toml; Forge gives such a class a mod id only when its file holds a single
                // mod.
                if (!c.subscriber || !(c.subscriberModId.isEmpty() || c.subscriberModId.equals(modId))) continue;
                if (!c.dists.contains(FMLEnvironment.dist.name())) continue;
                Class<?> cls = load(c.name);
                (c.modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(cls);
                loaded.subscribers.add((c.modBus ? "MOD   " : "FORGE ") + c.name);
            }
            for (ModConfig config : context.configs()) {
                Path file = config.load(configDir);
                log.accept("config " + config.getType() + " " + file);
            }
        }

        // Vanilla particle types and mob effects are copied into the Forge registries by hand
        // here; in Forge those registries already hold the vanilla entries.
        ParticleTypes.BY_ID.forEach(ForgeRegistries.PARTICLE_TYPES::register);
        MobEffects.BY_ID.forEach(ForgeRegistries.MOB_EFFECTS::register);
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.all()) {
            RegisterEvent event = new RegisterEvent(registry);
            loaded.modBuses().forEach(bus -> bus.post(event));
        }
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        postAll(loaded, new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        SpawnPlacementRegisterEvent spawnPlacements = new SpawnPlacementRegisterEvent();
        postAll(loaded, spawnPlacements);
        spawnPlacements.entries().forEach(ModLoader::placeSpawns);
        dispatch(loaded, new FMLCommonSetupEvent());
        dispatch(loaded, new InterModEnqueueEvent());
        // Curios slot messages are read right after enqueue, with no InterModProcessEvent fired;
        // in Forge, Curios reads them while handling that event.
        loaded.curioSlots = CuriosApi.processSlotMessages();
        FMLJavaModLoadingContext.setActive(null);
        return loaded;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void placeSpawns(EntityType<?> type, SpawnPlacementRegisterEvent.MergedEntry<?> entry) {
        SpawnPlacements.register((EntityType) type, entry.placementType(), entry.heightmap(), (SpawnPlacements.SpawnPredicate) entry.predicate());
    }

    /** Posts a loading event to every mod bus. */
    public static void postAll(Loaded loaded, Event event) {
        loaded.modBuses().forEach(bus -> bus.post(event));
    }

    /** Posts a parallel-dispatch loading event, then runs the work its listeners enqueued. */
    public static void dispatch(Loaded loaded, ParallelDispatchEvent event) {
        // Each mod gets the event in turn on the calling thread, with its context active; FML
        // hands parallel-dispatch events to the mods on worker threads.
        for (Map.Entry<String, FMLJavaModLoadingContext> e : loaded.contexts.entrySet()) {
            FMLJavaModLoadingContext.setActive(e.getValue());
            e.getValue().getModEventBus().post(event);
        }
        FMLJavaModLoadingContext.setActive(null);
        event.runEnqueuedWork();
    }

    private static void construct(String className, FMLJavaModLoadingContext context) {
        Class<?> cls = load(className);
        try {
            for (Constructor<?> c : cls.getConstructors()) {
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                    c.newInstance(context);
                    return;
                }
            }
            cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + className, e.getCause() != null ? e.getCause() : e);
        }
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the bytecode of one class says about @Mod and @Mod.EventBusSubscriber. */
    private static final class ClassInfo {
        String name;
        String modValue;
        boolean subscriber;
        String subscriberModId = "";
        boolean modBus;
        List<String> dists = new ArrayList<>(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
    }

    /** Reads every class under the classpath root that holds mods.toml (a folder or a jar). */
    private static List<ClassInfo> scan(URL toml) {
        Map<String, ClassInfo> out = new LinkedHashMap<>();
        try {
            Path root;
            FileSystem jar = null;
            if (toml.getProtocol().equals("jar")) {
                String s = toml.toString();
                jar = FileSystems.newFileSystem(java.net.URI.create(s.substring(0, s.indexOf("!/"))), Map.of());
                root = jar.getPath("/");
            } else {
                root = Path.of(toml.toURI()).getParent().getParent();
            }
            for (Path base : classRoots(root)) {
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        ClassInfo info = read(Files.readAllBytes(p));
                        if (info != null) out.putIfAbsent(info.name, info);
                    }
                }
            }
            if (jar != null) jar.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new ArrayList<>(out.values());
    }

    /**
     * The folders holding the mod's classes: the root itself (a jar, or Maven's target/classes),
     * and the other folders on the class path, for layouts that keep resources apart from classes.
     */
    private static List<Path> classRoots(Path root) {
        List<Path> roots = new ArrayList<>();
        roots.add(root.getFileSystem() == FileSystems.getDefault() ? root.toAbsolutePath().normalize() : root);
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Path.of(entry).toAbsolutePath().normalize();
            if (Files.isDirectory(p) && !roots.contains(p)) roots.add(p);
        }
        return roots;
    }

    private static ClassInfo read(byte[] bytes) {
        ClassInfo info = new ClassInfo();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                info.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals(MOD_DESC)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if (name.equals("value")) info.modValue = (String) value;
                        }
                    };
                }
                if (descriptor.equals(SUBSCRIBER_DESC)) {
                    info.subscriber = true;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if (name.equals("modid")) info.subscriberModId = (String) value;
                        }

                        @Override
                        public void visitEnum(String name, String descriptor, String value) {
                            if (name.equals("bus")) info.modBus = value.equals("MOD");
                        }

                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            if (!name.equals("value")) return null;
                            info.dists.clear();
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String n, String d, String value) {
                                    info.dists.add(value);
                                }
                            };
                        }
                    };
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return info.modValue != null || info.subscriber ? info : null;
    }
}
