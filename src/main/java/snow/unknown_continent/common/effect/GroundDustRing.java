/*
 * Client-only helper that sprays block-break particles in three concentric rings around a point.
 * Each particle takes the texture of the first non-air block found by scanning down from its own
 * spot on the ring. If that scan finds nothing, it falls back to the block found under the centre.
 * Each particle is pushed outward along its ring angle and upward. Nothing is written to the
 * level; the helper only reads block states and adds particles.
 */
package snow.unknown_continent.common.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 地面尘埃环：用落点下方地面方块的破碎粒子组成同心环，<b>不写入任何方块</b>，仅在客户端生成。
 */
public final class GroundDustRing {

    /** 向下扫描地面的最大格数。 */
    private static final int GROUND_SCAN_DEPTH = 6;

    /** 默认每圈粒子数。 */
    public static final int DEFAULT_COUNT = 24;
    /** 默认水平速度。 */
    public static final double DEFAULT_SPEED_XZ = 0.35;
    /** 默认竖直速度。 */
    public static final double DEFAULT_SPEED_Y = 0.35;

    /**
     * Static-only utility; never instantiated.
     */
    private GroundDustRing() {}

    /** 使用默认粒子数与速度生成尘埃环。 */
    public static void spawn(Level level, double cx, double cy, double cz, double baseRadius) {
        spawn(level, cx, cy, cz, baseRadius, DEFAULT_COUNT, DEFAULT_SPEED_XZ, DEFAULT_SPEED_Y);
    }

    /**
     * 同心三环：完整半径、0.7 倍半径（错开半步）、0.4 倍半径。
     * 每个粒子按自身落点采样地面，采样不到时退回中心处的地面方块。
     */
    public static void spawn(Level level, double cx, double cy, double cz, double baseRadius,
                             int count, double speedXZ, double speedY) {
        // Runs only where the level is client-side, so a server call does nothing. A count of zero
        // or less would make the step angle meaningless, and a non-positive radius would collapse
        // the rings onto the centre, so both return early.
        if (!level.m_5776_() || count <= 0 || baseRadius <= 0D) return;
        RandomSource random = level.m_213780_();
        // With the default 24 particles the step is 15°, so the middle ring is offset by 7.5° and
        // its particles sit between those of the outer and inner rings.
        double stepAngle = 360D / count;
        // The centre sample is taken once and shared as the fallback for all 3 × count particles;
        // it may itself be null.
        BlockState state = groundState(level, cx, cy, cz);
        ring(level, random, cx, cy, cz, baseRadius, count, 0D, state, speedXZ, speedY);
        ring(level, random, cx, cy, cz, baseRadius * 0.7D, count, stepAngle / 2, state, speedXZ, speedY);
        ring(level, random, cx, cy, cz, baseRadius * 0.4D, count, 0D, state, speedXZ, speedY);
    }

    private static void ring(Level level, RandomSource random,
                             double cx, double cy, double cz,
                             double radius, int count, double angle0, BlockState state,
                             double speedXZ, double speedY) {
        double stepAngle = 360D / count;
        for (int i = 0; i < count; i++) {
            spawnOne(level, random, cx, cy, cz, radius, angle0 + stepAngle * i, state, speedXZ, speedY);
        }
    }

    /** 自该点向下扫第一个非空气方块的 state，找不到就 null。 */
    private static BlockState groundState(Level level, double cx, double cy, double cz) {
        // The scan starts in the block that contains the point itself, so a point inside a solid
        // block returns that block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(
                Mth.m_14107_(cx), Mth.m_14107_(cy), Mth.m_14107_(cz));
        // Checks GROUND_SCAN_DEPTH positions in total, the starting Y through Y−5; a point more
        // than that above ground yields null.
        for (int i = 0; i < GROUND_SCAN_DEPTH; i++) {
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()) return state;
            pos.m_122173_(Direction.DOWN);
        }
        return null;
    }

    private static void spawnOne(Level level, RandomSource random,
                                 double cx, double cy, double cz,
                                 double radius, double angle, BlockState fallback,
                                 double speedXZ, double speedY) {
        double rad = Math.toRadians(angle);
        // Angle 0 points along +Z and 90° along +X; for example, radius 2 at 90° gives ox = 2 and
        // oz ≈ 0.
        double ox = radius * Math.sin(rad), oz = radius * Math.cos(rad);
        double x = cx + ox, z = cz + oz;
        BlockState state = groundState(level, x, cy, z);
        if (state == null) state = fallback;
        // If neither this point nor the centre found ground, the particle is skipped rather than
        // spawned with no texture.
        if (state == null) return;
        // Outward speed is random per particle; with the default 0.35 it falls between 0.07 and
        // about 0.40, and the same sin/cos factors aim it along the ring's radius.
        double sideBase = Mth.m_216263_(random, speedXZ * 0.2D, speedXZ * 1.15D);
        // Particles start 0.1 above the given Y, not at the ground block's surface; vertical speed
        // varies ±15% around speedY.
        level.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                x, cy + 0.1D, z,
                sideBase * Math.sin(rad),
                Mth.m_216263_(random, speedY * 0.85D, speedY * 1.15D),
                sideBase * Math.cos(rad));
    }
}
