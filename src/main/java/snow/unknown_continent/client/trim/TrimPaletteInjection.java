package snow.unknown_continent.client.trim;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.resources.ResourceLocation;

/**
 * Contract implemented (via mixin) to let the trim palette injector read a palette key and add
 * permutations to it.
 */
public interface TrimPaletteInjection {
    /** ResourceLocation path of the trim palette key. The injector matches on this. */
    String PALETTE_KEY_PATH = "trims/color_palettes/trim_palette";

    /**
     * Trim palette permutation names mapped to their palette locations. Kept in a {@link LinkedHashMap}
     * so iteration follows the declaration order below.
     */
    Map<String, ResourceLocation> TRIM_PALETTES = createPalettes();

    /** Set once the first trim palette injection has been logged. */
    AtomicBoolean FIRST_INJECTION_LOGGED = new AtomicBoolean();

    /**
     * Insertion order here is the order in which permutations are injected; reordering these
     * entries changes that order.
     */
    private static Map<String, ResourceLocation> createPalettes() {
        Map<String, ResourceLocation> palettes = new LinkedHashMap<>();
        palettes.put("faded_essence", palette("faded_essence"));
        palettes.put("void_shard", palette("void_shard"));
        palettes.put("viscid_void", palette("viscid_void"));
        return palettes;
    }

    /** Builds one palette's location from its asset name. */
    private static ResourceLocation palette(String assetName) {
        // Every palette lives under the mod namespace in the same folder as the vanilla palette
        // key path, so only the final asset name differs.
        return new ResourceLocation("unknown_continent", "trims/color_palettes/" + assetName);
    }

    /** The palette {@code ResourceLocation} this object keys on. */
    ResourceLocation unknown_continent$getPaletteKey();

    /** True if {@code permutation} is already present. */
    boolean unknown_continent$hasPermutation(String permutation);

    /** Inserts (or overrides) a permutation entry. */
    void unknown_continent$putPermutation(String permutation, ResourceLocation paletteKey);
}
