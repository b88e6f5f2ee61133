/*
 * Registers, on the client side of the mod event bus, a factory that turns each BreathingTooltip
 * data component into a BreathingClientTooltip carrying the same text, colours and period.
 */
package snow.unknown_continent.client.tooltip;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.common.tooltip.BreathingTooltip;

@Mod.EventBusSubscriber(modid = "unknown_continent", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BreathingTooltipRegistry {
    private BreathingTooltipRegistry() {
    }

    @SubscribeEvent
    public static void onRegisterTooltipFactories(RegisterClientTooltipComponentFactoriesEvent event) {
        // Values are copied unchanged; a non-positive period is not rejected here and later falls
        // back to four seconds inside BreathingColor.phase.
        event.register(BreathingTooltip.class, component -> new BreathingClientTooltip(
                component.text(),
                component.colorA(),
                component.colorB(),
                component.periodMillis()));
    }
}
