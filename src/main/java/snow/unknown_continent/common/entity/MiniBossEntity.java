package snow.unknown_continent.common.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import snow.unknown_continent.common.config.ModConfig;

/**
 * A mini-boss: a mob with its own boss bar, regeneration and damage rules.
 *
 * <p>Rules that distinguish it from a normal mob:
 * <ul>
 *   <li><b>Damage cap</b> — a hit above 5% of full HP is compressed (the overage counts for half)
 *       rather than zeroed, so a massive hit is still better than a small one — see the
 *       {@code m_6469_} override.</li>
 *   <li><b>Range shield</b> — attackers farther than {@link #DAMAGE_IMMUNITY_DISTANCE} cannot hurt
 *       it.</li>
 *   <li><b>Regen</b> — after 10 s out of combat a mini-boss regenerates 10% of its max HP per
 *       second; a live target resets the timer. Disabled entirely via
 *       {@code ModConfig.outOfCombatRegen()}.</li>
 * </ul>
 */
public abstract class MiniBossEntity extends UnknownContinentMob {
    // --- Tuning --------------------------------------------------------------------------

    /** A hit above this fraction of full HP is "excessive" damage. */
    public static final float DAMAGE_CAP_RATIO = 0.05F;

    /** Attackers farther than this, in blocks, cannot hurt the mini-boss. */
    public static final double DAMAGE_IMMUNITY_DISTANCE = 16.0;

    /** Out-of-combat ticks before regeneration starts (10 s). */
    public static final int REGEN_IDLE_TICKS = 200;

    /** Percentage of max HP regenerated per second. */
    public static final double REGEN_PERCENT_PER_SECOND = 10.0;

    /** Regen ticks once per second — on whole-second marks of the idle countdown. */
    public static final int REGEN_PERIOD_TICKS = 20;

    /** Players within this many blocks see the boss bar. */
    public static final double BAR_VISIBLE_RADIUS = 24.0;

    protected MiniBossEntity(EntityType<? extends MiniBossEntity> type, Level level) {
        super(type, level);
    }

    // --- Despawn shield ------------------------------------------------------------------

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // A mini-boss is a committed encounter, not ambient wildlife — it must not despawn out
        // from under a player mid-fight. Both despawn valves are shut: `m_6094_() == false` and
        // this one.
        return false;
    }

    // --- Damage rules --------------------------------------------------------------------

    @Override
    public boolean m_6094_() {
        // Bosses are committed encounters, not ambient wildlife: never despawn while unnoticed.
        return false;
    }

    /**
     * Example with 400 max HP: the cap is 20, so a 100 hit becomes 20 + 80 × 0.5 = 60 before armor
     * and other reductions.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // The 5% cap with a 50% rebate on the excess: the first 5% of max HP always lands as-is,
        // but each hit's overage is compressed rather than discarded.
        float cap = this.m_21233_() * DAMAGE_CAP_RATIO;
        if (amount > cap) {
            amount = cap + (amount - cap) * 0.5F;
        }
        return super.m_6469_(source, amount);
    }

    // --- Range shield --------------------------------------------------------------------
    // Attackers beyond DAMAGE_IMMUNITY_DISTANCE do no damage; sources in
    // DamageTypeTags.f_268738_ skip the range check.

    @Override
    public boolean m_6673_(@NotNull DamageSource source) {
        // Tagged sources bypass the range test and fall through only to the base invulnerability
        // rules.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return super.m_6673_(source);
        }
        // The causing entity is preferred over the direct one, so an arrow is measured from its
        // shooter and not from the arrow.
        Entity attacker = source.m_7639_() != null ? source.m_7639_() : source.m_7640_();
        if (attacker != null && attacker != this) {
            // This is the distance between the two entities' positions, not between their
            // hitboxes.
            double distance = attacker.m_20270_(this);
            if (distance > DAMAGE_IMMUNITY_DISTANCE) {
                return true; // attacker is beyond shield range — blocked
            }
        }
        return super.m_6673_(source);
    }

    // --- Turn-timer hooks ----------------------------------------------------------------

    /** A live target resets the out-of-combat timer. */
    protected void markAggro(@Nullable LivingEntity target) {
        // Because tickBossMechanics calls this before tickRegen, and tickRegen already resets on a
        // live target, it does not change the regen outcome on its own.
        if (target != null && target.m_6084_()) this.idleTicks = 0;
    }

    // --- Regen ---------------------------------------------------------------------------

    private int idleTicks;
    private int regenCooldown;

    protected void tickRegen(@Nullable LivingEntity target) {
        if (!ModConfig.outOfCombatRegen()) {
            return;
        }
        // A dead or absent target counts as idle.
        boolean idle = target == null || !target.m_6084_();
        if (!idle) {
            this.idleTicks = 0;
            this.regenCooldown = 0;
            return;
        }
        // The counter saturates at the threshold and never overflows.
        if (this.idleTicks < REGEN_IDLE_TICKS) {
            this.idleTicks++;
        }
        if (this.idleTicks < REGEN_IDLE_TICKS) {
            this.regenCooldown = 0;
            return;                                        // still waiting out out-of-combat
        }
        // Regen stops at full health, and the cooldown is left untouched while full.
        if (this.m_21223_() >= this.m_21233_()) return;    // already full
        // The first pip after the threshold fires at once, because the cooldown was reset to 0,
        // which goes to -1. After that, pips come every 20 ticks. For example, with 400 max HP
        // each pip heals 40.
        if (--this.regenCooldown > 0) return;              // not a whole second since last pip
        this.regenCooldown = REGEN_PERIOD_TICKS;
        this.m_5634_((float) (this.m_21233_() * REGEN_PERCENT_PER_SECOND / 100.0));
    }

    /** Treat this arrival like the start of a fully quiet arena: hidden until real pressure returns. */
    protected final void beginFullyOutOfCombat() {
        // Set both clocks: immediate regeneration eligibility.
        this.idleTicks = REGEN_IDLE_TICKS;
        // A cooldown of 0 makes the first pip land on the next tickRegen.
        this.regenCooldown = 0;
    }

    /**
     * Per-tick boss mechanics: aggro refresh and regen. Overrides should call super so both keep
     * running.
     */
    protected void tickBossMechanics(@Nullable LivingEntity target) {
        markAggro(target);
        tickRegen(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // Mechanics run before the bar update, so the bar reflects this tick's regen.
        tickBossMechanics(this.m_5448_());
        // Sync the bar to the real health ratio; empty once dead.
        float progress = this.m_21224_() ? 0F : this.m_21223_() / this.m_21233_();
        this.bossEvent.m_142711_(progress);
        // Keep the title mirrored from the entity's display name.
        this.bossEvent.m_6456_(this.m_5446_());
        // Visibility is not a one-way latch: a participant can leave the radius (hides the bar
        // for them) and return (restores it) without the fight ever restarting.
        tickBossBarVisibility();
    }

    // --- Boss-bar visibility (public contract) ------------------------------------------
    // Whether THIS mini-boss's bar is currently wanted-visible, synced to clients.
    private static final EntityDataAccessor<Boolean> DATA_BAR_SHOWN =
            SynchedEntityData.m_135353_(MiniBossEntity.class, EntityDataSerializers.f_135035_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BAR_SHOWN, false);
    }

    /** The bar's wanted state on the logical side — {@code false} while regenerating. */
    public boolean isBossBarShown() {
        return this.f_19804_.m_135370_(DATA_BAR_SHOWN);
    }

    /** Updates the synced bar state. */
    private void setBossBarShown(boolean shown) {
        this.f_19804_.m_135381_(DATA_BAR_SHOWN, shown);
    }

    // --- Boss bar ----------------------------------------------------------------------

    protected final ServerBossEvent bossEvent = new MiniBossBarEvent(this.m_20148_(), Component.m_237119_());

    /** Whether this mini-boss shows a boss bar; subclasses may switch it off. */
    protected boolean usesBossBar() {
        return true;
    }

    /** Per-tick update of which nearby players see this boss bar. */
    protected void tickBossBarVisibility() {
        if (!usesBossBar()) {
            this.setBossBarShown(false);
            // The bar is cleared every tick while this is off.
            this.bossEvent.m_7706_();
            return;
        }
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The clear runs once, guarded by bossBarCleared, and is shared with the removal path.
            if (this.m_213877_()) {
                if (!this.bossBarCleared) {
                    this.bossBarCleared = true;
                    this.setBossBarShown(false);
                    this.bossEvent.m_7706_();
                }
                return;
            }
            // Hidden while regenerating; otherwise shown to non-spectators within the radius.
            boolean visible = !this.isRegenerating();
            this.setBossBarShown(visible);
            double barRadiusSqr = BAR_VISIBLE_RADIUS * BAR_VISIBLE_RADIUS;
            // Every player in the level is visited on every tick; players out of range or in
            // spectator mode get removed from the bar.
            for (ServerPlayer player : serverLevel.m_6907_()) {
                boolean shouldSee = visible && player.m_20280_(this) <= barRadiusSqr && !player.m_5833_();
                if (shouldSee) {
                    this.bossEvent.m_6543_(player);
                } else {
                    this.bossEvent.m_6539_(player);
                }
            }
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // The player is dropped from the bar when the client stops tracking the entity, so the bar
        // does not stay behind after the boss goes out of view.
        this.bossEvent.m_6539_(player);
    }

    private boolean bossBarCleared;

    @Override
    public void m_142687_(RemovalReason reason) {
        // Clear the bar before removal unless it was already cleared.
        if (!this.m_9236_().m_5776_() && !this.bossBarCleared) {
            this.bossBarCleared = true;
            this.setBossBarShown(false);
            this.bossEvent.m_7706_();
        }
        super.m_142687_(reason);
    }

    /** The mini-boss bar event: a white progress bar whose id is the entity's UUID. */
    private static final class MiniBossBarEvent extends ServerBossEvent {
        private final UUID entityUuid;

        private MiniBossBarEvent(UUID id, Component name) {
            super(name, BossBarColor.WHITE, BossBarOverlay.PROGRESS);
            this.entityUuid = id;
        }

        @Override
        public UUID m_18860_() {
            return this.entityUuid;
        }
    }

    /** Out-of-combat ticks accumulated toward the regen threshold. */
    public int ticksSinceAggro() {
        return idleTicks;
    }

    /**
     * {@code true} while this mini-boss is alive, has no live target, and has been out of combat
     * for the full {@link #REGEN_IDLE_TICKS} countdown.
     */
    public boolean isRegenerating() {
        // A dead mini-boss never counts as regenerating, which keeps the bar logic from showing a
        // corpse state.
        if (this.m_21224_()) {
            return false;
        }
        LivingEntity target = this.m_5448_();
        return (target == null || !target.m_6084_()) && this.ticksSinceAggro() >= REGEN_IDLE_TICKS;
    }

}
