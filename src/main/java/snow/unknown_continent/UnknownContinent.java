/*
 * The mod's entry point, which Forge constructs once at load. It binds each deferred register to
 * the mod event bus, sets up networking and the common config, and adds mod-bus listeners for
 * common setup and inter-mod enqueue. id() builds resource locations in this mod's namespace and
 * is used for the mod's asset paths, such as the boss bar textures.
 */
package snow.unknown_continent;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import snow.unknown_continent.common.advancement.ModCriteriaTriggers;
import snow.unknown_continent.common.curios.CurioCompat;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.registry.ModBlockEntities;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModCreativeTabs;
import snow.unknown_continent.registry.ModEffects;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

/**
 * Mod entry. All registries are populated through the static
 * {@code registry/Mod*} classes, each bound to the mod event bus here.
 */
@Mod(UnknownContinent.MODID)
public class UnknownContinent {
    public static final String MODID = "unknown_continent";
    public static final Logger LOGGER = LogUtils.getLogger();

    public UnknownContinent(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        ModCriteriaTriggers.init();

        // DeferredRegister.register only hooks the register onto the bus; the entries are created
        // later, when Forge fires its registry events, so no holder from these registers can be
        // read with get() inside this constructor.
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modBus);

        ModSounds.SOUND_EVENTS.register(modBus);
        ModParticles.PARTICLE_TYPES.register(modBus);
        ModEffects.MOB_EFFECTS.register(modBus);

        ModNetwork.register();

        // The spec's class is written fully qualified because the simple name ModConfig already
        // refers to Forge's imported ModConfig type, which supplies the COMMON type.
        context.registerConfig(ModConfig.Type.COMMON, snow.unknown_continent.common.config.ModConfig.SPEC);

        modBus.addListener(this::commonSetup);

        InterModComms.getMessages(MODID);
        // Curios slots are only requested when Curios is present.
        modBus.addListener((InterModEnqueueEvent event) -> {
            if (CurioCompat.isLoaded()) {
                CurioCompat.enqueueSlotRegistration();
            }
        });
    }

    /**
     * For example, id("textures/screen/boss_bar_empty.png") gives
     * unknown_continent:textures/screen/boss_bar_empty.png; a path with characters
     * ResourceLocation rejects makes it throw.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("[{}] common setup finished", MODID);
    }
}
