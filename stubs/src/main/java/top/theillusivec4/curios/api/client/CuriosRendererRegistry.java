// Stand-in for Curios API (1.20.1): top.theillusivec4.curios.api.client.CuriosRendererRegistry.
package top.theillusivec4.curios.api.client;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

/** Which renderer draws each curio item on its wearer; made once from its factory. */
public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> FACTORIES = new IdentityHashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new IdentityHashMap<>();

    private CuriosRendererRegistry() {
    }

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        FACTORIES.put(item, renderer);
        RENDERERS.remove(item);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        Supplier<ICurioRenderer> factory = FACTORIES.get(item);
        if (factory == null) return Optional.empty();
        return Optional.of(RENDERERS.computeIfAbsent(item, i -> factory.get()));
    }
}
