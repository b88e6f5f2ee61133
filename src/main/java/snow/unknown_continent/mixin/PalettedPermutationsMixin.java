package snow.unknown_continent.mixin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.atlas.sources.PalettedPermutations;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

import snow.unknown_continent.client.trim.TrimPaletteInjection;

/**
 * Target side of the trim palette injection. Exposes the palette key and lets
 * {@link SpriteResourceLoaderMixin} add permutation entries.
 */
@Mixin(PalettedPermutations.class)
public abstract class PalettedPermutationsMixin implements TrimPaletteInjection {

    /**
     * Palette key of this permutation source; read-only, exposed through the accessor below.
     */
    @Shadow @Final private ResourceLocation f_265884_;
    /**
     * Made mutable so putPermutation can swap in a new map instance.
     */
    @Shadow @Final @Mutable private Map<String, ResourceLocation> f_266003_;

    @Override
    public ResourceLocation unknown_continent$getPaletteKey() {
        return this.f_265884_;
    }

    @Override
    public boolean unknown_continent$hasPermutation(String suffix) {
        // A null map is treated as holding no permutations.
        Map<String, ResourceLocation> m = this.f_266003_;
        return m != null && m.containsKey(suffix);
    }

    @Override
    public void unknown_continent$putPermutation(String suffix, ResourceLocation texture) {
        // The original map may be immutable, so a mutable copy replaces it.
        Map<String, ResourceLocation> current = this.f_266003_;
        // The whole map is copied on every put, so each call costs the current map size.
        Map<String, ResourceLocation> copy = new HashMap<>();
        if (current != null) {
            copy.putAll(current);
        }
        // An existing entry under the same suffix is overwritten.
        copy.put(suffix, texture);
        this.f_266003_ = copy;
    }
}
