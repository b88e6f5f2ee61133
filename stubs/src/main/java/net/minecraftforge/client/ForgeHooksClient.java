// Stand-in for Forge 47: net.minecraftforge.client.ForgeHooksClient.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/** Forge's client hooks the game calls: here, the tooltip component factories and tooltip gathering. */
public final class ForgeHooksClient {
    private static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> TOOLTIP_FACTORIES =
            new LinkedHashMap<>();

    private ForgeHooksClient() {
    }

    /** Takes the factories RegisterClientTooltipComponentFactoriesEvent collected. */
    public static void registerTooltipFactories(Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories) {
        TOOLTIP_FACTORIES.putAll(factories);
    }

    /** What draws a tooltip data component: the factory registered for its class (or a superclass). */
    public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
        for (Class<?> c = component.getClass(); c != null; c = c.getSuperclass()) {
            Function<TooltipComponent, ClientTooltipComponent> factory = TOOLTIP_FACTORIES.get(c);
            if (factory != null) return factory.apply(component);
        }
        throw new IllegalArgumentException("Unknown TooltipComponent " + component.getClass().getName());
    }

    /** A stack's tooltip lines as drawn components, one per line. */
    public static List<ClientTooltipComponent> gatherTooltipComponents(ItemStack stack, List<Component> lines, int mouseX,
                                                                       int screenWidth, int screenHeight, Font font) {
        List<ClientTooltipComponent> out = new ArrayList<>();
        for (Component line : lines) {
            out.add(ClientTooltipComponent.create(line.m_7532_()));
        }
        return out;
    }
}
