package snow.unknown_continent.client.tooltip;

import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import snow.unknown_continent.common.tooltip.BreathingTooltip;

/**
 * Client-only, on the Forge bus: swaps each tooltip line marked by BreathingTooltip.mark for the
 * BreathingTooltip component, which the factory from BreathingTooltipRegistry draws.
 */
@Mod.EventBusSubscriber(modid = "unknown_continent", value = Dist.CLIENT)
public final class BreathingTooltipEvents {
    private BreathingTooltipEvents() {
    }

    @SubscribeEvent
    public static void onGatherComponents(RenderTooltipEvent.GatherComponents event) {
        // The list is edited in place, and set keeps its size and indices, so walking it by index
        // never skips or repeats an entry.
        List<Either<FormattedText, TooltipComponent>> elements = event.getTooltipElements();
        for (int i = 0; i < elements.size(); i++) {
            // Entries that already hold a component have no text side, so they are left alone.
            Optional<FormattedText> text = elements.get(i).left();
            // Unmarked lines parse to null and stay as they are.
            if (text.isPresent() && text.get() instanceof Component line) {
                BreathingTooltip breathing = BreathingTooltip.parse(line);
                if (breathing != null) elements.set(i, Either.right(breathing));
            }
        }
    }
}
