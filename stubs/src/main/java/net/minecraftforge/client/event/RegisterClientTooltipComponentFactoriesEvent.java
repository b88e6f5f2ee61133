// Stand-in for Forge 47: net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.eventbus.api.Event;

/** Client loading event, on the mod bus: maps each tooltip data class to what draws it. */
public class RegisterClientTooltipComponentFactoriesEvent extends Event {
    private final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        factories.put(type, c -> factory.apply((T) c));
    }

    /**
     * Forge's event has no such getter; it fills a map handed to its constructor instead.
     */
    public Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories() {
        return Collections.unmodifiableMap(factories);
    }
}
