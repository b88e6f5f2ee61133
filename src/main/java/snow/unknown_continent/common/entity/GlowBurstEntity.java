/*
 * Effect-only entity whose look is entirely described by synced data values, which a client
 * renderer reads through the current* getters with partial ticks. Server-side factories create it,
 * write every parameter with clamping, then add it to the level. The timed form lives growTicks +
 * fadeTicks and is discarded on the server at that age or at HARD_MAX_TICKS, whichever comes
 * first. The held form ignores its lifetime, follows an optional synced target point and is
 * discarded at HOLD_MAX_TICKS unless its caller removes it sooner. Diameter, height and colour
 * interpolate over the grow phase; alpha falls only during the fade phase.
 */
package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import snow.unknown_continent.registry.ModEntities;

/**
 * 光晕特效实体。
 * <p>
 * 可复用的特效宿主：服务端只负责生成与到期移除，外观由客户端渲染器按同步数据绘制。
 * 形态由 {@link #KIND_BALL} 与 {@link #KIND_PILLAR} 区分。
 */
public class GlowBurstEntity extends Entity {

    public static final int KIND_BALL = 0;
    public static final int KIND_PILLAR = 1;

    /**
     * Shape selector; the factories store whatever int they are given without checking it against
     * the two KIND constants.
     */
    private static final EntityDataAccessor<Integer> DATA_KIND = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Start colour, stored by the factories as 24-bit RGB with the top byte masked off.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135028_);
    /** 结束颜色：颜色按成长进度从 {@link #DATA_COLOR} 渐变到此颜色。 */
    private static final EntityDataAccessor<Integer> DATA_END_COLOR =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135028_);
    /** 初始直径（格）。 */
    private static final EntityDataAccessor<Float> DATA_DIAMETER = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);
    /** 基础高度（格）；成长过程中按 {@link #DATA_HEIGHT_END_FACTOR} 缩放。 */
    private static final EntityDataAccessor<Float> DATA_HEIGHT = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);
    /** 成长完成后(t=1)的高度 = {@link #DATA_HEIGHT} × 该倍率。1=定高；<1 收束；>1 扩张。 */
    private static final EntityDataAccessor<Float> DATA_HEIGHT_END_FACTOR =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);
    /** 高度在该时长内从 0 线性升至目标高度；0 表示立即满高。 */
    private static final EntityDataAccessor<Integer> DATA_HEIGHT_RISE_TICKS =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135028_);
    /** 成长目标：缩放倍率，同时也是直径插值的终点。 */
    private static final EntityDataAccessor<Float> DATA_GROW_SCALE = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);
    /** 成长期时长；到期后进入衰减阶段。 */
    private static final EntityDataAccessor<Integer> DATA_GROW_TICKS = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135028_);
    /** 衰减期时长；总生命 = grow + fade，期间整体透明度从 1 → 0。 */
    private static final EntityDataAccessor<Integer> DATA_FADE_TICKS = SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135028_);
    /** 直径成长改用 ease-out-cubic。 */
    private static final EntityDataAccessor<Boolean> DATA_EASE_OUT =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135035_);
    /** 保持态：不按寿命消失，由生成方移除或到达 {@link #HOLD_MAX_TICKS} 后移除。 */
    private static final EntityDataAccessor<Boolean> DATA_HOLD =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135035_);

    /** 保持态的存活上限。 */
    public static final int HOLD_MAX_TICKS = 200;

    /**
     * 保持态跟随的目标位置：不全为 0 时每刻把实体位置直接设到该点。
     */
    private static final EntityDataAccessor<Float> DATA_RING_TARGET_X =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Together with X and Z this forms the follow target; a target of exactly (0, 0, 0) is treated
     * as no target.
     */
    private static final EntityDataAccessor<Float> DATA_RING_TARGET_Y =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_RING_TARGET_Z =
            SynchedEntityData.m_135353_(GlowBurstEntity.class, EntityDataSerializers.f_135029_);

    /** 非保持态的绝对存活上限。 */
    public static final int HARD_MAX_TICKS = 100;

    /**
     * Initial value for both colour fields until a factory overwrites them.
     */
    public static final int DEFAULT_COLOR = 0xFFACFD;

    public GlowBurstEntity(EntityType<? extends GlowBurstEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;            // 无物理碰撞
        this.f_19811_ = true;            // 不做视锥剔除
    }

    /**
     * 便捷工厂：在服务端创建实体、设置参数、加入世界。
     *
     * @param growScale 成长结束时的缩放倍率（至少 {@code 1.0}）。
     * @param growTicks 成长期时长。
     * @param fadeTicks 整体透明度从 1→0 的衰减期时长；寿命结束后由服务端移除。
     */
    public static void spawn(Level level, double x, double y, double z,
                             int kind, int color, float diameter, float height,
                             float heightEndFactor, float growScale, int growTicks, int fadeTicks) {
        // The end colour equals the start colour, so there is no gradient, and rise ticks of 0
        // give full height from the first frame.
        spawn(level, x, y, z, kind, color, color, diameter, height, heightEndFactor, growScale, growTicks, fadeTicks, 0);
    }

    /** 带 height-rise-ticks 的 spawn：高度随时间从 0 升到目标高。 */
    public static void spawn(Level level, double x, double y, double z,
                             int kind, int color, float diameter, float height,
                             float heightEndFactor, float growScale, int growTicks, int fadeTicks,
                             int heightRiseTicks) {
        spawn(level, x, y, z, kind, color, color, diameter, height, heightEndFactor, growScale, growTicks, fadeTicks, heightRiseTicks);
    }

    /** 渐变型：颜色随成长从 {@code startColor} 渐变到 {@code endColor}。 */
    public static void spawn(Level level, double x, double y, double z,
                             int kind, int startColor, int endColor, float diameter, float height,
                             float heightEndFactor, float growScale, int growTicks, int fadeTicks) {
        spawn(level, x, y, z, kind, startColor, endColor, diameter, height, heightEndFactor, growScale, growTicks, fadeTicks, 0);
    }

    /**
     * The overloads above all funnel here with defaults filled in.
     */
    public static void spawn(Level level, double x, double y, double z,
                             int kind, int startColor, int endColor, float diameter, float height,
                             float heightEndFactor, float growScale, int growTicks, int fadeTicks,
                             int heightRiseTicks) {
        // Only the server creates the entity; a client-side call silently does nothing.
        if (level.m_5776_()) return;
        GlowBurstEntity e = ModEntities.GLOW_BURST.get().m_20615_(level);
        // Creation can return null, in which case nothing spawns and the caller gets no signal.
        if (e == null) return;
        e.m_7678_(x, y, z, 0, 0);
        e.f_19804_.m_135381_(DATA_KIND, kind);
        // Masking drops any alpha byte, e.g. 0xFFFFACFD becomes 0xFFACFD, so the channel shifts in
        // currentColor stay within 0–255.
        e.f_19804_.m_135381_(DATA_COLOR, startColor & 0xFFFFFF);
        e.f_19804_.m_135381_(DATA_END_COLOR, endColor & 0xFFFFFF);
        e.f_19804_.m_135381_(DATA_DIAMETER, Math.max(0.05F, diameter));
        e.f_19804_.m_135381_(DATA_HEIGHT, Math.max(0.01F, height));
        // The height factor is limited to 0–4, so a large input caps at four times the base
        // height.
        e.f_19804_.m_135381_(DATA_HEIGHT_END_FACTOR, Mth.m_14036_(heightEndFactor, 0F, 4F));
        // Growth here never shrinks: a growScale below 1 is raised to 1.
        e.f_19804_.m_135381_(DATA_GROW_SCALE, Math.max(1F, growScale));
        // Grow and fade are floored at 1 because growProgress and currentAlpha divide by them.
        e.f_19804_.m_135381_(DATA_GROW_TICKS, Math.max(1, growTicks));
        e.f_19804_.m_135381_(DATA_FADE_TICKS, Math.max(1, fadeTicks));
        e.f_19804_.m_135381_(DATA_HEIGHT_RISE_TICKS, Math.max(0, heightRiseTicks));
        // Every parameter is written before the entity joins the level.
        level.m_7967_(e);
    }

    /**
     * Defaults for every synced value; an entity created without a factory is a non-held ball that
     * the server discards at age 60 (40 grow + 20 fade), with no follow target.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_KIND, KIND_BALL);
        this.f_19804_.m_135372_(DATA_COLOR, DEFAULT_COLOR);
        this.f_19804_.m_135372_(DATA_END_COLOR, DEFAULT_COLOR);
        this.f_19804_.m_135372_(DATA_DIAMETER, 1F);
        this.f_19804_.m_135372_(DATA_HEIGHT, 0.25F);
        this.f_19804_.m_135372_(DATA_HEIGHT_END_FACTOR, 1F);
        this.f_19804_.m_135372_(DATA_HEIGHT_RISE_TICKS, 0);
        this.f_19804_.m_135372_(DATA_GROW_SCALE, 2F);
        this.f_19804_.m_135372_(DATA_GROW_TICKS, 40);
        this.f_19804_.m_135372_(DATA_FADE_TICKS, 20);
        this.f_19804_.m_135372_(DATA_HOLD, false);
        this.f_19804_.m_135372_(DATA_EASE_OUT, false);
        this.f_19804_.m_135372_(DATA_RING_TARGET_X, 0F);
        this.f_19804_.m_135372_(DATA_RING_TARGET_Y, 0F);
        this.f_19804_.m_135372_(DATA_RING_TARGET_Z, 0F);
    }

    /**
     * No custom fields are read or written, so the parameters set by the factories are not part of
     * saved data.
     */
    @Override
    protected void m_7378_(CompoundTag nbt) {}

    @Override
    protected void m_7380_(CompoundTag nbt) {}

    @Override
    public void m_8119_() {
        // The base tick runs first, advancing the age that every check and getter below reads.
        super.m_8119_();
        if (isHeld()) {
            // This check runs on both sides, and the method continues after discard so the
            // position is still updated this tick.
            if (this.f_19797_ >= HOLD_MAX_TICKS) this.m_146870_();
            // 有跟随目标时直接把位置设到目标点
            float tx = f_19804_.m_135370_(DATA_RING_TARGET_X);
            float ty = f_19804_.m_135370_(DATA_RING_TARGET_Y);
            float tz = f_19804_.m_135370_(DATA_RING_TARGET_Z);
            if (tx != 0F || ty != 0F || tz != 0F) this.m_6034_(tx, ty, tz);
            // Held entities skip both lifetime checks below, so only HOLD_MAX_TICKS or the caller
            // ends them.
            return;
        }
        // Timed removal happens only on the server at age grow + fade.
        if (!m_9236_().m_5776_() && this.f_19797_ >= lifeTicks()) {
            this.m_146870_();
        }
        // Hard cap regardless of settings: with grow 80 and fade 40 the entity is removed at 100
        // while alpha is still (120−100)/40 = 0.5.
        if (!m_9236_().m_5776_() && this.f_19797_ >= HARD_MAX_TICKS) {
            this.m_146870_();
        }
    }

    /**
     * 以同一直径设置起始直径与成长目标，并设置高度，使环保持固定形状。
     */
    public void setRingShape(float diameter, float height) {
        // Start and end diameter get the same value, so currentDiameter stays constant throughout
        // growth. The 0.01 floor here is lower than the factories' floor of 1 for growScale.
        f_19804_.m_135381_(DATA_DIAMETER, Math.max(0.01F, diameter));
        f_19804_.m_135381_(DATA_GROW_SCALE, Math.max(0.01F, diameter));
        f_19804_.m_135381_(DATA_HEIGHT, Math.max(0.001F, height));
    }
    /**
     * Takes effect only in the held branch of tick; coordinates are stored as floats, and passing
     * (0, 0, 0) turns following off.
     */
    public void setRingTarget(double x, double y, double z) {
        f_19804_.m_135381_(DATA_RING_TARGET_X, (float) x);
        f_19804_.m_135381_(DATA_RING_TARGET_Y, (float) y);
        f_19804_.m_135381_(DATA_RING_TARGET_Z, (float) z);
    }

    /**
     * 保持态忽略外部位置插值更新，位置改由 {@link #setRingTarget} 驱动。
     */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot,
                        int posRotationIncrements, boolean teleport) {
        // While held, incoming position interpolation is dropped, so the client position changes
        // only through its own tick moving to the synced target.
        if (isHeld()) return;
        super.m_6453_(x, y, z, yRot, xRot, posRotationIncrements, teleport);
    }

    /** 是否为保持态。 */
    public boolean isHeld() { return this.f_19804_.m_135370_(DATA_HOLD); }

    /**
     * 生成保持态特效：不按寿命消失，返回实体供调用方持有与移除。
     * 直径在成长期内从 {@code diameter} 插值到 {@code growScale}。
     */
    @Nullable
    public static GlowBurstEntity spawnHeld(Level level, double x, double y, double z,
                                            int kind, int color, float diameter, float growScale,
                                            float height, float heightEndFactor,
                                            int growTicks, boolean easeOut) {
        // Returns null on the client, and also if creation fails, so callers must null-check
        // before keeping the handle.
        if (level.m_5776_()) return null;
        GlowBurstEntity e = ModEntities.GLOW_BURST.get().m_20615_(level);
        if (e == null) return null;
        e.m_7678_(x, y, z, 0, 0);
        e.f_19804_.m_135381_(DATA_KIND, kind);
        e.f_19804_.m_135381_(DATA_COLOR, color & 0xFFFFFF);
        e.f_19804_.m_135381_(DATA_END_COLOR, color & 0xFFFFFF);
        e.f_19804_.m_135381_(DATA_DIAMETER, Math.max(0.01F, diameter));
        e.f_19804_.m_135381_(DATA_HEIGHT, Math.max(0.01F, height));
        e.f_19804_.m_135381_(DATA_HEIGHT_END_FACTOR, Mth.m_14036_(heightEndFactor, 0F, 4F));
        // Here growScale is the end diameter, so it is floored at 0.05 rather than 1 and may be
        // smaller than diameter.
        e.f_19804_.m_135381_(DATA_GROW_SCALE, Math.max(0.05F, growScale));
        e.f_19804_.m_135381_(DATA_GROW_TICKS, Math.max(1, growTicks));
        // Fade is fixed at 1 because alpha stays 1 while held. End color equals the start color,
        // so currentColor stays constant.
        e.f_19804_.m_135381_(DATA_FADE_TICKS, 1);
        // Marks the entity as held, which makes tick, currentAlpha and position interpolation take
        // their held paths.
        e.f_19804_.m_135381_(DATA_HOLD, true);
        e.f_19804_.m_135381_(DATA_EASE_OUT, easeOut);
        level.m_7967_(e);
        // The caller owns this reference and is expected to discard it; otherwise it lasts
        // HOLD_MAX_TICKS.
        return e;
    }

    public int kind() { return this.f_19804_.m_135370_(DATA_KIND); }
    public int endColor() { return this.f_19804_.m_135370_(DATA_END_COLOR); }
    /**
     * Each RGB channel is interpolated separately by grow progress and truncated. For example,
     * 0xFF0000 → 0x0000FF at p = 0.5 gives R 127.5→127 and B 127, so the result is 0x7F007F.
     */
    public int currentColor(float partialTicks) {
        float p = growProgress(partialTicks);
        int from = color(), to = endColor();
        return ((int) Mth.m_14179_(p, from >> 16 & 0xFF, to >> 16 & 0xFF) << 16)
                | ((int) Mth.m_14179_(p, from >> 8 & 0xFF, to >> 8 & 0xFF) << 8)
                | (int) Mth.m_14179_(p, from & 0xFF, to & 0xFF);
    }
    public int color() { return this.f_19804_.m_135370_(DATA_COLOR); }
    /** 初始直径（格）。 */
    public float diameter() { return this.f_19804_.m_135370_(DATA_DIAMETER); }
    /** 基础高度（格）。 */
    public float height() { return this.f_19804_.m_135370_(DATA_HEIGHT); }
    /** 成长完成后(t=1)高度倍率。1=定高；<1 收束；>1 扩张。 */
    public float heightEndFactor() { return this.f_19804_.m_135370_(DATA_HEIGHT_END_FACTOR); }
    /** 高度从 0 升至目标的时长。 */
    public int heightRiseTicks() { return this.f_19804_.m_135370_(DATA_HEIGHT_RISE_TICKS); }
    /** 当前高度：按升起进度线性从 0 增长，再随成长进度向 heightEndFactor 倍插值。 */
    public float currentHeight(float partialTicks) {
        int rise = heightRiseTicks();
        // Rise fraction; with rise 10 at age 5 and partial 0, r = 0.5, and after the rise it stays
        // 1.
        float r = rise <= 0 ? 1F : Mth.m_14036_((this.f_19797_ + partialTicks) / rise, 0F, 1F);
        // For example, height 2 with end factor 0.5 at full growth gives 2 × 1 × 0.5 = 1.0; rise
        // and growth run on independent clocks.
        return height() * r
                * Mth.m_14179_(growProgress(partialTicks), 1F, heightEndFactor());
    }
    public float growScale() { return this.f_19804_.m_135370_(DATA_GROW_SCALE); }
    public int growTicks() { return this.f_19804_.m_135370_(DATA_GROW_TICKS); }
    public int fadeTicks() { return this.f_19804_.m_135370_(DATA_FADE_TICKS); }
    /**
     * For held entities this is growTicks + 1, but tick never uses it for them.
     */
    public int lifeTicks() { return growTicks() + fadeTicks(); }

    /**
     * 成长进度 0~1：ease-out，起速最快、逐渐放缓。
     */
    public float growProgress(float partialTicks) {
        // Age includes partial ticks for smooth frames; e.g. growTicks 40 at age 10 gives t = 0.25
        // and progress 1 − 0.75² = 0.4375, clamped at 1 after growth.
        float t = Mth.m_14036_((this.f_19797_ + partialTicks) / growTicks(), 0F, 1F);
        float inv = 1F - t;                          // 剩余未进度
        return 1F - inv * inv;                       // ease-out-quad：速度随剩余线性减
    }

    /** 当前缩放：随成长进度从 1 插值到 {@code growScale}。 */
    public float currentScale(float partialTicks) {
        // With growScale 2 and progress 0.75 the scale is 1.75; it always follows the quadratic
        // curve, even when ease-out is set.
        return 1F + (growScale() - 1F) * growProgress(partialTicks);
    }

    /** 当前直径：随成长进度从 diameter 插值到 growScale；启用 ease-out 时改用 ease-out-cubic。 */
    public float currentDiameter(float partialTicks) {
        // Only diameter switches to the cubic curve; at t = 0.5 it gives 0.875 against 0.75 for
        // the quadratic, while height, colour and scale keep the quadratic.
        if (this.f_19804_.m_135370_(DATA_EASE_OUT)) {
            // Unlike growProgress, the divisor is floored at 1 here.
            float t = Mth.m_14036_((this.f_19797_ + partialTicks) / Math.max(1, growTicks()), 0F, 1F);
            float inv = 1F - t;
            return Mth.m_14179_(1F - inv * inv * inv, diameter(), growScale());
        }
        // growScale serves as an absolute end diameter here, so diameter 3 with growScale 2
        // shrinks from 3 to 2.
        return Mth.m_14179_(growProgress(partialTicks), diameter(), growScale());
    }

    /** 整体透明度 1 ~ 0；衰减期内线性衰减，成长期与保持态保持满不透明。 */
    public float currentAlpha(float partialTicks) {
        // Held entities are always fully opaque.
        if (isHeld()) return 1F;
        // With grow 40 and fade 20, age 50 leaves 10 ticks, giving alpha 0.5; during the grow
        // phase remaining ≥ fade, so alpha clamps to 1.
        float remaining = lifeTicks() - (this.f_19797_ + partialTicks);
        return Mth.m_14036_(remaining / fadeTicks(), 0F, 1F);
    }

    /**
     * 渲染距离上限：96 格以内才渲染。
     */
    @Override
    public boolean m_6783_(double pDistance) {
        // The argument is a squared distance, so it is compared against 96² = 9216.
        return pDistance < 96.0 * 96.0;
    }
}
