/*
 * Base class for this mod's monsters that runs an attack state machine. The state is kept in three
 * synced integers: startAttack writes the attack type and zeroes the tick counter. tickAttack then
 * raises the counter and hands it to the matching tickAttackN hook, and endAttack records the
 * finished type, clears the state and calls onAttackFinished. Aim is captured when an attack
 * starts and written back by applyAimLock, while the travel override feeds a zero vector for as
 * long as any attack is active. The same counter drives tickAnimationStates and the head and walk
 * follow factors, which fade over attackTotalTicks; edge-distance helpers measure gaps between
 * hitboxes, and hits go through MobDamage.hit with a per-hit multiplier.
 */
package snow.unknown_continent.common.entity;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.client.renderer.HeadTracking;
import snow.unknown_continent.common.combat.MobDamage;

/**
 * 本 mod 自己的怪物基类。
 *
 * <p>所有怪物都统一通过本 mod 的地面导航寻路。</p>
 */
public abstract class UnknownContinentMob extends Monster implements HeadTracking {
    /**
     * 创建本 mod 统一使用的地面寻路导航。
     */
    @NotNull
    @Override
    protected PathNavigation m_6037_(@NotNull Level level) {
        // Every subclass gets this ground navigation unless it overrides the method again.
        return new GroundPathNavigation(this, level);
    }

    /**
     * 攻击动画 & 伤害时机控制的通用基类。
     *
     * 使用方式（服务端驱动）：
     *  - 进入攻击：startAttack(type, stopNav, faceTarget)
     *  - 每 tick 调用：tickAttack(target)
     *  - 实现：每个动作实现 tickAttackN(int tick, LivingEntity target)，在关键 tick 调用 doHurtTargetWithMultiplier(...)
     *  - 结束：endAttack() 记录上一次攻击类型、清零攻击状态，并触发 onAttackFinished() 回调
     */

    /** 攻击类型 id（同步到客户端） */
    public static final int ATTACK_NONE = 0;
    /**
     * Ids 1 to 15 each map to one tickAttackN in tickAttack; any other non-zero id written by
     * startAttack ends the attack on its first tick.
     */
    public static final int ATTACK_1 = 1;
    public static final int ATTACK_2 = 2;
    public static final int ATTACK_3 = 3;
    public static final int ATTACK_4 = 4;
    public static final int ATTACK_5 = 5;
    public static final int ATTACK_6 = 6;
    public static final int ATTACK_7 = 7;
    public static final int ATTACK_8 = 8;
    public static final int ATTACK_9 = 9;
    public static final int ATTACK_10 = 10;
    public static final int ATTACK_11 = 11;
    public static final int ATTACK_12 = 12;
    public static final int ATTACK_13 = 13;
    public static final int ATTACK_14 = 14;
    public static final int ATTACK_15 = 15;

    /**
     * Current attack id; ATTACK_NONE (0) means idle, and isInAttack, the travel override,
     * applyAimLock and both follow factors all test against it.
     */
    public static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE =
            SynchedEntityData.m_135353_(UnknownContinentMob.class, EntityDataSerializers.f_135028_);

    /**
     * Written only by endAttack, copying the type that just ended; starting a new attack leaves it
     * as it was.
     */
    public static final EntityDataAccessor<Integer> DATA_LAST_ATTACK_TYPE =
            SynchedEntityData.m_135353_(UnknownContinentMob.class, EntityDataSerializers.f_135028_);

    /**
     * Ticks elapsed in the current attack; startAttack and endAttack reset it to 0 and tickAttack
     * adds one before dispatch, so the first tickAttackN call sees 1.
     */
    public static final EntityDataAccessor<Integer> DATA_ATTACK_TICK =
            SynchedEntityData.m_135353_(UnknownContinentMob.class, EntityDataSerializers.f_135028_);


    /**
     * Set by startAttack or aimAt, then written back to the rotation fields by every applyAimLock
     * call while an attack runs.
     */
    protected float lockedYaw;
    protected float lockedPitch;

    protected UnknownContinentMob(net.minecraft.world.entity.EntityType<? extends UnknownContinentMob> entityType, net.minecraft.world.level.Level level) {
        super(entityType, level);
    }


    // =====================================================================
    // 数据 / 状态
    // =====================================================================

    @Override
    protected void m_8097_() {
        // The parent's data is registered first; each key here starts at 0 so the getters below
        // have a value from spawn on.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_LAST_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
    }

    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    /**
     * 上一次结束的攻击类型。
     */
    public int getLastAttackType() {
        return this.f_19804_.m_135370_(DATA_LAST_ATTACK_TYPE);
    }

    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    public boolean isInAttack() {
        return this.getAttackType() != ATTACK_NONE;
    }

    /**
     * 最短外表距离（水平方向减去双方半宽，竖直方向按脚底高度差）。
     */
    public double edgeDistanceTo(Entity other) { return Math.sqrt(this.edgeDistanceToSqr(other)); }

    /**
     * Example: two mobs 1.0 wide, centers 3 apart horizontally and feet 4 apart vertically give
     * radiusSum 1.0, horizontal edge 2, result 4 + 16 = 20, so edgeDistanceTo is about 4.47.
     * Overlapping boxes clamp the horizontal part to 0, leaving only the foot height gap.
     */
    public double edgeDistanceToSqr(Entity other) {
        double radiusSum = (this.m_20205_() + other.m_20205_()) * 0.5;
        double dx = this.m_20185_() - other.m_20185_();
        double dy = this.m_20186_() - other.m_20186_();
        double dz = this.m_20189_() - other.m_20189_();

        double horizontalCenterDistance = Math.sqrt(dx * dx + dz * dz);
        double horizontalEdgeDistance = Math.max(0.0D, horizontalCenterDistance - radiusSum);
        return horizontalEdgeDistance * horizontalEdgeDistance + dy * dy;
    }

    /**
     * Same horizontal gap without the vertical term; 0 whenever the two widths overlap in X and Z.
     */
    public double horizontalEdgeDistanceTo(Entity other) {
        double radiusSum = (this.m_20205_() + other.m_20205_()) * 0.5;
        double dx = this.m_20185_() - other.m_20185_();
        double dz = this.m_20189_() - other.m_20189_();
        return Math.max(0.0D, Math.sqrt(dx * dx + dz * dz) - radiusSum);
    }

    // =====================================================================
    // 朝向计算 / 工具
    // =====================================================================

    public float yawTo(LivingEntity target) {
        // The angle is the arc tangent of dz over dx, shifted by 90 degrees to match dirFromYaw: a
        // target straight along +Z (dx 0, dz 1) gives 90 - 90 = 0, and dirFromYaw(0) is (0, 0, 1).
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // Below 0.001 blocks horizontally (1e-6 squared) the direction is undefined, so the
        // current yaw is kept.
        if (dx * dx + dz * dz < 1.0e-6) return this.m_146908_();
        return (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
    }

    public float pitchTo(LivingEntity target) {
        // Without a ratio the aim point is the target's mid-height.
        return this.pitchTo(target, 0.5);
    }

    public float pitchTo(LivingEntity target, double heightRatio) {
        // heightRatio 0 aims at the target's feet and 1 at the top of its height; the angle is
        // measured from this mob's eye height and negated, so a target 2 above the eyes and 2 away
        // horizontally gives 45 degrees, returned as -45.
        double targetY = target.m_20186_() + target.m_20206_() * heightRatio;
        double dy = targetY - this.m_20188_();
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        return (float) -(Mth.m_14136_(dy, horiz) * (180.0 / Math.PI));
    }

    public static net.minecraft.world.phys.Vec3 dirFromYaw(float yaw) {
        double yr = Math.toRadians(yaw);
        // Horizontal unit vector for a yaw: 0 gives (0, 0, 1), 90 gives (-1, 0, 0); the zero Y
        // keeps frontPoint at foot height.
        return new net.minecraft.world.phys.Vec3(-Math.sin(yr), 0.0, Math.cos(yr));
    }

    /**
     * Same formula as pitchTo but measured from any point, which aimAt uses when attackFireOrigin
     * returns one.
     */
    public static float pitchToFrom(net.minecraft.world.phys.Vec3 eye, LivingEntity target, double heightRatio) {
        double targetY = target.m_20186_() + target.m_20206_() * heightRatio;
        double dy = targetY - eye.f_82480_;
        double dx = target.m_20185_() - eye.f_82479_;
        double dz = target.m_20189_() - eye.f_82481_;
        double horiz = Math.sqrt(dx * dx + dz * dz);
        return (float) -(Mth.m_14136_(dy, horiz) * (180.0 / Math.PI));
    }

    // =====================================================================
    // 攻击开始：锁定瞄准
    // =====================================================================

    /** 攻击的发射源点。默认没有（返回 null），此时按自身眼睛高度计算俯仰。 */
    @Nullable
    public net.minecraft.world.phys.Vec3 attackFireOrigin() {
        return null;
    }

    /**
     * 每个子类可以决定瞄准高度（0~1），默认 0.5。
     */
    public double aimHeightFactor() { return 0.5; }

    /**
     * Horizontal direction of the locked yaw, read by attackDirection and frontPoint; it points
     * along +Z until the first lock.
     */
    protected net.minecraft.world.phys.Vec3 lockedDir = new net.minecraft.world.phys.Vec3(0, 0, 1);
    /**
     * Tick countdown consumed by blockMovementInput; while positive, each call zeroes movement
     * input.
     */
    protected int blockMoveInput;

    /** 对子类可用的快捷入口，自动使用子类的默认高度。 */
    public void aimAt(LivingEntity target) {
        this.aimAt(target, this.aimHeightFactor());
    }

    /**
     * 锁定朝向：需要瞄准时显式调用 aimAt(target, ratio)。
     */
    public void aimAt(LivingEntity target, double heightRatio) {
        // Only the yaw feeds lockedDir, so the attack direction ignores any height difference to
        // the target.
        float yaw = this.yawTo(target);
        this.lockedYaw = yaw;
        // 有攻击源点的怪按源点算俯仰，否则按自身眼睛高度算
        net.minecraft.world.phys.Vec3 src = attackFireOrigin();
        this.lockedPitch = (src != null) ? pitchToFrom(src, target, heightRatio) : this.pitchTo(target, heightRatio);
        lockedDir = dirFromYaw(yaw);

        // The locked yaw goes to the yaw and two more rotation fields and the pitch is set too, so
        // the new facing shows at once rather than only after the next applyAimLock.
        this.m_146922_(lockedYaw);
        this.f_20885_ = lockedYaw;
        this.f_20883_ = lockedYaw;
        this.m_146926_(lockedPitch);
    }

    public void faceTarget(LivingEntity target) {
        // Same as aimAt with the subclass's aimHeightFactor.
        this.aimAt(target);
    }

    public void applyAimLock() {
        // Does nothing while idle, so it can be called every tick whether or not an attack runs.
        if (this.getAttackType() == ATTACK_NONE) return;
        float yaw = this.lockedYaw;
        float pitch = this.lockedPitch;
        this.m_146922_(yaw);
        this.m_146926_(pitch);
        this.f_20885_ = yaw;
        this.f_20883_ = yaw; //禁止身体寻路身体旋转
        // Every rotation field, including these extra ones, gets the same locked value, so no
        // field keeps an older angle while the attack lasts.
        this.f_19859_ = yaw;
        this.f_19860_ = pitch;
        this.f_20886_ = yaw;
        this.f_20884_ = yaw;
    }

    /**
     * @param type 攻击 id
     * @param stopNav 是否停止寻路
     * @param faceTarget 是否自动转向目标（true 在有效目标时才生效）
     */
    public void startAttack(int type, boolean stopNav, boolean faceTarget) {
        // Once the type is written isInAttack is true, so the travel override already feeds a zero
        // vector from the next movement step.
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, type);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);

        // With stopNav false the current path is kept, although travel still gets a zero vector
        // until the attack ends.
        if (stopNav) this.m_21573_().m_26573_();

        // 攻击开始时按当前朝向重置，再根据参数决定是否转向目标。
        this.lockedYaw = this.m_146908_();
        // Resetting to the current facing stops a lock from an earlier attack carrying over when
        // faceTarget is false or there is no living target.
        this.lockedPitch = this.m_146909_();
        this.lockedDir = dirFromYaw(this.lockedYaw);

        LivingEntity t = this.m_5448_();
        // A missing or dead target leaves the lock on the current facing.
        if (faceTarget && t != null && t.m_6084_()) {
            this.aimAt(t);
        }
    }
    // =====================================================================
    // 服务端 tick 驱动
    // =====================================================================

    /**
     * 推进攻击 tick 并分发到对应的 tickAttackN；未知类型直接结束攻击。
     * 伤害检测由子类的 tickAttackN 里调用 doHurtTargetWithMultiplier。
     */
    public void tickAttack(@Nullable LivingEntity target) {
        // The counter is stored before dispatch, so getAttackTick inside the handler returns the
        // same value as its tick argument.
        int nextTick = this.getAttackTick() + 1;
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, nextTick);

        switch (this.getAttackType()) {
            case ATTACK_1 -> this.tickAttack1(nextTick, target);
            case ATTACK_2 -> this.tickAttack2(nextTick, target);
            case ATTACK_3 -> this.tickAttack3(nextTick, target);
            case ATTACK_4 -> this.tickAttack4(nextTick, target);
            case ATTACK_5 -> this.tickAttack5(nextTick, target);
            case ATTACK_6 -> this.tickAttack6(nextTick, target);
            case ATTACK_7 -> this.tickAttack7(nextTick, target);
            case ATTACK_8 -> this.tickAttack8(nextTick, target);
            case ATTACK_9 -> this.tickAttack9(nextTick, target);
            case ATTACK_10 -> this.tickAttack10(nextTick, target);
            case ATTACK_11 -> this.tickAttack11(nextTick, target);
            case ATTACK_12 -> this.tickAttack12(nextTick, target);
            case ATTACK_13 -> this.tickAttack13(nextTick, target);
            case ATTACK_14 -> this.tickAttack14(nextTick, target);
            case ATTACK_15 -> this.tickAttack15(nextTick, target);
            // ATTACK_NONE also lands here, so calling tickAttack while idle runs endAttack again,
            // calling onAttackFinished with 0 and setting the last type to 0.
            default -> this.endAttack();
        }
    }

    // 每种攻击一个 tick 函数；未实现的攻击默认直接结束
    protected abstract void tickAttack1(int i, @Nullable LivingEntity target);
    /**
     * Only tickAttack1 must be implemented; any other type left as is ends on tick 1 without
     * dealing damage.
     */
    protected void tickAttack2(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack3(int i, @Nullable LivingEntity target) { this.endAttack(); }

    protected void tickAttack4(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack5(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack6(int i, @Nullable LivingEntity target) { this.endAttack(); }

    protected void tickAttack7(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack8(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack9(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack10(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack11(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack12(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack13(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack14(int i, @Nullable LivingEntity target) { this.endAttack(); }
    protected void tickAttack15(int i, @Nullable LivingEntity target) { this.endAttack(); }

    /** 子类返回整条攻击的总时长（tick），用于头部/行走动画的淡出计算。 */
    public abstract int attackTotalTicks();

    /** 攻击动作方向。 */
    public net.minecraft.world.phys.Vec3 attackDirection() {
        return this.lockedDir;
    }

    /**
     * 动作方向上的前方点（高度取自身脚底）。
     */
    public net.minecraft.world.phys.Vec3 frontPoint(double dist) {
        // Example: standing at (10, 64, 5) with lockedDir (0, 0, 1), frontPoint(2) is (10, 64, 7);
        // the direction is the locked one, so turning the body during the attack does not move the
        // point sideways.
        return new net.minecraft.world.phys.Vec3(
                this.m_20185_() + this.lockedDir.f_82479_ * dist,
                this.m_20186_(),
                this.m_20189_() + this.lockedDir.f_82481_ * dist
        );
    }

    // =====================================================================
    // 结束攻击
    // =====================================================================

    public void endAttack() {
        // Read before clearing so the finished id can be both stored as the last type and passed
        // to onAttackFinished.
        int finished = this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
        this.f_19804_.m_135381_(DATA_LAST_ATTACK_TYPE, finished);
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, 0);

        // Clearing lastAnimatedAttackType makes tickAnimationStates treat the next attack as a
        // change even when it reuses the same id.
        this.stopAllAttackAnimations();
        this.lastAnimatedAttackType = ATTACK_NONE;

        // The callback runs after all state is cleared, so a startAttack made from inside it is
        // not undone by this method.
        this.onAttackFinished(finished);
    }

    protected void onAttackFinished(int finished) {}
    protected void clearAttackState() {}

    /**
     * Each call uses up one tick of the countdown and zeroes two input fields and the speed; at 0
     * or below it does nothing.
     */
    protected void blockMovementInput() {
        if (this.blockMoveInput > 0) {
            this.blockMoveInput--;
            this.f_20902_ = 0.0F;
            this.f_20900_ = 0.0F;
            this.m_7910_(0.0F);
        }
    }

    @Override
    public void m_7023_(net.minecraft.world.phys.Vec3 travelVector) {
        // The zero vector is passed up for any active attack, so the mob does not walk on its own
        // while an attack plays, whatever stopNav was.
        super.m_7023_(this.isInAttack() ? net.minecraft.world.phys.Vec3.f_82478_ : travelVector);
    }

    // =====================================================================
    // 伤害封装
    // =====================================================================

    protected float damageValue() {
        // Read from the mob's attribute value each call, so attribute changes apply to the next
        // hit.
        return (float) this.m_21133_(Attributes.f_22281_);
    }

    /** 基础伤害乘以倍率。 */
    protected float scaledDamageValue() {
        // Example: an attribute value of 6 with damageMultiplier 1.5 gives 9.
        return (float) (this.damageValue() * this.damageMultiplier());
    }

    /** 默认就是 1.0，你一般不用改它了。想给某只怪单独改倍率，就重写这个函数。 */
    protected double damageMultiplier() {
        return 1.0;
    }

    /**
     * 按倍率对目标造成攻击伤害，详见 {@link MobDamage#hit}。
     */
    protected boolean doHurtTargetWithMultiplier(LivingEntity target, double multiplier) {
        // The per-hit multiplier goes straight to MobDamage.hit together with this mob and the
        // target, and its result is returned unchanged.
        return MobDamage.hit(this, target, multiplier);
    }

    // =====================================================================
    //动画状态。写在父类里，给所有继承者使用。
    // =====================================================================
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();
    protected int lastAnimatedAttackType = ATTACK_NONE;
    /**
     * Fade lengths in ticks for getFollowFactor and getWalkAnimationFactor; the walk fades back in
     * over 8 ticks instead of 10.
     */
    public static final int HEAD_ROT_SUPPRESS_FADE_IN_TICKS = 10;
    public static final int HEAD_ROT_SUPPRESS_FADE_OUT_TICKS = 10;
    public static final int WALK_SUPPRESS_FADE_IN_TICKS = 10;
    public static final int WALK_SUPPRESS_FADE_OUT_TICKS = 8;

    /**
     * Storage behind the HeadTracking getters and setters below; nothing else in this class reads
     * or writes them.
     */
    private float bodyYawOffset;
    private float lastBodyYawPartialTick;
    private boolean bodyYawRenderReady;

    /** 映射表：把你的 id 映射到 AnimationState */
    protected AnimationState animationStateFor(int animType) {
        // The default maps every id to the idle state, which is already running, so a subclass
        // that does not override this plays no separate attack animation.
        return this.idleAnimationState;
    }

    /** 停掉所有攻击动画 */
    protected void stopAllAttackAnimations() {}

    /** 攻击类型变化时切换攻击动画，并保持待机/死亡动画运行 */
    protected void tickAnimationStates() {
        int type = this.getAttackType();
        // Acting only when the type differs from the last one seen starts each attack animation
        // once, at the tick count of that moment.
        if (type != this.lastAnimatedAttackType) {
            this.lastAnimatedAttackType = type;
            this.stopAllAttackAnimations();
            if (type != ATTACK_NONE) {
                AnimationState as = this.animationStateFor(type);
                // The start is skipped when the state is already running, so a running animation
                // is not restarted.
                if (!as.m_216984_()) as.m_216977_(this.f_19797_);
            }
        }

        // Idle is started again whenever something has stopped it, so it is running after every
        // call.
        if (!this.idleAnimationState.m_216984_()) {
            this.idleAnimationState.m_216977_(this.f_19797_);
        }

        // Once the death check passes the death animation starts a single time and is then left
        // running.
        if (this.m_21224_() && !this.deathAnimationState.m_216984_()) {
            this.deathAnimationState.m_216977_(this.f_19797_);
        }
    }

    /**
     * 攻击动画时间（秒）。
     *
     * 服务端不依赖客户端 AnimationState，直接用 attackTick 推出当前 pose 时间。
     */
    public float attackAnimationTime() {
        // Ticks become seconds at 20 per second: tick 30 gives 1.5.
        return this.isInAttack() ? this.getAttackTick() / 20.0F : 0.0F;
    }

    public float getFollowFactor() {
        if (!this.isInAttack()) return 1.0F;

        // Example with attackTotalTicks 40: tick 0 gives 1, tick 5 gives 0.5, ticks 10 to 30 give
        // 0, tick 35 (5 remaining) gives 0.5, and tick 40 gives 1.
        int tick = this.getAttackTick();

        // 前摇：0 -> attackTick 前 10 tick
        if (tick < HEAD_ROT_SUPPRESS_FADE_IN_TICKS) {
            return 1.0F - tick / (float) HEAD_ROT_SUPPRESS_FADE_IN_TICKS;
        }

        // 正常攻击中：动画没播完之前一直是 0
        int remaining = this.attackTotalTicks() - tick;

        // Past the total length remaining is negative and the raw value exceeds 1, so the clamp
        // holds it at 1.
        if (remaining < HEAD_ROT_SUPPRESS_FADE_OUT_TICKS) {
            return Mth.m_14036_(
                    1.0F - (remaining / (float) HEAD_ROT_SUPPRESS_FADE_OUT_TICKS),
                    0.0F,
                    1.0F
            );
        }

        return 0.0F;
    }

    public float getFollowFactor(float partialTick) {
        // partialTick is ignored, so the value only changes once per tick.
        return this.getFollowFactor();
    }

    /**
     * Same curve as getFollowFactor with an 8-tick fade-out: with a total of 40, tick 36 (4
     * remaining) gives 0.5.
     */
    public float getWalkAnimationFactor() {
        if (!this.isInAttack()) return 1.0F;

        int tick = this.getAttackTick();

        if (tick < WALK_SUPPRESS_FADE_IN_TICKS) {
            return 1.0F - tick / (float) WALK_SUPPRESS_FADE_IN_TICKS;
        }

        int remaining = this.attackTotalTicks() - tick;

        if (remaining < WALK_SUPPRESS_FADE_OUT_TICKS) {
            return Mth.m_14036_(
                    1.0F - (remaining / (float) WALK_SUPPRESS_FADE_OUT_TICKS),
                    0.0F,
                    1.0F
            );
        }

        return 0.0F;
    }

    @Override
    public void m_269138_(net.minecraft.world.damagesource.DamageSource cause) {
        // The zero is set after the parent's handling, so it replaces whatever value the parent
        // left in the same call.
        super.m_269138_(cause);
        this.f_267362_.m_267771_(0.0F);
    }

    @Override
    public float bodyYawOffset() {
        return this.bodyYawOffset;
    }

    @Override
    public void setBodyYawOffset(float bodyYawOffset) {
        this.bodyYawOffset = bodyYawOffset;
    }

    @Override
    public float lastBodyYawPartialTick() {
        return this.lastBodyYawPartialTick;
    }

    @Override
    public void setLastBodyYawPartialTick(float lastBodyYawPartialTick) {
        this.lastBodyYawPartialTick = lastBodyYawPartialTick;
    }

    @Override
    public boolean bodyYawRenderReady() {
        return this.bodyYawRenderReady;
    }

    @Override
    public void setBodyYawRenderReady(boolean bodyYawRenderReady) {
        this.bodyYawRenderReady = bodyYawRenderReady;
    }

    public final AnimationState hurtAnimationState = new AnimationState();

    /**
     * Returns the same instance as the public field.
     */
    public AnimationState hurtAnimationState() {
        return this.hurtAnimationState;
    }

    @Override
    public boolean m_6469_(@org.jetbrains.annotations.NotNull net.minecraft.world.damagesource.DamageSource source, float amount) {
        // The zero is set only when the parent accepts the hit; a refused hit leaves the value as
        // it was.
        boolean hit = super.m_6469_(source, amount);
        if (hit) this.f_267362_.m_267771_(0.0F);
        return hit;
    }

}
