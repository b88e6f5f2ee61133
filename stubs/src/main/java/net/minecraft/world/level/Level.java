// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

/**
 * A world: a flat solid ground (stone or a chosen block up to y = -1, air above) with any block settable, the
 * entities in it by id, block entities, game time and a random source. Sounds, particles,
 * entity events, level events and block changes are handed to the attached listeners; the
 * launcher attaches one to carry them to the client side.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));

    public static final int MIN_BUILD_HEIGHT = -64;
    public static final int MAX_BUILD_HEIGHT = 320;
    /** Top layer of the ground; entities stand at y = 0. */
    public static final int GROUND_TOP = -1;

    public final RandomSource f_46441_;
    public final boolean f_46443_;
    /** Same as f_46443_, under the name the official-named mod classes read. */
    public final boolean isClientSide;

    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final Scoreboard scoreboard = new Scoreboard();
    protected long gameTime;

    private BlockState ground = Blocks.f_50069_.m_49966_();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> lightEmitters = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.isClientSide = isClientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    // ---- basics ----

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    @Nullable
    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public int m_141937_() {
        return MIN_BUILD_HEIGHT;
    }

    // ---- blocks ----

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    private static long key(BlockPos pos) {
        return key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    private static int keyX(long key) {
        return (int) (key >> 38);
    }

    private static int keyY(long key) {
        return (int) (key << 52 >> 52);
    }

    private static int keyZ(long key) {
        return (int) (key << 26 >> 38);
    }

    /** What stands at y before anything was set: the ground or air. */
    private BlockState generated(int y) {
        return y >= MIN_BUILD_HEIGHT && y <= GROUND_TOP ? ground : Blocks.f_50016_.m_49966_();
    }

    /** Lays the flat ground with this block (blocks set since stay). */
    public void setGround(BlockState state) {
        ground = state;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(key(pos));
        // Outside the build height this gives plain air, where the game's level gives void air.
        return set != null ? set : generated(pos.m_123342_());
    }

    /**
     * Replaces the state at pos. On the server the old state's onRemove runs after the new one is
     * in place; a block entity is made for a new entity block and dropped when its block goes.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: listeners always hear the change and no neighbour or shape
        // updates run, unlike the game's setBlock, which follows the flag bits.
        int y = pos.m_123342_();
        if (y < MIN_BUILD_HEIGHT || y >= MAX_BUILD_HEIGHT) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long key = key(pos);
        BlockPos at = pos.m_7949_();
        if (state == generated(y)) blocks.remove(key);
        else blocks.put(key, state);
        int light = state.getLightEmission();
        if (light > 0) lightEmitters.put(key, light);
        else lightEmitters.remove(key);

        if (!f_46443_) {
            old.onRemove(this, at, state, false);
        } else if (old.hasBlockEntity() && !state.m_60713_(old.m_60734_())) {
            removeBlockEntity(at);
        }
        // onRemove may have set the block again; only the state now in place gets a block entity.
        BlockState now = m_8055_(at);
        if (now.hasBlockEntity()) {
            BlockEntity existing = blockEntities.get(key);
            if (existing != null && existing.getType().isValid(now)) {
                existing.setBlockState(now);
            } else {
                BlockEntity created = ((EntityBlock) now.m_60734_()).m_142194_(at, now);
                if (created != null) {
                    created.setLevel(this);
                    BlockEntity replaced = blockEntities.put(key, created);
                    if (replaced != null) replaced.setRemoved();
                }
            }
        }
        for (Listener listener : listeners) listener.blockChanged(at, old, state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /** Breaks the block: the break event for clients, its loot when asked, then air. */
    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Fire blocks get the break event too; the game's destroyBlock skips it for them.
        levelEvent(null, 2001, pos, Block.m_49956_(state));
        if (dropBlock) dropBlockLoot(pos, state);
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Only a server level has loot tables; see ServerLevel. */
    protected void dropBlockLoot(BlockPos pos, BlockState state) {
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(key(pos));
        return blockEntity == null || blockEntity.isRemoved() ? null : blockEntity;
    }

    /** The live block entities, for a frame to draw. */
    public List<BlockEntity> blockEntities() {
        List<BlockEntity> live = new ArrayList<>();
        for (BlockEntity blockEntity : blockEntities.values()) {
            if (!blockEntity.isRemoved()) live.add(blockEntity);
        }
        return live;
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(key(pos));
        if (removed != null) removed.setRemoved();
    }

    /** Runs each block entity's ticker for this side, as its block hands it out. */
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.isRemoved()) continue;
            BlockState state = m_8055_(blockEntity.getBlockPos());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                tickBlockEntity(entityBlock, blockEntity, state);
            }
        }
    }

    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, T blockEntity, BlockState state) {
        @SuppressWarnings("unchecked")
        BlockEntityTicker<T> ticker = (BlockEntityTicker<T>) block.m_142354_(this, state, blockEntity.getType());
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
    }

    /** Height of the highest non-air block in the column, or one below the minimum when empty. */
    private int columnTop(int x, int z) {
        int top = GROUND_TOP;
        for (long key : blocks.keySet()) {
            if (keyX(key) == x && keyZ(key) == z) top = Math.max(top, keyY(key));
        }
        for (int y = top; y >= MIN_BUILD_HEIGHT; y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y;
        }
        return MIN_BUILD_HEIGHT - 1;
    }

    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // The heightmap type is ignored, so every type gives one above the top non-air block; the
        // game's types differ, for example in whether leaves count.
        return new BlockPos(pos.m_123341_(), columnTop(pos.m_123341_(), pos.m_123343_()) + 1, pos.m_123343_());
    }

    /**
     * Sky light: 15 above the column's top block, 0 below it. Block light: the strongest emitter's
     * level less one per block of taxicab distance (walls are not taken into account).
     */
    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        if (layer == LightLayer.SKY) {
            return y > columnTop(x, z) ? 15 : 0;
        }
        int best = 0;
        for (Map.Entry<Long, Integer> emitter : lightEmitters.entrySet()) {
            long key = emitter.getKey();
            int distance = Math.abs(keyX(key) - x) + Math.abs(keyY(key) - y) + Math.abs(keyZ(key) - z);
            best = Math.max(best, emitter.getValue() - distance);
        }
        return best;
    }

    // ---- entities ----

    /** Adds an entity made for this level; false when it is already in or was removed. */
    @Override
    public boolean m_7967_(Entity entity) {
        // Only the numeric id is checked and no join event is posted; the game's level also
        // refuses a UUID it already holds and posts EntityJoinLevelEvent.
        if (entity.m_213877_() || entitiesById.containsKey(entity.m_19879_())) return false;
        entitiesById.put(entity.m_19879_(), entity);
        entitiesByUuid.put(entity.m_20148_(), entity);
        for (Listener listener : listeners) listener.entityAdded(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    @Nullable
    public Entity m_6815_(int id) {
        Entity entity = entitiesById.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    @Nullable
    protected Entity entityByUuid(UUID uuid) {
        Entity entity = entitiesByUuid.get(uuid);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    /** The live entities, in the order they were added. */
    public Iterable<Entity> m_8583_() {
        List<Entity> live = new ArrayList<>();
        for (Entity entity : entitiesById.values()) {
            if (!entity.m_213877_()) live.add(entity);
        }
        return live;
    }

    /** Ticks one entity as a level does each tick: tick count first, then its own tick. */
    protected void tickEntity(Entity entity) {
        entity.setOldPosAndRot();
        entity.f_19797_++;
        entity.m_8119_();
    }

    /** Ticks every live entity, then drops those removed (telling the listeners). */
    protected void tickEntities() {
        // Passengers are ticked like any other entity; the game's server level skips them here and
        // ticks them through their vehicle.
        for (Entity entity : m_8583_()) {
            if (!entity.m_213877_()) tickEntity(entity);
        }
        removeRemovedEntities();
    }

    protected void removeRemovedEntities() {
        List<Entity> removed = new ArrayList<>();
        for (Entity entity : entitiesById.values()) {
            if (entity.m_213877_()) removed.add(entity);
        }
        for (Entity entity : removed) {
            entitiesById.remove(entity.m_19879_());
            entitiesByUuid.remove(entity.m_20148_());
            for (Listener listener : listeners) listener.entityRemoved(entity);
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
        }
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entitiesById.values()) {
            if (entity.m_213877_() || !type.isInstance(entity)) continue;
            T typed = type.cast(entity);
            if (entity.m_20191_().m_82381_(area) && filter.test(typed)) found.add(typed);
        }
        return found;
    }

    @Override
    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, area, e -> e != except && filter.test(e));
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : m_8583_()) {
            if (entity instanceof Player player) players.add(player);
        }
        return players;
    }

    // ---- what clients see and hear ----

    public void m_7605_(Entity entity, byte event) {
        for (Listener listener : listeners) listener.entityEvent(entity, event);
    }

    /** A full hit landed on the entity; clients show it (hurt flash and sound). */
    public void broadcastDamageEvent(Entity entity, DamageSource source) {
        for (Listener listener : listeners) listener.damageEvent(entity, source);
    }

    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        for (Listener listener : listeners) listener.sound(except, x, y, z, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, x, y, z, sound, source, volume, pitch);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        for (Listener listener : listeners) listener.particle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        m_7106_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void levelEvent(@Nullable Player except, int type, BlockPos pos, int data) {
        for (Listener listener : listeners) listener.levelEvent(except, type, pos, data);
    }

    protected List<Listener> listeners() {
        return listeners;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Told everything that happens in the level that another side would need to see: the hook the
     * launcher uses to carry server happenings to the client level and to print them.
     */
    public interface Listener {
        default void entityAdded(Entity entity) {
        }

        default void entityRemoved(Entity entity) {
        }

        /** broadcastEntityEvent: the client's copy handles the event byte. */
        default void entityEvent(Entity entity, byte event) {
        }

        /** broadcastDamageEvent: the client's copy handles the hit (m_269138_). */
        default void damageEvent(Entity entity, DamageSource source) {
        }

        default void blockChanged(BlockPos pos, BlockState oldState, BlockState newState) {
        }

        /** A sound for every player near (x, y, z) except the given one (who played it locally). */
        default void sound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        }

        /** addParticle: one particle with this velocity. */
        default void particle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        }

        /**
         * ServerLevel.sendParticles: count particles spread by (xDist, yDist, zDist) around the
         * point with the given speed; count 0 means one particle moving along (xDist, yDist,
         * zDist) times speed.
         */
        default void particles(ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        }

        default void levelEvent(@Nullable Player except, int type, BlockPos pos, int data) {
        }
    }
}
