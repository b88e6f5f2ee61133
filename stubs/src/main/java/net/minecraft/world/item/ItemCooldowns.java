// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A player's item cooldowns, counted in its own ticks. */
public class ItemCooldowns {
    private final Map<Item, Cooldown> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        return getCooldownPercent(item, 0.0F) > 0.0F;
    }

    /** Fraction of the cooldown still to run, 1 at its start and 0 once over. */
    public float getCooldownPercent(Item item, float partialTick) {
        Cooldown cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0F;
        float total = cooldown.end - cooldown.start;
        float left = cooldown.end - (tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** Called once per player tick: advances and drops cooldowns that ran out. */
    public void tick() {
        tickCount++;
        Iterator<Cooldown> it = cooldowns.values().iterator();
        while (it.hasNext()) {
            if (it.next().end <= tickCount) it.remove();
        }
    }

    public void m_41524_(Item item, int ticks) {
        // Zero or negative ticks clear the cooldown here; vanilla stores the cooldown as given.
        if (ticks <= 0) {
            cooldowns.remove(item);
            return;
        }
        cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks));
    }

    public void removeCooldown(Item item) {
        cooldowns.remove(item);
    }

    private record Cooldown(int start, int end) {
    }
}
