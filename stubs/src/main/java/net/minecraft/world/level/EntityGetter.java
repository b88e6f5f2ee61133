// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.EntityGetter.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/** Queries over the entities of a level. */
public interface EntityGetter {
    /** Live entities of the class whose box meets the area and that pass the filter; a new list. */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);

    /** Live entities other than except whose box meets the area and that pass the filter. */
    List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter);

    List<? extends Player> m_6907_();

    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        // Spectators are kept; the game's overload filters them with NO_SPECTATORS.
        return m_6443_(type, area, e -> true);
    }

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return m_45976_(type, area);
    }

    @Nullable
    default Player getPlayerByUUID(UUID uuid) {
        for (Player player : m_6907_()) {
            if (uuid.equals(player.m_20148_())) return player;
        }
        return null;
    }
}
