package snow.unknown_continent.datagen;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Joins the data providers of this package to the data generator. Client-side files (language,
 * blockstates and models) run when the client set is included, server-side data (recipes, block
 * tags, block loot tables) when the server set is.
 */
@Mod.EventBusSubscriber(modid = "unknown_continent", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModDataGenerators {

    /**
     * There are no instances; the class only holds the static event handler.
     */
    private ModDataGenerators() {}

    @SubscribeEvent
    public static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // Every provider writes under this one output root.
        PackOutput output = generator.m_252990_();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // The flag decides whether the provider runs in this gather. The client flag gates both
        // language files and the blockstate and model files.
        generator.m_253147_(event.includeClient(), new ModEnUsLanguageProvider(output));
        generator.m_253147_(event.includeClient(), new ModZhCnLanguageProvider(output));
        generator.m_253147_(event.includeClient(), new ModBlockStateProvider(output, existingFileHelper));

        // Recipes, tags and loot only run when the server set is included.
        generator.m_253147_(event.includeServer(), new ModRecipeProvider(output));
        // Block tags take the registry lookup as a future from the event, not a lookup that is
        // ready now.
        generator.m_253147_(event.includeServer(), new ModBlockTagsProvider(output, lookupProvider));
        // Block loot goes through a loot table provider, with the block parameter set, so every
        // table is written under loot_tables/blocks/.
        generator.m_253147_(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootProvider::new, LootContextParamSets.f_81421_))));
    }
}
