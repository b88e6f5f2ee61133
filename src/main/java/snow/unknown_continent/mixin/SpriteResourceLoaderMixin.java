/*
 * Runs each time a SpriteResourceLoader is constructed and edits the source list it was given in
 * place. It reaches into each PalettedPermutations source through the TrimPaletteInjection methods
 * that PalettedPermutationsMixin adds. The FIRST_INJECTION_LOGGED flag is shared across every
 * construction, so the summary line is logged at most once per game run. Any error is logged and
 * swallowed, so the loader is still built.
 */
package snow.unknown_continent.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.atlas.SpriteResourceLoader;
import net.minecraft.client.renderer.texture.atlas.SpriteSource;
import net.minecraft.client.renderer.texture.atlas.sources.PalettedPermutations;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.trim.TrimPaletteInjection;

/**
 * Injection point: after the vanilla {@code SpriteResourceLoader} constructor finishes, locate every
 * {@link PalettedPermutations} source whose palette key is the vanilla trim palette and add the
 * mod's trim palettes as permutations that are not present yet.
 */
@Mixin(SpriteResourceLoader.class)
public abstract class SpriteResourceLoaderMixin {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void unknown_continent$injectTrimPalettes(List<SpriteSource> sources, CallbackInfo ci) {
        // With a null or empty list there is nothing to scan.
        if (sources == null || sources.isEmpty()) {
            return;
        }
        try {
            boolean anyInjected = false;
            for (int i = 0; i < sources.size(); i++) {
                SpriteSource source = sources.get(i);
                if (!(source instanceof PalettedPermutations)) {
                    continue;
                }
                // This cast only holds because PalettedPermutationsMixin makes
                // PalettedPermutations implement TrimPaletteInjection.
                TrimPaletteInjection acc = (TrimPaletteInjection) source;
                ResourceLocation paletteKey = acc.unknown_continent$getPaletteKey();
                // Sources with a null key, or a key whose m_135815_() differs from this literal,
                // are left alone.
                if (paletteKey == null || !"trims/color_palettes/trim_palette".equals(paletteKey.m_135815_())) {
                    continue;
                }
                for (Map.Entry<String, ResourceLocation> entry : TrimPaletteInjection.TRIM_PALETTES.entrySet()) {
                    // An entry already present under the same suffix is kept, so scanning the same
                    // source again adds nothing.
                    if (!acc.unknown_continent$hasPermutation(entry.getKey())) {
                        // Each call swaps in a fresh copied map, so adding three new entries makes
                        // three copies.
                        acc.unknown_continent$putPermutation(entry.getKey(), entry.getValue());
                        anyInjected = true;
                        UnknownContinent.LOGGER.debug(
                                "[trim] injected palette {} as '{}' into a permutation source (palette key {})",
                                entry.getValue(), entry.getKey(), paletteKey);
                    }
                }
            }
            // Logs only on the first construction that injects anything. It reports the size of
            // TRIM_PALETTES, for example 3, even if only one of those entries was new.
            if (anyInjected && TrimPaletteInjection.FIRST_INJECTION_LOGGED.compareAndSet(false, true)) {
                UnknownContinent.LOGGER.info("[trim] injected {} trim palette(s) into atlas sources",
                        TrimPaletteInjection.TRIM_PALETTES.size());
            }
        } catch (Throwable t) {
            // Entries put before a failure stay in their sources.
            UnknownContinent.LOGGER.error("[trim] failed to inject trim palettes into atlas sources", t);
        }
    }
}
