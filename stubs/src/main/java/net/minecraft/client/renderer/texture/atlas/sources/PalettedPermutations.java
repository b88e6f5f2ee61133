// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.texture.atlas.sources.PalettedPermutations.
package net.minecraft.client.renderer.texture.atlas.sources;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.texture.atlas.SpriteSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Recolours each base texture with each palette: one sprite per texture and permutation, named
 * texture + "_" + suffix, its colours mapped from the palette key onto the permutation's palette.
 */
public class PalettedPermutations implements SpriteSource {
    private final List<ResourceLocation> textures;
    private final ResourceLocation f_265884_;
    private final Map<String, ResourceLocation> f_266003_;

    public PalettedPermutations(List<ResourceLocation> textures, ResourceLocation paletteKey,
                                Map<String, ResourceLocation> permutations) {
        this.textures = textures;
        this.f_265884_ = paletteKey;
        this.f_266003_ = permutations;
    }

    @Override
    public void run(ResourceManager resources, Consumer<ResourceLocation> output) {
        for (ResourceLocation texture : this.textures) {
            for (String suffix : this.f_266003_.keySet()) {
                // Only names are produced here; unlike the game, no image or palette is read or
                // recoloured.
                output.accept(new ResourceLocation(texture.m_135827_(), texture.m_135815_() + "_" + suffix));
            }
        }
    }
}
