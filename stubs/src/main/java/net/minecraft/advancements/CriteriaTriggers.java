// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.CriteriaTriggers.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.advancements.critereon.ConsumeItemTrigger;
import net.minecraft.advancements.critereon.PlayerKilledEntityTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.advancements.critereon.TameAnimalTrigger;
import net.minecraft.resources.ResourceLocation;

/** The registry of criterion triggers by id. */
public final class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new LinkedHashMap<>();

    /**
     * Only these four are registered here, so getCriterion gives null for every other vanilla
     * trigger id that Minecraft registers.
     */
    public static final ConsumeItemTrigger f_10592_ = m_10595_(new ConsumeItemTrigger());
    public static final PlayerKilledEntityTrigger PLAYER_KILLED_ENTITY = m_10595_(new PlayerKilledEntityTrigger());
    public static final TameAnimalTrigger TAME_ANIMAL = m_10595_(new TameAnimalTrigger());
    public static final PlayerTrigger LOCATION = m_10595_(new PlayerTrigger(new ResourceLocation("location")));

    private CriteriaTriggers() {
    }

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        synchronized (CRITERIA) {
            if (CRITERIA.containsKey(trigger.m_7295_())) {
                throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
            }
            CRITERIA.put(trigger.m_7295_(), trigger);
        }
        return trigger;
    }

    @Nullable
    public static CriterionTrigger<?> getCriterion(ResourceLocation id) {
        synchronized (CRITERIA) {
            return CRITERIA.get(id);
        }
    }
}
