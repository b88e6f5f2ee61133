/*
 * Runs a multi-phase boss monster as a set of timed attack scripts. Each server tick checks the
 * health thresholds, advances the running attack's handler, or picks, approaches and starts the
 * next attack. Attack type, attack tick, visibility, phase and laser geometry are kept in synched
 * entity data, so the client hooks called from the tick method follow the same timelines. Clients
 * send model points back through two static handlers, which the server uses as the laser origin,
 * bomb spawn points and the death-blast point. Every attack starts in startAttack (tryChain
 * instead retypes a running swing) and must finish through endAttack, which clears shared state
 * and may start a follow-up.
 */
package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.NotNull;

import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.client.ClientEvents;
import snow.unknown_continent.client.renderer.VoidHijackerRenderer;
import snow.unknown_continent.common.block.VoidAltarBlock;
import snow.unknown_continent.common.combat.AreaAttack;
import snow.unknown_continent.common.combat.AreaAttacker;
import snow.unknown_continent.common.combat.FadedStrike;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.grayscale.GrayscaleTag;
import snow.unknown_continent.common.network.ModNetwork;
import snow.unknown_continent.common.network.ModelPointPacket;
import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModParticles;
import snow.unknown_continent.registry.ModSounds;

/**
 * 空洞掠夺者（BOSS）。
 */
public class VoidHijackerEntity extends Monster implements AreaAttacker {

    // 生命、攻击、移动速度。
    public static final double MAX_HEALTH = 450.0;
    /**
     * Base attack-damage attribute. Damage code multiplies the attribute's current value by
     * per-attack ratios; for example attack 8 deals 20 × 4/3 ≈ 26.7 before the config factor.
     */
    public static final double ATTACK_DAMAGE = 20.0;
    public static final double MOVEMENT_SPEED = 0.25;
    /**
     * Registered as the f_22277_ attribute in createAttributes.
     */
    public static final double FOLLOW_RANGE = 35.0;
    // Hitbox
    public static final float WIDTH = 0.9f;
    public static final float HEIGHT = 3.25f;

    /**
     * m_7023_ applies this to downward speed after every move, so a vertical speed of -1.0 becomes
     * -0.75 and falls are slower.
     */
    public static final double FALL_SPEED_FACTOR = 0.75;

    /** 目标够近时，AI才会触发一次攻击。 */
    public static final double ATTACK_TRIGGER_DISTANCE = 2.3;
    /**
     * Reach of the area hit for swings 1, 2 and 4, 0.2 beyond ATTACK_TRIGGER_DISTANCE.
     */
    public static final double ATTACK_RANGE = 2.5;
    /**
     * Full cone width in degrees. isTargetInFront tests against half of it: cos 22.5° ≈ 0.924 on
     * the dot product.
     */
    public static final double ATTACK_ANGLE = 45.0;

    /**
     * Mode values passed to AttackTarget: the bite uses single-target, the swings and the bomb
     * melee use area.
     */
    public static final int ATTACK_SINGLE_TARGET = 1;
    public static final int ATTACK_AREA = 0;
    /**
     * Timeline of swings 1 and 2 in tickAttack's fallback branch: hit sound at tick 12, hit and
     * dash at 13, chain check at 22, end at 33.
     */
    public static final int ATTACK_HIT_TICK = 13;
    public static final int ATTACK_CHAIN_TICK = 22;
    public static final int ATTACK_TOTAL_TICKS = 33;

    /** Attack 1 tracks the target only until this tick. */
    public static final int ATTACK_LOCK_ON_UNTIL_TICK = 13;
    /**
     * Horizontal speed set by dashForward on each swing; the bite multiplies it by 1.35 to get
     * 0.675.
     */
    public static final double ATTACK_DASH_SPEED = 0.5;
    /**
     * Knockback strength that attackEntity applies after cancelling the default knockback.
     */
    public static final double ATTACK_KNOCKBACK = 0.5;

    /** Path speed modifier while approaching the target. */
    public static final double APPROACH_SPEED = 1.5;

    /** Ticks over which the walk animation fades out/in around an attack. */
    public static final int WALK_SUPPRESS_FADE_IN_TICKS = 10;
    /**
     * Used by getWalkAnimationFactor: the weight climbs back to 1 over the last 8 ticks of
     * attackTotalTicks.
     */
    public static final int WALK_SUPPRESS_FADE_OUT_TICKS = 8;

    // Attack 3: three mouth strikes; each that hits heals a slice of max HP.
    public static final double ATTACK_3_HEAL_RATIO = 0.02;
    /**
     * tickMouthBite ends the bite when its tick reaches 76, which is 25 ticks after the third
     * bite.
     */
    public static final int ATTACK_3_TOTAL_TICKS = 76;
    /**
     * The bite tracks the target through tick 27, the same tick as the first bite, and then keeps
     * that heading.
     */
    public static final int ATTACK_3_LOCK_ON_UNTIL_TICK = 27;

    /**
     * Bite ticks. Each one is preceded by a dash one tick earlier (26, 39, 50) and a fang sound on
     * the same tick.
     */
    public static final int ATTACK_3_HIT_TICK_1 = 27;
    public static final int ATTACK_3_HIT_TICK_2 = 40;
    public static final int ATTACK_3_HIT_TICK_3 = 51;

    /**
     * Reach of the single-target bite, wider than the 2.5 swing range.
     */
    public static final double ATTACK_3_RANGE = 2.7;

    /**
     * 1.35 × ATTACK_DASH_SPEED 0.5 = 0.675 per pre-bite dash.
     */
    public static final double ATTACK_3_DASH_MULTIPLIER = 1.35;

    /**
     * Attack 4 (double hit): tracks the target through tick 14, hits at 14 and 24, ends at 43.
     */
    public static final int ATTACK_4_TOTAL_TICKS = 43;
    public static final int ATTACK_4_LOCK_ON_UNTIL_TICK = 14;
    public static final int ATTACK_4_HIT_TICK_1 = 14;
    public static final int ATTACK_4_HIT_TICK_2 = 24;

    /**
     * tickBlinkStrike ends the blink strike when the tick read before incrementing reaches 99.
     */
    public static final int ATTACK_6_TOTAL_TICKS = 99;
    /**
     * Attack 7 opens the combo. Attacks 8 and 9 are the combo smashes, and 99 is the abort step
     * that teleports away and ends.
     */
    public static final int ATTACK_7 = 7;
    public static final int ATTACK_8 = 8;
    public static final int ATTACK_9 = 9;
    public static final int ATTACK_COMBO_END = 99;
    /**
     * Attack 7 timeline: white flash at 10, vanish at 11, layers hidden at 12, teleport onto the
     * target on ticks 13 through 19, then the next combo step at 20.
     */
    public static final int ATTACK_7_TELEPORT_TICK = 11;
    public static final int ATTACK_7_LAYERS_TICK = 12;
    public static final int ATTACK_7_MOVE_TICK = 13;
    public static final int ATTACK_7_FOLLOW_UNTIL_TICK = 20;
    public static final int ATTACK_7_FLASH_TICK = 10;
    public static final int ATTACK_7_FLASH_COLOR = 0xFFFFFF;
    /**
     * Attack 8 timeline: smash at 13, flash at 23, vanish at 24, hide layers and teleport onto the
     * target at 25, next combo step at 40.
     */
    public static final int ATTACK_8_SMASH_TICK = 13;
    public static final int ATTACK_8_FLASH_TICK = 23;
    public static final int ATTACK_8_VANISH_TICK = 24;
    public static final int ATTACK_8_MOVE_TICK = 25;
    public static final int ATTACK_8_TOTAL_TICKS = 40;
    /**
     * Attack 9 timeline: big smash at 26, vanish at 40, random teleport within 6 blocks of the
     * boss at 42, reappear and end at 55.
     */
    public static final int ATTACK_9_SMASH_TICK = 26;
    public static final int ATTACK_9_FINAL_TELEPORT_TICK = 40;
    public static final int ATTACK_9_MOVE_TICK = 42;
    public static final int ATTACK_9_SHOW_TICK = 55;
    public static final double ATTACK_9_FINAL_TELEPORT_RADIUS = 6.0;
    public static final int COMBO_ATTACK_8_REPEATS = 3;
    /**
     * Combo abort (type 99): random teleport within 9 blocks at tick 1; the boss stays vanished
     * for 16 ticks, reappears at 17 and ends at 18.
     */
    public static final double COMBO_FINAL_TELEPORT_RADIUS = 9.0;
    public static final int COMBO_FINAL_VANISH_TICKS = 16;
    /**
     * Trigger distance for attack 7 when it comes from selectPendingAttack. triggerDistanceOf
     * compares it to effectiveDistance.
     */
    public static final double ATTACK_7_TRIGGER_DISTANCE = 20.0;
    public static final int ATTACK_10 = 10;
    public static final int ATTACK_11 = 11;
    public static final int ATTACK_12 = 12;
    public static final int ATTACK_13 = 13;
    public static final int ATTACK_14 = 14;
    public static final double BOMB_SKILL_SPLIT_DISTANCE = 5.0;
    public static final double TEST_MODE_MAX_RANGE = 40.0;
    /**
     * Attack 11 melee timeline: dashes at 14 and 35, hit sounds at 15 and 36, 90-degree area hits
     * at 16 and 37 for 2/3 damage, end at 55.
     */
    public static final int ATTACK_11_DASH_TICK_1 = 14;
    public static final int ATTACK_11_DASH_TICK_2 = 35;
    public static final int ATTACK_11_HIT_TICK_1 = 16;
    public static final int ATTACK_11_HIT_TICK_2 = 37;
    public static final double ATTACK_11_RANGE = 2.1;
    public static final double ATTACK_11_ANGLE = 90.0;
    public static final double ATTACK_11_DAMAGE_RATIO = 2.0 / 3.0;
    /**
     * Windows in which spawnBombFromPoint accepts client bomb reports. Attack 11 has two 3-tick
     * windows and attack 12 one window from tick 24 to 39.
     */
    public static final int ATTACK_11_BOMB_FROM_1 = 14;
    public static final int ATTACK_11_BOMB_TO_1 = 16;
    public static final int ATTACK_11_BOMB_FROM_2 = 35;
    public static final int ATTACK_11_BOMB_TO_2 = 37;
    public static final int ATTACK_12_BOMB_FROM = 24;
    public static final int ATTACK_12_BOMB_TO = 39;
    /**
     * Minimum gap between accepted bomb reports in attack 12. In the 24–39 window that allows
     * bombs at 24, 28, 32 and 36 if a report arrives on each of those ticks.
     */
    public static final int BOMB_SPAWN_INTERVAL = 4;
    public static final int ATTACK_11_TOTAL_TICKS = 55;
    public static final int ATTACK_12_TOTAL_TICKS = 59;
    public static final double BOMB_ARM_FORWARD = 1.4;
    public static final double BOMB_ARM_DROP = 1.2;
    public static final double BOMB_ARM2_FORWARD = 1.4;
    public static final double BOMB_ARM2_DROP = 2.0;
    public static final double BOMB_MOUTH_FORWARD = 1.0;
    public static final double BOMB_MOUTH_DROP = 0.5;
    /**
     * Retreat timeline: flash at 6, vanish and backward leap at 7, layers hidden at 8, reappear at
     * 20, end at 27.
     */
    public static final int ATTACK_10_FLASH_TICK = 6;
    public static final int ATTACK_10_VANISH_TICK = 7;
    public static final int ATTACK_10_LAYERS_TICK = 8;
    public static final int ATTACK_10_SHOW_TICK = 20;
    public static final int ATTACK_10_TOTAL_TICKS = 27;
    /**
     * Backward speed of the retreat. pushBackward halves it to 0.425 for one push when
     * nextRetreatHalved is set.
     */
    public static final double ATTACK_10_BACK_SPEED = 0.85;
    public static final double ATTACK_10_UP_SPEED = 0.42;
    /**
     * Extra pushes without lift run on ticks 8 through 13 (after tick 7 and before 7 + 7).
     */
    public static final int ATTACK_10_PUSH_TICKS = 7;
    /**
     * Attack 6 runs three vanish rounds starting at ticks 0, 18 and 36. Only the first two
     * reappear at round + 16 (ticks 16 and 34); the third stays hidden until ATTACK_6_SHOW_TICK.
     */
    public static final int ATTACK_6_ROUND_TICK_1 = 0;
    public static final int ATTACK_6_ROUND_TICK_2 = 18;
    public static final int ATTACK_6_ROUND_TICK_3 = 36;
    public static final int ATTACK_6_ROUND_SHOW_OFFSET = 16;
    public static final double ATTACK_6_BLINK_ANGLE = 45.0;
    /**
     * Each round blinks to 0.75 of the current distance from the target: at 8 blocks away the boss
     * lands 6 blocks from it.
     */
    public static final double ATTACK_6_BLINK_DISTANCE_FACTOR = 0.75;
    /**
     * Attempt limit shared by the random-teleport helpers for attacks 6, 9, 99 and the ultimate
     * landing. If every attempt fails, the boss stays put (the landing has a fixed fallback).
     */
    public static final int ATTACK_6_TELEPORT_ATTEMPTS = 100;
    /**
     * From tick 39 to 60 the boss blinks next to the target every tick with gravity off, 1.5
     * blocks plus half of both widths away.
     */
    public static final int ATTACK_6_FACE_TICK_FROM = 39;
    public static final int ATTACK_6_FACE_TICK_TO = 60;
    public static final double ATTACK_6_FACE_DISTANCE = 1.5;
    public static final double ATTACK_6_FACE_WIDTH_FACTOR = 0.5;
    public static final int ATTACK_6_SHOW_TICK = 60;
    public static final int ATTACK_6_AFTERIMAGE_FROM_TICK = 60;
    public static final int ATTACK_6_AFTERIMAGE_TO_TICK = 81;
    public static final int ATTACK_6_TRAIL_FROM_TICK = 60;
    public static final int ATTACK_6_TRAIL_TO_TICK = 81;
    /**
     * At tick 81 the boss vanishes and blinks 6 blocks from the target at ±45°; layers hide on
     * tick 82.
     */
    public static final int ATTACK_6_FINAL_BLINK_TICK = 81;
    public static final int ATTACK_6_TELEPORT_PARTICLES = 48;
    public static final double ATTACK_6_TELEPORT_PARTICLE_SPEED = 0.15;
    public static final double ATTACK_6_FINAL_BLINK_DISTANCE = 6.0;
    public static final double ATTACK_6_FINAL_BLINK_ANGLE = 45.0;
    /**
     * Smash tick of attack 6. The smash centre is 1.5 blocks along the look vector (smashCenter).
     */
    public static final int ATTACK_6_SMASH_TICK = 76;
    public static final double ATTACK_6_SMASH_FORWARD = 1.5;
    /**
     * Damage radius before scaling. performSmash also adds half the victim's width to it in the
     * horizontal check.
     */
    public static final double ATTACK_6_SMASH_DAMAGE_RADIUS = 3.0;
    public static final double ATTACK_6_SMASH_DUST_RADIUS = 3.0;
    public static final double ATTACK_6_SMASH_KNOCKBACK = 1.5;
    /**
     * Smash damage multipliers: blink smash 1.5 (30 at base 20), attack 8 4/3 (≈26.7), attack 9
     * 11/6 (≈36.7), each times the per-attack config factor.
     */
    public static final double DAMAGE_RATIO_BLINK_SMASH = 1.5;
    public static final double DAMAGE_RATIO_SMASH_8 = 4.0 / 3.0;
    public static final double DAMAGE_RATIO_SMASH_9 = 11.0 / 6.0;
    /**
     * Attack 9 doubles the damage radius to 6, the dust ring to 4.8 and the shake radius to 14,
     * and raises the shake magnitude to 1.5.
     */
    public static final double ATTACK_9_RADIUS_SCALE = 2.0;
    public static final double ATTACK_9_SHAKE_RADIUS_SCALE = 2.0;
    public static final float ATTACK_9_SHAKE_MAGNITUDE_SCALE = 1.5f;
    public static final double ATTACK_6_SMASH_SHAKE_RADIUS = 7.0;
    public static final int ATTACK_6_SMASH_COLOR = 0xFFACFD;
    public static final float ATTACK_6_BALL_DIAMETER = 1.0f;
    public static final float ATTACK_6_BALL_GROW_SCALE = 5.0f;
    public static final int ATTACK_6_BALL_GROW_TICKS = 30;
    public static final int ATTACK_6_BALL_FADE_TICKS = 20;
    @Deprecated
    public static final double ATTACK_6_SMASH_SHOCK_SCALE = 1.0;

    // Laser attack.
    public static final int LASER_TOTAL_TICKS = 70;
    /**
     * Laser timeline: tracks the target through tick 10, sound and burst shake at 23, damage
     * pulses at 25, 35, 45 and 55, end at 70.
     */
    public static final int LASER_LOCK_ON_UNTIL_TICK = 10;
    public static final int LASER_START_TICK = 23;
    public static final int LASER_GROW_TICK = 25;
    public static final int LASER_SETTLE_TICK = 27;
    public static final int LASER_SHRINK_TICK = 50;
    public static final int LASER_END_TICK = 61;
    /**
     * Maximum ray length. updateLaserOrigin clips it against block colliders, so the synced tip
     * can be nearer.
     */
    public static final double LASER_LENGTH = 32.0;
    public static final double LASER_SIZE_SCALE = 0.85;
    public static final double LASER_MAX_WIDTH = 0.85;
    public static final double LASER_WIDTH = 0.5525;
    public static final double LASER_CAP_SCALE = 2.0;
    // Per-ray width jitter (fraction of LASER_WIDTH).
    public static final double LASER_WIDTH_JITTER = 0.1;
    public static final double LASER_DAMAGE_RATIO = 2.0 / 3.0;
    /**
     * Damage pulses fire when (tick - 25) is a multiple of 10 and tick ≤ 62, giving four pulses:
     * 25, 35, 45, 55.
     */
    public static final int LASER_DAMAGE_INTERVAL = 10;
    public static final int LASER_DAMAGE_FIRST_TICK = 25;
    public static final int LASER_DAMAGE_LAST_TICK = 62;
    public static final double LASER_HIT_PADDING = 0.5;
    /** Impact dust scatter (blocks). */
    public static final double LASER_IMPACT_SPREAD = 0.23;

    /** Laser start: {@value #LASER_ORIGIN_FORWARD} forward and {@value #LASER_ORIGIN_DROP} below the eye. */
    public static final double LASER_ORIGIN_FORWARD = 1.0;
    /**
     * Fallback origin when no fresh client report exists: eye height minus 0.5, then 1.0 along the
     * view vector.
     */
    public static final double LASER_ORIGIN_DROP = 0.5;

    /**
     * One-off shake sent from the eye position on tick 23.
     */
    public static final double LASER_BURST_SHAKE_RADIUS = 6.0;
    public static final float LASER_BURST_SHAKE_MAGNITUDE = 1.5f;
    public static final int LASER_BURST_SHAKE_DURATION = 20;
    public static final float LASER_BURST_SHAKE_DECAY = 0.55f;
    /**
     * Repeated shakes along the beam: one point every 6 blocks, at most once every 5 ticks
     * according to lastShakeTick.
     */
    public static final double LASER_SHAKE_RADIUS = 8.0;
    public static final float LASER_SHAKE_MAGNITUDE = 1.0f;
    public static final int LASER_SHAKE_DURATION = 10;
    public static final float LASER_SHAKE_DECAY = 0.6f;
    public static final double LASER_SHAKE_SAMPLE_SPACING = 6.0;
    public static final int LASER_SHAKE_INTERVAL = 5;

    // Weighted ordinary-attack table: hit 3, bite 1, retreat 1, bomb 2 by default.
    public static final int WEIGHT_HIT = 3;
    /**
     * Default weights. bumpWeights resets the weight of the chosen move to these values and raises
     * the others by one.
     */
    public static final int WEIGHT_BITE = 1;
    public static final int WEIGHT_RETREAT = 1;
    public static final int WEIGHT_BOMB = 2;

    // Trigger distances (blocks).
    public static final double TRIGGER_HIT = 2.3;
    /**
     * Trigger distances per ordinary attack, compared with effectiveDistance (centre distance
     * minus the combined radius). The laser's 28 means a laser picked by selectPendingAttack fires
     * at almost any range.
     */
    public static final double TRIGGER_BITE = 3.3;
    public static final double TRIGGER_RETREAT = 2.5;
    public static final double TRIGGER_BOMB = 2.1;
    public static final double TRIGGER_LASER = 28.0;

    /**
     * Special-attack timers are rolled uniformly in these inclusive ranges. The bomb range is
     * fixed at 300.
     */
    public static final int LASER_TIMER_MIN = 400;
    public static final int LASER_TIMER_MAX = 500;
    public static final int BLINK_TIMER_MIN = 400;
    public static final int BLINK_TIMER_MAX = 500;
    public static final int BOMB_TIMER_MIN = 300;
    public static final int BOMB_TIMER_MAX = 300;

    /**
     * Attack 12 starts from its timer only when the target is within 32 blocks.
     */
    public static final double ATTACK_12_MAX_DISTANCE = 32.0;
    /** Within this range a special attack is preceded by a retreat. */
    public static final double SPECIAL_RETREAT_DISTANCE = 3.0;
    /** Beyond this, the blink timer counts down faster. */
    public static final double BLINK_FAR_DISTANCE = 5.0;
    /** 这个距离以外，不等计时器直接闪现追对方 */
    public static final double BLINK_FORCE_DISTANCE = 12.0;
    /** Laser timer only fires inside this distance (blocks). */
    public static final double LASER_MAX_DISTANCE = 26.0;
    /** Blink timer only fires inside this distance (blocks). */
    public static final double BLINK_MAX_DISTANCE = 32.0;
    /** Attackers farther away than this deal no damage. */
    public static final double DAMAGE_IMMUNITY_DISTANCE = 16.0;

    /** 脱战多久后开始回血。 */
    public static final int REGEN_IDLE_TICKS = 200;
    /**
     * Out-of-combat regen heals 10% of max health every 20 ticks, for example 45 HP per second at
     * 450 max.
     */
    public static final double REGEN_PERCENT_PER_SECOND = 10.0;
    /**
     * endAttack subtracts a random 20–50 ticks from one of the three special timers after every
     * attack.
     */
    public static final int TIMER_BONUS_MIN = 20;
    public static final int TIMER_BONUS_MAX = 50;

    public static final int ATTACK_NONE = 0;
    public static final int ATTACK_1 = 1;
    public static final int ATTACK_2 = 2;
    public static final int ATTACK_3 = 3;
    public static final int ATTACK_4 = 4;
    public static final int ATTACK_5 = 5;
    public static final int ATTACK_6 = 6;
    /**
     * Chained swing ids are the base id plus 1000, so 1001 and 1002 still map to attacks 1 and 2
     * through baseAttackOf.
     */
    public static final int ATTACK_CHAIN_1 = 1001;
    public static final int ATTACK_CHAIN_2 = 1002;

    /**
     * Supplies a GroundPathNavigation, which the tick method uses through m_5624_ to walk toward
     * the target.
     */
    @NotNull
    @Override
    protected PathNavigation m_6037_(@NotNull Level level) {
        return new GroundPathNavigation(this, level);
    }

    /**
     * Every id from 1000 up counts as chained, which is why tryChain refuses to chain an attack
     * twice.
     */
    public static boolean isChainedAttack(int attackType) {
        return attackType >= 1000;
    }

    public static int baseAttackOf(int attackType) {
        // For example 1002 gives 2, and 7 stays 7.
        return isChainedAttack(attackType) ? attackType - 1000 : attackType;
    }

    /** 连招改打另一侧：1 接 2，其余接 1。 */
    public static int chainedTypeOf(int baseType) {
        // Chained ids: chainedTypeOf(1) is 1002; chainedTypeOf(2) and chainedTypeOf(1002) are both
        // 1001.
        return 1000 + (baseAttackOf(baseType) == ATTACK_1 ? ATTACK_2 : ATTACK_1);
    }

    private static final int[] ATTACK_POOL = new int[]{ATTACK_7, ATTACK_10};
    /**
     * Trigger distance for attack 6 used by triggerDistanceOf. The timer-driven blink in
     * tickSpecialTimers uses BLINK_MAX_DISTANCE instead.
     */
    public static final double ATTACK_6_TRIGGER_DISTANCE = 20.0;

    /**
     * Attack state lives in synched entity data so the client side reads the same values. The
     * client tick calls the renderer hook while this flag is set or the boss is dying.
     */
    private static final EntityDataAccessor<Boolean> DATA_IN_ATTACK =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The attack id, possibly chained (≥1000). Code that dispatches on it goes through
     * baseAttackOf.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TYPE =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks elapsed in the current attack. Handlers raise it by one per server tick and
     * startAttack and tryChain reset it to 0.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135028_);

    /** 攻击出招时闪一下的颜色，-1 表示不闪。 */
    private static final EntityDataAccessor<Integer> DATA_FLASH_COLOR =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135028_);

    /**
     * setVanished also writes DATA_PHASING and m_6842_, so vanishing always turns phasing on and
     * reappearing turns it off.
     */
    private static final EntityDataAccessor<Boolean> DATA_VANISHED =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);

    /** Hides the outer layers while vanished. */
    private static final EntityDataAccessor<Boolean> DATA_LAYERS_HIDDEN =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    /** 攻击序号(每次出手递增)，客户端靠它认新攻击。 */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_SERIAL =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135028_);
    /** 渐隐状态：期间不可碰撞、不可受伤。 */
    private static final EntityDataAccessor<Boolean> DATA_PHASING =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Phase flags. Phase two is set when the first threshold is crossed, three at tick 116 of
     * attack 13, and four (faded only) right before the ultimate.
     */
    private static final EntityDataAccessor<Boolean> DATA_PHASE_TWO =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_PHASE_THREE =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_PHASE_FOUR =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Laser origin and tip, written each laser tick by updateLaserOrigin, read by laserOrigin and
     * laserEnd on either side.
     */
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_X =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Y =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_ORIGIN_Z =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_X =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_Y =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_END_Z =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    /** 当前锁定的最低血量比例 */
    private static final EntityDataAccessor<Float> DATA_LOCK_FLOOR =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Set by finishPhaseTransition once the phase-two lock is released, so it trails
     * DATA_PHASE_TWO.
     */
    private static final EntityDataAccessor<Boolean> DATA_PHASE2_TEXTURE =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * While set, the tick method pins health to max × DATA_LOCK_FLOOR and m_6673_ reports
     * immunity.
     */
    private static final EntityDataAccessor<Boolean> DATA_HEALTH_LOCKED =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts attack 8 repeats in the combo: 0 → 1 → 2, then attack 9 and back to 0.
     */
    private static final EntityDataAccessor<Integer> DATA_COMBO_STEP =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Faded flag. Most tuning reads it: phase ratios, damage cap, laser ray count, chase ring
     * count and max health through applyFaded.
     */
    private static final EntityDataAccessor<Boolean> DATA_FADED =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Fixed id, so applyFaded can find and remove the same max-health modifier it added, including
     * after a reload.
     */
    private static final UUID FADED_HEALTH_UUID = UUID.fromString("a1f2c3d4-5e6f-4a7b-8c9d-0e1f2a3b4c5d");

    /**
     * Public animation states; this class only declares them.
     */
    public final AnimationState ballAnimationState = new AnimationState();
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState hurtAnimationState = new AnimationState();
    public final AnimationState attack1AnimationState = new AnimationState();
    public final AnimationState attack2AnimationState = new AnimationState();
    public final AnimationState attack3AnimationState = new AnimationState();
    public final AnimationState attack4AnimationState = new AnimationState();
    public final AnimationState attack5AnimationState = new AnimationState();
    public final AnimationState attack6AnimationState = new AnimationState();
    public final AnimationState attack7AnimationState = new AnimationState();
    public final AnimationState attack8AnimationState = new AnimationState();
    public final AnimationState attack9AnimationState = new AnimationState();
    public final AnimationState attack10AnimationState = new AnimationState();
    public final AnimationState attack11AnimationState = new AnimationState();
    public final AnimationState attack12AnimationState = new AnimationState();
    public final AnimationState attack13AnimationState = new AnimationState();
    public final AnimationState attack14AnimationState = new AnimationState();
    public final AnimationState deathAnimationState = new AnimationState();

    /** Client state for trail, afterimages and particles. */
    public final VoidHijackerTrail trail = new VoidHijackerTrail();
    /**
     * Public fields used by client-side code; nothing on the server path of this class reads them.
     */
    public final List<VoidHijackerAfterimage> afterimages = new ArrayList<>();
    public int clientAfterimageTick = Integer.MIN_VALUE;
    public int clientParticleTick = -1;
    public int clientLaserTexture = -1;
    public int clientLaserTextureTick = Integer.MIN_VALUE;
    public int clientLaserParticleTick = Integer.MIN_VALUE;
    public int clientLaserImpactMask;
    public int clientLaserImpactMaskTick = Integer.MIN_VALUE;
    public int clientSmashDustTick = Integer.MIN_VALUE;
    /** 客户端看到的上一个攻击序号 */
    public int clientSeenAttackSerial = -1;
    public Vec3[] clientParticlePoints;
    public float clientBodyYawOffset;
    public float clientLastPartialTick;
    public boolean clientRenderReady;

    /**
     * Ticks until the next path request toward the target. After each request it is set to 4–10.
     */
    private int repathCooldown;
    /**
     * Ordinary attack chosen in advance by selectPendingAttack. It stays here until the target
     * comes within that attack's trigger distance.
     */
    private int pendingAttack = ATTACK_NONE;
    /**
     * Side of the last single swing, 1 or 2. The next single swing takes the other side.
     */
    private int lastHitSide = 0;
    /**
     * Last bite, retreat or bomb melee. selectPendingAttack excludes that move from the next roll.
     */
    private int lastUsedAttack = 0;
    private int weightHit = WEIGHT_HIT;
    private int weightBite = WEIGHT_BITE;
    private int weightRetreat = WEIGHT_RETREAT;
    private int weightBomb = WEIGHT_BOMB;
    /**
     * Ticks without a live target, capped at REGEN_IDLE_TICKS. Regen needs the cap to be reached.
     */
    private int idleTicks;
    private int regenCooldown;
    /**
     * Special-attack countdowns. tickSpecialTimers fires an attack when one reaches 0 and the
     * range allows it.
     */
    private int laserTimer;
    private int blinkTimer;
    private int bombTimer;
    /**
     * One-shot flag: the next pushBackward uses half speed, then clears it.
     */
    private boolean nextRetreatHalved;
    /**
     * Set when phase two begins during another attack. endAttack then starts the combo intro
     * instead of any other follow-up.
     */
    private boolean pendingPhaseTwoIntro;
    private boolean spawnAppeared;
    /**
     * Pending transition skills. While set, the tick method starts attack 13 or 14 as soon as no
     * attack is running.
     */
    private boolean pendingPhaseThreeSkill;
    private boolean pendingPhaseFourSkill;
    private int phaseThreeNextSkillTick;
    /**
     * Y at tick 1 of attack 13. The rise is measured from it, so the boss climbs exactly 6 blocks.
     */
    private double chaseStrikeStartY;
    /**
     * Centre of the chase rings. It drifts toward the target at 0.23 blocks per tick until the
     * beams fire.
     */
    private double chaseRingX;
    private double chaseRingZ;
    private double laserOriginX;
    private double laserOriginY;
    private double laserOriginZ;
    /**
     * Server tick of the last client-reported mouth point. It starts far in the past so the
     * fallback origin is used until a report arrives.
     */
    private int laserOriginTick = -1000;
    public Vec3 laserRenderOrigin;
    public boolean clientHurtBurstDone;
    /**
     * Guards updateChaseRings so rings are moved only after initChaseRings and until they collapse
     * or are cleared.
     */
    private boolean chaseRingReady;
    /**
     * Ring entities owned by attack 13. They are removed when the attack re-inits them, when they
     * collapse, or at the vanish tick.
     */
    private final List<GlowBurstEntity> chaseRings = new ArrayList<>();

    /** 大招地面斩击的一个光环。 */
    private static final class SlashRing {
        final GlowBurstEntity ring;
        final int bornTick;
        final double x;
        final double y;
        final double z;

        SlashRing(GlowBurstEntity ring, int bornTick, double x, double y, double z) {
            this.ring = ring;
            this.bornTick = bornTick;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** 大招喷泉的预警光环。 */
    private static final class FountainWarn {
        /**
         * A fountain warning ring. Fifty ticks after warnTick a beam and fountain are spawned at
         * its spot and the ring is removed.
         */
        final GlowBurstEntity ring;
        final int warnTick;
        final double x;
        final double y;
        final double z;

        FountainWarn(GlowBurstEntity ring, int warnTick, double x, double y, double z) {
            this.ring = ring;
            this.warnTick = warnTick;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * Ultimate-only lists. Both are cleared at tick 1 and emptied again when the ultimate ends at
     * tick 520.
     */
    private final List<SlashRing> slashRings = new ArrayList<>();
    private final List<FountainWarn> fountainWarns = new ArrayList<>();
    /**
     * Number of spokes placed so far in the ultimate's slash sweep. It multiplies the per-spoke
     * angle step.
     */
    private int slashSpokeIndex;
    private float slashStartYaw;
    private boolean slashStartYawReady;
    /**
     * Ground Y at ultimate tick 1. The 6-block rise between ticks 120 and 160 is measured from it.
     */
    private double ultimateStartY;
    /**
     * Fallback landing spot, used by ultimateMoveToLanding only when no random teleport attempt
     * succeeds.
     */
    private double ultimateLandX;
    private double ultimateLandY;
    private double ultimateLandZ;
    /** 祭坛召唤时记住的祭坛位置，死后按这里补回来。 */
    @Nullable
    private BlockPos altarRespawnPos;
    /**
     * A live target more than 3.5 blocks above the boss speeds up the laser and blink timers by 5
     * extra ticks per tick.
     */
    public static final double UNREACHABLE_TARGET_HEIGHT = 3.5;
    public static final int UNREACHABLE_TIMER_HASTE = 5;
    /**
     * Created during field initialisation through createBossEvent, so the bar's id comes from the
     * entity's UUID at that moment.
     */
    private final ServerBossEvent bossEvent = this.createBossEvent();
    /**
     * Guards the death blast so it fires once. It is saved, so a reload during the death animation
     * does not blast again.
     */
    private boolean deathExploded;
    @Nullable
    private Vec3 deathExplosionPoint;

    private ServerBossEvent createBossEvent() {
        // The bar's fixed id is taken from the entity's UUID.
        ServerBossEvent event = new VoidHijackerBossEvent(this.m_20148_());
        event.m_7003_(true);
        return event;
    }

    /** Boss bar whose id is the entity's UUID. */
    private static final class VoidHijackerBossEvent extends ServerBossEvent {

        /**
         * Returned as the bar id in place of a generated one, so the bar and the entity share one
         * id.
         */
        private final UUID entityUuid;

        private VoidHijackerBossEvent(UUID entityUuid) {
            super(Component.m_237115_("entity.unknown_continent.void_hijacker"),
                    BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS);
            this.entityUuid = entityUuid;
        }

        @Override
        public UUID m_18860_() {
            return this.entityUuid;
        }
    }

    /**
     * Starts true, so the first phase-two blink picks the plain blink (attack 6) rather than the
     * combo opener.
     */
    private boolean lastBlinkWasCombo = true;
    /**
     * True after attack 7 and false after attacks 5, 6 or 12. selectPendingAttack only rolls the
     * 10% combo opener while it is false.
     */
    private boolean lastBigWasCombo;
    /**
     * Tick stamps for cooldowns. They start negative so that on tick 0 each ability already meets
     * its cooldown (for example 0 - (-200) = 200).
     */
    private int lastComboOpenerTick = -200;
    private int lastRetreatTick = -100;
    private int lastLaserTick = -160;
    private int lastRetreatPick = 0;
    private int lastBigAttack = 0;
    /**
     * Damage ratio that attackEntity passes to doHurtTargetScaled. performAreaHit sets it for one
     * call and restores 1.0 in a finally block.
     */
    private double pendingHitRatio = 1.0;
    /**
     * Set by attackEntity. tickMouthBite clears it before a bite and reads it afterwards to decide
     * whether to heal.
     */
    private boolean hitLandedThisCall;
    /**
     * Portion of max health above which damage counts half; 22.5 at 450 max.
     */
    public static final float DAMAGE_CAP_RATIO = 0.05F;
    private static final UUID RATIO_MODIFIER_UUID = UUID.fromString("6f1c0a52-9d3e-4a71-8b46-2c5d7e9f0134");
    private static final UUID FADED_BONUS_UUID = UUID.fromString("b7d41e93-5a20-4c86-9f13-8e6b2d7c4a05");
    public int clientBombPointTick = Integer.MIN_VALUE;
    // The attack tick of the last bomb spawned from a reported point.
    private int serverBombTick = Integer.MIN_VALUE;
    /**
     * Attack to start when the retreat ends, if the target is then farther than 11 blocks.
     */
    private int queuedAfterRetreat = 0;
    /**
     * Heading saved by faceTarget. applyAimLock reapplies it every attack tick, so the boss turns
     * only when a handler calls faceTarget.
     */
    private float aimYaw;
    private float aimPitch;
    /**
     * Last laser tick that sent the along-beam shake. The 5-tick spacing is measured from it.
     */
    private int lastShakeTick = -100;
    /**
     * Added to each phase threshold, so health within 0.01 above the line still triggers the
     * transition.
     */
    public static final double HEALTH_EPSILON = 0.01;
    /**
     * Phase thresholds as fractions of max health. Normal: 0.6 and 0.3 with no fourth phase.
     * Faded: 0.75, 0.5 and 0.25.
     */
    public static final double PHASE_TWO_HEALTH_RATIO = 0.6;
    public static final double FADED_PHASE_TWO_RATIO = 0.75;
    public static final double FADED_PHASE_THREE_RATIO = 0.5;
    public static final double FADED_PHASE_FOUR_RATIO = 0.25;
    public static final double PHASE_THREE_HEALTH_RATIO = 0.3;
    /**
     * Ticks between repeat casts of attack 13 during phase three; 600 when faded.
     */
    public static final int PHASE_THREE_SKILL_COOLDOWN = 400;
    public static final int FADED_PHASE_THREE_SKILL_COOLDOWN = 600;
    /**
     * Attack 13 timeline: rise 6 blocks over 60 ticks, beams at 103, fountains at 108, vanish 114,
     * layers 115, drop to ground 116, reappear and end at 140.
     */
    public static final int ATTACK_13_RISE_TICKS = 60;
    public static final double ATTACK_13_RISE_HEIGHT = 6.0;
    public static final int ATTACK_13_VANISH_TICK = 114;
    public static final int ATTACK_13_LAYERS_TICK = 115;
    public static final int ATTACK_13_MOVE_TICK = 116;
    public static final int ATTACK_13_APPEAR_TICK = 140;
    public static final int ATTACK_13_TOTAL_TICKS = 141;
    /**
     * Full diameter of chase and fountain-warning rings. They grow from 0.01 over
     * CHASE_RING_GROW_TICKS.
     */
    public static final float CHASE_RING_DIAMETER = 5.0F;
    /**
     * Faded attack 13 places 12 rings: 9 on three directions and 3 extra at half distance.
     * Otherwise 3 rings.
     */
    public static final int FADED_CHASE_RING_COUNT = 12;

    public VoidHijackerEntity(EntityType<? extends VoidHijackerEntity> type, Level level) {
        super(type, level);
        // Starts vanished, which also turns phasing on. The first server tick reveals the boss
        // with appear particles and sets spawnAppeared.
        setVanished(true);
        setLayersHidden(false);
        // Each special timer starts at a random value: laser and blink in 400–500, bomb at 300.
        laserTimer = LASER_TIMER_MIN + this.m_217043_().m_188503_(LASER_TIMER_MAX - LASER_TIMER_MIN + 1);
        blinkTimer = BLINK_TIMER_MIN + this.m_217043_().m_188503_(BLINK_TIMER_MAX - BLINK_TIMER_MIN + 1);
        bombTimer = rollTimer(BOMB_TIMER_MIN, BOMB_TIMER_MAX);
        this.f_21364_ = 500;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves synched and private state so a fight resumes at the same phase and attack. The
        // altar position is written only when one was recorded.
        super.m_7380_(tag);
        tag.m_128379_("InAttack", this.isInAttack());
        tag.m_128405_("AttackType", this.getAttackType());
        tag.m_128405_("AttackTick", this.getAttackTick());
        tag.m_128405_("AttackSerial", this.f_19804_.m_135370_(DATA_ATTACK_SERIAL));
        tag.m_128405_("ComboStep", this.f_19804_.m_135370_(DATA_COMBO_STEP));
        tag.m_128405_("FlashColor", this.getFlashColor());
        tag.m_128379_("Vanished", this.isVanished());
        tag.m_128379_("LayersHidden", this.areLayersHidden());
        tag.m_128379_("Phasing", this.isPhasing());
        tag.m_128379_("PhaseTwo", this.isPhaseTwo());
        tag.m_128379_("Phase2Texture", this.hasPhaseTwoTexture());
        tag.m_128379_("HealthLocked", this.isHealthLocked());
        tag.m_128379_("PhaseThree", this.isPhaseThree());
        tag.m_128379_("PhaseFour", this.isPhaseFour());
        tag.m_128350_("LockFloor", this.lockFloorRatio());
        tag.m_128379_("PendingPhaseThreeSkill", this.pendingPhaseThreeSkill);
        tag.m_128405_("PhaseThreeNextSkillTick", this.phaseThreeNextSkillTick);
        tag.m_128379_("PendingPhaseFourSkill", this.pendingPhaseFourSkill);
        tag.m_128379_("Faded", this.isFaded());
        tag.m_128405_("RepathCooldown", this.repathCooldown);
        tag.m_128405_("PendingAttack", this.pendingAttack);
        tag.m_128405_("LastHitSide", this.lastHitSide);
        tag.m_128405_("LastUsedAttack", this.lastUsedAttack);
        tag.m_128405_("WeightHit", this.weightHit);
        tag.m_128405_("WeightBite", this.weightBite);
        tag.m_128405_("WeightRetreat", this.weightRetreat);
        tag.m_128405_("WeightBomb", this.weightBomb);
        tag.m_128405_("RegenCooldown", this.regenCooldown);
        tag.m_128405_("LaserTimer", this.laserTimer);
        tag.m_128405_("BlinkTimer", this.blinkTimer);
        tag.m_128405_("BombTimer", this.bombTimer);
        tag.m_128379_("NextRetreatHalved", this.nextRetreatHalved);
        tag.m_128379_("PendingPhaseTwoIntro", this.pendingPhaseTwoIntro);
        tag.m_128379_("SpawnAppeared", this.spawnAppeared);
        tag.m_128379_("DeathExploded", this.deathExploded);
        tag.m_128379_("LastBlinkWasCombo", this.lastBlinkWasCombo);
        tag.m_128379_("LastBigWasCombo", this.lastBigWasCombo);
        tag.m_128405_("LastComboOpenerTick", this.lastComboOpenerTick);
        tag.m_128405_("LastRetreatTick", this.lastRetreatTick);
        tag.m_128405_("LastLaserTick", this.lastLaserTick);
        tag.m_128405_("LastRetreatPick", this.lastRetreatPick);
        tag.m_128405_("LastBigAttack", this.lastBigAttack);
        tag.m_128405_("QueuedAfterRetreat", this.queuedAfterRetreat);
        tag.m_128350_("AimYaw", this.aimYaw);
        tag.m_128350_("AimPitch", this.aimPitch);
        tag.m_128405_("LastShakeTick", this.lastShakeTick);
        tag.m_128405_("SlashSpokeIndex", this.slashSpokeIndex);
        tag.m_128350_("SlashStartYaw", this.slashStartYaw);
        tag.m_128379_("SlashStartYawReady", this.slashStartYawReady);
        tag.m_128347_("UltimateStartY", this.ultimateStartY);
        tag.m_128347_("UltimateLandX", this.ultimateLandX);
        tag.m_128347_("UltimateLandY", this.ultimateLandY);
        tag.m_128347_("UltimateLandZ", this.ultimateLandZ);
        tag.m_128347_("ChaseStrikeStartY", this.chaseStrikeStartY);
        tag.m_128347_("ChaseRingX", this.chaseRingX);
        tag.m_128347_("ChaseRingZ", this.chaseRingZ);
        tag.m_128379_("ChaseRingReady", this.chaseRingReady);
        if (this.altarRespawnPos != null) {
            tag.m_128405_("AltarRespawnX", this.altarRespawnPos.m_123341_());
            tag.m_128405_("AltarRespawnY", this.altarRespawnPos.m_123342_());
            tag.m_128405_("AltarRespawnZ", this.altarRespawnPos.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Restores what m_7380_ wrote. Missing keys fall back to defaults, so older or partial
        // tags still load.
        super.m_7378_(tag);
        if (tag.m_128441_("InAttack")) this.setInAttack(tag.m_128471_("InAttack"));
        if (tag.m_128441_("AttackType")) this.setAttackType(tag.m_128451_("AttackType"));
        if (tag.m_128441_("AttackTick")) this.setAttackTick(tag.m_128451_("AttackTick"));
        if (tag.m_128441_("AttackSerial"))
            this.f_19804_.m_135381_(DATA_ATTACK_SERIAL, tag.m_128451_("AttackSerial"));
        if (tag.m_128441_("ComboStep"))
            this.f_19804_.m_135381_(DATA_COMBO_STEP, tag.m_128451_("ComboStep"));
        if (tag.m_128441_("FlashColor")) this.setFlashColor(tag.m_128451_("FlashColor"));
        // A missing key means visible, unlike the constructor, which starts vanished.
        this.setVanished(tag.m_128441_("Vanished") ? tag.m_128471_("Vanished") : false);
        if (tag.m_128441_("LayersHidden")) this.setLayersHidden(tag.m_128471_("LayersHidden"));
        if (tag.m_128441_("Phasing")) this.setPhasing(tag.m_128471_("Phasing"));
        if (tag.m_128441_("PhaseTwo")) this.f_19804_.m_135381_(DATA_PHASE_TWO, tag.m_128471_("PhaseTwo"));
        if (tag.m_128441_("Phase2Texture")) this.f_19804_.m_135381_(DATA_PHASE2_TEXTURE, tag.m_128471_("Phase2Texture"));
        // Phase three, phase four, lock floor and faded are read only when HealthLocked was saved;
        // m_7380_ always writes that key together with them.
        if (tag.m_128441_("HealthLocked")) {
            this.setHealthLocked(tag.m_128471_("HealthLocked"));
            if (tag.m_128441_("PhaseThree")) this.f_19804_.m_135381_(DATA_PHASE_THREE, tag.m_128471_("PhaseThree"));
            if (tag.m_128441_("PhaseFour")) this.f_19804_.m_135381_(DATA_PHASE_FOUR, tag.m_128471_("PhaseFour"));
            if (tag.m_128441_("LockFloor")) this.f_19804_.m_135381_(DATA_LOCK_FLOOR, tag.m_128457_("LockFloor"));
            this.pendingPhaseThreeSkill = tag.m_128471_("PendingPhaseThreeSkill");
            this.phaseThreeNextSkillTick = tag.m_128451_("PhaseThreeNextSkillTick");
            this.pendingPhaseFourSkill = tag.m_128471_("PendingPhaseFourSkill");
            boolean faded = tag.m_128441_("Faded") && tag.m_128471_("Faded");
            this.f_19804_.m_135381_(DATA_FADED, faded);
            // Reapplies the max-health modifier only on the server side, which keeps health scaled
            // to the loaded form.
            if (!this.m_9236_().m_5776_()) this.applyFaded(faded);
        }
        // Cooldown timestamps are first backdated so the abilities are ready after load. The saved
        // values below overwrite them only when present and not ahead of the current tick.
        lastComboOpenerTick = this.f_19797_ - COMBO_OPENER_COOLDOWN_TICKS;
        lastRetreatTick = this.f_19797_ - RETREAT_COOLDOWN_TICKS;
        lastLaserTick = this.f_19797_ - LASER_COOLDOWN_TICKS;
        phaseThreeNextSkillTick = this.f_19797_;
        this.repathCooldown = tag.m_128451_("RepathCooldown");
        this.pendingAttack = tag.m_128441_("PendingAttack") ? tag.m_128451_("PendingAttack") : 0;
        this.lastHitSide = tag.m_128441_("LastHitSide") ? tag.m_128451_("LastHitSide") : 0;
        this.lastUsedAttack = tag.m_128441_("LastUsedAttack") ? tag.m_128451_("LastUsedAttack") : 0;
        this.weightHit = tag.m_128441_("WeightHit") ? tag.m_128451_("WeightHit") : WEIGHT_HIT;
        this.weightBite = tag.m_128441_("WeightBite") ? tag.m_128451_("WeightBite") : WEIGHT_BITE;
        this.weightRetreat = tag.m_128441_("WeightRetreat") ? tag.m_128451_("WeightRetreat") : WEIGHT_RETREAT;
        this.weightBomb = tag.m_128441_("WeightBomb") ? tag.m_128451_("WeightBomb") : WEIGHT_BOMB;
        this.idleTicks = 0;
        this.regenCooldown = tag.m_128451_("RegenCooldown");
        if (tag.m_128441_("LaserTimer")) this.laserTimer = tag.m_128451_("LaserTimer");
        if (tag.m_128441_("BlinkTimer")) this.blinkTimer = tag.m_128451_("BlinkTimer");
        if (tag.m_128441_("BombTimer")) this.bombTimer = tag.m_128451_("BombTimer");
        this.nextRetreatHalved = tag.m_128471_("NextRetreatHalved");
        this.pendingPhaseTwoIntro = tag.m_128471_("PendingPhaseTwoIntro");
        this.spawnAppeared = tag.m_128471_("SpawnAppeared");
        this.deathExploded = tag.m_128471_("DeathExploded");
        this.lastBlinkWasCombo = !tag.m_128441_("LastBlinkWasCombo") || tag.m_128471_("LastBlinkWasCombo");
        this.lastBigWasCombo = tag.m_128471_("LastBigWasCombo");
        // Example: if the world loads with the tick counter at 0 and the saved stamp is 5000, the
        // stamp is ahead and is dropped, leaving the backdated -200, so the opener is ready.
        this.lastComboOpenerTick = tag.m_128441_("LastComboOpenerTick") && tag.m_128451_("LastComboOpenerTick") <= this.f_19797_ ? tag.m_128451_("LastComboOpenerTick") : this.lastComboOpenerTick;
        this.lastRetreatTick = tag.m_128441_("LastRetreatTick") && tag.m_128451_("LastRetreatTick") <= this.f_19797_ ? tag.m_128451_("LastRetreatTick") : this.lastRetreatTick;
        this.lastLaserTick = tag.m_128441_("LastLaserTick") && tag.m_128451_("LastLaserTick") <= this.f_19797_ ? tag.m_128451_("LastLaserTick") : this.lastLaserTick;
        lastRetreatPick = tag.m_128441_("LastRetreatPick") ? tag.m_128451_("LastRetreatPick") : 0;
        this.lastBigAttack = tag.m_128441_("LastBigAttack") ? tag.m_128451_("LastBigAttack") : 0;
        this.queuedAfterRetreat = tag.m_128441_("QueuedAfterRetreat") ? tag.m_128451_("QueuedAfterRetreat") : 0;
        this.aimYaw = tag.m_128457_("AimYaw");
        this.aimPitch = tag.m_128457_("AimPitch");
        lastShakeTick = tag.m_128441_("LastShakeTick") ? tag.m_128451_("LastShakeTick") : -100;
        this.slashSpokeIndex = tag.m_128441_("SlashSpokeIndex") ? tag.m_128451_("SlashSpokeIndex") : 0;
        this.slashStartYaw = tag.m_128441_("SlashStartYaw") ? tag.m_128457_("SlashStartYaw") : 0f;
        this.slashStartYawReady = tag.m_128441_("SlashStartYawReady") && tag.m_128471_("SlashStartYawReady");
        this.ultimateStartY = tag.m_128441_("UltimateStartY") ? tag.m_128459_("UltimateStartY") : this.m_20186_();
        this.ultimateLandX = tag.m_128441_("UltimateLandX") ? tag.m_128459_("UltimateLandX") : this.m_20185_();
        this.ultimateLandY = tag.m_128441_("UltimateLandY") ? tag.m_128459_("UltimateLandY") : this.m_20186_();
        this.ultimateLandZ = tag.m_128441_("UltimateLandZ") ? tag.m_128459_("UltimateLandZ") : this.m_20189_();
        this.chaseStrikeStartY = tag.m_128441_("ChaseStrikeStartY") ? tag.m_128459_("ChaseStrikeStartY") : this.m_20186_();
        this.chaseRingX = tag.m_128441_("ChaseRingX") ? tag.m_128459_("ChaseRingX") : this.m_20185_();
        this.chaseRingZ = tag.m_128441_("ChaseRingZ") ? tag.m_128459_("ChaseRingZ") : this.m_20189_();
        this.chaseRingReady = tag.m_128441_("ChaseRingReady") && tag.m_128471_("ChaseRingReady");
        // All three coordinates are read when the X key exists, because m_7380_ writes them
        // together.
        this.altarRespawnPos = tag.m_128441_("AltarRespawnX")
                ? new BlockPos(tag.m_128451_("AltarRespawnX"), tag.m_128451_("AltarRespawnY"), tag.m_128451_("AltarRespawnZ"))
                : null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Attribute defaults. Faded health and damage are applied on top by applyFaded and the
        // m_21133_ override.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, MAX_HEALTH)
                .m_22268_(Attributes.f_22281_, ATTACK_DAMAGE)
                .m_22268_(Attributes.f_22279_, MOVEMENT_SPEED)
                .m_22268_(Attributes.f_22277_, FOLLOW_RANGE)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults for every synched value. The lock floor starts at 0.6, the normal phase-two
        // ratio.
        this.f_19804_.m_135372_(DATA_IN_ATTACK, false);
        this.f_19804_.m_135372_(DATA_ATTACK_TYPE, ATTACK_NONE);
        this.f_19804_.m_135372_(DATA_ATTACK_TICK, 0);
        this.f_19804_.m_135372_(DATA_FLASH_COLOR, -1);
        this.f_19804_.m_135372_(DATA_VANISHED, false);
        this.f_19804_.m_135372_(DATA_LAYERS_HIDDEN, false);
        this.f_19804_.m_135372_(DATA_ATTACK_SERIAL, 0);
        this.f_19804_.m_135372_(DATA_PHASING, false);
        this.f_19804_.m_135372_(DATA_COMBO_STEP, 0);
        this.f_19804_.m_135372_(DATA_PHASE_TWO, false);
        this.f_19804_.m_135372_(DATA_HEALTH_LOCKED, false);
        this.f_19804_.m_135372_(DATA_PHASE2_TEXTURE, false);
        this.f_19804_.m_135372_(DATA_PHASE_THREE, false);
        this.f_19804_.m_135372_(DATA_PHASE_FOUR, false);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_X, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Y, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_ORIGIN_Z, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_END_X, 0.0f);
        // The four spread-ray lengths belong to faded lasers. They are declared further down but
        // registered here with the others.
        this.f_19804_.m_135372_(DATA_LASER_SPREAD_LEN_1, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_SPREAD_LEN_2, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_SPREAD_LEN_3, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_SPREAD_LEN_4, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_END_Y, 0.0f);
        this.f_19804_.m_135372_(DATA_LASER_END_Z, 0.0f);
        this.f_19804_.m_135372_(DATA_LOCK_FLOOR, 0.6f);
        this.f_19804_.m_135372_(DATA_FADED, false);
    }

    public boolean isFaded() {
        return this.f_19804_.m_135370_(DATA_FADED);
    }

    public boolean isFadedVariant() {
        // Also true when GrayscaleTag marks the entity. Only m_7582_ uses this broader test; the
        // combat code reads isFaded.
        return this.isFaded() || GrayscaleTag.isGrayscale(this);
    }

    public void setFaded(boolean faded) {
        // Writes the flag before applyFaded runs, so applyFaded's early-out depends only on
        // whether the modifier is already present.
        this.f_19804_.m_135381_(DATA_FADED, faded);
        if (!this.m_9236_().m_5776_()) this.applyFaded(faded);
    }

    /** 褪色形态按配置改写最大生命，当前血量按比例保留。 */
    public void applyFaded(boolean faded) {
        // Keeps the health fraction across the max-health change. Example: a config target of 900
        // on a 450 base gives a MULTIPLY_BASE modifier of 900/450 - 1 = 1.0; 300/450 health
        // becomes 0.667 × 900 = 600.
        AttributeInstance health = this.m_21051_(Attributes.f_22276_);
        if (health == null) return;
        // Returns early when the flag already equals the request and the modifier's presence
        // matches, so repeated calls do not rescale health.
        if (this.isFaded() == faded && (health.m_22111_(FADED_HEALTH_UUID) != null) == faded) return;
        float before = this.m_21223_();
        float maxBefore = this.m_21233_();
        // With zero max health the ratio falls back to 1.0 rather than dividing by zero.
        float ratio = maxBefore > 0.0f ? Mth.m_14036_(before / maxBefore, 0.0f, 1.0f) : 1.0f;
        // The old modifier is always removed first, so switching back to normal leaves only the
        // base value.
        health.m_22120_(FADED_HEALTH_UUID);
        if (faded) {
            double targetHealth = ModConfig.fadedHijackerMaxHealth();
            double baseHealth = health.m_22115_();
            // Skips the modifier when either value is not positive, leaving max health at its
            // base.
            if (baseHealth > 0.0 && targetHealth > 0.0) {
                health.m_22125_(new AttributeModifier(FADED_HEALTH_UUID, "faded_health",
                        targetHealth / baseHealth - 1.0, AttributeModifier.Operation.MULTIPLY_BASE));
            }
        }
        float maxAfter = this.m_21233_();
        if (maxAfter > 0.0f) {
            this.m_21153_(Mth.m_14036_(ratio * maxAfter, 0.0f, maxAfter));
        } else {
            // Reached only when max health is zero or less. Health is then limited to that value
            // floored at 0, which here means 0.
            this.m_21153_(Math.min(before, Math.max(0.0f, maxAfter)));
        }
    }

    @Override
    public double m_21133_(Attribute attribute) {
        // Every read of the attack-damage attribute through this method is scaled by the faded
        // config multiplier, so smashes, the laser and the death blast all inherit it.
        double value = super.m_21133_(attribute);
        if (attribute == Attributes.f_22281_ && this.isFaded()) {
            value *= ModConfig.fadedHijackerDamageMultiplier();
        }
        return value;
    }

    public int getFlashColor() {
        return this.f_19804_.m_135370_(DATA_FLASH_COLOR);
    }

    public void setFlashColor(int color) {
        this.f_19804_.m_135381_(DATA_FLASH_COLOR, color);
    }

    public boolean isVanished() {
        return this.f_19804_.m_135370_(DATA_VANISHED);
    }

    public void setVanished(boolean vanished) {
        this.f_19804_.m_135381_(DATA_VANISHED, vanished);
        // Vanishing and phasing always change together here. Callers that need phasing without
        // vanishing call setPhasing after this.
        this.setPhasing(vanished);
        this.m_6842_(vanished);
    }

    public boolean isPhasing() {
        return this.f_19804_.m_135370_(DATA_PHASING);
    }

    public void setPhasing(boolean phasing) {
        this.f_19804_.m_135381_(DATA_PHASING, phasing);
    }

    public int getComboStep() {
        return this.f_19804_.m_135370_(DATA_COMBO_STEP);
    }

    public boolean areLayersHidden() {
        return this.f_19804_.m_135370_(DATA_LAYERS_HIDDEN);
    }

    public void setLayersHidden(boolean hidden) {
        this.f_19804_.m_135381_(DATA_LAYERS_HIDDEN, hidden);
    }

    /**
     * Incremented by startAttack. Its own comment says the client uses it to notice a new attack.
     */
    public int getAttackSerial() {
        return this.f_19804_.m_135370_(DATA_ATTACK_SERIAL);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11899_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11849_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11900_;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Players passed to these two callbacks are added to or removed from the boss bar, so the
        // bar follows who is tracking the entity.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    public ParticleOptions starParticle() {
        // Faded form uses its own particle type for ambient stars.
        return (isFaded() ? ModParticles.FADED : ModParticles.VOID_STAR).get();
    }

    private void spawnAmbientStars() {
        // Nothing is emitted while vanished. Each tick emits 0–2 particles (0–1 when faded) in a
        // box 2.2 widths across and one height tall.
        if (isVanished()) return;
        int count = this.m_217043_().m_188503_(3);
        if (isFaded()) count = this.m_217043_().m_188503_(2);
        for (int i = 0; i < count; i++) {
            double x = m_20185_() + (this.m_217043_().m_188500_() - 0.5) * m_20205_() * 2.2;
            double y = m_20186_() + this.m_217043_().m_188500_() * m_20206_();
            double z = m_20189_() + (this.m_217043_().m_188500_() - 0.5) * m_20205_() * 2.2;
            this.m_9236_().m_7106_(starParticle(), x, y, z, 0, 0.02, 0);
        }
    }

    @Override
    public boolean m_6783_(double distanceSqr) {
        return true;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /** No fall damage. */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    /** Never despawns when far from players. */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    /** Natural despawn disabled. */
    @Override
    public void m_6043_() {
    }

    @Override
    protected void m_6153_() {
        // Death timeline over the death counter: tick 1 clears attack state and target, tick 50
        // blasts once, tick 100 broadcasts event 60, rebuilds the altar and removes the entity.
        this.f_20919_++;
        if (this.f_20919_ == 1) {
            this.setInAttack(false);
            this.setAttackType(ATTACK_NONE);
            this.setVanished(false);
            this.setLayersHidden(false);
            this.setPhasing(false);
            this.m_20242_(false);
            this.setFlashColor(-1);
            this.m_6710_(null);
            this.m_21573_().m_26573_();
        }

        if (this.f_20919_ == DEATH_EXPLOSION_TICK && !this.deathExploded) {
            this.deathExploded = true;
            // Uses the point a client reported through spawnBombFromPoint while dying, otherwise
            // the boss's current position.
            Vec3 point = this.deathExplosionPoint != null ? this.deathExplosionPoint : this.m_20182_();
            deathExplodeAt(point);
        }
        if (this.f_20919_ >= DEATH_TOTAL_TICKS) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.rebuildAltarIfSummoned();
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    /** 祭坛召唤出来的才补回祭坛：原位置为空或仍是祭坛时放回。 */
    private void rebuildAltarIfSummoned() {
        // Only a boss that remembered an altar and lives in a server level rebuilds it.
        if (this.altarRespawnPos == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        BlockState current = serverLevel.m_8055_(this.altarRespawnPos);
        // The altar is restored only when the spot is empty or still holds an altar block, so
        // anything built there since is left alone.
        if (current.m_60795_() || current.m_60734_() instanceof VoidAltarBlock) {
            serverLevel.m_46597_(this.altarRespawnPos, ModBlocks.VOID_ALTAR.get().m_49966_());
        }
    }

    /** 记下召唤它的祭坛位置，死后按这里重新修好祭坛。 */
    public void setAltarRespawn(BlockPos pos) {
        // Stores an immutable copy from m_7949_, so later changes to the caller's position object
        // do not move the stored spot.
        this.altarRespawnPos = pos == null ? null : pos.m_7949_();
    }

    /** Death explosion at the given point. */
    public void deathExplodeAt(Vec3 point) {
        // Visual burst and explosion sound at the point; the damage loop follows.
        GlowBurstEntity.spawn(this.m_9236_(), point.f_82479_, point.f_82480_, point.f_82481_,
                0, 0xFFFFFF, 0xFFACFD, 0, 8.0f, 1.0f, 8.0f, DEATH_EXPLOSION_GROW_TICKS, 20);
        this.m_9236_().m_6263_(null, point.f_82479_, point.f_82480_, point.f_82481_,
                SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0f, 1.0f);
        // The box is a cube of radius 4. The loop then uses a horizontal circle of 4 plus half the
        // victim's width, and a vertical band that counts the victim's height.
        AABB box = new AABB(point, point).m_82400_(DEATH_EXPLOSION_RADIUS);
        for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            if (!victim.m_6084_()) continue;
            double dx = victim.m_20185_() - point.f_82479_;
            double dz = victim.m_20189_() - point.f_82481_;
            double reach = DEATH_EXPLOSION_RADIUS + victim.m_20205_() * 0.5;
            if (dx * dx + dz * dz > reach * reach) continue;
            if (victim.m_20186_() + victim.m_20206_() < point.f_82480_ - DEATH_EXPLOSION_RADIUS
                    || victim.m_20186_() > point.f_82480_ + DEATH_EXPLOSION_RADIUS + victim.m_20206_()) continue;
            // f_19802_ is zeroed before the friendly-fire check, so it is reset even for victims
            // the check then skips.
            victim.f_19802_ = 0;
            if (VoidBruteEntity.noFriendlyFire(this, victim)) continue;
            // Damage is attack damage × 4/3 × the death-explosion config plus the faded bonus; at
            // base 20 and factor 1 that is about 26.7.
            victim.m_6469_(this.m_269291_().m_269104_(this, this),
                    (float) (this.m_21133_(Attributes.f_22281_) * DEATH_EXPLOSION_DAMAGE_RATIO
                            * ModConfig.voidHijackerDeathExplosion()) + FadedStrike.bonusFor(this, victim));
            FadedStrike.breakShieldIfFaded(this, victim);
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Sources tagged f_268738_ go straight to the inherited check, ahead of every rule below.
        // m_6469_ also lets them skip the phase floor.
        if (source.m_269533_(DamageTypeTags.f_268738_)) return super.m_6673_(source);
        // Sources tagged f_268549_ are always reported as immune here.
        if (source.m_269533_(DamageTypeTags.f_268549_)) return true;
        // Immune during the phase-three skill and the first part of the ultimate.
        if (this.isInAttack()) {
            int attack = baseAttackOf(this.getAttackType());
            if (attack == ATTACK_13) return true;
            // The ultimate reports immunity until tick 325, the final smash; the same tick ends
            // its phasing.
            if (attack == ATTACK_14 && this.getAttackTick() < ATTACK_14_SMASH_9) return true;
        }
        // Phasing covers vanishing, combo steps and most of the ultimate. A health lock covers
        // each phase transition until it is released.
        if (isPhasing() || isHealthLocked()) return true;
        // Attackers beyond 16 blocks deal no damage.
        Entity attacker = source.m_7639_() != null ? source.m_7639_() : source.m_7640_();
        // The attacker is the source's m_7639_ entity, or m_7640_ when that is null. A source with
        // neither skips the range check.
        if (attacker != null && attacker != this && attacker.m_20270_(this) > DAMAGE_IMMUNITY_DISTANCE) return true;
        return super.m_6673_(source);
    }

    @Override
    public boolean m_6087_() {
        // These overrides each return false or do nothing while phasing, which is how the
        // DATA_PHASING note's no-collision rule is applied.
        return !isPhasing() && super.m_6087_();
    }

    @Override
    public boolean m_5829_() {
        return !isPhasing() && super.m_5829_();
    }

    @Override
    public void m_7334_(Entity entity) {
        if (isPhasing()) return;
        super.m_7334_(entity);
    }

    @Override
    protected void m_6138_() {
        // Also skipped during the blink attacks 7 and 10, so teleports onto or away from a target
        // do not shove it.
        if (isPhasing() || isNoPushAttack()) return;
        super.m_6138_();
    }

    /** 闪现类攻击（7、10）期间不推挤周围实体。 */
    private boolean isNoPushAttack() {
        if (!isInAttack()) return false;
        int base = baseAttackOf(getAttackType());
        return base == ATTACK_7 || base == ATTACK_10;
    }

    @Override
    public boolean m_142066_() {
        return !isPhasing() && super.m_142066_();
    }

    @Override
    public boolean m_142065_() {
        return !isPhasing() && super.m_142065_();
    }

    @Override
    protected void m_8099_() {
        // Movement goals: float, stroll only when targetless, look at players within 24 blocks,
        // look around. Attacks and approach are driven by the tick method, not goals.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new IdleStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target selection: retaliate first, otherwise the nearest player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isInAttack() {
        return this.f_19804_.m_135370_(DATA_IN_ATTACK);
    }

    public int getAttackType() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TYPE);
    }

    public int getAttackTick() {
        return this.f_19804_.m_135370_(DATA_ATTACK_TICK);
    }

    private void setInAttack(boolean inAttack) {
        this.f_19804_.m_135381_(DATA_IN_ATTACK, inAttack);
    }

    private void setAttackType(int type) {
        this.f_19804_.m_135381_(DATA_ATTACK_TYPE, type);
    }

    private void setAttackTick(int tick) {
        this.f_19804_.m_135381_(DATA_ATTACK_TICK, tick);
    }

    public static double effectiveDistance(Entity self, Entity other) {
        // Distance between edges rather than centres, using AreaAttacker.combinedRadius. Every
        // trigger distance is compared with this value.
        return self.m_20270_(other) - AreaAttacker.combinedRadius(self, other);
    }

    public boolean isTargetInFront(Entity target) {
        Vec3 to = target.m_20182_().m_82546_(this.m_20182_());
        // A target at the same spot counts as in front, which avoids normalising a zero vector.
        if (to.m_82556_() < 1.0E-6) return true;
        double cosThreshold = Math.cos(Math.toRadians(ATTACK_ANGLE * 0.5));
        // Compares the dot product of the look vector and the unit direction to the target with
        // cos of half ATTACK_ANGLE.
        return this.m_20154_().m_82526_(to.m_82541_()) >= cosThreshold;
    }

    public boolean canStartAttackOn(LivingEntity target) {
        // Used by tryChain to decide whether the second swing of a chain may follow.
        return effectiveDistance(this, target) <= ATTACK_TRIGGER_DISTANCE;
    }

    /**
     * Extra faded chase rings sit at these angles from the base direction, between the three 120°
     * spokes.
     */
    public static final double[] FADED_EXTRA_RING_DEGREES = {60.0, 180.0, 300.0};
    public static final int CHASE_RING_RISE_TICKS = 10;
    public static final int CHASE_RING_GROW_TICKS = 20;
    public static final int CHASE_RING_COLLAPSE_TICKS = 20;
    public static final float CHASE_RING_HEIGHT = 0.5f;
    /**
     * Maximum drift per tick of the chase-ring centre toward the target. Over the 103 ticks before
     * the beams it can move about 23.7 blocks.
     */
    public static final double CHASE_RING_SPEED = 0.22999999999999998;
    /**
     * No code in this class reads the next few ring values (refresh and fade ticks, BEAM_TICK
     * aside).
     */
    public static final int CHASE_RING_REFRESH_TICKS = 8;
    public static final int CHASE_RING_FADE_TICKS = 20;
    /**
     * Chase beams fire at tick 103. After it the rings widen and flatten over 20 ticks in
     * updateChaseRings.
     */
    public static final int ATTACK_13_BEAM_TICK = 103;
    public static final float ATTACK_13_BEAM_SHAKE = 1.5f;
    public static final int ATTACK_13_FOUNTAIN_TICK = 108;
    public static final double PHASE_FLASH_RADIUS = 32.0;
    public static final int ATTACK_14_ANIM_END_LEAD = 5;
    /**
     * isAttack14AnimationPlaying reports the ultimate animation only for ticks below 515, five
     * before the 520 end.
     */
    public static final int ATTACK_14_ANIM_END_TICK = 515;
    public static final int ATTACK_14_ANIM_TICKS = 508;
    /**
     * Ultimate smash sequence: three cycles of vanish, hide layers, move onto the target, show and
     * smash (8), at 53–74, 80–94 and 100–114.
     */
    public static final int ATTACK_14_VANISH_1 = 53;
    public static final int ATTACK_14_LAYERS_1 = 54;
    public static final int ATTACK_14_MOVE_FROM_1 = 55;
    public static final int ATTACK_14_MOVE_FROM_2 = 81;
    public static final int ATTACK_14_MOVE_FROM_3 = 101;
    public static final int ATTACK_14_MOVE_TO_1 = 60;
    public static final int ATTACK_14_MOVE_TO_2 = 83;
    public static final int ATTACK_14_MOVE_TO_3 = 103;
    public static final int ATTACK_14_SHOW_1 = 65;
    public static final int ATTACK_14_SMASH_1 = 74;
    public static final int ATTACK_14_VANISH_2 = 80;
    public static final int ATTACK_14_LAYERS_2 = 81;
    public static final int ATTACK_14_SHOW_2 = 88;
    public static final int ATTACK_14_SMASH_2 = 94;
    public static final int ATTACK_14_VANISH_3 = 100;
    public static final int ATTACK_14_LAYERS_3 = 101;
    public static final int ATTACK_14_SHOW_3 = 108;
    public static final int ATTACK_14_SMASH_3 = 114;
    /**
     * Rise of 6 blocks between ticks 120 and 160 with cubic ease-out from ultimateStartY.
     */
    public static final int ATTACK_14_RISE_FROM = 120;
    public static final int ATTACK_14_RISE_TO = 160;
    public static final double ATTACK_14_RISE_HEIGHT = 6.0;
    /**
     * Slash sweep: from tick 162 to 229 one spoke per tick, 68 spokes in all, each turned 360/68 ≈
     * 5.29 degrees from the last.
     */
    public static final int ATTACK_14_SLASH_SPOKES = 68;
    public static final double ATTACK_14_SLASH_STEP_DEGREES = 360.0 / ATTACK_14_SLASH_SPOKES;
    public static final int ATTACK_14_SLASH_SHRINK_TICKS = 0;
    public static final int ATTACK_14_SLASH_FROM = 162;
    public static final int ATTACK_14_SLASH_SPOKE_INTERVAL = 1;
    public static final int ATTACK_14_SLASH_TO = 229;
    public static final int ATTACK_14_SLASH_STRIKE_FROM = 162;
    public static final int ATTACK_14_SLASH_STRIKE_TO = 229;
    public static final float ATTACK_14_SLASH_DIAMETER = 1.0f;
    public static final float ATTACK_14_SLASH_END_SCALE = 0.75f;
    public static final float ATTACK_14_SLASH_HEIGHT = 0.5f;
    /**
     * Each spoke holds 32 rings spaced 1 block apart, from 1.1 to 32.1 blocks from the boss.
     */
    public static final int ATTACK_14_SLASH_PER_SPOKE = 32;
    public static final double ATTACK_14_SLASH_RING_STEP = 1.0;
    public static final double ATTACK_14_SLASH_NEAREST_DISTANCE = 1.1;
    public static final double ATTACK_14_SLASH_FARTHEST_DISTANCE = 32.1;
    public static final float ATTACK_14_SLASH_SHAKE = 1.5f;
    public static final double ATTACK_14_SLASH_SHAKE_RADIUS = 32.0;
    /**
     * Fountain volleys at ticks 263, 273 and 283. Their warning rings appear 50 ticks earlier
     * (213, 223, 233) with 5, 8 and 12 rings at 0.5, 1.0 and 1.5 × the target distance.
     */
    public static final int ATTACK_14_FOUNTAIN_WARN_LEAD = 50;
    public static final int[] ATTACK_14_FOUNTAIN_TICKS = {263, 273, 283};
    public static final double[] ATTACK_14_FOUNTAIN_RATIOS = {0.5, 1.0, 1.5};
    public static final int[] ATTACK_14_FOUNTAIN_COUNTS = {5, 8, 12};
    /**
     * Fourth cycle: vanish at 290, follow the target through 294, show at 315, big smash at 325,
     * which also ends phasing.
     */
    public static final int ATTACK_14_VANISH_4 = 290;
    public static final int ATTACK_14_LAYERS_4 = 291;
    public static final int ATTACK_14_MOVE_FROM_4 = 291;
    public static final int ATTACK_14_MOVE_TO_4 = 294;
    public static final int ATTACK_14_SHOW_4 = 315;
    public static final int ATTACK_14_SMASH_9 = 325;
    public static final int ATTACK_14_APPEAR_TICK = 520;
    public static final int ATTACK_14_FINAL_SEQUENCE_TICKS = 30;
    /**
     * Final cycle: vanish at 490, follow the target from 491, pick and teleport to a landing spot
     * at 505, reappear and end at 520.
     */
    public static final int ATTACK_14_VANISH_5 = 490;
    public static final int ATTACK_14_LAYERS_5 = 491;
    public static final int ATTACK_14_MOVE_FROM_5 = 491;
    public static final int ATTACK_14_MOVE_TO_5 = 505;
    /**
     * The landing is a random 6–9 blocks from the target at its heading ±45°.
     */
    public static final double ATTACK_14_FINAL_MIN_RADIUS = 6.0;
    public static final double ATTACK_14_FINAL_MAX_RADIUS = 9.0;
    public static final double ATTACK_14_FINAL_ANGLE = 45.0;
    /**
     * Death timeline: blast at tick 50, removal at tick 100. The blast hits within 4 blocks for
     * 4/3 attack damage.
     */
    public static final int DEATH_TOTAL_TICKS = 100;
    public static final int DEATH_EXPLOSION_TICK = 50;
    public static final double DEATH_EXPLOSION_RADIUS = 4.0;
    public static final double DEATH_EXPLOSION_DAMAGE_RATIO = 4.0 / 3.0;
    public static final int DEATH_EXPLOSION_GROW_TICKS = 10;
    /**
     * Minimum ticks between uses, checked against the last-use stamps: 200 for the combo opener,
     * 100 for the retreat, 160 for the laser.
     */
    public static final int COMBO_OPENER_COOLDOWN_TICKS = 200;
    public static final int RETREAT_COOLDOWN_TICKS = 100;
    public static final int LASER_COOLDOWN_TICKS = 160;

    public boolean isPhaseTwo() {
        return this.f_19804_.m_135370_(DATA_PHASE_TWO);
    }

    public boolean isHealthLocked() {
        return this.f_19804_.m_135370_(DATA_HEALTH_LOCKED);
    }

    private void setHealthLocked(boolean locked) {
        this.f_19804_.m_135381_(DATA_HEALTH_LOCKED, locked);
    }

    public boolean canUseComboOpener() {
        // Example: opened at tick 1000, so it is usable again from tick 1200.
        return this.f_19797_ - this.lastComboOpenerTick >= COMBO_OPENER_COOLDOWN_TICKS;
    }

    public boolean canUseRetreat() {
        return this.f_19797_ - this.lastRetreatTick >= RETREAT_COOLDOWN_TICKS;
    }

    public boolean canUseLaser() {
        return this.f_19797_ - this.lastLaserTick >= LASER_COOLDOWN_TICKS;
    }

    private boolean pendingPhaseThreeIntro() {
        // True from the phase-three threshold until attack 13 reaches tick 116 and sets phase
        // three.
        return this.pendingPhaseThreeSkill && !this.isPhaseThree();
    }

    public boolean isPhaseThree() {
        return this.f_19804_.m_135370_(DATA_PHASE_THREE);
    }

    public boolean isPhaseFour() {
        return this.f_19804_.m_135370_(DATA_PHASE_FOUR);
    }

    private void setPhaseFour(boolean phaseFour) {
        this.f_19804_.m_135381_(DATA_PHASE_FOUR, phaseFour);
    }

    private boolean pendingPhaseFourSkill() {
        return this.pendingPhaseFourSkill && !this.isPhaseFour();
    }

    /** 受伤时血量不能低于的比例（下一阶段门槛）。 */
    private float damageFloorRatio() {
        // Phase four has no floor, so the boss can die. Otherwise the floor is the lock value
        // while locked, then the next phase's threshold.
        if (this.isPhaseFour()) return 0.0f;
        if (this.isHealthLocked()) return this.lockFloorRatio();
        if (this.isPhaseThree()) return (float) this.phaseFourRatio();
        // Example at 450 max in phase one, not faded: floor ratio 0.6, so no non-bypass hit takes
        // health below 270.
        return this.isPhaseTwo() ? (float) this.phaseThreeRatio() : (float) this.phaseTwoRatio();
    }

    public float lockFloorRatio() {
        return this.f_19804_.m_135370_(DATA_LOCK_FLOOR);
    }

    private void enterPhaseThree() {
        // Entering phase three drops the lock and schedules the next attack 13 one cooldown later
        // (400 or 600 ticks).
        this.f_19804_.m_135381_(DATA_LOCK_FLOOR, 0.0F);
        this.f_19804_.m_135381_(DATA_PHASE_THREE, true);
        this.setHealthLocked(false);
        this.phaseThreeNextSkillTick = this.f_19797_ + this.phaseThreeSkillCooldown();
    }

    private void enterPhaseTwo() {
        this.f_19804_.m_135381_(DATA_PHASE_TWO, true);
    }

    public double phaseTwoRatio() {
        return this.isFaded() ? FADED_PHASE_TWO_RATIO : PHASE_TWO_HEALTH_RATIO;
    }

    public double phaseThreeRatio() {
        return this.isFaded() ? FADED_PHASE_THREE_RATIO : PHASE_THREE_HEALTH_RATIO;
    }

    public double phaseFourRatio() {
        // A ratio of 0 in normal form means phase three already ends at death; no fourth phase
        // exists there.
        return this.isFaded() ? FADED_PHASE_FOUR_RATIO : 0.0;
    }

    public int phaseThreeSkillCooldown() {
        return this.isFaded() ? FADED_PHASE_THREE_SKILL_COOLDOWN : PHASE_THREE_SKILL_COOLDOWN;
    }

    public boolean hasPhaseTwoTexture() {
        return this.f_19804_.m_135370_(DATA_PHASE2_TEXTURE);
    }

    private void finishPhaseTransition() {
        // Releases the lock and switches the phase-two texture flag on. It is called when the lock
        // ends while idle, and at attack 9's smash.
        this.f_19804_.m_135381_(DATA_LOCK_FLOOR, 0.0F);
        this.setHealthLocked(false);
        this.f_19804_.m_135381_(DATA_PHASE2_TEXTURE, true);
    }

    /** 加权抽取下一次普通攻击。 */
    private void selectPendingAttack() {
        // Keeps an already chosen attack until it fires, so approach and trigger distance stay
        // consistent.
        if (this.pendingAttack != ATTACK_NONE) return;
        // In phase two, when the last big move was not the combo and the opener cooldown has
        // passed, there is a 10% chance to queue the combo opener.
        if (this.isPhaseTwo() && !this.lastBigWasCombo && this.canUseComboOpener()
                && this.m_217043_().m_188501_() < 0.1f) {
            this.pendingAttack = ATTACK_7;
            bumpWeights(ATTACK_7);
            return;
        }
        // The last bite, retreat or bomb melee is left out of this roll, and the retreat also
        // needs its 100-tick cooldown.
        boolean biteAllowed = this.lastUsedAttack != ATTACK_3;
        boolean retreatAllowed = this.lastUsedAttack != ATTACK_10 && this.canUseRetreat();
        boolean bombAllowed = this.lastUsedAttack != ATTACK_11;
        int total = this.weightHit + (biteAllowed ? this.weightBite : 0)
                + (retreatAllowed ? this.weightRetreat : 0)
                + (bombAllowed ? this.weightBomb : 0);
        // Example with default weights and nothing excluded: total 7. Rolls 0–2 are a hit, 3 a
        // bite, 4 a retreat, 5–6 the bomb melee.
        int roll = this.m_217043_().m_188503_(total);
        int chosen;
        if (roll < this.weightHit) {
            // Before phase two and when not faded, a hit alternates sides 1 and 2. Otherwise it is
            // the double hit 4.
            chosen = !this.isPhaseTwo() && !isFaded()
                    ? (this.lastHitSide == ATTACK_1 ? ATTACK_2 : ATTACK_1) : ATTACK_4;
        } else if ((roll -= this.weightHit) < (biteAllowed ? this.weightBite : 0)) {
            chosen = ATTACK_3;
        } else if ((roll -= (biteAllowed ? this.weightBite : 0)) < (retreatAllowed ? this.weightRetreat : 0)) {
            chosen = ATTACK_10;
        } else {
            chosen = ATTACK_11;
        }
        // A chosen bite becomes the laser 40% of the time, unless the laser was the last big
        // attack.
        if (baseAttackOf(chosen) == ATTACK_3 && this.lastBigAttack != ATTACK_5
                && this.m_217043_().m_188501_() < 0.4f) {
            chosen = ATTACK_5;
        }
        this.pendingAttack = chosen;
        bumpWeights(chosen);
    }

    /** 选中的招权重复位，其余各加一。 */
    private void bumpWeights(int chosen) {
        // The chosen move's weight returns to its default and every other weight rises by one. The
        // hit weight resets only for bases 1 and 2.
        int base = baseAttackOf(chosen);
        boolean isHit = base == ATTACK_1 || base == ATTACK_2;
        this.weightHit = isHit ? WEIGHT_HIT : this.weightHit + 1;
        this.weightBite = base == ATTACK_3 ? WEIGHT_BITE : this.weightBite + 1;
        this.weightRetreat = base == ATTACK_10 ? WEIGHT_RETREAT : this.weightRetreat + 1;
        this.weightBomb = base == ATTACK_11 ? WEIGHT_BOMB : this.weightBomb + 1;
    }

    /** 脱战回血：脱战 REGEN_IDLE_TICKS 后，每秒回最大生命的 REGEN_PERCENT_PER_SECOND%。 */
    private void tickRegen(LivingEntity target) {
        // Disabled entirely by config. Any live target resets both the idle counter and the heal
        // cooldown.
        if (!ModConfig.outOfCombatRegen()) return;
        boolean idle = target == null || !target.m_6084_();
        if (!idle) {
            this.idleTicks = 0;
            this.regenCooldown = 0;
            return;
        }
        if (this.idleTicks < REGEN_IDLE_TICKS) this.idleTicks++;
        if (this.idleTicks < REGEN_IDLE_TICKS) {
            this.regenCooldown = 0;
            return;
        }
        if (this.m_21223_() >= this.m_21233_()) return;
        // The cooldown starts at 0, so the first heal lands on the tick the idle counter reaches
        // 200. Later heals come every 20 ticks.
        if (--this.regenCooldown > 0) return;
        this.regenCooldown = 20;
        this.m_5634_((float) (this.m_21233_() * REGEN_PERCENT_PER_SECOND / 100.0));
    }

    /** 每种攻击要多近才开始，各不一样。 */
    private double triggerDistanceOf(int attack) {
        // Thresholds per base attack, compared with effectiveDistance. Swings, double hit and
        // anything unlisted use 2.3.
        return switch (baseAttackOf(attack)) {
            case ATTACK_3 -> TRIGGER_BITE;
            case ATTACK_5 -> TRIGGER_LASER;
            case ATTACK_6 -> ATTACK_6_TRIGGER_DISTANCE;
            case ATTACK_7 -> ATTACK_7_TRIGGER_DISTANCE;
            case ATTACK_10 -> TRIGGER_RETREAT;
            case ATTACK_11 -> TRIGGER_BOMB;
            default -> TRIGGER_HIT;
        };
    }

    /** 记录上一次普通攻击：挥击记侧边，其余记招式。 */
    private void rememberUsed(int attack) {
        int base = baseAttackOf(attack);
        // Swings record their side for alternation. The bite, retreat and bomb melee record
        // themselves for one-roll exclusion; other attacks leave both fields unchanged.
        if (base == ATTACK_1 || base == ATTACK_2) {
            this.lastHitSide = base;
        } else if (base == ATTACK_3 || base == ATTACK_10 || base == ATTACK_11) {
            this.lastUsedAttack = base;
        }
    }

    /** 特殊攻击计时。返回值=这次有没有开始一个新招 */
    private boolean tickSpecialTimers(LivingEntity target) {
        // Only one special starts per call, in order laser, bomb, blink. A target at 12 blocks or
        // more forces the blink regardless of its timer.
        double distance = this.m_20270_(target);
        boolean forceBlink = distance >= BLINK_FORCE_DISTANCE;
        this.laserTimer = advanceTimer(this.laserTimer, 0);
        this.blinkTimer = advanceTimer(this.blinkTimer, distance >= BLINK_FAR_DISTANCE ? 2 : 0);
        this.bombTimer = advanceTimer(this.bombTimer, 0);

        if (this.laserTimer <= 0 && distance <= LASER_MAX_DISTANCE) {
            this.laserTimer = rollTimer(LASER_TIMER_MIN, LASER_TIMER_MAX);
            // Close targets get a backstep first, then the laser.
            if (distance <= SPECIAL_RETREAT_DISTANCE) {
                this.queuedAfterRetreat = ATTACK_5;
                this.startAttack(ATTACK_10);
            } else {
                this.startAttack(ATTACK_5);
            }
            return true;
        }
        // The bomb attack (12) fires when its timer runs out and the target is within 32 blocks.
        if (this.bombTimer <= 0 && distance <= ATTACK_12_MAX_DISTANCE) {
            this.bombTimer = rollTimer(BOMB_TIMER_MIN, BOMB_TIMER_MAX);
            this.startAttack(ATTACK_12);
            return true;
        }
        // Blink fires when its timer is spent or the target is 12+ blocks away, and only within 32
        // blocks. At 15 blocks it fires even with a full timer.
        if ((!forceBlink && this.blinkTimer > 0) || !(distance <= BLINK_MAX_DISTANCE)) return false;
        this.blinkTimer = rollTimer(BLINK_TIMER_MIN, BLINK_TIMER_MAX);
        if (this.isPhaseTwo()) {
            // 第二阶段闪现和连招交替使用。
            boolean wantCombo = !this.lastBlinkWasCombo;
            if (wantCombo && !this.canUseComboOpener()) wantCombo = false;
            this.lastBlinkWasCombo = wantCombo;
            this.startAttack(wantCombo ? ATTACK_7 : ATTACK_6);
        } else {
            this.startAttack(ATTACK_6);
        }
        return true;
    }

    /** Without a target the timer counts up; during an attack it counts down at half speed. */
    private int advanceTimer(int timer, int bonus) {
        // With no target the timer grows by 1 plus the bonus. During an attack it drops by one
        // only on a coin flip. Otherwise it drops by one.
        if (this.m_5448_() == null) return timer + 1 + bonus;
        if (this.isInAttack()) return this.m_217043_().m_188499_() ? timer - 1 : timer;
        return timer - 1;
    }

    /** Random ticks in [min, max] inclusive. */
    private int rollTimer(int min, int max) {
        // Inclusive range: for 400 and 500 the random part draws from 0 to 100.
        return min + this.m_217043_().m_188503_(max - min + 1);
    }

    private void shortenOneSpecialTimer() {
        // Picks one of the three timers at random and subtracts 20–50 from it, so every finished
        // attack brings one special closer.
        int amount = rollTimer(TIMER_BONUS_MIN, TIMER_BONUS_MAX);
        switch (this.m_217043_().m_188503_(3)) {
            case 0 -> this.laserTimer -= amount;
            case 1 -> this.blinkTimer -= amount;
            default -> this.bombTimer -= amount;
        }
    }

    /** Push backwards for the retreat; optionally with a lift. */
    private void pushBackward(boolean withLift) {
        // The halved speed applies to one push only, because the flag is cleared right away. With
        // it set the leap is 0.425 and later pushes in the same retreat are 0.85.
        double speed = this.nextRetreatHalved ? ATTACK_10_BACK_SPEED * 0.5 : ATTACK_10_BACK_SPEED;
        this.nextRetreatHalved = false;
        double radian = Math.toRadians(this.m_146908_());
        // Moves opposite to (-sin, cos) of the current heading. faceTarget's yaw makes that vector
        // point at the target, so the push carries the boss away from it.
        double backX = Math.sin(radian);
        double backZ = -Math.cos(radian);
        // Only the initial leap sets vertical speed to 0.42; later pushes keep the current
        // vertical motion.
        double up = withLift ? ATTACK_10_UP_SPEED : this.m_20184_().f_82480_;
        this.m_20334_(backX * speed, up, backZ * speed);
        this.f_19812_ = true;
    }

    /** 面向目标，并记下朝向供锁定使用。 */
    public void faceTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // Yaw from atan2 minus 90 degrees, with (-sin yaw, cos yaw) pointing from the boss toward
        // the target. Body and head yaw are set too, so the model turns at once.
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
        // Pitch aims at the target's mid-height from the boss's eye height.
        double dy = target.m_20186_() + target.m_20206_() * 0.5 - this.m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.m_146926_((float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI)));
        // Stored so applyAimLock can hold this exact heading on later attack ticks.
        this.aimYaw = yaw;
        this.aimPitch = this.m_146909_();
    }

    /** 攻击中锁住朝向 */
    private void applyAimLock() {
        // Called every attack tick before the handler runs. The boss keeps its locked aim unless
        // the handler calls faceTarget again.
        this.m_146922_(this.aimYaw);
        this.m_146926_(this.aimPitch);
        this.f_20883_ = this.aimYaw;
        this.f_20885_ = this.aimYaw;
    }

    /** 开始一次攻击 */
    public void startAttack(int type) {
        int base = baseAttackOf(type);
        // Phase two turns single swings into the double hit. Before phase two, a requested double
        // hit from a non-faded boss becomes the side opposite the last swing.
        if (this.isPhaseTwo()) {
            if (base == ATTACK_1 || base == ATTACK_2) type = ATTACK_4;
        } else if (base == ATTACK_4 && !this.isFaded()) {
            type = this.lastHitSide == ATTACK_1 ? ATTACK_2 : ATTACK_1;
        }
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            // Every attack starts facing a live target, which also fixes the aim lock for handlers
            // that never call faceTarget.
            this.faceTarget(target);
        }
        // Records usage stamps. The laser also rerolls its timer, so a laser picked from the
        // weighted table delays the timed one.
        if (type == ATTACK_10) this.lastRetreatTick = this.f_19797_;
        else if (type == ATTACK_5) {
            this.lastLaserTick = this.f_19797_;
            this.laserTimer = rollTimer(LASER_TIMER_MIN, LASER_TIMER_MAX);
            this.lastBigAttack = ATTACK_5;
        } else if (type == ATTACK_6 || type == ATTACK_12) {
            this.lastBigAttack = type;
        }
        // Attack 7 marks the last big move as a combo; 5, 6 and 12 mark it as not a combo.
        // selectPendingAttack and tickSpecialTimers alternate on this.
        if (type == ATTACK_7) {
            this.lastBigWasCombo = true;
            this.lastComboOpenerTick = this.f_19797_;
        } else if (type == ATTACK_5 || type == ATTACK_6 || type == ATTACK_12) {
            this.lastBigWasCombo = false;
        }
        this.setAttackType(type);
        this.setAttackTick(0);
        this.setInAttack(true);
        // Tick reset to 0 and serial increment mark a new attack even when the same type starts
        // twice in a row.
        this.f_19804_.m_135381_(DATA_ATTACK_SERIAL, this.getAttackSerial() + 1);
        // Stops pathing so the approach does not drag the boss during the attack.
        this.m_21573_().m_26573_();
    }

    /** Resets attack state, then starts a pending intro, a close-range retreat or the queued follow-up. */
    private void endAttack() {
        int finished = baseAttackOf(this.getAttackType());
        // Runs before the state reset, so every finished attack, including ones that go straight
        // into a follow-up, shortens a special timer.
        this.shortenOneSpecialTimer();
        this.setInAttack(false);
        this.setAttackType(ATTACK_NONE);
        this.setAttackTick(0);
        this.setVanished(false);
        this.setLayersHidden(false);
        this.setPhasing(false);
        this.m_20242_(false);
        this.setFlashColor(-1);
        this.f_19804_.m_135381_(DATA_COMBO_STEP, 0);
        // A phase-two intro waiting on this attack takes priority over the retreat and queued
        // follow-ups below.
        if (this.pendingPhaseTwoIntro) {
            this.pendingPhaseTwoIntro = false;
            this.startAttack(ATTACK_7);
            return;
        }
        // After the laser, blink strike or combo opener, a live target within 3 blocks triggers an
        // immediate retreat.
        if (finished == ATTACK_5 || finished == ATTACK_6 || finished == ATTACK_7) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_() && this.m_20270_(target) <= SPECIAL_RETREAT_DISTANCE) {
                this.startAttack(ATTACK_10);
                return;
            }
        }
        // The queue is cleared on every end, but only a finished retreat starts the queued attack,
        // and only if the target is then more than 11 blocks away.
        int queued = this.queuedAfterRetreat;
        this.queuedAfterRetreat = 0;
        if (queued != 0 && finished == ATTACK_10) {
            LivingEntity after = this.m_5448_();
            if (after != null && after.m_6084_() && this.m_20270_(after) > 11.0) {
                // A queued blink strike (6) makes the next retreat's first push half speed.
                this.nextRetreatHalved = queued == ATTACK_6;
                this.startAttack(queued);
            }
        }
    }

    private void tickAttack(LivingEntity target) {
        // Dispatches on the base id. Bases 1 and 2, chained or not, fall through to the swing code
        // at the bottom.
        int base = baseAttackOf(this.getAttackType());
        if (base == ATTACK_3) {
            this.tickMouthBite(target);
            return;
        }
        if (base == ATTACK_4) {
            this.tickDoubleHit(target);
            return;
        }
        if (base == ATTACK_5) {
            this.tickMouthLaser(target);
            return;
        }
        if (base == ATTACK_6) {
            this.tickBlinkStrike(target);
            return;
        }
        if (base == ATTACK_7) {
            this.tickComboIntro(target);
            return;
        }
        if (base == ATTACK_13) {
            this.tickChaseStrike(target);
            return;
        }
        if (base == ATTACK_14) {
            this.tickUltimate(target);
            return;
        }
        if (base == ATTACK_8 || base == ATTACK_9) {
            this.tickComboAttack(target);
            return;
        }
        if (base == ATTACK_11 || base == ATTACK_12) {
            this.tickBombSkill(target);
            return;
        }
        if (base == ATTACK_10) {
            this.tickRetreat();
            return;
        }
        if (base == ATTACK_COMBO_END) {
            this.tickComboEnd(target);
            return;
        }
        // Single swing: tracks the target through tick 13, sound at 12, area hit plus dash at 13,
        // chain check at 22, end at 33.
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        if (target != null && target.m_6084_() && tick <= ATTACK_LOCK_ON_UNTIL_TICK) {
            this.faceTarget(target);
        }
        if (tick == ATTACK_HIT_TICK - 1) this.playHitSound();
        if (tick == ATTACK_HIT_TICK) {
            this.performAreaHit(ATTACK_RANGE);
            this.dashForward(ATTACK_DASH_SPEED);
        } else if (tick == ATTACK_CHAIN_TICK) {
            tryChain(target);
        } else if (tick >= ATTACK_TOTAL_TICKS) {
            this.endAttack();
        }
    }

    /** 目标仍在面前时接一次另一侧的挥击 */
    private void tryChain(LivingEntity target) {
        // A chained swing cannot chain again.
        if (isChainedAttack(this.getAttackType())) return;
        if (target == null || !target.m_6084_()) return;
        // Needs the target within the swing trigger distance and inside the 45-degree front cone.
        if (!canStartAttackOn(target) || !isTargetInFront(target)) return;
        this.faceTarget(target);
        this.setAttackType(chainedTypeOf(this.getAttackType()));
        this.setAttackTick(0);
        this.m_21573_().m_26573_();
    }

    /** 按指定范围、角度和伤害比例做一次范围攻击。 */
    private void performAreaHit(double range, double angle, double damageRatio) {
        // The ratio is read in attackEntity while AttackTarget runs, and restored to 1.0 even if
        // the hit throws.
        this.pendingHitRatio = damageRatio;
        try {
            this.AttackTarget(range, angle, ATTACK_AREA);
        } finally {
            this.pendingHitRatio = 1.0;
        }
    }

    /** 单目标攻击。 */
    private void performSingleHit(double range) {
        AttackTarget(range, ATTACK_ANGLE, ATTACK_SINGLE_TARGET);
    }

    private void performAreaHit(double range) {
        AttackTarget(range, ATTACK_ANGLE, ATTACK_AREA);
    }

    /** Horizontal burst forward, vertical motion preserved. */
    private void dashForward(double dashSpeed) {
        Vec3 look = this.m_20154_();
        Vec3 delta = this.m_20184_();
        // Look-vector X and Z times the speed replace horizontal motion; f_19812_ is set so the
        // change is sent out.
        this.m_20334_(look.f_82479_ * dashSpeed, delta.f_82480_, look.f_82481_ * dashSpeed);
        this.f_19812_ = true;
    }

    /** Total duration of the current attack. */
    public int attackTotalTicks() {
        // Used only for walk-animation fading. Attacks not listed (6–12 and 99) report the 33-tick
        // swing length.
        return switch (baseAttackOf(this.getAttackType())) {
            case ATTACK_3 -> ATTACK_3_TOTAL_TICKS;
            case ATTACK_4 -> ATTACK_4_TOTAL_TICKS;
            case ATTACK_5 -> LASER_TOTAL_TICKS;
            case ATTACK_13 -> ATTACK_13_TOTAL_TICKS;
            case ATTACK_14 -> ATTACK_14_APPEAR_TICK;
            default -> ATTACK_TOTAL_TICKS;
        };
    }

    /** Walk animation weight during an attack: fades out at the start and back in at the end. */
    public float getWalkAnimationFactor() {
        // The ultimate always suppresses walking. Other attacks fade walking out over 10 ticks and
        // back in over the last 8.
        if (!this.isInAttack()) return 1.0f;
        if (baseAttackOf(this.getAttackType()) == ATTACK_14) return 0.0f;
        int tick = this.getAttackTick();
        // Example: tick 5 gives 1 - 5/10 = 0.5. With 4 ticks left of 33 the weight is 1 - 4/8 =
        // 0.5.
        if (tick < WALK_SUPPRESS_FADE_IN_TICKS) {
            return 1.0f - tick / (float) WALK_SUPPRESS_FADE_IN_TICKS;
        }
        int remaining = attackTotalTicks() - tick;
        if (remaining < WALK_SUPPRESS_FADE_OUT_TICKS) {
            return Mth.m_14036_(1.0f - remaining / (float) WALK_SUPPRESS_FADE_OUT_TICKS, 0.0f, 1.0f);
        }
        return 0.0f;
    }

    /** 攻击 3：三次咬击，命中时回血。 */
    private void tickMouthBite(LivingEntity target) {
        // Computed from the tick before increment, so the sound plays on the same tick as the bite
        // below.
        int biteTick = this.getAttackTick() + 1;
        if (biteTick == ATTACK_3_HIT_TICK_1 || biteTick == ATTACK_3_HIT_TICK_2 || biteTick == ATTACK_3_HIT_TICK_3) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    ModSounds.VOID_HIJACKER_FANG_ATTACK.get(), this.m_5720_(), 1.0f, 1.0f);
        }
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        if (tick <= ATTACK_3_LOCK_ON_UNTIL_TICK && target != null && target.m_6084_()) {
            this.faceTarget(target);
        }
        // 每次咬击前一tick向前冲。
        if (tick == 26 || tick == 39 || tick == 50) this.dashForward(ATTACK_3_DASH_MULTIPLIER * ATTACK_DASH_SPEED);
        if (tick == ATTACK_3_HIT_TICK_1 || tick == ATTACK_3_HIT_TICK_2 || tick == ATTACK_3_HIT_TICK_3) {
            // attackEntity sets the flag during the single-target hit. Only a bite that reached a
            // victim heals, 2% of max (9 HP at 450).
            this.hitLandedThisCall = false;
            this.performSingleHit(ATTACK_3_RANGE);
            if (this.hitLandedThisCall) this.m_5634_((float) (this.m_21233_() * ATTACK_3_HEAL_RATIO));
        }
        if (tick >= ATTACK_3_TOTAL_TICKS) this.endAttack();
    }

    private void tickDoubleHit(LivingEntity target) {
        // Double hit: faces the target through tick 14, then hits with sound and dash at 14 and
        // 24, ends at 43.
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        if (tick <= ATTACK_4_LOCK_ON_UNTIL_TICK && target != null && target.m_6084_()) this.faceTarget(target);
        if (tick == ATTACK_4_HIT_TICK_1 || tick == ATTACK_4_HIT_TICK_2) {
            this.playHitSound();
            this.performAreaHit(ATTACK_RANGE);
            this.dashForward(ATTACK_DASH_SPEED);
        }
        if (tick >= ATTACK_4_TOTAL_TICKS) this.endAttack();
    }

    /** 攻击 11/12：炸弹招。11 附带两次近身攻击；炸弹本身由客户端上报的模型点生成。 */
    private void tickBombSkill(LivingEntity target) {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        // Attack 12 has no melee and ends at 59. Attack 11 adds two dashes and wide,
        // reduced-damage hits and ends at 55; bombs for both come only from spawnBombFromPoint.
        boolean far = baseAttackOf(this.getAttackType()) == ATTACK_12;
        if (!far) {
            if (tick == ATTACK_11_DASH_TICK_1 || tick == ATTACK_11_DASH_TICK_2) this.dashForward(ATTACK_DASH_SPEED);
            if (tick == 15 || tick == 36) this.playHitSound();
            if (tick == ATTACK_11_HIT_TICK_1 || tick == ATTACK_11_HIT_TICK_2)
                this.performAreaHit(ATTACK_11_RANGE, ATTACK_11_ANGLE, ATTACK_11_DAMAGE_RATIO);
        }
        if (tick >= (far ? ATTACK_12_TOTAL_TICKS : ATTACK_11_TOTAL_TICKS)) this.endAttack();
    }

    /** Client -> server: the model's mouth point used as laser origin. */
    public static void acceptLaserOrigin(ServerPlayer sender, ModelPointPacket packet) {
        // Accepts the report only for a hijacker whose current base attack is the laser and a
        // point within 16 blocks (256 squared).
        if (!(sender.m_9236_().m_6815_(packet.entityId()) instanceof VoidHijackerEntity hijacker)) return;
        if (baseAttackOf(hijacker.getAttackType()) != ATTACK_5) return;
        if (!(hijacker.m_20275_(packet.x(), packet.y(), packet.z()) <= 256.0)) return;
        hijacker.laserOriginX = packet.x();
        hijacker.laserOriginY = packet.y();
        hijacker.laserOriginZ = packet.z();
        // Stamps the server tick; updateLaserOrigin trusts the point for 2 ticks after that.
        hijacker.laserOriginTick = hijacker.f_19797_;
    }

    /** Client -> server: 模型点处生成炸弹；死亡中则记为死亡爆炸点。 */
    public static void spawnBombFromPoint(ServerPlayer sender, ModelPointPacket packet) {
        if (!(sender.m_9236_().m_6815_(packet.entityId()) instanceof VoidHijackerEntity mob)) return;
        // While dying, a report only sets the blast point, and only within 8 blocks (64 squared).
        if (mob.m_21224_()) {
            Vec3 deathPoint = new Vec3(packet.x(), packet.y(), packet.z());
            if (deathPoint.m_82557_(mob.m_20182_()) > 64.0) return;
            mob.deathExplosionPoint = deathPoint;
            return;
        }
        if (!mob.isInAttack()) return;
        int base = baseAttackOf(mob.getAttackType());
        if (base != ATTACK_11 && base != ATTACK_12) return;
        int tick = mob.getAttackTick();
        // Reports count only inside the bomb windows, which run a few ticks past the client's send
        // ticks as reports arrive late, and at most one per interval: every BOMB_SPAWN_INTERVAL
        // ticks in attack 12, one per window in attack 11 (one each tick when faded). Extra
        // reports, from other clients watching or sent on other ticks, are ignored.
        boolean inWindow = base == ATTACK_12
                ? tick >= ATTACK_12_BOMB_FROM && tick <= ATTACK_12_BOMB_TO
                : tick >= ATTACK_11_BOMB_FROM_1 && tick <= ATTACK_11_BOMB_TO_1
                        || tick >= ATTACK_11_BOMB_FROM_2 && tick <= ATTACK_11_BOMB_TO_2;
        // In attack 11 the interval is 3 ticks, one bomb per 14–16 or 35–37 window; when faded it
        // is 1, allowing one per tick.
        int interval = base == ATTACK_12 ? BOMB_SPAWN_INTERVAL
                : mob.isFaded() ? 1 : ATTACK_11_BOMB_TO_1 - ATTACK_11_BOMB_FROM_1 + 1;
        // Example for attack 12: a bomb at tick 24 blocks reports at 25–27, and tick 28 is
        // accepted.
        if (!inWindow || mob.serverBombTick <= tick && mob.serverBombTick > tick - interval) return;
        // The slot is claimed before the distance test, so a point more than 8 blocks away still
        // uses up the interval.
        mob.serverBombTick = tick;
        Vec3 point = new Vec3(packet.x(), packet.y(), packet.z());
        if (point.m_82557_(mob.m_20182_()) > 64.0) return;
        LivingEntity target = mob.m_5448_();
        // The bomb is aimed from the reported point at the target's eye position, or along the
        // boss's look vector without a live target.
        Vec3 direction = target != null && target.m_6084_()
                ? target.m_146892_().m_82546_(point) : mob.m_20154_();
        VoidBombEntity.spawn(mob.m_9236_(), point, direction, mob, target);
    }

    private void throwBombUnused(LivingEntity target, double forward, double drop) {
        Vec3 look = this.m_20154_();
        Vec3 from = new Vec3(this.m_20185_() + look.f_82479_ * forward,
                this.m_20188_() - drop,
                this.m_20189_() + look.f_82481_ * forward);
        Vec3 direction = target != null && target.m_6084_()
                ? target.m_146892_().m_82546_(from) : look;
        VoidBombEntity.spawn(this.m_9236_(), from, direction, this, target);
    }

    private void initChaseRings(LivingEntity target) {
        // Removes any rings left from an earlier cast before placing new ones.
        for (GlowBurstEntity old : this.chaseRings) {
            if (old != null) old.m_146870_();
        }
        this.chaseRings.clear();
        if (target != null && target.m_6084_()) {
            this.chaseRingX = target.m_20185_();
            this.chaseRingZ = target.m_20189_();
        } else {
            // No target: the ring centre sits under the boss.
            this.chaseRingX = this.m_20185_();
            this.chaseRingZ = this.m_20189_();
        }
        this.chaseRingReady = true;
        // Rings start at the ground under each slot, as tiny 0.01 rings that grow to full size
        // over 20 ticks.
        for (int i = 0; i < chaseRingCount(); i++) {
            Vec3 pos = chaseRingPos(i);
            GlowBurstEntity ring = GlowBurstEntity.spawnHeld(this.m_9236_(), pos.f_82479_,
                    this.groundY(pos.f_82479_, pos.f_82481_), pos.f_82481_,
                    1, 0xFFACFD, 0.01f, CHASE_RING_DIAMETER, CHASE_RING_HEIGHT, 1.0f, CHASE_RING_GROW_TICKS, true);
            if (ring != null) {
                ring.setRingTarget(pos.f_82479_, this.groundY(pos.f_82479_, pos.f_82481_), pos.f_82481_);
                this.chaseRings.add(ring);
            }
        }
    }

    /** Ring positions on the line from boss to ring centre; faded adds two more directions and extra rings. */
    private Vec3 chaseRingPos(int index) {
        // Normal form: three rings on the line from the boss to the centre at fractions 1.0, 0.33
        // and 0.66.
        if (!this.isFaded()) {
            double t = switch (index) {
                case 0 -> 1.0;
                case 1 -> 0.33;
                default -> 0.66;
            };
            return new Vec3(this.m_20185_() + (this.chaseRingX - this.m_20185_()) * t, 0.0,
                    this.m_20189_() + (this.chaseRingZ - this.m_20189_()) * t);
        }
        // Faded form: indexes 0–8 lie on three directions 120° apart at 1.0, 0.66 and 0.33;
        // indexes 9–11 at the extra angles at 0.5. Example: boss at origin, centre at (10, 0):
        // index 4 is at 120° and 6.6 blocks, (-3.3, 5.72).
        double baseAngle = Math.atan2(this.chaseRingZ - this.m_20189_(), this.chaseRingX - this.m_20185_());
        double baseDist = Math.hypot(this.chaseRingX - this.m_20185_(), this.chaseRingZ - this.m_20189_());
        double angle;
        double ratio;
        if (index < 9) {
            int dir = index / 3;
            int slot = index % 3;
            angle = baseAngle + Math.toRadians(120.0 * dir);
            ratio = switch (slot) {
                case 0 -> 1.0;
                case 1 -> 0.66;
                default -> 0.33;
            };
        } else {
            int k = index - 9;
            angle = baseAngle + Math.toRadians(FADED_EXTRA_RING_DEGREES[k]);
            ratio = 0.5;
        }
        double dist = baseDist * ratio;
        return new Vec3(this.m_20185_() + Math.cos(angle) * dist, 0.0,
                this.m_20189_() + Math.sin(angle) * dist);
    }

    private int chaseRingCount() {
        // Must match the slot layout in chaseRingPos: 12 faded slots, 3 otherwise.
        return this.isFaded() ? FADED_CHASE_RING_COUNT : 3;
    }

    private void updateChaseRings(LivingEntity target, int tick) {
        if (!this.chaseRingReady) return;
        // Until the beams fire, the ring centre drifts toward the target.
        if (tick <= ATTACK_13_BEAM_TICK && target != null && target.m_6084_()) {
            double dx = target.m_20185_() - this.chaseRingX;
            double dz = target.m_20189_() - this.chaseRingZ;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Steps min(0.23, distance) toward the target, so the centre stops on the target
            // instead of overshooting.
            if (dist > 1.0E-4) {
                double step = Math.min(CHASE_RING_SPEED, dist);
                this.chaseRingX += dx / dist * step;
                this.chaseRingZ += dz / dist * step;
            }
        }
        if (tick > ATTACK_13_BEAM_TICK) {
            // Collapse: at tick 113, t = 0.5, the diameter is 5 × 1.8 = 9 and the height 0.25.
            // Rings are removed when t reaches 1 at tick 123.
            float t = Math.min(1.0f, (tick - ATTACK_13_BEAM_TICK) / (float) CHASE_RING_COLLAPSE_TICKS);
            float ringDiameter = CHASE_RING_DIAMETER * (1.0f + 0.8f * 2.0f * t);
            float ringHeight = CHASE_RING_HEIGHT * (1.0f - t);
            for (GlowBurstEntity ring : this.chaseRings) {
                if (ring == null) continue;
                if (t >= 1.0f) ring.m_146870_();
                else ring.setRingShape(ringDiameter, ringHeight);
            }
            if (t >= 1.0f) {
                this.chaseRings.clear();
                this.chaseRingReady = false;
            }
            return;
        }
        // Slot positions are recomputed from the boss and the drifting centre each tick and sent
        // to the live rings.
        for (int i = 0; i < this.chaseRings.size(); i++) {
            GlowBurstEntity ring = this.chaseRings.get(i);
            if (ring == null || !ring.m_6084_()) continue;
            Vec3 pos = chaseRingPos(i);
            ring.setRingTarget(pos.f_82479_, groundY(pos.f_82479_, pos.f_82481_), pos.f_82481_);
        }
    }

    /** First solid block top scanning down from 8 blocks above the boss. */
    private double groundY(double x, double z) {
        // Scans downward from 8 above the boss for up to 48 blocks and returns one above the first
        // block that fails m_60795_. If none is found it returns the boss's Y.
        BlockPos base = BlockPos.m_274561_(x, this.m_20186_() + 8.0, z);
        for (int i = 0; i < 48; i++) {
            BlockPos p = base.m_6625_(i);
            if (!this.m_9236_().m_8055_(p).m_60795_()) return p.m_123342_() + 1.0;
        }
        return this.m_20186_();
    }

    /** Nearest solid top under the target's feet. */
    private double groundUnderTarget(LivingEntity target) {
        // Same scan starting at the target's feet block, up to 64 blocks down, falling back to the
        // target's Y.
        BlockPos start = BlockPos.m_274561_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        for (int i = 0; i < 64; i++) {
            BlockPos p = start.m_6625_(i);
            if (!this.m_9236_().m_8055_(p).m_60795_()) return p.m_123342_() + 1.0;
        }
        return target.m_20186_();
    }

    /** 攻击 13：升空，光环追踪目标，随后光柱与喷泉落下。 */
    private void tickChaseStrike(LivingEntity target) {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        if (tick == 1) {
            // Gravity is turned off through m_20242_ for the hover; endAttack turns it back on.
            this.m_20242_(true);
            this.initChaseRings(target);
            this.chaseStrikeStartY = this.m_20186_();
        }
        if (tick <= ATTACK_13_RISE_TICKS) {
            // Cubic ease-out: at tick 30, t = 0.5 and eased = 1 - 0.125 = 0.875, so the boss is
            // 5.25 blocks up.
            float t = tick / (float) ATTACK_13_RISE_TICKS;
            float inv = 1.0f - t;
            float eased = 1.0f - inv * inv * inv;
            this.m_6034_(this.m_20185_(), this.chaseStrikeStartY + ATTACK_13_RISE_HEIGHT * eased, this.m_20189_());
            // Velocity is zeroed each tick so physics does not pull the boss off the scripted
            // height.
            this.m_20334_(0.0, 0.0, 0.0);
            this.updateChaseRings(target, tick);
        } else if (tick < ATTACK_13_VANISH_TICK) {
            this.m_6034_(this.m_20185_(), this.chaseStrikeStartY + ATTACK_13_RISE_HEIGHT, this.m_20189_());
            this.m_20334_(0.0, 0.0, 0.0);
            this.updateChaseRings(target, tick);
            if (tick == ATTACK_13_BEAM_TICK) {
                // One beam per ring slot at ground level, each with a phase flash and a shake
                // within 32 blocks.
                for (int i = 0; i < this.chaseRingCount(); i++) {
                    Vec3 pos = chaseRingPos(i);
                    VoidBeamEntity.spawn(this.m_9236_(), pos.f_82479_,
                            this.groundY(pos.f_82479_, pos.f_82481_), pos.f_82481_, this);
                    if (this.m_9236_() instanceof ServerLevel beamLevel) {
                        double beamY = this.groundY(pos.f_82479_, pos.f_82481_);
                        ModNetwork.sendPhaseFlash(beamLevel, pos.f_82479_, beamY, pos.f_82481_,
                                PHASE_FLASH_RADIUS);
                        ModNetwork.sendShake(beamLevel, pos.f_82479_, beamY, pos.f_82481_,
                                PHASE_FLASH_RADIUS, ATTACK_13_BEAM_SHAKE, 10, 0.6f);
                    }
                }
            }
            if (tick == ATTACK_13_FOUNTAIN_TICK) {
                for (int i = 0; i < this.chaseRingCount(); i++) {
                    Vec3 pos = chaseRingPos(i);
                    double groundY = this.groundY(pos.f_82479_, pos.f_82481_);
                    VoidFountainEntity.spawn(this.m_9236_(), pos.f_82479_, groundY, pos.f_82481_, this);
                    // Faded casts also spawn a minion one block above each fountain.
                    if (this.isFaded() && this.m_9236_() instanceof ServerLevel minionLevel) {
                        VoidSpawnEntity.spawnMinion(minionLevel, pos.f_82479_, groundY + 1.0, pos.f_82481_, this, true);
                    }
                }
            }
        } else if (tick == ATTACK_13_VANISH_TICK) {
            this.setVanished(true);
            this.playVanishEffects();
            // Rings are removed at the vanish, ahead of the full collapse at tick 123.
            for (GlowBurstEntity ring : this.chaseRings) {
                if (ring != null) ring.m_146870_();
            }
            this.chaseRings.clear();
            this.chaseRingReady = false;
        } else if (tick == ATTACK_13_LAYERS_TICK) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_13_MOVE_TICK) {
            this.m_6034_(
                    this.m_20185_(), this.groundY(this.m_20185_(), this.m_20189_()), this.m_20189_());
            this.m_20334_(0.0, 0.0, 0.0);
            // Phase three begins here, at the move tick, not when the attack was requested.
            // enterPhaseThree also releases the health lock.
            this.pendingPhaseThreeSkill = false;
            if (!this.isPhaseThree()) this.enterPhaseThree();
        } else if (tick >= ATTACK_13_APPEAR_TICK) {
            this.m_20242_(false);
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
            this.endAttack();
        }
    }

    /** 攻击 14（大招）：三次瞬移砸地、升空斩击、喷泉、终结砸地，最后落到目标身旁。 */
    private void tickUltimate(LivingEntity target) {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        // Tick 1 snaps the boss to the ground under it, turns gravity off and resets the slash and
        // fountain bookkeeping for this cast.
        if (tick == 1) {
            this.setPhasing(true);
            this.m_20242_(true);
            this.m_6034_(this.m_20185_(), this.groundY(this.m_20185_(), this.m_20189_()), this.m_20189_());
            this.m_20334_(0.0, 0.0, 0.0);
            this.ultimateStartY = this.m_20186_();
            this.slashSpokeIndex = 0;
            this.slashStartYawReady = false;
            this.slashRings.clear();
            this.fountainWarns.clear();
        }
        if (tick == ATTACK_14_VANISH_1) {
            this.beginUltimateVanish();
        } else if (tick == ATTACK_14_LAYERS_1) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_14_SHOW_1) {
            this.endUltimateVanish(target);
        } else if (tick == ATTACK_14_SMASH_1) {
            this.performAttack8Smash();
        } else if (tick == ATTACK_14_VANISH_2) {
            this.beginUltimateVanish();
        } else if (tick == ATTACK_14_LAYERS_2) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_14_SHOW_2) {
            this.endUltimateVanish(target);
        } else if (tick == ATTACK_14_SMASH_2) {
            this.performAttack8Smash();
        } else if (tick == ATTACK_14_VANISH_3) {
            this.beginUltimateVanish();
        } else if (tick == ATTACK_14_LAYERS_3) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_14_SHOW_3) {
            this.endUltimateVanish(target);
        } else if (tick == ATTACK_14_SMASH_3) {
            this.performAttack8Smash();
        } else if (tick == ATTACK_14_VANISH_4) {
            this.beginUltimateVanish();
        } else if (tick == ATTACK_14_LAYERS_4) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_14_SHOW_4) {
            this.endUltimateVanish(target);
        } else if (tick == ATTACK_14_SMASH_9) {
            this.performAttack9Smash();
        } else if (tick == ATTACK_14_VANISH_5) {
            this.beginUltimateVanish();
        } else if (tick == ATTACK_14_LAYERS_5) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_14_APPEAR_TICK) {
            this.setLayersHidden(false);
            this.setVanished(false);
            this.playAppearEffects();
            this.clearSlashRings();
            this.clearFountainWarns();
            this.endAttack();
            return;
        }
        // From the final smash on, phasing stays off for every remaining tick, including the later
        // vanish.
        if (tick >= ATTACK_14_SMASH_9) this.setPhasing(false);
        // During each move window the boss is placed on the target's position at the ground below
        // it every tick.
        if (this.inUltimateMoveWindow(tick)) this.ultimateMoveToTarget(target);
        if (tick >= ATTACK_14_RISE_FROM && tick <= ATTACK_14_RISE_TO) {
            float t = (tick - ATTACK_14_RISE_FROM) / (float) (ATTACK_14_RISE_TO - ATTACK_14_RISE_FROM);
            float inv = 1.0f - t;
            float eased = 1.0f - inv * inv * inv;
            this.m_6034_(this.m_20185_(), this.ultimateStartY + ATTACK_14_RISE_HEIGHT * eased, this.m_20189_());
        }
        // Velocity is zeroed every tick, so position comes only from the scripted moves.
        this.m_20334_(0.0, 0.0, 0.0);
        if (tick >= ATTACK_14_SLASH_FROM && tick <= ATTACK_14_SLASH_TO
                && (tick - ATTACK_14_SLASH_FROM) % ATTACK_14_SLASH_SPOKE_INTERVAL == 0) {
            this.spawnSlashSpoke(tick);
        }
        // Runs after spawning, so a spoke placed this tick is processed at once.
        this.updateSlashRings(tick);
        for (int i = 0; i < ATTACK_14_FOUNTAIN_TICKS.length; i++) {
            int warnTick = ATTACK_14_FOUNTAIN_TICKS[i] - ATTACK_14_FOUNTAIN_WARN_LEAD;
            if (tick == warnTick) {
                this.spawnUltimateFountainWarning(target, warnTick, ATTACK_14_FOUNTAIN_COUNTS[i],
                        ATTACK_14_FOUNTAIN_RATIOS[i]);
            }
        }
        this.updateFountainWarnings(tick);
        // At tick 505 the move window has just put the boss on the target; the landing then moves
        // it 6–9 blocks away.
        if (tick == ATTACK_14_MOVE_TO_5) {
            this.pickUltimateLandingSpot(target);
            this.ultimateMoveToLanding(target);
        }
    }

    private void beginUltimateVanish() {
        this.setVanished(true);
        // Vanishes from tick 325 on leave phasing off; earlier vanishes keep it on through
        // setVanished.
        if (this.getAttackTick() >= ATTACK_14_SMASH_9) this.setPhasing(false);
        this.playVanishEffects();
    }

    private void endUltimateVanish(LivingEntity target) {
        this.setVanished(false);
        this.setLayersHidden(false);
        // Stays untouchable until the final smash.
        this.setPhasing(this.getAttackTick() < ATTACK_14_SMASH_9);
        this.playAppearEffects();
        if (target != null && target.m_6084_()) this.faceTarget(target);
    }

    private boolean inUltimateMoveWindow(int tick) {
        return tick >= ATTACK_14_MOVE_FROM_1 && tick <= ATTACK_14_MOVE_TO_1
                || tick >= ATTACK_14_MOVE_FROM_2 && tick <= ATTACK_14_MOVE_TO_2
                || tick >= ATTACK_14_MOVE_FROM_3 && tick <= ATTACK_14_MOVE_TO_3
                || tick >= ATTACK_14_MOVE_FROM_4 && tick <= ATTACK_14_MOVE_TO_4
                || tick >= ATTACK_14_MOVE_FROM_5 && tick <= ATTACK_14_MOVE_TO_5;
    }

    private void ultimateMoveToTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) return;
        // Snaps onto the target's XZ at the ground below its feet.
        this.m_6034_(target.m_20185_(), this.groundUnderTarget(target), target.m_20189_());
    }

    /** Fallback landing spot: 6-9 blocks from the target, 45° to either side of its back. */
    private void pickUltimateLandingSpot(LivingEntity target) {
        if (target != null && target.m_6084_()) {
            // Computes the fixed fallback spot; ultimateMoveToLanding uses it if every random
            // attempt fails.
            double radius = this.randomFinalRadius();
            double sign = this.m_217043_().m_188499_() ? 1.0 : -1.0;
            double baseAngle = Math.toRadians(target.m_146908_());
            double angle = baseAngle + sign * Math.toRadians(ATTACK_14_FINAL_ANGLE);
            this.ultimateLandX = target.m_20185_() - Math.sin(angle) * radius;
            this.ultimateLandY = this.groundUnderTarget(target);
            this.ultimateLandZ = target.m_20189_() + Math.cos(angle) * radius;
            return;
        }
        this.ultimateLandX = this.m_20185_();
        this.ultimateLandY = this.m_20186_();
        this.ultimateLandZ = this.m_20189_();
    }

    private double randomFinalRadius() {
        return ATTACK_14_FINAL_MIN_RADIUS
                + this.m_217043_().m_188500_() * (ATTACK_14_FINAL_MAX_RADIUS - ATTACK_14_FINAL_MIN_RADIUS);
    }

    private void ultimateMoveToLanding(LivingEntity target) {
        if (target != null && target.m_6084_()) {
            double baseAngle = Math.toRadians(target.m_146908_());
            for (int attempt = 0; attempt < ATTACK_6_TELEPORT_ATTEMPTS; attempt++) {
                double sign = this.m_217043_().m_188499_() ? 1.0 : -1.0;
                double angle = baseAngle + sign * Math.toRadians(ATTACK_14_FINAL_ANGLE);
                double radius = this.randomFinalRadius();
                double x = target.m_20185_() - Math.sin(angle) * radius;
                double z = target.m_20189_() + Math.cos(angle) * radius;
                // Each attempt flips the ±45° side and rerolls the radius, stopping at the first
                // teleport that m_20984_ reports as successful.
                if (this.m_20984_(x, target.m_20186_(), z, false)) return;
            }
        }
        this.m_6034_(this.ultimateLandX, this.ultimateLandY, this.ultimateLandZ);
    }

    private void clearSlashRings() {
        for (SlashRing slash : this.slashRings) {
            if (slash.ring != null) slash.ring.m_146870_();
        }
        this.slashRings.clear();
    }

    private void clearFountainWarns() {
        for (FountainWarn warn : this.fountainWarns) {
            if (warn.ring != null) warn.ring.m_146870_();
        }
        this.fountainWarns.clear();
    }

    /** 沿一条辐条放一排斩击光环，每次调用顺时针转一格。 */
    private void spawnSlashSpoke(int tick) {
        // Spoke angle is the fixed start yaw minus index × 5.29°. Positions use the same (-sin,
        // cos) offset as the blink helpers.
        double angle = Math.toRadians(this.slashStartYaw() - this.slashSpokeIndex * ATTACK_14_SLASH_STEP_DEGREES);
        for (int i = 0; i < ATTACK_14_SLASH_PER_SPOKE; i++) {
            double dist = ATTACK_14_SLASH_NEAREST_DISTANCE + i * ATTACK_14_SLASH_RING_STEP;
            double x = this.m_20185_() - Math.sin(angle) * dist;
            double z = this.m_20189_() + Math.cos(angle) * dist;
            double y = this.groundY(x, z);
            GlowBurstEntity ring = GlowBurstEntity.spawnHeld(this.m_9236_(), x, y, z, 1, 0xFFACFD,
                    ATTACK_14_SLASH_DIAMETER, ATTACK_14_SLASH_DIAMETER, ATTACK_14_SLASH_HEIGHT, 1.0f, 1, true);
            if (ring != null) {
                ring.setRingTarget(x, y, z);
                this.slashRings.add(new SlashRing(ring, tick, x, y, z));
            }
        }
        this.slashSpokeIndex++;
    }

    /** Yaw of the first spoke: toward the target, else behind the boss. Fixed once chosen. */
    private float slashStartYaw() {
        // Computed on the first spoke of a cast, with tick 1 clearing the ready flag, so every
        // spoke of one sweep shares the same start angle.
        if (this.slashStartYawReady) return this.slashStartYaw;
        this.slashStartYawReady = true;
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            if (dx * dx + dz * dz > 1.0E-6) {
                // The start angle is derived once from atan2(dx, -dz) of the offset to the target.
                this.slashStartYaw = (float) Math.toDegrees(Math.atan2(dx, -dz));
                return this.slashStartYaw;
            }
        }
        // Without a live target, or when standing on it, the start is the boss's yaw plus 180
        // degrees.
        this.slashStartYaw = this.m_146908_() + 180.0f;
        return this.slashStartYaw;
    }

    private void updateSlashRings(int tick) {
        // Iterates backward so removals do not skip entries. Rings that died elsewhere are
        // dropped.
        for (int i = this.slashRings.size() - 1; i >= 0; i--) {
            SlashRing slash = this.slashRings.get(i);
            if (slash.ring == null || !slash.ring.m_6084_()) {
                this.slashRings.remove(i);
                continue;
            }
            int age = tick - slash.bornTick;
            if (age < 0) continue;
            // With ATTACK_14_SLASH_SHRINK_TICKS at 0 no age is below it, so a ring placed this
            // tick has age 0 and becomes a beam with a shake on the same tick.
            if (age < ATTACK_14_SLASH_SHRINK_TICKS) {
                float t = age / (float) ATTACK_14_SLASH_SHRINK_TICKS;
                float diameter = ATTACK_14_SLASH_DIAMETER * (1.0f - (1.0f - ATTACK_14_SLASH_END_SCALE) * t);
                slash.ring.setRingShape(diameter, ATTACK_14_SLASH_HEIGHT);
                slash.ring.setRingTarget(slash.x, slash.y, slash.z);
            } else {
                VoidBeamEntity.spawn(this.m_9236_(), slash.x, slash.y, slash.z, this);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    ModNetwork.sendShake(serverLevel, slash.x, slash.y, slash.z,
                            ATTACK_14_SLASH_SHAKE_RADIUS, ATTACK_14_SLASH_SHAKE, 10, 0.6f);
                }
                slash.ring.m_146870_();
                this.slashRings.remove(i);
            }
        }
    }

    public boolean isAttack14AnimationPlaying() {
        // Lets client code know whether the ultimate's long animation is still running; it reports
        // false from tick 515.
        return this.isInAttack() && baseAttackOf(this.getAttackType()) == ATTACK_14
                && this.getAttackTick() < ATTACK_14_ANIM_END_TICK;
    }

    /** 以自身为圆心、目标距离乘比例为半径，均匀摆一圈喷泉预警。 */
    private void spawnUltimateFountainWarning(LivingEntity target, int warnTick, int count, double ratio) {
        if (target == null || !target.m_6084_()) return;
        // Radius scales with the current target distance. At 10 blocks the three volleys form
        // circles of 5, 10 and 15 blocks around the boss.
        double radius = this.m_20270_(target) * ratio;
        for (int i = 0; i < count; i++) {
            // Rings are evenly spaced: 5 rings are 72° apart, 12 rings are 30° apart.
            double angle = Math.PI * 2.0 * i / count;
            double x = this.m_20185_() + Math.cos(angle) * radius;
            double z = this.m_20189_() + Math.sin(angle) * radius;
            double y = this.groundY(x, z);
            GlowBurstEntity ring = GlowBurstEntity.spawnHeld(this.m_9236_(), x, y, z, 1, 0xFFACFD,
                    0.01f, CHASE_RING_DIAMETER, CHASE_RING_HEIGHT, 1.0f, CHASE_RING_GROW_TICKS, true);
            if (ring != null) {
                ring.setRingTarget(x, y, z);
                this.fountainWarns.add(new FountainWarn(ring, warnTick, x, y, z));
            }
        }
    }

    private void updateFountainWarnings(int tick) {
        for (int i = this.fountainWarns.size() - 1; i >= 0; i--) {
            FountainWarn warn = this.fountainWarns.get(i);
            if (warn.ring != null && warn.ring.m_6084_()) {
                // Re-pins each live ring to its spot every tick while it waits.
                warn.ring.setRingTarget(warn.x, warn.y, warn.z);
            }
            // After 50 ticks the warning turns into a beam with flash and shake plus a fountain,
            // and the ring is removed.
            if (tick - warn.warnTick >= ATTACK_14_FOUNTAIN_WARN_LEAD) {
                VoidBeamEntity.spawn(this.m_9236_(), warn.x, warn.y, warn.z, this);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    ModNetwork.sendPhaseFlash(serverLevel, warn.x, warn.y, warn.z, PHASE_FLASH_RADIUS);
                    ModNetwork.sendShake(serverLevel, warn.x, warn.y, warn.z, PHASE_FLASH_RADIUS,
                            ATTACK_13_BEAM_SHAKE, 10, 0.6f);
                }
                VoidFountainEntity.spawn(this.m_9236_(), warn.x, warn.y, warn.z, this);
                if (warn.ring != null) warn.ring.m_146870_();
                this.fountainWarns.remove(i);
            }
        }
    }

    /** 攻击 10：闪白、隐身并向后跃开，随后现身。 */
    private void tickRetreat() {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        // White flash one tick before the vanish, then cleared as the boss disappears.
        if (tick == ATTACK_10_FLASH_TICK) {
            this.setFlashColor(0xFFFFFF);
        } else if (tick == ATTACK_10_VANISH_TICK) {
            this.setFlashColor(-1);
            this.setVanished(true);
            this.playVanishEffects();
            // The follow-up is chosen before the leap and overwrites anything queued earlier, such
            // as the laser queued by tickSpecialTimers.
            this.planRetreatFollowUp();
            this.pushBackward(true);
        } else if (tick == ATTACK_10_LAYERS_TICK) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_10_SHOW_TICK) {
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
        } else if (tick >= ATTACK_10_TOTAL_TICKS) {
            this.endAttack();
        }
        // Extra pushes on ticks 8–13 keep horizontal speed up while vertical motion is left to
        // physics.
        if (tick > ATTACK_10_VANISH_TICK && tick < ATTACK_10_VANISH_TICK + ATTACK_10_PUSH_TICKS) {
            this.pushBackward(false);
        }
    }

    /** 后跃后接激光或炸弹，不重复上一次的选择；都不行时接闪现。 */
    private void planRetreatFollowUp() {
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) return;
        // Alternates laser and bomb. After a laser the bomb is picked; after a bomb the laser, if
        // its cooldown has passed, otherwise the blink strike.
        boolean laserOk = this.canUseLaser() && this.lastRetreatPick != ATTACK_5;
        boolean bombOk = this.lastRetreatPick != ATTACK_12;
        int pick;
        if (laserOk && bombOk) {
            pick = this.m_217043_().m_188499_() ? ATTACK_5 : ATTACK_12;
        } else if (laserOk) {
            pick = ATTACK_5;
        } else if (bombOk) {
            pick = ATTACK_12;
        } else {
            pick = ATTACK_6;
        }
        this.lastRetreatPick = pick;
        // endAttack starts this pick only if the target is more than 11 blocks away when the
        // retreat ends.
        this.queuedAfterRetreat = pick;
    }

    /** 攻击 7：连招起手，隐身后跟到目标身上。 */
    private void tickComboIntro(LivingEntity target) {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        if (tick == ATTACK_7_FLASH_TICK) {
            this.setFlashColor(ATTACK_7_FLASH_COLOR);
        } else if (tick == ATTACK_7_TELEPORT_TICK) {
            this.setFlashColor(-1);
            this.setVanished(true);
            this.playVanishEffects();
        } else if (tick == ATTACK_7_LAYERS_TICK) {
            this.setLayersHidden(true);
        } else if (tick == ATTACK_7_MOVE_TICK) {
            this.teleportToTarget(target);
        } else if (tick > ATTACK_7_MOVE_TICK && tick < ATTACK_7_FOLLOW_UNTIL_TICK) {
            this.teleportToTarget(target);
        } else if (tick >= ATTACK_7_FOLLOW_UNTIL_TICK) {
            // From tick 20 the combo advances; nextComboStep starts a new attack, which resets the
            // tick.
            this.nextComboStep(target);
        }
    }

    /** 攻击 8/9：连招中的砸地。 */
    private void tickComboAttack(LivingEntity target) {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        // Phasing is forced on every combo tick, even while the boss is visible and smashing.
        this.setPhasing(true);
        if (baseAttackOf(this.getAttackType()) == ATTACK_9) {
            if (tick == ATTACK_9_SMASH_TICK) {
                // Attack 9 ends the combo. Its smash also releases the phase transition and spawns
                // light-pillar waves.
                this.performAttack9Smash();
            } else if (tick == ATTACK_9_FINAL_TELEPORT_TICK) {
                this.setVanished(true);
                this.setLayersHidden(true);
                this.playVanishEffects();
            } else if (tick == ATTACK_9_MOVE_TICK) {
                // Random spot within 6 blocks of the boss itself, not of the target.
                this.teleportRandomlyAround(target, ATTACK_9_FINAL_TELEPORT_RADIUS);
            } else if (tick == ATTACK_9_SHOW_TICK) {
                this.setVanished(false);
                this.setLayersHidden(false);
                this.playAppearEffects();
                this.endAttack();
            }
            return;
        }
        if (tick == ATTACK_8_SMASH_TICK) {
            this.performAttack8Smash();
        } else if (tick == ATTACK_8_FLASH_TICK) {
            this.setFlashColor(0xFFFFFF);
        } else if (tick == ATTACK_8_VANISH_TICK) {
            this.setFlashColor(-1);
            this.setVanished(true);
            this.playVanishEffects();
        } else if (tick == ATTACK_8_MOVE_TICK) {
            this.setLayersHidden(true);
            this.teleportToTarget(target);
        } else if (tick >= ATTACK_8_TOTAL_TICKS) {
            this.nextComboStep(target);
        }
    }

    private void performAttack8Smash() {
        this.performSmash(this.m_20182_(), DAMAGE_RATIO_SMASH_8);
        // Faded smash 8s also spawn a light-pillar spawner with default waves.
        if (this.isFaded()) {
            LightPillarSpawnerEntity.spawn(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this,
                    LightPillarSpawnerEntity.DEFAULT_WAVES);
        }
    }

    private void performAttack9Smash() {
        this.performSmash(this.m_20182_(), DAMAGE_RATIO_SMASH_9, ATTACK_9_RADIUS_SCALE,
                ATTACK_9_SHAKE_RADIUS_SCALE, ATTACK_9_SHAKE_MAGNITUDE_SCALE);
        // Releases any phase-two health lock and turns on the phase-two texture flag when the
        // combo's final smash lands.
        this.finishPhaseTransition();
        if (this.m_9236_() instanceof ServerLevel flashLevel) {
            ModNetwork.sendPhaseFlash(flashLevel, this.m_20185_(), this.m_20188_(), this.m_20189_(), PHASE_FLASH_RADIUS);
        }
        LightPillarSpawnerEntity.spawn(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this,
                this.isFaded() ? LightPillarSpawnerEntity.FADED_WAVES : LightPillarSpawnerEntity.DEFAULT_WAVES);
    }

    /** 连招中断收尾：瞬移到附近，隐身片刻后现身。 */
    private void tickComboEnd(LivingEntity target) {
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        this.setPhasing(true);
        // Tick 1 teleports, then vanishes at the new spot. The boss reappears on tick 17 and ends
        // on tick 18.
        if (tick == 1) {
            this.teleportRandomlyAround(target, COMBO_FINAL_TELEPORT_RADIUS);
            this.setVanished(true);
            this.playVanishEffects();
        } else if (tick == 1 + COMBO_FINAL_VANISH_TICKS) {
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
        } else if (tick > 1 + COMBO_FINAL_VANISH_TICKS) {
            this.endAttack();
        }
    }

    private void nextComboStep(LivingEntity target) {
        // Aborts only when the target exists but is dead. A null target lets the combo continue
        // and the teleports do nothing.
        if (this.comboAborted(target)) {
            this.startComboAttack(ATTACK_COMBO_END);
            return;
        }
        int step = this.getComboStep();
        // Step values: after the opener 0 → 1 gives attack 8, 1 → 2 gives attack 8, and at 2
        // attack 9 with reset to 0. The combo is 7, 8, 8, 9.
        if (step < 2) {
            this.f_19804_.m_135381_(DATA_COMBO_STEP, step + 1);
            this.startComboAttack(ATTACK_8);
        } else {
            this.f_19804_.m_135381_(DATA_COMBO_STEP, 0);
            this.startComboAttack(ATTACK_9);
        }
    }

    private boolean comboAborted(LivingEntity target) {
        return target != null && !target.m_6084_();
    }

    private void startComboAttack(int type) {
        this.startAttack(type);
        // Combo smashes start visible at once, since the previous step left the boss vanished
        // after its teleport.
        if (type == ATTACK_8 || type == ATTACK_9) {
            this.setFlashColor(-1);
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
        }
        // Every combo step except the opener, including the abort, starts phasing.
        if (type != ATTACK_7) this.setPhasing(true);
    }

    private void teleportToTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) return;
        // m_20984_ is called at the target's exact position; its result is not checked, so a
        // failed attempt leaves the boss in place.
        this.m_20984_(target.m_20185_(), target.m_20186_(), target.m_20189_(), false);
    }

    /** Random teleport within the radius around the boss's own position. */
    private void teleportRandomlyAround(LivingEntity target, double radius) {
        if (target == null || !target.m_6084_()) return;
        for (int attempt = 0; attempt < ATTACK_6_TELEPORT_ATTEMPTS; attempt++) {
            double angle = this.m_217043_().m_188500_() * Math.PI * 2.0;
            // The square root of a uniform value spreads points evenly over the disk rather than
            // crowding the centre.
            double distance = radius * Math.sqrt(this.m_217043_().m_188500_());
            double x = this.m_20185_() + Math.cos(angle) * distance;
            double z = this.m_20189_() + Math.sin(angle) * distance;
            if (this.m_20984_(x, this.m_20186_(), z, false)) return;
        }
    }

    /** 攻击 6：三轮闪现绕到目标身边，再贴脸、砸地，最后闪到目标斜后方。 */
    private void tickBlinkStrike(LivingEntity target) {
        // Reads the tick before incrementing, so this handler's schedule starts at 0, unlike the
        // others, which start at 1.
        int tick = this.getAttackTick();
        this.setAttackTick(tick + 1);
        // While hidden the boss keeps turning to face the target, so it appears already aimed.
        if (this.isVanished() && target != null && target.m_6084_()) this.faceTarget(target);
        int[] rounds = {ATTACK_6_ROUND_TICK_1, ATTACK_6_ROUND_TICK_2, ATTACK_6_ROUND_TICK_3};
        for (int round : rounds) {
            if (tick == round) {
                this.setVanished(true);
                this.playVanishEffects();
            } else if (tick == round + 1) {
                this.setLayersHidden(true);
            } else if (tick == round + 2) {
                this.blinkAroundTarget(target);
            }
        }
        if (tick == ATTACK_6_ROUND_TICK_1 + ATTACK_6_ROUND_SHOW_OFFSET
                || tick == ATTACK_6_ROUND_TICK_2 + ATTACK_6_ROUND_SHOW_OFFSET) {
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
        }
        // From tick 39 to 60 the boss hovers by the target with gravity off, re-blinking every
        // tick; endAttack turns gravity back on.
        if (tick >= ATTACK_6_FACE_TICK_FROM && tick <= ATTACK_6_FACE_TICK_TO) {
            this.m_20242_(true);
            this.blinkInFrontOfTarget(target);
        }
        if (tick == ATTACK_6_SHOW_TICK) {
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
        }
        if (tick == ATTACK_6_SMASH_TICK) this.performSmash();
        if (tick == ATTACK_6_FINAL_BLINK_TICK) {
            this.setVanished(true);
            this.playVanishEffects();
            this.blinkBeforeTarget(target);
        }
        if (tick == ATTACK_6_FINAL_BLINK_TICK + 1) this.setLayersHidden(true);
        // Appear particles play at 99 and endAttack then clears the vanish.
        if (tick == ATTACK_6_TOTAL_TICKS) this.playAppearEffects();
        if (tick >= ATTACK_6_TOTAL_TICKS) this.endAttack();
    }

    private void blinkAroundTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) return;
        // Each attempt picks ±45 degrees from the target's rotation at 0.75 of the current
        // distance; failed attempts retry the coin flip.
        double distance = this.m_20270_(target) * ATTACK_6_BLINK_DISTANCE_FACTOR;
        double baseAngle = Math.toRadians(target.m_146908_());
        for (int attempt = 0; attempt < ATTACK_6_TELEPORT_ATTEMPTS; attempt++) {
            double sign = this.m_217043_().m_188499_() ? 1.0 : -1.0;
            double angle = baseAngle + sign * Math.toRadians(ATTACK_6_BLINK_ANGLE);
            double x = target.m_20185_() - Math.sin(angle) * distance;
            double z = target.m_20189_() + Math.cos(angle) * distance;
            if (this.m_20984_(x, target.m_20186_(), z, false)) return;
        }
    }

    private void blinkInFrontOfTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) return;
        // Example: player width 0.6 and boss width 0.9 give 1.5 + 0.75 = 2.25 blocks. Each failed
        // attempt moves 0.25 farther out.
        double distance = ATTACK_6_FACE_DISTANCE + (target.m_20205_() + this.m_20205_()) * ATTACK_6_FACE_WIDTH_FACTOR;
        double angle = Math.toRadians(target.m_146908_());
        for (int attempt = 0; attempt < ATTACK_6_TELEPORT_ATTEMPTS; attempt++) {
            double x = target.m_20185_() - Math.sin(angle) * distance;
            double z = target.m_20189_() + Math.cos(angle) * distance;
            if (this.m_20984_(x, target.m_20186_(), z, false)) return;
            distance += 0.25;
        }
    }

    private void playVanishEffects() {
        this.m_5496_(SoundEvents.f_11852_, 1.0f, 1.0f);
        this.spawnTeleportParticles();
    }

    private void playAppearEffects() {
        this.spawnTeleportParticles();
    }

    private void spawnTeleportParticles() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // Particles fill a box the size of the hitbox centred at mid-height; 48 per burst on the
        // server.
        double halfWidth = this.m_20205_() * 0.5;
        serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5,
                this.m_20189_(), ATTACK_6_TELEPORT_PARTICLES, halfWidth, this.m_20206_() * 0.5, halfWidth,
                ATTACK_6_TELEPORT_PARTICLE_SPEED);
    }

    private void blinkBeforeTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) return;
        double baseAngle = Math.toRadians(target.m_146908_());
        for (int attempt = 0; attempt < ATTACK_6_TELEPORT_ATTEMPTS; attempt++) {
            double sign = this.m_217043_().m_188499_() ? 1.0 : -1.0;
            double angle = baseAngle + sign * Math.toRadians(ATTACK_6_FINAL_BLINK_ANGLE);
            // Fixed 6-block offset at ±45 degrees from the target's rotation, using the same
            // (-sin, cos) convention as the other blink helpers.
            double x = target.m_20185_() - Math.sin(angle) * ATTACK_6_FINAL_BLINK_DISTANCE;
            double z = target.m_20189_() + Math.cos(angle) * ATTACK_6_FINAL_BLINK_DISTANCE;
            if (this.m_20984_(x, target.m_20186_(), z, false)) return;
        }
    }

    public Vec3 smashCenter() {
        // Smash centre 1.5 blocks ahead along the look vector at foot height.
        Vec3 look = this.m_20154_();
        return new Vec3(this.m_20185_() + look.f_82479_ * ATTACK_6_SMASH_FORWARD, this.m_20186_(),
                this.m_20189_() + look.f_82481_ * ATTACK_6_SMASH_FORWARD);
    }

    private void performSmash() {
        this.performSmash(this.smashCenter(), DAMAGE_RATIO_BLINK_SMASH);
    }

    public boolean m_213824_() {
        int base = baseAttackOf(this.getAttackType());
        return base == ATTACK_4 || base == ATTACK_6 || base == ATTACK_8 || base == ATTACK_9 || base == ATTACK_14;
    }

    /** 临时挂上倍率与褪色加成修饰符后做一次普通攻击，结束后移除。 */
    private boolean doHurtTargetScaled(LivingEntity victim, double ratio) {
        // Multiplies the ratio by the per-attack config factor. Without the attribute it falls
        // back to an unscaled hit.
        ratio *= ModConfig.voidHijackerByAttackType(baseAttackOf(this.getAttackType()));
        AttributeInstance attribute = this.m_21051_(Attributes.f_22281_);
        if (attribute == null) return this.m_7327_(victim);
        double bonus = FadedStrike.bonusFor(this, victim);
        AttributeModifier ratioModifier = null;
        // The ratio is applied as a MULTIPLY_TOTAL modifier of ratio - 1. Example: attack 11's 2/3
        // gives -1/3, so 20 becomes about 13.3.
        if (Math.abs(ratio - 1.0) >= 1.0E-6) {
            ratioModifier = new AttributeModifier(RATIO_MODIFIER_UUID, "void_hijacker_hit_ratio", ratio - 1.0,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);
            // The same call that runs in finally also runs before the add, so a leftover copy
            // cannot stack.
            attribute.m_22130_(ratioModifier);
            attribute.m_22118_(ratioModifier);
        }
        AttributeModifier bonusModifier = null;
        // Faded bonus is an ADDITION modifier. Both modifiers are removed in finally even if the
        // hit throws.
        if (bonus > 0.0) {
            bonusModifier = new AttributeModifier(FADED_BONUS_UUID, "void_hijacker_faded_bonus", bonus,
                    AttributeModifier.Operation.ADDITION);
            attribute.m_22130_(bonusModifier);
            attribute.m_22118_(bonusModifier);
        }
        try {
            boolean hit = this.m_7327_(victim);
            if (hit) FadedStrike.breakShieldIfFaded(this, victim);
            return hit;
        } finally {
            if (ratioModifier != null) attribute.m_22130_(ratioModifier);
            if (bonusModifier != null) attribute.m_22130_(bonusModifier);
        }
    }

    private void playHitSound() {
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.VOID_HIJACKER_HIT.get(), this.m_5720_(), 1.0f, 1.0f);
    }

    private void performSmash(Vec3 center, double damageRatio) {
        this.performSmash(center, damageRatio, 1.0, 1.0, 1.0f);
    }

    private void performSmash(Vec3 center, double damageRatio, double radiusScale, double shakeRadiusScale,
            float shakeMagnitudeScale) {
        // In phase two every smash also spawns a light pillar at its centre.
        if (this.isPhaseTwo()) {
            LightPillarEntity.spawn(this.m_9236_(), center.f_82479_, center.f_82480_, center.f_82481_, this);
        }
        AreaAttack.shockRing(this, center, ATTACK_6_SMASH_COLOR, ATTACK_6_SMASH_DUST_RADIUS * radiusScale * 0.8);
        double radius = ATTACK_6_SMASH_DAMAGE_RADIUS * radiusScale;
        AABB box = new AABB(center, center).m_82400_(radius);
        // Damage is computed once for all victims: attack × ratio × per-attack config, with the
        // faded bonus added per victim.
        float damage = (float) (this.m_21133_(Attributes.f_22281_) * damageRatio
                * ModConfig.voidHijackerByAttackType(baseAttackOf(this.getAttackType())));
        for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            // Horizontal circle test of radius plus half the victim's width. Vertically any victim
            // in the cube box counts.
            if (victim == this || !victim.m_6084_()) continue;
            double dx = victim.m_20185_() - center.f_82479_;
            double dz = victim.m_20189_() - center.f_82481_;
            double reach = radius + victim.m_20205_() * 0.5;
            if (dx * dx + dz * dz > reach * reach) continue;
            Vec3 before = victim.m_20184_();
            victim.f_19802_ = 0;
            if (victim.m_6469_(this.m_269291_().m_269333_(this), damage + FadedStrike.bonusFor(this, victim))) {
                // The default knockback is undone by restoring the prior velocity, then a 1.5
                // knockback from the centre offset is applied.
                victim.m_20256_(before);
                victim.m_147240_(ATTACK_6_SMASH_KNOCKBACK,
                        center.f_82479_ - victim.m_20185_(), center.f_82481_ - victim.m_20189_());
                FadedStrike.breakShieldIfFaded(this, victim);
            }
        }
        this.m_9236_().m_6263_(null, center.f_82479_, center.f_82480_, center.f_82481_,
                SoundEvents.f_11892_, this.m_5720_(), 2.0f, 1.0f);
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ModNetwork.sendShake(serverLevel, center.f_82479_, center.f_82480_, center.f_82481_,
                    ATTACK_6_SMASH_SHAKE_RADIUS * shakeRadiusScale, 1.0f * shakeMagnitudeScale, 10, 0.6f);
        }
    }

    /** 攻击 5：口中激光。 */
    private void tickMouthLaser(LivingEntity target) {
        // The origin is refreshed before anything reads it, so damage and shakes this tick use the
        // current mouth point and tip.
        this.updateLaserOrigin();
        int soundTick = this.getAttackTick() + 1;
        if (soundTick == LASER_START_TICK) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    SoundEvents.f_11892_, this.m_5720_(), 2.0f, 1.0f);
        }
        // Magic sound on ticks 23, 28, … 58, eight plays while the beam is up.
        if (soundTick >= LASER_START_TICK && soundTick <= LASER_END_TICK
                && (soundTick - LASER_START_TICK) % LASER_SHAKE_INTERVAL == 0) {
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    ModSounds.VOID_HIJACKER_MAGIC.get(), this.m_5720_(), 1.0f, 1.0f);
        }
        int tick = this.getAttackTick() + 1;
        this.setAttackTick(tick);
        // Aim locks at tick 10; the beam then keeps that direction to the end.
        if (tick <= LASER_LOCK_ON_UNTIL_TICK && target != null && target.m_6084_()) this.faceTarget(target);
        if (tick >= LASER_DAMAGE_FIRST_TICK && tick <= LASER_DAMAGE_LAST_TICK
                && (tick - LASER_DAMAGE_FIRST_TICK) % LASER_DAMAGE_INTERVAL == 0) {
            this.damageAlongLaser();
        }
        if (tick == LASER_START_TICK && this.m_9236_() instanceof ServerLevel serverLevel) {
            ModNetwork.sendShake(serverLevel, this.m_20185_(), this.m_20188_(), this.m_20189_(),
                    LASER_BURST_SHAKE_RADIUS, LASER_BURST_SHAKE_MAGNITUDE, LASER_BURST_SHAKE_DURATION,
                    LASER_BURST_SHAKE_DECAY);
        }
        // Shakes run while tick - lastShakeTick ≥ 5, using the stamp left from any earlier laser.
        if (tick >= LASER_START_TICK && tick <= LASER_END_TICK && tick - this.lastShakeTick >= LASER_SHAKE_INTERVAL) {
            this.lastShakeTick = tick;
            this.shakeAlongLaser();
        }
        if (tick >= LASER_TOTAL_TICKS) this.endAttack();
    }

    /** 沿激光每隔一段发一次震屏。 */
    private void shakeAlongLaser() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        Vec3 start = this.laserOrigin();
        Vec3 end = this.laserEnd();
        double length = start.m_82554_(end);
        // Unit direction from origin to tip, falling back to the look vector when the beam has
        // zero length.
        Vec3 direction = length < 1.0E-6 ? this.laserDirection() : end.m_82546_(start).m_82490_(1.0 / length);
        // Example: a 20-block beam gives ceil(20/6) = 4, so shakes go out at 0, 6, 12, 18 and 24
        // blocks from the origin.
        int samples = (int) Math.ceil(length / LASER_SHAKE_SAMPLE_SPACING);
        for (int i = 0; i <= samples; i++) {
            Vec3 point = start.m_82549_(direction.m_82490_(i * LASER_SHAKE_SAMPLE_SPACING));
            ModNetwork.sendShake(serverLevel, point.f_82479_, point.f_82480_, point.f_82481_,
                    LASER_SHAKE_RADIUS, LASER_SHAKE_MAGNITUDE, LASER_SHAKE_DURATION, LASER_SHAKE_DECAY);
        }
    }

    /** 激光起点。 */
    public Vec3 laserOrigin() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_X),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Y),
                this.f_19804_.m_135370_(DATA_LASER_ORIGIN_Z));
    }

    /** Uses the client-reported mouth point if fresh, else a point in front of the eyes; then ray-casts the tip. */
    private void updateLaserOrigin() {
        Vec3 origin;
        // A report counts as fresh for 2 ticks, so a missed packet or two falls back to the
        // eye-based point.
        if (this.f_19797_ - this.laserOriginTick <= 2) {
            origin = new Vec3(this.laserOriginX, this.laserOriginY, this.laserOriginZ);
        } else {
            origin = new Vec3(this.m_20185_(), this.m_20188_() - LASER_ORIGIN_DROP, this.m_20189_())
                    .m_82549_(this.m_20252_(1.0F).m_82490_(LASER_ORIGIN_FORWARD));
        }
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_X, (float) origin.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Y, (float) origin.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_ORIGIN_Z, (float) origin.f_82481_);

        Vec3 maxEnd = origin.m_82549_(this.m_20252_(1.0F).m_82490_(LASER_LENGTH));
        // Tip is where the ray hits a block collider, fluids ignored, or the full 32 blocks on a
        // miss.
        BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(
                origin, maxEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        Vec3 tip = hit.m_6662_() == HitResult.Type.MISS ? maxEnd : hit.m_82450_();
        this.f_19804_.m_135381_(DATA_LASER_END_X, (float) tip.f_82479_);
        this.f_19804_.m_135381_(DATA_LASER_END_Y, (float) tip.f_82480_);
        this.f_19804_.m_135381_(DATA_LASER_END_Z, (float) tip.f_82481_);
        // Faded lasers also cast and sync the four side rays from the same origin.
        this.updateSpreadLaserLengths(origin);
    }

    /** 激光朝向。 */
    public Vec3 laserDirection() {
        return this.m_20252_(1.0f);
    }

    /** Yaw offsets of the rays: centre, ±20°, ±40°. */
    public static final double[] LASER_SPREAD_DEGREES = {0.0, -20.0, 20.0, -40.0, 40.0};

    /**
     * Synced lengths of side rays 1–4, clipped the same way as the centre ray.
     */
    private static final EntityDataAccessor<Float> DATA_LASER_SPREAD_LEN_1 =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_SPREAD_LEN_2 =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_SPREAD_LEN_3 =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_LASER_SPREAD_LEN_4 =
            SynchedEntityData.m_135353_(VoidHijackerEntity.class, EntityDataSerializers.f_135029_);

    /** 激光条数：普通 1 条，褪色形态 5 条发散。 */
    public int laserRayCount() {
        return this.isFaded() ? LASER_SPREAD_DEGREES.length : 1;
    }

    /** 第i条射线（0=中心，1..4=左右两侧）的方向。 */
    public Vec3 laserDirectionOf(int i) {
        // Out-of-range indexes fall back to the centre direction instead of throwing.
        if (i <= 0 || i >= LASER_SPREAD_DEGREES.length) return this.laserDirection();
        // Side rays are the view vector rotated by m_82524_ with the offset in radians.
        return this.laserDirection().m_82524_((float) Math.toRadians(LASER_SPREAD_DEGREES[i]));
    }

    /** 第i条射线的长度。i=0 为主射线。 */
    public double laserLengthOf(int i) {
        // Centre length comes from the synced origin and tip. Side rays use their synced floats,
        // and any other index gives 0.
        if (i <= 0) return this.laserOrigin().m_82554_(this.laserEnd());
        return switch (i) {
            case 1 -> this.f_19804_.m_135370_(DATA_LASER_SPREAD_LEN_1);
            case 2 -> this.f_19804_.m_135370_(DATA_LASER_SPREAD_LEN_2);
            case 3 -> this.f_19804_.m_135370_(DATA_LASER_SPREAD_LEN_3);
            case 4 -> this.f_19804_.m_135370_(DATA_LASER_SPREAD_LEN_4);
            default -> 0.0f;
        };
    }

    /** 第i条射线的尽头。 */
    public Vec3 laserEndOf(int i) {
        return this.laserOrigin().m_82549_(this.laserDirectionOf(i).m_82490_(this.laserLengthOf(i)));
    }

    /** 每条发散射线各自做方块射线检测，长度同步给客户端。 */
    private void updateSpreadLaserLengths(Vec3 origin) {
        // Normal form keeps the spread slots at whatever was last written, and laserRayCount
        // limits reads to the centre ray.
        if (!this.isFaded()) return;
        Vec3 base = this.laserDirection();
        EntityDataAccessor<Float>[] slots = new EntityDataAccessor[]{
                DATA_LASER_SPREAD_LEN_1, DATA_LASER_SPREAD_LEN_2,
                DATA_LASER_SPREAD_LEN_3, DATA_LASER_SPREAD_LEN_4};
        for (int i = 1; i < LASER_SPREAD_DEGREES.length; i++) {
            Vec3 dir = base.m_82524_((float) Math.toRadians(LASER_SPREAD_DEGREES[i]));
            Vec3 maxEnd = origin.m_82549_(dir.m_82490_(LASER_LENGTH));
            BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(origin, maxEnd,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            Vec3 tip = hit.m_6662_() == HitResult.Type.MISS ? maxEnd : hit.m_82450_();
            this.f_19804_.m_135381_(slots[i - 1], (float) origin.m_82554_(tip));
        }
    }

    /** 激光路径尽头。 */
    public Vec3 laserEnd() {
        return new Vec3(
                this.f_19804_.m_135370_(DATA_LASER_END_X),
                this.f_19804_.m_135370_(DATA_LASER_END_Y),
                this.f_19804_.m_135370_(DATA_LASER_END_Z));
    }

    /** 沿每条射线造成伤害，同一目标每次只受一条射线的伤害。 */
    private void damageAlongLaser() {
        // Hit tube radius 0.925, with half the victim's width added in the per-victim test.
        double radius = 0.925;
        float damage = (float) (this.m_21133_(Attributes.f_22281_) * LASER_DAMAGE_RATIO
                * ModConfig.voidHijackerLaser());
        // A shared set means a victim crossed by several rays in one pulse is damaged only by the
        // first one.
        Set<LivingEntity> seen = new HashSet<>();
        for (int ray = 0; ray < this.laserRayCount(); ray++) {
            Vec3 start = this.laserOrigin();
            Vec3 end = this.laserEndOf(ray);
            AABB box = new AABB(start, end).m_82400_(radius);
            this.damageAlongOneRay(start, end, box, radius, damage, seen);
        }
    }

    private void damageAlongOneRay(
            Vec3 start, Vec3 end, AABB box, double radius, float damage, Set<LivingEntity> seen) {
        for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            if (victim == this || !victim.m_6084_() || seen.contains(victim)) continue;
            if (VoidBruteEntity.noFriendlyFire(this, victim)) continue;
            double halfWidth = victim.m_20205_() * 0.5;
            // Distance to the beam is the smallest from the victim's feet, mid-height and 85%
            // height, so tall targets are caught when only their head crosses.
            double laserDistance = Math.min(
                    distanceToSegment(victim.m_20182_(), start, end),
                    Math.min(distanceToSegment(
                    victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.5, 0.0), start, end),
                    distanceToSegment(victim.m_20182_().m_82520_(0.0, victim.m_20206_() * 0.85, 0.0),
                            start, end)));
            // Example: a victim of width 0.6 is hit when within 0.925 + 0.3 = 1.225 blocks of the
            // segment.
            if (laserDistance > radius + halfWidth) continue;
            seen.add(victim);
            victim.f_19802_ = 0;
            if (victim.m_6469_(this.m_269291_().m_269104_(this, this),
                    damage + FadedStrike.bonusFor(this, victim))) {
                FadedStrike.breakShieldIfFaded(this, victim);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123813_, victim.m_20185_(),
                            victim.m_20186_() + victim.m_20206_() * 0.5, victim.m_20189_(), 1, 0, 0, 0, 0);
                }
            }
        }
    }

    private static double distanceToSegment(Vec3 point, Vec3 start, Vec3 end) {
        Vec3 segment = end.m_82546_(start);
        double lengthSqr = segment.m_82556_();
        // A segment of near-zero length falls back to point distance, avoiding a divide by zero.
        if (lengthSqr < 1.0E-8) return point.m_82554_(start);
        // Projection clamped to the segment. From (0,0,0) to (10,0,0), the point (5,1,0) gives t =
        // 0.5 and distance 1; the point (-2,0,0) clamps to t = 0 and gives 2.
        double t = Mth.m_14008_(point.m_82546_(start).m_82526_(segment) / lengthSqr, 0.0, 1.0);
        return point.m_82554_(start.m_82549_(segment.m_82490_(t)));
    }

    /** 命中后用自己的击退替换原版击退。 */
    @Override
    public void attackEntity(LivingEntity target) {
        // The flag is set before the hurt call, so any attempt by AttackTarget on a victim counts
        // for the bite's heal.
        this.hitLandedThisCall = true;
        Vec3 before = target.m_20184_();
        boolean damaged = this.doHurtTargetScaled(target, this.pendingHitRatio);
        if (!damaged) return;
        // Velocity is restored before the custom knockback, so only the 0.5 push from the
        // boss-to-target offset applies.
        target.m_20256_(before);
        target.m_147240_(ATTACK_KNOCKBACK,
                this.m_20185_() - target.m_20185_(), this.m_20189_() - target.m_20189_());
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        super.m_7023_(travelVector);
        Vec3 delta = this.m_20184_();
        if (delta.f_82480_ < 0.0) {
            this.m_20334_(delta.f_82479_, delta.f_82480_ * FALL_SPEED_FACTOR, delta.f_82481_);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage above the cap only counts half.
        float fullAmount = this.m_21233_() * DAMAGE_CAP_RATIO;
        // Faded form raises the cap to 25% of max, so half-counting starts much later.
        if (this.isFaded()) fullAmount = (float) (this.m_21233_() * 0.25);
        // Example at 450 max, not faded: cap 22.5, so a 40 hit counts as 22.5 + 17.5 × 0.5 =
        // 31.25.
        if (amount > fullAmount) {
            amount = fullAmount + (amount - fullAmount) * 0.5f;
        }
        // Never below the phase floor.
        if (!source.m_269533_(DamageTypeTags.f_268738_)) {
            // Cuts damage to what is left above the floor. At 280 health with a 270 floor, any hit
            // counts as 10 at most.
            float floor = this.m_21233_() * this.damageFloorRatio();
            float allowed = Math.max(0.0f, this.m_21223_() - floor);
            if (amount > allowed) amount = allowed;
        }
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) {
            this.f_267362_.m_267771_(0.0f);
        }
        return hurt;
    }

    @Override
    public void m_8119_() {
        // First-tick reveal of the spawn-time vanish. spawnAppeared is saved so a reloaded boss is
        // not revealed again.
        if (!this.spawnAppeared && this.f_19797_ <= 1) {
            this.setVanished(false);
            this.setLayersHidden(false);
            this.playAppearEffects();
            this.spawnAppeared = true;
        }
        if (this.m_9236_().m_5776_()) {
            this.spawnAmbientStars();
            // Client side only: ambient stars, boss tracking, and the renderer hook while
            // attacking or dying.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientEvents.trackBoss(this));
            if (this.isInAttack() || this.m_21224_()) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> VoidHijackerRenderer.tickFor(this));
            }
        }
        // Phase-two threshold reached: lock the HP floor and start the combo intro when free.
        if (!this.isPhaseTwo() && !this.isHealthLocked()
                && this.m_21223_() <= this.m_21233_() * this.phaseTwoRatio() + HEALTH_EPSILON) {
            this.f_19804_.m_135381_(DATA_LOCK_FLOOR, (float) this.phaseTwoRatio());
            this.setHealthLocked(true);
            this.pendingPhaseTwoIntro = true;
            this.enterPhaseTwo();
            if (!this.isInAttack()) {
                this.pendingPhaseTwoIntro = false;
                this.startAttack(ATTACK_7);
            }
        }
        // 锁血中把血量固定在锁定值。
        if (this.isHealthLocked() && !this.m_21224_()) {
            // Health is pinned to the lock value every tick, so regen or healing cannot lift it
            // during a transition.
            this.m_21153_(this.m_21233_() * this.lockFloorRatio());
            // With nothing pending and no attack running, the lock ends here. This is how phase
            // two's lock clears if no attack 9 did it.
            if (!this.isInAttack() && !this.pendingPhaseTwoIntro
                    && !this.pendingPhaseThreeSkill && !this.pendingPhaseFourSkill) {
                this.finishPhaseTransition();
            }
        }
        // While dying, normal ticking still runs but attacks and target are cleared and no AI
        // follows.
        if (this.m_21224_()) {
            super.m_8119_();
            this.setInAttack(false);
            this.setAttackType(ATTACK_NONE);
            this.m_6710_(null);
            return;
        }
        if (this.m_9236_().m_5776_() && this.isInAttack()) {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> VoidHijackerRenderer.tickFor(this));
        }
        super.m_8119_();
        // Everything below is server-only AI.
        if (this.m_9236_().f_46443_) return;

        LivingEntity target = this.m_5448_();

        if (target != null && target.m_6084_()) {
            this.idleTicks = 0;
        }
        // Boss bar progress is current over max health, refreshed every server tick along with the
        // name.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        this.bossEvent.m_6456_(this.m_5446_());
        this.tickRegen(target);

        // 第三阶段门槛：锁血并释放攻击 13。
        if (!this.isPhaseThree() && !this.isHealthLocked() && !this.pendingPhaseThreeIntro()
                && this.m_21223_() <= this.m_21233_() * this.phaseThreeRatio() + HEALTH_EPSILON) {
            this.f_19804_.m_135381_(DATA_LOCK_FLOOR, (float) this.phaseThreeRatio());
            this.setHealthLocked(true);
            this.pendingPhaseThreeSkill = true;
        }
        // The transition skill waits for any running attack to end, then starts and skips the rest
        // of this tick.
        if (this.pendingPhaseThreeSkill && !this.isInAttack()) {
            this.startAttack(ATTACK_13);
            return;
        }
        // During phase three, attack 13 repeats whenever its next-cast tick has passed and a live
        // target exists.
        if (this.isPhaseThree() && !this.isInAttack() && target != null && target.m_6084_()
                && this.f_19797_ >= this.phaseThreeNextSkillTick) {
            this.phaseThreeNextSkillTick = this.f_19797_ + this.phaseThreeSkillCooldown();
            this.startAttack(ATTACK_13);
            return;
        }
        // 褪色形态第四阶段门槛：锁血，空闲时进入第四阶段并释放攻击 14。
        if (!this.isPhaseFour() && !this.isHealthLocked() && !this.pendingPhaseFourSkill
                && this.isFaded()
                && this.m_21223_() <= this.m_21233_() * this.phaseFourRatio() + HEALTH_EPSILON) {
            this.f_19804_.m_135381_(DATA_LOCK_FLOOR, (float) this.phaseFourRatio());
            this.setHealthLocked(true);
            this.pendingPhaseFourSkill = true;
        }
        if (this.pendingPhaseFourSkill && !this.isInAttack()) {
            this.setPhaseFour(true);
            this.pendingPhaseFourSkill = false;
            this.f_19804_.m_135381_(DATA_LOCK_FLOOR, 0.0F);
            this.setHealthLocked(false);
            this.startAttack(ATTACK_14);
            return;
        }

        // 目标站在够不着的高处时，远程招的计时加快。
        if (target != null && target.m_6084_() && target.m_20186_() - this.m_20186_() > UNREACHABLE_TARGET_HEIGHT) {
            // Also moves the laser stamp back, so the laser cooldown passes faster against an
            // out-of-reach target.
            this.laserTimer -= UNREACHABLE_TIMER_HASTE;
            this.blinkTimer -= UNREACHABLE_TIMER_HASTE;
            this.lastLaserTick -= UNREACHABLE_TIMER_HASTE;
        }

        // While attacking, the locked aim is reapplied first and then the attack handler runs;
        // nothing else in the AI runs.
        if (this.isInAttack()) {
            this.applyAimLock();
            this.tickAttack(target);
            return;
        }

        if (target != null && target.m_6084_()) {
            this.m_21563_().m_24960_(target, 30.0f, 30.0f);
            // A special attack started from its timer takes this tick; otherwise the weighted pick
            // is tested against its trigger distance.
            if (this.tickSpecialTimers(target)) return;
            this.selectPendingAttack();
            // The pending choice fires only when the target is close enough for that attack; until
            // then the boss keeps pathing toward it.
            if (effectiveDistance(this, target) <= this.triggerDistanceOf(this.pendingAttack)) {
                int chosen = this.pendingAttack;
                this.pendingAttack = ATTACK_NONE;
                this.rememberUsed(chosen);
                this.startAttack(chosen);
                return;
            }
            if (--this.repathCooldown <= 0) {
                // Path requests are spaced 4–10 ticks apart so the path is not rebuilt every tick.
                this.repathCooldown = 4 + this.m_217043_().m_188503_(7);
                this.m_21573_().m_5624_(target, APPROACH_SPEED);
            }
        }
    }

    /** 只在没有目标时闲逛。 */
    private static class IdleStrollGoal extends WaterAvoidingRandomStrollGoal {

        private final VoidHijackerEntity mob;

        IdleStrollGoal(VoidHijackerEntity mob, double speed) {
            super(mob, speed);
            this.mob = mob;
        }

        @Override
        public boolean m_8036_() {
            // Start and continue checks both need no target, so strolling stops as soon as one is
            // acquired.
            return this.mob.m_5448_() == null && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.mob.m_5448_() == null && super.m_8045_();
        }
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Faded or grayscale-tagged bosses return their own resource id; the others use the
        // inherited one.
        if (this.isFadedVariant()) {
            return UnknownContinent.id("entities/faded_void_hijacker");
        }
        return super.m_7582_();
    }
}
