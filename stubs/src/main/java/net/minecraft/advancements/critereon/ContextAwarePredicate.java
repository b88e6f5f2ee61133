// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.ContextAwarePredicate.
package net.minecraft.advancements.critereon;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

/**
 * Conditions on an entity of a criterion (the player, or the mob killed or tamed): the entity
 * properties an advancement file gives there. ANY, for no conditions, every entity passes.
 */
public final class ContextAwarePredicate {
    public static final ContextAwarePredicate ANY = new ContextAwarePredicate(null);

    @Nullable
    private final EntityPredicate entity;

    ContextAwarePredicate(@Nullable EntityPredicate entity) {
        this.entity = entity;
    }

    public boolean matches(Entity entity) {
        return this.entity == null || this.entity.matches(entity);
    }
}
