package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

import snow.unknown_continent.common.block.VoidAltarBlock;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

/**
 * The altar ritual that awakens the Void Hijacker: a ball grows and rises above
 * the altar while coloured streaks arc around it, then the ball shrinks away,
 * the altar breaks and the Void Hijacker is spawned in its place.
 *
 * <p>The streaks ({@link TrailNode}) are simulated in {@link #tickTrails()} on
 * both sides every tick; {@link #trailViews(float)} exposes them for rendering.
 */
public class VoidAltarSummonEntity extends Entity {

    // --- tunables ----------------------------------------------------------

    /** Colour of the ball while it is growing. */
    public static final int BALL_COLOR = 0xCF6DFF;
    /** The ball colour when the ritual was started from a faded altar — a dull grey. */
    public static final int FADED_BALL_COLOR = 0xC6C6C6;
    /** Colour the ball fades toward during the finishing shrink. */
    public static final int BALL_SHRINK_COLOR = 0xFFFFFF;
    /** Tick at which the ball reaches full size. */
    public static final int BALL_GROW_TO = 150;
    /** Diameter of the fully grown ball, in blocks. */
    public static final float BALL_DIAMETER = 1.8F;
    /** Height, in blocks, the ball rises above the entity while growing. */
    public static final double BALL_RISE = 2.0;
    /** Ticks the ball spends growing. Then (>= this) the finishing shrink plays out. */
    public static final int TOTAL_TICKS = 150;
    /** Length of the finishing shrink, in ticks. */
    public static final int BALL_SHRINK_TICKS = 50;
    /** Diameter the ball gets down to by the time the finishing shrink completes (just before death). */
    public static final float BALL_SHRINK_DIAMETER = 0.25F;
    /** First / last tick at which a new streak is started (one per tick). */
    public static final int TRAIL_SPAWN_FROM = 1;
    /**
     * The spawn window is inclusive at both ends, so ticks 1 through 100 each start one streak,
     * giving 100 streaks in all. The last one born at tick 100 lives until tick 160.
     */
    public static final int TRAIL_SPAWN_TO   = 100;
    /** How long each streak node is kept around, in ticks (~3 s). */
    public static final int TRAIL_NODE_LIFE_TICKS = 60;
    /** Max age a single trail sample is kept, so a streak fades out from its tail. */
    public static final int TRAIL_SAMPLE_LIFE_TICKS = 10;
    /** Peak horizontal distance of a streak from the ball's axis, in blocks. */
    public static final double TRAIL_REACH = 2.0;
    /** On-screen thickness of a streak, in world units (modest — a thin wisp). */
    public static final float TRAIL_WIDTH = 0.15F;

    /**
     * Streak colour palettes for the ritual. Each streak picks one of these at
     * random.
     *  - charged: purple / lavender / pink tones;
     *  - faded:   grey and pale-blue tones.
     */
    public static final int[] TRAIL_COLORS  = {0xC348FF, 0xE37DFD, 0xFFACFD};

    /**
     * Like TRAIL_COLORS, this must hold at least one entry, since createTrail picks an index with
     * nextInt(palette.length), which rejects zero.
     */
    public static final int[] FADED_TRAIL_COLORS  =   {0xE1E1E1, 0x989898, 0x93E7E7};

    /**
     * One pinned point on a streak. {@code tick} is the tick the point was
     * recorded at, used to decide when it has faded out.
     */
    public record TrailSample(double x, double y, double z, int tick) {
    }

    /** A streak to render this frame: its pinned samples (tail→head, oldest first) and a colour. */
    public record TrailView(List<TrailSample> samples, int color) {
    }

    /** Synced flag — true when this was started from a faded altar. */
    private static final EntityDataAccessor<Boolean> DATA_FADED =
            SynchedEntityData.m_135353_(VoidAltarSummonEntity.class, EntityDataSerializers.f_135035_);

    /** The altar block this ritual grew from (server-side bookkeeping). */
    private BlockPos altarPos = BlockPos.f_121853_;

    /** Live streak nodes, updated every tick by {@link #tickTrails()}. */
    private final List<TrailNode> trails = new ArrayList<>();

    public VoidAltarSummonEntity(EntityType<? extends VoidAltarSummonEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.f_19811_ = true;
    }

    /**
     * Server-side spawn at the given altar. Returns the entity, or {@code null}
     * if it could not be created.
     */
    @Nullable
    public static VoidAltarSummonEntity spawn(ServerLevel level, BlockPos altarPos, boolean faded) {
        // The entity is created here but only joins the world at the end, after its position and
        // faded flag are set. That way the first sync already carries the right state.
        VoidAltarSummonEntity summon = ModEntities.VOID_ALTAR_SUMMON.get().m_20615_(level);
        if (summon == null) return null;
        // The position is stored as an immutable copy, so a mutable position passed in by the
        // caller cannot move the altar this ritual checks and breaks.
        summon.altarPos = altarPos.m_7949_();
        // Centred on the altar block, slightly above its base.
        summon.m_7678_(altarPos.m_123341_() + 0.5, altarPos.m_123342_() + 0.25, altarPos.m_123343_() + 0.5, 0.0F, 0.0F);
        summon.setFaded(faded);
        level.m_7967_(summon);
        return summon;
    }

    // --- synched data -------------------------------------------------------

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_FADED, false);
    }

    public boolean isFaded() {
        return this.f_19804_.m_135370_(DATA_FADED);
    }

    public void setFaded(boolean faded) {
        this.f_19804_.m_135381_(DATA_FADED, faded);
    }

    // --- ball geometry & colour ---------------------------------------------

    /** Colour of the ball before the finishing shrink, depending on fade state. */
    private int baseBallColor() {
        return this.isFaded() ? FADED_BALL_COLOR : BALL_COLOR;
    }

    /** Current ball colour (RGB) — the base colour until the shrink fades it toward {@link #BALL_SHRINK_COLOR}. */
    public int getBallColor(float partialTick) {
        float frame = this.f_19797_ + partialTick;
        int base = baseBallColor();
        // Before TOTAL_TICKS the ball keeps its base colour. After that the shrink runs from 0 to
        // 1 over BALL_SHRINK_TICKS. For example, at frame 175 the value is 25/50 = 0.5, halfway to
        // white.
        if (frame < TOTAL_TICKS) return base;
        float t = Mth.m_14036_((frame - TOTAL_TICKS) / (float) BALL_SHRINK_TICKS, 0.0F, 1.0F);
        return lerpColor(base, BALL_SHRINK_COLOR, t);
    }

    /** Palette of streak colours for the current state (charged vs faded). */
    public int[] trailPalette() {
        return this.isFaded() ? FADED_TRAIL_COLORS : TRAIL_COLORS;
    }

    /** Linear 0→1 build-progress (frame / TOTAL_TICKS), clamped. */
    private float ballProgress(float partialTick) {
        // The result is clamped so that frames past TOTAL_TICKS hold full size, and so that the -1
        // offset used by ballRise on tick 0 cannot go negative.
        return Mth.m_14036_((this.f_19797_ + partialTick) / (float) TOTAL_TICKS, 0.0F, 1.0F);
    }

    /**
     * Current ball diameter in blocks. Eases out from zero to
     * {@link #BALL_DIAMETER} over the ritual, then — after {@code TOTAL_TICKS} —
     * eases in toward {@link #BALL_SHRINK_DIAMETER} over
     * {@link #BALL_SHRINK_TICKS} and finally vanishes.
     */
    public float ballDiameter(float partialTick) {
        float frame = this.f_19797_ + partialTick;
        if (frame < TOTAL_TICKS) {
            return BALL_DIAMETER * easeOut(this.ballProgress(partialTick));
        }
        // The shrink starts from BALL_DIAMETER, the value growth reaches at TOTAL_TICKS, so the
        // size has no jump at the handover. With easing in, it stays near 1.8 at first and then
        // falls quickly toward 0.25.
        if (frame < TOTAL_TICKS + BALL_SHRINK_TICKS) {
            float s = (frame - TOTAL_TICKS) / (float) BALL_SHRINK_TICKS;
            float eased = easeIn(s);
            return Mth.m_14179_(eased, BALL_DIAMETER, BALL_SHRINK_DIAMETER);
        }
        // From tick 200 onward the ball has zero size, which is the tick at which the server runs
        // finishSummon and discards the entity.
        return 0.0F;
    }

    /** Cubic ease-out: fast start, gentle landing. */
    private static float easeOut(float t) {
        float x = Mth.m_14036_(t, 0.0F, 1.0F);
        float inv = 1.0F - x;
        return 1.0F - inv * inv * inv;
    }

    /** Cubic ease-in: slow start, fast finish. */
    private static float easeIn(float t) {
        float x = Mth.m_14036_(t, 0.0F, 1.0F);
        return x * x * x;
    }

    /** Current height of the ball above the entity position. */
    public double ballRise(float partialTick) {
        float frame = this.f_19797_ + partialTick;
        if (frame >= TOTAL_TICKS) return BALL_RISE;
        // The rise is interpolated between the eased heights of the previous tick and the current
        // tick, rather than easing the fractional frame directly. For example, at tick 75 it
        // blends 2·easeOut(74/150) with 2·easeOut(75/150).
        double prev = BALL_RISE * easeOut(this.ballProgress(-1.0F));
        double cur  = BALL_RISE * easeOut(this.ballProgress(0.0F));
        return Mth.m_14139_(partialTick, prev, cur);
    }

    /** Per-channel RGB lerp from {@code from} → {@code to} at parameter {@code t} (0..1). */
    private static int lerpColor(int from, int to, float t) {
        t = Mth.m_14036_(t, 0.0F, 1.0F);
        // Each channel is cast back to int, which truncates toward zero. A channel can therefore
        // land one step below the exact lerp, but it always stays within 0..255.
        int r = (int) Mth.m_14179_(t, (from >> 16) & 0xFF, (to >> 16) & 0xFF);
        int g = (int) Mth.m_14179_(t, (from >>  8) & 0xFF, (to >>  8) & 0xFF);
        int b = (int) Mth.m_14179_(t, (from >>  0) & 0xFF, (to >>  0) & 0xFF);
        return (r << 16) | (g << 8) | b;
    }

    // --- trail simulation ----------------------------------------------------

    /**
     * Internal node: one streak, born at {@code bornTick}, that arcs outward
     * and upward in the direction {@code angle} and collects one sample per tick.
     */
    static final class TrailNode {
        final int bornTick, color;
        /** Horizontal direction (radians) around the ball's axis the streak travels in. */
        final double angle;
        final List<TrailSample> samples = new ArrayList<>();

        TrailNode(int bornTick, double angle, int color) {
            this.bornTick = bornTick;
            this.angle = angle;
            this.color = color;
        }
    }

    /**
     * Advance the streaks by one tick: spawn a node in the active window,
     * append a sample to each live node, and drop anything past its life.
     */
    private void tickTrails() {
        // Streaks are simulated on both the client and the server from the same tick counter. The
        // server copy exists only to keep the two sides in step, because nothing on the server
        // renders it.
        if (this.f_19797_ >= TRAIL_SPAWN_FROM && this.f_19797_ <= TRAIL_SPAWN_TO) {
            this.trails.add(this.createTrail(this.f_19797_));
        }
        // A sample is appended before pruning, so a streak born this tick already has its first
        // point, at age 0 on the axis.
        for (TrailNode trail : this.trails) this.recordTrailSample(trail, this.f_19797_);
        // Drop by trail age (nodes) and sample age (within nodes) so the trail
        // both streams out and fades out from its tail — no fixed cutoff.
        this.trails.removeIf(t -> this.f_19797_ - t.bornTick > TRAIL_NODE_LIFE_TICKS);
        for (TrailNode t : this.trails) {
            t.samples.removeIf(s -> this.f_19797_ - s.tick() > TRAIL_SAMPLE_LIFE_TICKS);
        }
    }

    private TrailNode createTrail(int tick) {
        int[] palette = this.trailPalette();
        // Colour and angle come from the entity's own random source. Client and server may
        // therefore draw different values, so streaks do not match across sides.
        int color = palette[this.f_19796_.m_188503_(palette.length)];
        // A uniform random direction around the ball's axis.
        double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
        return new TrailNode(tick, angle, color);
    }

    /**
     * Record the streak's position at the given tick. With {@code t} the
     * streak's age in {@code [0, 1]}, the point sits at horizontal distance
     * {@code TRAIL_REACH * sin(π*t)} from the entity's axis and rises by
     * {@code t} times the ball's current rise.
     */
    private void recordTrailSample(TrailNode trail, int tick) {
        double age = tick - trail.bornTick;
        // This guard keeps samples within the arc. At age 0 and at age 60 the radius is sin(0) =
        // sin(π) = 0, so each streak leaves the axis and returns to it.
        if (age < 0.0 || age > TRAIL_NODE_LIFE_TICKS) return;
        double t = age / (double) TRAIL_NODE_LIFE_TICKS;
        double radius = Math.sin(Math.PI * t) * TRAIL_REACH;
        // The sample uses the ball's rise at this tick, not a fixed height. A streak born early
        // therefore ends lower than the final 2-block rise. For example, at age 30 (t = 0.5) it
        // sits 2 blocks out and at half the current rise.
        double rise = t * this.ballRise(0.0F);
        trail.samples.add(new TrailSample(
                this.m_20185_() + Math.cos(trail.angle) * radius,
                this.m_20186_() + rise,
                this.m_20189_() + Math.sin(trail.angle) * radius,
                tick));
    }

    /**
     * The renderer's view of the live trails at a fractional frame: each streak
     * as its still-visible samples plus a head at the current position along
     * its path. Streaks with fewer than two points are skipped.
     */
    public List<TrailView> trailViews(float partialTick) {
        double frame = this.f_19797_ + partialTick;
        List<TrailView> out = new ArrayList<>(this.trails.size());
        for (TrailNode trail : this.trails) {
            // Drop pinned samples that have faded past their per-piece life —
            // this is what lets the streak's tail fall off the surface instead
            // of staying pinned all the way back to the origin.
            List<TrailSample> live = new ArrayList<>(trail.samples.size() + 1);
            for (TrailSample s : trail.samples) {
                // The same 10-tick sample cutoff is applied here against the fractional frame.
                // This way samples vanish smoothly between ticks rather than only when a tick
                // prunes them.
                if (frame - s.tick() <= TRAIL_SAMPLE_LIFE_TICKS) live.add(s);
            }
            if (live.isEmpty()) continue;
            double age = frame - trail.bornTick;
            // Cap the head at the node's lifetime so it can't drift past it.
            if (age >= 0.0 && age <= TRAIL_NODE_LIFE_TICKS) {
                double kf = age / (double) TRAIL_NODE_LIFE_TICKS;
                double radius = Math.sin(Math.PI * kf) * TRAIL_REACH;
                double rise = kf * this.ballRise(0.0F);
                live.add(new TrailSample(
                        this.m_20185_() + Math.cos(trail.angle) * radius,
                        this.m_20186_() + rise,
                        this.m_20189_() + Math.sin(trail.angle) * radius,
                        this.f_19797_));
            }
            // At least two points are required to draw a segment. A streak that has only the head,
            // or only one sample, is skipped.
            if (live.size() < 2) continue;
            // The renderer gets an unmodifiable copy, so it cannot change the live list.
            out.add(new TrailView(List.copyOf(live), trail.color));
        }
        return out;
    }

    // --- ticking -------------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Velocity is zeroed every tick, so any push or knockback never moves the ritual off the
        // altar.
        this.m_20334_(0.0, 0.0, 0.0); // rooted — the ritual point is the altar itself
        this.tickTrails();
        // Everything below runs only on the server. The client only grows the ball and the
        // streaks.
        if (this.m_9236_().m_5776_()) return;

        // The altar is checked every tick, so removing it at any point before tick 200 ends the
        // ritual without a summon, an explosion or a message.
        if (!this.altarStillThere()) {
            // Someone broke the altar mid-ritual — fizzle without summoning.
            this.m_146870_();
            return;
        }

        // Magic sound every 3 ticks through the build-up.
        if (this.f_19797_ >= TRAIL_SPAWN_FROM && this.f_19797_ <= 155 && this.f_19797_ % 3 == 0) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.VOID_HIJACKER_MAGIC.get(), this.m_5720_(), 1.0F, 1.0F);
        }

        // After the shrink finishes (BALL_SHRINK_TICKS after TOTAL_TICKS) →
        // bring the Hijacker out.
        if (this.f_19797_ >= TOTAL_TICKS + BALL_SHRINK_TICKS) {
            // This fires on the first tick at or past 200. finishSummon discards the entity, so it
            // runs once.
            this.finishSummon();
        }
    }

    /** The ritual only runs while the altar block is still in place. */
    private boolean altarStillThere() {
        return this.m_9236_().m_8055_(this.altarPos).m_60734_() instanceof VoidAltarBlock;
    }

    /** Break the altar, play the roar and void explosion, spawn the Void Hijacker and notify nearby players. */
    private void finishSummon() {
        // This is reached only on the server because of the client return in the tick method. The
        // check also binds the ServerLevel that spawning needs.
        if (!(this.m_9236_() instanceof ServerLevel level)) {
            this.m_146870_();
            return;
        }
        // The altar is removed before the hijacker spawns and receives the altar position as its
        // respawn point.
        this.breakAltar(level);

        if (!this.m_9236_().m_5776_()) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ModSounds.ROAR.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }

        // The void explosion, two blocks above the entity.
        double exX = this.m_20185_(), exY = this.m_20186_() + 2.0, exZ = this.m_20189_();
        level.m_8767_(ModParticles.VOID_EXPLODE.get(), exX, exY, exZ,
                1, 0.0, 0.0, 0.0, 0.0);

        VoidHijackerEntity hijacker = ModEntities.VOID_HIJACKER.get().m_20615_(level);
        if (hijacker != null) {
            hijacker.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    this.m_146908_(), 0.0F);
            if (this.isFaded()) {
                hijacker.setFaded(true);
            }
            hijacker.setAltarRespawn(this.altarPos);
            level.m_7967_(hijacker);
        }

        // If creating the hijacker failed, the message stays null and is still sent to nearby
        // players.
        Component message = null;
        if (hijacker != null) {
            message = Component.m_237110_("tooltip.unknown_continent.entity.awakened", hijacker.m_5446_()).m_130940_(ChatFormatting.DARK_PURPLE);
        }

        // Action-bar message to players within 16 blocks.
        List<Player> players = level.m_45976_(Player.class, this.m_20191_().m_82400_(16.0D));
        for (Player player : players) {
            player.m_5661_(message, true);
        }

        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11852_, this.m_5720_(), 1.0F, 1.0F);
        level.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12563_, this.m_5720_(), 1.0F, 1.0F);

        this.m_146870_();
    }

    /** Replaces the altar block with air, plays its break effect and bursts void-star particles. */
    private void breakAltar(ServerLevel level) {
        level.m_46597_(this.altarPos, Blocks.f_50016_.m_49966_());
        // Event 2001 is the standard block-break effect, and it is driven by the altar's default
        // state id. It plays after the block has already become air.
        level.m_46796_(2001, this.altarPos, Block.m_49956_(ModBlocks.VOID_ALTAR.get().m_49966_()));
        level.m_8767_(ModParticles.VOID_STAR.get(), this.altarPos.m_123341_() + 0.5, this.altarPos.m_123342_() + 0.5,
                this.altarPos.m_123343_() + 0.5, 24, 0.6, 0.4, 0.6, 0.05);
    }

    // --- persistence / culling ---------------------------------------------

    @Override
    protected void m_7378_(CompoundTag tag) {
        // The altar position is read only when AltarX is present. Otherwise it keeps its default,
        // the altar check fails and the ritual ends on its first server tick.
        if (tag.m_128441_("AltarX")) {
            this.altarPos = new BlockPos(tag.m_128451_("AltarX"), tag.m_128451_("AltarY"), tag.m_128451_("AltarZ"));
        }
        this.setFaded(tag.m_128471_("Faded"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("AltarX", this.altarPos.m_123341_());
        tag.m_128405_("AltarY", this.altarPos.m_123342_());
        tag.m_128405_("AltarZ", this.altarPos.m_123343_());
        tag.m_128379_("Faded", this.isFaded());
    }

    @Override
    public boolean m_6783_(double distance) {
        // The value given is a squared distance, so the limit is 128 blocks.
        return distance < 128.0 * 128.0; // keep rendering from afar
    }
}
