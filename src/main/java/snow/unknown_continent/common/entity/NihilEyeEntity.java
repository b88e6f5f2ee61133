package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.registry.ModEntities;

/**
 * An eye that flies toward a structure, leaving a glowing trail. The flight runs on both sides;
 * non-teleport position updates from the server are ignored so the client flies it itself.
 */
public class NihilEyeEntity extends Entity {
    // ---- Tuning knobs ---------------------------------------------------------------------
    // -- trail (client-side: a ribbon of entity-position samples) ----
    public static final int TRAIL_LIFETIME_TICKS = 12;   // how long a sample lingers in the trail
    /**
     * The RGB floats are the components of TRAIL_COLOR divided by 255.
     */
    public static final float TRAIL_WIDTH = 0.22F;       // trail width, blocks

    // -- trail color (0xB46BFF — violet) ----
    public static final int TRAIL_COLOR = 0xB46BFF;
    public static final float TRAIL_RED = 0.7058824F;
    public static final float TRAIL_GREEN = 0.41960785F;
    public static final float TRAIL_BLUE = 1.0F;

    /** A recorded eye position: where it was, and the tick the sample was taken. */
    public record TrailSample(double x, double y, double z, int tick) {}

    /** Trail beads, oldest first; pruned once older than {@link #TRAIL_LIFETIME_TICKS}. */
    public final List<TrailSample> trailSamples = new ArrayList<>();

    // -- synced data -----------
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_TARGET =
            SynchedEntityData.m_135353_(NihilEyeEntity.class, EntityDataSerializers.f_135039_);

    // -- movement tuning --
    /** Farthest horizontal distance of the waypoint from the eye's position at signal time. */
    public static final double TARGET_DISTANCE = 12.0;
    /** Height of a distant waypoint above the eye's position at signal time. */
    public static final double TARGET_LIFT = 8.0;
    /**
     * These are fractions per tick; for example, horizontal speed closes only 0.25% of the gap to
     * the remaining distance each tick, so the eye accelerates slowly.
     */
    public static final double HORIZONTAL_LERP = 0.0025;
    public static final double VERTICAL_LERP = 0.015;
    public static final double HOVER_DAMPING = 0.8;

    /** A signalled eye is removed after this many ticks (4 s). */
    public static final int MAX_LIFETIME = 80;

    public NihilEyeEntity(EntityType<? extends NihilEyeEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        // With gravity off, only fly() changes the vertical speed.
        this.m_20242_(true);
        this.f_19811_ = true;
    }

    /** Launch position for the spawn caller — velocity 0, the tick handler drives it from there. */
    public NihilEyeEntity(Level level, double x, double y, double z) {
        this(ModEntities.NIHIL_EYE.get(), level);
        this.m_6034_(x, y, z);
    }

    // ---- Targeting ------------------------------------------------------------------------

    /**
     * Send the eye toward a structure. A structure farther than {@link #TARGET_DISTANCE} blocks
     * horizontally is not flown to directly: the waypoint is {@link #TARGET_DISTANCE} blocks toward
     * it and {@link #TARGET_LIFT} blocks up; a closer structure is the waypoint itself.
     */
    public void signalTo(BlockPos structurePos) {
        // The horizontal distance is measured from the block's corner coordinate, not its centre.
        double dx = structurePos.m_123341_() - this.m_20185_();
        double dz = structurePos.m_123343_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        BlockPos target;
        // Example: a structure 100 blocks east gives a waypoint 12 blocks east and 8 blocks up.
        if (horizontal > TARGET_DISTANCE) {
            double tx = this.m_20185_() + dx / horizontal * TARGET_DISTANCE;
            double tz = this.m_20189_() + dz / horizontal * TARGET_DISTANCE;
            target = BlockPos.m_274561_(tx, this.m_20186_() + TARGET_LIFT, tz);
        } else {
            target = structurePos;
        }
        // Synced so the client can fly the same path locally.
        this.f_19804_.m_135381_(DATA_TARGET, Optional.of(target));
        // Velocity is reset so every flight starts from rest.
        this.m_20256_(Vec3.f_82478_);
    }

    /** The synced waypoint, or {@code null} before {@link #signalTo}. */
    private net.minecraft.core.BlockPos target() {
        return this.f_19804_.m_135370_(DATA_TARGET).orElse(null);
    }

    // ---- Tick -----------------------------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            // The trail is sampled only on the client, since it is used only for rendering.
            tickTrail(); // the eye's client trail
        }
        BlockPos target = target();
        if (target == null) {
            return;
        }
        // The age is counted from spawn, not from signalTo, so an eye that waits before being
        // signalled gets less flight time.
        if (this.f_19797_ > MAX_LIFETIME) {
            this.m_146870_(); // expired
            return;
        }
        fly(target); // one plain glide to the waypoint
    }

    /**
     * Fly one tick toward the waypoint: the horizontal speed eases toward the remaining distance,
     * the vertical speed eases toward rising or sinking, and both are damped within a block of it.
     */
    private void fly(BlockPos target) {
        Vec3 delta = this.m_20184_();
        // The position advances by the previous tick's velocity before the new one is computed, so
        // the effect lags by one tick.
        double nextX = this.m_20185_() + delta.f_82479_;
        double nextY = this.m_20186_() + delta.f_82480_;
        double nextZ = this.m_20189_() + delta.f_82481_;
        double horizontalLength = delta.m_165924_();
        // Yaw and pitch are taken from the velocity, so the eye faces its direction of travel.
        this.m_146922_((float) (Mth.m_14136_(delta.f_82479_, delta.f_82481_) * (180.0F / Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(delta.f_82480_, horizontalLength) * (180.0F / Math.PI)));

        double dx = target.m_123341_() - nextX;
        double dz = target.m_123343_() - nextZ;
        float distanceFlat = (float) Math.sqrt(dx * dx + dz * dz);
        // This angle is in radians and is used directly with cos and sin below.
        float angle = (float) (Mth.m_14136_(dz, dx));
        double actualSpeed = Mth.m_14139_(HORIZONTAL_LERP, horizontalLength, distanceFlat);
        double y = delta.f_82480_;
        // Hover damping near the waypoint so the eye settles there.
        if (distanceFlat < 1.0F) {
            actualSpeed *= HOVER_DAMPING;
            y *= HOVER_DAMPING;
        }
        // Altitude: ease toward rising when below the waypoint, sinking when above it.
        int direction = this.m_20186_() < target.m_123342_() ? 1 : -1;
        delta = new Vec3(Math.cos(angle) * actualSpeed, y + (direction - y) * VERTICAL_LERP,
                Math.sin(angle) * actualSpeed);
        this.m_20256_(delta);
        this.m_6034_(nextX, nextY, nextZ);
    }

    /** Only teleports from the server move the eye; otherwise it keeps its own flight. */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        // Non-teleport updates are dropped so that the server's interpolation does not fight the
        // client's own flight.
        if (teleport) {
            super.m_6453_(x, y, z, yRot, xRot, steps, teleport);
        }
    }

    /** Record this tick's position as a trail sample and age-out ones older than {@link #TRAIL_LIFETIME_TICKS}. */
    public void tickTrail() {
        this.trailSamples.add(new TrailSample(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_19797_));
        // Samples are removed by age, so the trail length depends on speed, not on a count.
        this.trailSamples.removeIf(sample -> this.f_19797_ - sample.tick() > TRAIL_LIFETIME_TICKS);
    }

    // ---- Entity plumbing ------------------------------------------------------------------

    /** Renders up to 256 blocks away. */
    @Override
    public boolean m_6783_(double distanceSqr) {
        return distanceSqr < 256.0 * 256.0;
    }

    @Override public boolean m_6097_() { return false; } // not pickable

    @Override protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_TARGET, Optional.empty());
    }

    @Override protected void m_7378_(CompoundTag tag) {} // never persisted

    @Override protected void m_7380_(CompoundTag tag) {} // never persisted


}
