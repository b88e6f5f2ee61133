// Stand-in for Forge 47: net.minecraftforge.event.entity.SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired on the mod bus to set each entity type's natural spawn rule: where it may stand, which
 * heightmap finds the spot, and a predicate; several registrations combine by their Operation.
 */
public class SpawnPlacementRegisterEvent extends Event {
    /** How a registration combines with the rule already there. */
    public enum Operation {
        /**
         * Forge's Operation also has OR; this stub offers only AND and REPLACE.
         */
        AND,
        REPLACE
    }

    /** One entity type's rule after every registration so far. */
    public record MergedEntry<T extends Entity>(SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                                SpawnPlacements.SpawnPredicate<T> predicate) {
    }

    private final Map<EntityType<?>, MergedEntry<?>> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        MergedEntry<T> old = (MergedEntry<T>) entries.get(entityType);
        SpawnPlacements.SpawnPredicate<T> merged = predicate;
        if (old != null && operation != Operation.REPLACE) {
            SpawnPlacements.SpawnPredicate<T> before = old.predicate();
            merged = operation == Operation.AND
                    ? (type, level, reason, pos, random) -> before.test(type, level, reason, pos, random) && predicate.test(type, level, reason, pos, random)
                    : (type, level, reason, pos, random) -> before.test(type, level, reason, pos, random) || predicate.test(type, level, reason, pos, random);
        }
        entries.put(entityType, new MergedEntry<>(placementType, heightmap, merged));
    }

    /** Every entity type's rule as registered. */
    public Map<EntityType<?>, MergedEntry<?>> entries() {
        return Collections.unmodifiableMap(entries);
    }
}
