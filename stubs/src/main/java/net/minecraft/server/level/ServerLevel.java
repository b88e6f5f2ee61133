// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.registries.ForgeRegistries;

/** The server's level: spawns monsters naturally, ticks its entities and block entities, holds placed structures. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    /** Players farther than this from a particle burst are not sent it. */
    public static final double PARTICLE_RANGE = 32.0;

    private final MinecraftServer server;
    private final List<PlacedStructure> structures = new ArrayList<>();
    /** The one biome of the whole level. */
    private Biome biome = new Biome(new ResourceLocation("plains"));

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
        server.addLevel(this);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** One game tick: time advances, monsters spawn, entities tick (removed ones leave), then block entities. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        NaturalSpawner.spawnMonsters(this);
        tickEntities();
        tickBlockEntities();
    }

    /** On the server an entity may first despawn (a mob far from every player), then it ticks. */
    @Override
    protected void tickEntity(Entity entity) {
        entity.m_6043_();
        if (!entity.m_213877_()) super.tickEntity(entity);
    }

    public Biome getBiome() {
        return biome;
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : m_8583_()) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return entityByUuid(uuid);
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return m_8791_(uuid);
    }

    /**
     * Sends a particle burst to the players within range; returns how many got it. The listeners
     * hear of every burst.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        for (Listener listener : listeners()) {
            listener.particles(particle, x, y, z, count, xDist, yDist, zDist, speed);
        }
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            double dx = player.m_20185_() - x, dy = player.m_20186_() - y, dz = player.m_20189_() - z;
            if (dx * dx + dy * dy + dz * dz < PARTICLE_RANGE * PARTICLE_RANGE) sent++;
        }
        return sent;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        return m_8767_(particle, x, y, z, count, xDist, yDist, zDist, speed);
    }

    /** Rolls the block's loot table (blocks/<path>) and drops what it gives at the block. */
    @Override
    protected void dropBlockLoot(BlockPos pos, BlockState state) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null) return;
        ResourceLocation tableId = new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
        LootParams params = new LootParams.Builder(this).blockState(state).m_287235_(LootContextParamSets.f_81410_);
        for (ItemStack drop : server.m_278653_().m_278676_(tableId).m_287195_(params)) {
            ItemEntity item = new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop);
            item.m_32060_();
            m_7967_(item);
        }
    }

    // ---- structures ----

    /** Records a structure of the given id starting at pos, as if it had generated there. */
    public void placeStructure(ResourceLocation structureId, BlockPos pos) {
        structures.add(new PlacedStructure(structureId, pos.m_7949_()));
    }

    /**
     * The start of the nearest placed structure listed in the tag, within radiusChunks chunks of
     * pos (horizontally); with skipKnown, structures already located once are passed over, and
     * the one found is marked as located.
     */
    @Nullable
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos pos, int radiusChunks, boolean skipKnown) {
        PlacedStructure best = null;
        double bestDistance = Double.MAX_VALUE;
        int chunkX = pos.m_123341_() >> 4, chunkZ = pos.m_123343_() >> 4;
        for (PlacedStructure structure : structures) {
            if (skipKnown && structure.located) continue;
            if (!LootDataManager.tagContains("tags/worldgen/structure", tag.location(), structure.id)) continue;
            BlockPos start = structure.pos;
            int dxChunks = Math.abs((start.m_123341_() >> 4) - chunkX);
            int dzChunks = Math.abs((start.m_123343_() >> 4) - chunkZ);
            if (Math.max(dxChunks, dzChunks) > radiusChunks) continue;
            double dx = start.m_123341_() - pos.m_123341_(), dz = start.m_123343_() - pos.m_123343_();
            double distance = dx * dx + dz * dz;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = structure;
            }
        }
        if (best == null) return null;
        if (skipKnown) best.located = true;
        return best.pos;
    }

    private static final class PlacedStructure {
        final ResourceLocation id;
        final BlockPos pos;
        boolean located;

        PlacedStructure(ResourceLocation id, BlockPos pos) {
            this.id = id;
            this.pos = pos;
        }
    }
}
