// Stand-in for the game's launcher: starts the host with the mod loaded (the host's part).
package standin;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

/**
 * {@code java standin.Launcher [--biome <id>] [--ground <block>] [ticks]} loads the mod, builds the world (its
 * biome and flat ground as given), prints what was registered, runs the ticks (default 20) printing a line per
 * notable event, and stops.
 * {@code java standin.Launcher --data <outdir>} loads the mod and runs its data generators into outdir.
 * Configs are read from ./config (or -Dstandin.config=<dir>).
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        Path configDir = Path.of(System.getProperty("standin.config", "config"));
        if (args.length >= 1 && args[0].equals("--data")) {
            if (args.length < 2) throw new IllegalArgumentException("usage: --data <outdir>");
            runData(configDir, Path.of(args[1]));
            return;
        }
        int ticks = 20;
        String biome = null;
        String ground = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--biome")) biome = args[++i];
            else if (args[i].equals("--ground")) ground = args[++i];
            else ticks = Integer.parseInt(args[i]);
        }
        Host.printTo(System.out::println);
        Host.start(configDir);
        if (biome != null) Host.setBiome(new ResourceLocation(biome));
        if (ground != null) Host.setGround(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ground)).m_49966_());
        printRegistered(Host.loaded());
        System.out.println("== running " + ticks + " ticks");
        Host.tick(ticks);
        Host.stop();
        System.out.println("== done: " + Host.level().m_46467_() + " game ticks");
    }

    /** Data mode: loads the mod (no world), fires GatherDataEvent (existing-file checks on), runs the generator. */
    public static Map<String, Integer> runData(Path configDir, Path outDir) {
        ModLoader.Loaded loaded = ModLoader.load(configDir, System.out::println);
        DataGenerator generator = new DataGenerator(outDir);
        // The lookup is empty, so providers that read registries from it find none. Forge's data
        // run gives them the vanilla registries.
        HolderLookup.Provider lookup = new HolderLookup.Provider() {
        };
        ModLoader.postAll(loaded, new GatherDataEvent(generator, new ExistingFileHelper(true),
                CompletableFuture.completedFuture(lookup), true, true));
        Map<String, Integer> written = generator.run();
        written.forEach((name, n) -> System.out.println("data " + name + ": " + n + " files"));
        System.out.println("== data written to " + outDir.toAbsolutePath());
        return written;
    }

    /** Per registry, the loaded mods' entries; then channels, criteria and creative tabs. */
    static void printRegistered(ModLoader.Loaded loaded) {
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.all()) {
            for (String modId : loaded.modIds) {
                var ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).toList();
                if (ids.isEmpty()) continue;
                System.out.println("registry " + registry.getRegistryName() + ": " + ids.size() + " " + modId + " entries");
                ids.forEach(id -> System.out.println("  " + id + describe(registry.getValue(id))));
            }
        }
        for (Map.Entry<ResourceLocation, SimpleChannel> e : NetworkRegistry.channels().entrySet()) {
            var types = e.getValue().messageTypes();
            System.out.println("channel " + e.getKey() + " v" + e.getValue().protocolVersion() + ": " + types.size() + " messages");
            types.forEach(t -> System.out.println("  " + t.getSimpleName()));
        }
        for (String modId : loaded.modIds) {
            ResourceLocation fadedPet = new ResourceLocation(modId, "faded_pet");
            if (CriteriaTriggers.getCriterion(fadedPet) != null) System.out.println("criterion " + fadedPet);
        }
        System.out.println("curio slots " + loaded.curioSlots);
        ForgeRegistry<CreativeModeTab> tabs = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_);
        for (ResourceLocation id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            System.out.println("creative tab " + id + ": " + tab.getDisplayItems().size() + " items");
            for (ItemStack stack : tab.getDisplayItems()) {
                System.out.println("  " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
            }
        }
        loaded.subscribers.forEach(s -> System.out.println("subscriber " + s));
    }

    /** A trim material's palette, with the armour trim atlas's sprites that use it, its ingredient and its name. */
    private static String describe(Object value) {
        if (!(value instanceof TrimMaterial trim)) return "";
        Minecraft mc = Minecraft.m_91087_();
        long sprites = mc.armorTrimSprites().list(mc.m_91098_()).stream()
                .filter(s -> s.m_135815_().endsWith("_" + trim.assetName())).count();
        return ": palette " + trim.assetName() + " (" + sprites + " armour trim sprites), ingredient "
                + ForgeRegistries.ITEMS.getKey(trim.ingredient()) + ", \"" + trim.description().getString() + "\"";
    }
}
