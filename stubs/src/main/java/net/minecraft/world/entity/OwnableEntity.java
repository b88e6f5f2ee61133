// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.OwnableEntity.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.level.EntityGetter;

/** An entity that can belong to a player, found again by the owner's UUID. */
public interface OwnableEntity {
    @Nullable
    UUID m_21805_();

    EntityGetter m_9236_();

    @Nullable
    default LivingEntity m_269323_() {
        UUID owner = this.m_21805_();
        return owner == null ? null : this.m_9236_().getPlayerByUUID(owner);
    }
}
