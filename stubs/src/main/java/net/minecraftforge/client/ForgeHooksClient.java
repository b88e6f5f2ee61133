// Stand-in for Forge 47: net.minecraftforge.client.ForgeHooksClient.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.util.Either;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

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

    /**
     * A stack's tooltip as drawn components: the lines become elements, RenderTooltipEvent.GatherComponents
     * lets listeners change them, then text lines draw as text and data components through their factory.
     */
    public static List<ClientTooltipComponent> gatherTooltipComponents(ItemStack stack, List<Component> lines, int mouseX,
                                                                       int screenWidth, int screenHeight, Font font) {
        // mouseX, the screen size and font are ignored: no line wraps here, whereas Forge wraps to
        // fit the screen.
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (Component line : lines) elements.add(Either.left(line));
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));
        List<ClientTooltipComponent> out = new ArrayList<>();
        for (Either<FormattedText, TooltipComponent> element : elements) {
            out.add(element.map(text -> {
                // Forge accepts any FormattedText; here only a Component.
                if (!(text instanceof Component line)) throw new IllegalArgumentException("Tooltip text is not a Component: " + text);
                return ClientTooltipComponent.create(line.m_7532_());
            }, ForgeHooksClient::createClientTooltipComponent));
        }
        return out;
    }
}
