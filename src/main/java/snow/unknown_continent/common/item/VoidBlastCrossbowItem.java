/*
 * Turns a crossbow into a void-bomb launcher: a right-click while unloaded starts the hold, the
 * per-tick use handler plays staged loading sounds and sets the charged flag once the hold lasts
 * the full charge duration, and the next right-click while charged fires. Firing reads Multishot
 * and crouching to choose one bomb, a three-bomb fan or one big bomb, each aimed at whatever
 * living entity the player is looking at. The two loading-sound latches are shared between the
 * right-click handler, which clears them, and the tick handler, which sets them.
 */
package snow.unknown_continent.common.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.VoidBombEntity;
import snow.unknown_continent.registry.ModItems;

/**
 * 虚空爆炸炮（重炮虚空炸弹）.
 *
 * <ul>
 *   <li><b>Loading.</b> Right-click-hold charges like a crossbow.</li>
 *   <li><b>Single shot.</b> Fires one void bomb.</li>
 *   <li><b>Multishot.</b> Fires three void bombs in a 15° fan.</li>
 *   <li><b>Crouch + Multishot.</b> Fires one big void bomb with the big-bomb
 *       damage and a 2× explosion radius.</li>
 * </ul>
 *
 * <p>Bomb damage comes from {@link ModConfig}.</p>
 */
public class VoidBlastCrossbowItem extends CrossbowItem {

    /**
     * Latch for the sound at 20% charge; it stops the sound from repeating on every later tick of
     * the same hold.
     */
    private boolean loadingStartPlayed;
    /**
     * Latch for the sound at 50% charge, reset at the same points as the 20% latch.
     */
    private boolean loadingMiddlePlayed;

    public VoidBlastCrossbowItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // These two gray lines come after whatever the crossbow superclass has already added to
        // the tooltip.
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.void_blast_crossbow.desc")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.void_blast_crossbow.desc2")
                .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When charged, this click fires; otherwise it starts a new charge.
        if (m_40932_(stack)) {
            // Bombs, the shot sound and durability loss happen only on the server, so a shot is
            // never spawned twice.
            if (!level.m_5776_()) {
                fireBombs(level, player, stack);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11847_,
                        SoundSource.PLAYERS, 1.0f, 1.0f);
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
            // The charged flag is cleared on both sides, so the client drops its loaded state
            // straight away instead of waiting for a sync.
            m_40884_(stack, false);
            return InteractionResultHolder.m_19096_(stack);
        } else {
            // Clearing both latches here makes every new hold replay both loading sounds.
            loadingStartPlayed = false;
            loadingMiddlePlayed = false;
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        if (level.m_5776_()) return;
        // Ticks held so far: total use duration minus the ticks that remained when the player let
        // go.
        int used = m_8105_(stack) - timeLeft;
        if (used < m_40939_(stack)) return;
        // Already charged by the tick handler, so the charge sound is not played twice.
        if (m_40932_(stack)) return;
        m_40884_(stack, true);
        SoundSource source = user instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE;
        level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                SoundEvents.f_11841_, source, 1.0f, 1.0f);
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingUseDuration) {
        if (level.m_5776_()) return;

        int used = m_8105_(stack) - remainingUseDuration;
        int chargeDuration = m_40939_(stack);
        float pct = (float) used / chargeDuration;
        // Any point before 20% clears the latches, for example when the use counter starts over on
        // a new hold.
        if (pct < 0.2f) {
            loadingStartPlayed = false;
            loadingMiddlePlayed = false;
        }
        // For a 25-tick charge duration, this fires at 5 ticks held, the 50% sound at 13 ticks
        // (12.5 rounded up, since used is whole), and the charge completes at 25.
        if (pct >= 0.2f && !loadingStartPlayed) {
            loadingStartPlayed = true;
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11843_, SoundSource.PLAYERS, 0.5f, 1.0f);
        }
        if (pct >= 0.5f && !loadingMiddlePlayed) {
            loadingMiddlePlayed = true;
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11842_, SoundSource.PLAYERS, 0.5f, 1.0f);
        }
        // The bow loads as soon as the hold is long enough, so the player does not have to let go
        // for it to load.
        if (used >= chargeDuration && !m_40932_(stack)) {
            m_40884_(stack, true);
            SoundSource source = user instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE;
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(),
                    SoundEvents.f_11841_, source, 1.0f, 1.0f);
        }
    }

    /** Repair with void shards. */
    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return repair.m_150930_(ModItems.VOID_SHARD.get());
    }

    public static final int MULTISHOT_COUNT = 3;
    public static final float MULTISHOT_SPREAD_DEGREES = 15.0f;
    public static final float BIG_BOMB_RADIUS_MULTIPLIER = 2.0f;
    public static final double BOMB_SPAWN_FORWARD = 0.1;
    public static final double BOMB_SPEED_MULTIPLIER = 1.5;
    public static final int BOMB_TRACK_TICKS = 30;
    public static final double BOMB_TURN_DEGREES_PER_TICK = 1.1;
    public static final double AIM_TARGET_RANGE = 32.0;

    private void fireBombs(Level level, Player player, ItemStack stack) {
        // Any Multishot level above zero counts; higher levels add no further bombs.
        boolean multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack) > 0;
        LivingEntity aimTarget = findAimTarget(player);
        // Crouching with Multishot gives one big bomb in place of the fan.
        if (multishot && player.m_6144_()) {
            spawnBomb(level, player, 0.0f, aimTarget, true);
        } else if (multishot) {
            // Yaw offsets of −15°, 0° and +15°, so the outer two bombs are 30° apart.
            spawnBomb(level, player, -MULTISHOT_SPREAD_DEGREES, aimTarget, false);
            spawnBomb(level, player, 0.0f, aimTarget, false);
            spawnBomb(level, player, MULTISHOT_SPREAD_DEGREES, aimTarget, false);
        } else {
            spawnBomb(level, player, 0.0f, aimTarget, false);
        }
    }

    /** The living thing the player is looking at, probed along the eye line
     *  up to {@code AIM_TARGET_RANGE}; a block in the way shortens the probe. */
    @Nullable
    private static LivingEntity findAimTarget(Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = eye.m_82549_(look.m_82490_(AIM_TARGET_RANGE));
        BlockHitResult blockHit = player.m_9236_().m_45547_(new ClipContext(
                eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // When a block stops the ray, the probe ends at the hit point, so an entity behind a wall
        // is not picked.
        if (blockHit.m_6662_() != HitResult.Type.MISS) end = blockHit.m_82450_();
        // Search box: the player's bounding box stretched along the probe and grown by one block
        // on every side.
        AABB box = player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0);
        EntityHitResult hit = ProjectileUtil.m_37287_(
                player, eye, end, box,
                e -> e instanceof LivingEntity && e != player && e.m_6087_() && !e.m_5833_(),
                AIM_TARGET_RANGE * AIM_TARGET_RANGE);
        return hit != null && hit.m_82443_() instanceof LivingEntity living ? living : null;
    }

    private void spawnBomb(Level level, Player player, float yawOffset,
                           @javax.annotation.Nullable LivingEntity target, boolean bigBomb) {
        // Direction comes from the player's pitch and the yaw plus the fan offset, so each bomb in
        // the fan keeps the player's pitch.
        Vec3 dir = Vec3.m_82498_(player.m_146909_(), player.m_146908_() + yawOffset);
        // Spawns the bomb 0.1 blocks in front of the eye, along its own direction.
        Vec3 pos = player.m_146892_().m_82549_(dir.m_82490_(BOMB_SPAWN_FORWARD));
        // Damage is read from the config on each shot, so a changed config applies to the next
        // bomb fired.
        float damage = (float) (bigBomb
                ? ModConfig.blastCrossbowBigBombDamage()
                : ModConfig.blastCrossbowBombDamage());
        // Every bomb shares the same speed, homing time and turn rate; only the explosion radius
        // multiplier differs, 2.0 for the big bomb and 1.0 otherwise.
        VoidBombEntity.spawn(level, pos, dir, player, target, damage, "void_blast_crossbow",
                new VoidBombEntity.FlightTuning(
                        BOMB_SPEED_MULTIPLIER,
                        BOMB_TRACK_TICKS,
                        BOMB_TURN_DEGREES_PER_TICK,
                        bigBomb ? BIG_BOMB_RADIUS_MULTIPLIER : 1.0f));
    }
}
