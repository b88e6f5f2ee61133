// Stand-in for Forge 47: net.minecraftforge.client.model.generators.ModelProvider.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** The models of one folder ("block" or "item") of a mod, made by name; written by BlockStateProvider. */
public abstract class ModelProvider<T extends ModelBuilder<T>> {
    protected final String modid;
    protected final String folder;
    protected final ExistingFileHelper existingFileHelper;
    private final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(String modid, String folder, BiFunction<ResourceLocation, ExistingFileHelper, T> factory,
                            ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    /** The builder of the model at path ("name" means <modid>:<folder>/name); made on first ask. */
    public T getBuilder(String path) {
        ResourceLocation loc = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path);
        if (!loc.m_135815_().contains("/")) loc = new ResourceLocation(loc.m_135827_(), folder + "/" + loc.m_135815_());
        ResourceLocation out = loc;
        existingFileHelper.trackGenerated(out, "models", ".json");
        return generatedModels.computeIfAbsent(out, l -> factory.apply(l, existingFileHelper));
    }

    /** The model named, on a parent model that must exist (see ExistingFileHelper). */
    protected T withExistingParent(String name, String parent) {
        // Forge adds this provider's folder to a parent path without one before checking; this
        // stub checks it as given.
        ResourceLocation loc = new ResourceLocation(parent);
        if (!existingFileHelper.exists(loc, "models", ".json")) {
            throw new IllegalStateException("Model " + loc + " does not exist in any known resource pack");
        }
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(loc));
    }
}
