/*
 * Starts the mod once against a config directory and checks what loading produced. It checks that
 * every deferred register landed in its game registry with no extra namespaced entries, and that
 * particle, network, criterion, curio slot and attribute setup are present. It checks that editing
 * the common TOML file and reloading changes what the code reads. It checks that the creative tab
 * lists exactly the mod's items except one. The config tests rewrite the shared file and always
 * restore it in finally blocks, since every later test reads the same file.
 */
package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.registries.RegistryManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.registry.ModBlockEntities;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModCreativeTabs;
import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

/** Loading, config and creative tab: the mod as the launcher loads it. */
class LauncherTest {
    /**
     * Relative to the working directory; Host.start writes the default common config file here,
     * and the config tests read and rewrite it.
     */
    static final Path CONFIG = Path.of("config");

    @BeforeAll
    static void start() {
        // Run once before all tests; registries, the network channel and the config file all come
        // from this single start.
        Host.start(CONFIG);
    }

    private static long modEntries(IForgeRegistry<?> registry) {
        // Counts registry keys whose namespace is the mod id, whether or not a DeferredRegister
        // made them.
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals("unknown_continent")).count();
    }

    /** Every entry of the mod's DeferredRegister is in the registry, and the registry has no other mod entries. */
    private static <T> void assertHolds(IForgeRegistry<T> registry, DeferredRegister<T> entries) {
        // An empty register would pass the loop and the count check trivially, so it is rejected
        // first.
        assertFalse(entries.getEntries().isEmpty());
        for (RegistryObject<T> ro : entries.getEntries()) {
            assertTrue(ro.isPresent(), ro.getId() + " made");
            // Compares the registry's key for the created object with the id the register
            // assigned, so an object stored under another name fails.
            assertEquals(ro.getId(), registry.getKey(ro.get()), ro.getId() + " registered");
        }
        // Each entry was shown present above; equal counts then rule out extra entries in the mod
        // namespace that the register did not make.
        assertEquals(entries.getEntries().size(), modEntries(registry), "entries of " + registry.getRegistryName());
    }

    @Test
    void everyRegistryHoldsTheModsEntriesAndEveryMobHasAttributes() {
        assertHolds(ForgeRegistries.ENTITY_TYPES, ModEntities.ENTITY_TYPES);
        assertHolds(ForgeRegistries.ITEMS, ModItems.ITEMS);
        assertHolds(ForgeRegistries.BLOCKS, ModBlocks.BLOCKS);
        assertHolds(ForgeRegistries.BLOCK_ENTITY_TYPES, ModBlockEntities.BLOCK_ENTITIES);
        assertHolds(ForgeRegistries.SOUND_EVENTS, ModSounds.SOUND_EVENTS);
        assertHolds(ForgeRegistries.PARTICLE_TYPES, ModParticles.PARTICLE_TYPES);
        assertHolds(ForgeRegistries.MOB_EFFECTS, ModEffects.MOB_EFFECTS);
        // Creative tabs are fetched from RegistryManager by registry key, because this loop goes
        // through the same assertHolds as the Forge registries.
        assertHolds(RegistryManager.ACTIVE.getRegistry(Registries.f_279569_), ModCreativeTabs.CREATIVE_MODE_TABS);
        assertEquals(7, modEntries(ForgeRegistries.PARTICLE_TYPES));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("unknown_continent", "void_sword")));
        assertEquals(6, NetworkRegistry.channel(new ResourceLocation("unknown_continent", "main")).messageTypes().size());
        assertNotNull(CriteriaTriggers.getCriterion(new ResourceLocation("unknown_continent", "faded_pet")));
        assertTrue(Host.loaded().curioSlots.containsAll(List.of("belt", "body", "back")));
        for (var type : List.of(ModEntities.VOID_HIJACKER, ModEntities.VOIDFOLK, ModEntities.VOID_BRUTE, ModEntities.VOID_WIZARD,
                ModEntities.FAILED_SPAWN, ModEntities.VOID_SPAWN, ModEntities.INVASION, ModEntities.VOID_STONE_GOLEM,
                ModEntities.FRIENDLY_VOID_STONE_GOLEM)) {
            // Each listed mob type must have default attributes registered.
            assertTrue(DefaultAttributes.hasSupplier(type.get()), "attributes for " + type.getId());
        }
    }

    @Test
    void anEditedConfigValueChangesWhatTheCodeDoes() throws Exception {
        Path file = CONFIG.resolve("unknown_continent-common.toml");
        assertTrue(Files.exists(file), "defaults written");
        // The original text is kept so that finally can restore it byte for byte.
        String original = Files.readString(file);
        try {
            assertTrue(ModConfig.screenShake());
            int before = Host.log().size();
            // Baseline: with the default setting, sending a shake must add a CameraShakePacket
            // line to the log after before.
            ModNetwork.sendShakeToLevel(Host.level(), 1.0F, 10, 0.6F);
            assertTrue(Host.log().subList(before, Host.log().size()).stream().anyMatch(l -> l.contains("CameraShakePacket")));

            // Plain text replacement: if the default line were written differently, the file would
            // stay unchanged and the next assertion would fail.
            Files.writeString(file, original.replace("screenShake = true", "screenShake = false"));
            Host.reloadConfigs();
            assertFalse(ModConfig.screenShake());
            before = Host.log().size();
            ModNetwork.sendShakeToLevel(Host.level(), 1.0F, 10, 0.6F);
            assertFalse(Host.log().subList(before, Host.log().size()).stream().anyMatch(l -> l.contains("CameraShakePacket")));
        } finally {
            Files.writeString(file, original);
            // Restoring and reloading runs even on failure, so later tests read the defaults
            // again.
            Host.reloadConfigs();
        }
        // Checked after the restore, proving that the reload took the original value back.
        assertTrue(ModConfig.screenShake());
    }

    @Test
    void aConfigNumberAboveItsRangeIsReadAsItsMaximum() throws Exception {
        Path file = CONFIG.resolve("unknown_continent-common.toml");
        String original = Files.readString(file);
        try {
            // 5000 replaces the default 15.0; after reload the value reads as 1000.0, the top of
            // its allowed range.
            Files.writeString(file, original.replace("failedTailVoidBonusPercent = 15.0", "failedTailVoidBonusPercent = 5000"));
            Host.reloadConfigs();
            assertEquals(1000.0, ModConfig.failedTailVoidBonusPercent());
        } finally {
            Files.writeString(file, original);
            Host.reloadConfigs();
        }
    }

    @Test
    void creativeTabListsTheModsItemsButNotTheVoidDagger() {
        CreativeModeTab tab = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_)
                .getValue(new ResourceLocation("unknown_continent", "main"));
        // Contents are built before reading them; false is passed to the display parameters
        // constructor.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        Set<ResourceLocation> listed = tab.getDisplayItems().stream()
                .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_())).collect(Collectors.toSet());
        assertTrue(listed.contains(ForgeRegistries.ITEMS.getKey(ModItems.VOID_SWORD.get())));
        assertTrue(listed.contains(new ResourceLocation("unknown_continent", "voidstone")));
        assertFalse(listed.contains(new ResourceLocation("unknown_continent", "void_dagger")));
        // Every listed id is in the mod namespace; with the size check below, the listing equals
        // the mod's items minus void_dagger.
        assertTrue(listed.stream().allMatch(id -> id.m_135827_().equals("unknown_continent")));
        // All registered mod items except void_dagger, which is the set the tab is expected to
        // list.
        Item[] modItems = ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135827_().equals("unknown_continent")
                && !id.m_135815_().equals("void_dagger")).map(ForgeRegistries.ITEMS::getValue).toArray(Item[]::new);
        assertEquals(modItems.length, listed.size());
    }
}
