// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.SpawnPlacements.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Per entity type: where it may be placed when spawned naturally and the rule that must agree. */
public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    /** Sets (or replaces) the placement of a type. */
    public static <T extends Mob> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap,
                                                SpawnPredicate<T> predicate) {
        // Unlike the game, which throws on a second registration of a type, this silently replaces
        // it.
        DATA_BY_TYPE.put(type, new Data(placement, heightmap, predicate));
    }

    @Nullable
    public static Type getPlacementType(EntityType<?> type) {
        Data data = DATA_BY_TYPE.get(type);
        // The game gives NO_RESTRICTIONS for an unregistered type; this stub gives null.
        return data == null ? null : data.placement;
    }

    @Nullable
    public static Heightmap.Types getHeightmapType(EntityType<?> type) {
        Data data = DATA_BY_TYPE.get(type);
        return data == null ? null : data.heightmap;
    }

    @Nullable
    public static <T extends Entity> SpawnPredicate<T> getPredicate(EntityType<T> type) {
        Data data = DATA_BY_TYPE.get(type);
        @SuppressWarnings("unchecked")
        SpawnPredicate<T> predicate = data == null ? null : (SpawnPredicate<T>) data.predicate;
        return predicate;
    }

    /** The registered rule for the type; a type with none may spawn anywhere. */
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level,
                                                             MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        SpawnPredicate<T> predicate = getPredicate(type);
        return predicate == null || predicate.test(type, level, spawnType, pos, random);
    }

    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
    }

    /** Where a natural spawn is placed. */
    public enum Type {
        ON_GROUND
    }

    /** A type's spawn rule. */
    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
