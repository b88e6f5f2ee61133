package snow.unknown_continent.common.advancement;

import net.minecraft.advancements.CriteriaTriggers;

/** Registers the mod's custom advancement criterion triggers. */
public final class ModCriteriaTriggers {
    /**
     * Registered when the class is first loaded; calling init() early makes sure this happens
     * before advancements are parsed.
     */
    public static final FadedPetTrigger FADED_PET = CriteriaTriggers.m_10595_(new FadedPetTrigger());

    private ModCriteriaTriggers() {
    }

    /** Touches the class so the static fields are registered with the vanilla trigger registry. */
    public static void init() {
    }
}
