// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.NaturalSpawner.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The server's natural spawn step for monsters, run each tick: per player, while the level holds fewer monsters
 * than the cap, one group of a type drawn by weight from the biome's monster spawners, around a spot picked up to
 * {@link #RANGE} blocks off the player on the heightmap the type's placement names. A mob of the group appears
 * only at least {@link #MIN_DISTANCE} blocks from every player, on open ground (its placement type), where the
 * registered placement predicate and the mob's own spawn rules pass.
 */
public final class NaturalSpawner {
    /** Monsters (of any kind, anywhere in the level) above which none spawn. */
    public static final int MONSTER_CAP = 8;
    public static final int MIN_DISTANCE = 24;
    public static final int RANGE = 48;

    private NaturalSpawner() {
    }

    /**
     * The game's NaturalSpawner has no such method: it spawns chunk by chunk, under a monster cap
     * of 70 scaled by the chunks players load, not a fixed eight.
     */
    public static void spawnMonsters(ServerLevel level) {
        List<MobSpawnSettings.SpawnerData> spawners = level.getBiome().getMobSettings().getMobs(MobCategory.MONSTER);
        if (spawners.isEmpty()) return;
        RandomSource random = level.m_213780_();
        for (ServerPlayer player : level.m_6907_()) {
            if (monsters(level) >= MONSTER_CAP) return;
            MobSpawnSettings.SpawnerData spawner = pick(spawners, random);
            int x = player.m_20183_().m_123341_() + random.m_188503_(2 * RANGE + 1) - RANGE;
            int z = player.m_20183_().m_123343_() + random.m_188503_(2 * RANGE + 1) - RANGE;
            int count = spawner.minCount + random.m_188503_(spawner.maxCount - spawner.minCount + 1);
            for (int i = 0; i < count; i++) {
                spawn(level, spawner.type, x, z, random);
                x += random.m_188503_(6) - random.m_188503_(6);
                z += random.m_188503_(6) - random.m_188503_(6);
            }
        }
    }

    private static int monsters(ServerLevel level) {
        int n = 0;
        for (Entity entity : level.m_8583_()) if (entity.m_6095_().getCategory() == MobCategory.MONSTER) n++;
        return n;
    }

    private static MobSpawnSettings.SpawnerData pick(List<MobSpawnSettings.SpawnerData> spawners, RandomSource random) {
        int total = spawners.stream().mapToInt(s -> s.weight).sum();
        // A total weight of zero makes this throw, where the game's weighted list yields no pick
        // at all.
        int roll = random.m_188503_(total);
        for (MobSpawnSettings.SpawnerData spawner : spawners) {
            roll -= spawner.weight;
            if (roll < 0) return spawner;
        }
        throw new IllegalStateException("weights");
    }

    private static <T extends Entity> void spawn(ServerLevel level, EntityType<T> type, int x, int z, RandomSource random) {
        Heightmap.Types heightmap = SpawnPlacements.getHeightmapType(type);
        BlockPos pos = level.m_5452_(heightmap == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : heightmap, new BlockPos(x, 0, z));
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(x + 0.5, pos.m_123342_(), z + 0.5) < MIN_DISTANCE * MIN_DISTANCE) return;
        }
        if (!onGround(level, pos) || !SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, random)) return;
        if (!(type.m_20615_(level) instanceof Mob mob)) return;
        mob.m_7678_(x + 0.5, pos.m_123342_(), z + 0.5, random.m_188501_() * 360.0F, 0.0F);
        if (!mob.m_5545_(level, MobSpawnType.NATURAL)) return;
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        level.m_7967_(mob);
    }

    /** ON_GROUND: a full block below, nothing to collide with where the mob stands and above. */
    private static boolean onGround(ServerLevel level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60804_(level, below) && level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                && level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_();
    }
}
