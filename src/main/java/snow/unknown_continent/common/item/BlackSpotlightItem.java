package snow.unknown_continent.common.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import snow.unknown_continent.client.renderer.BlackSpotlightRenderer;
import snow.unknown_continent.client.renderer.GunItemClientExtensions;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.common.entity.SpotlightLaserEntity;
import snow.unknown_continent.common.entity.VoidBruteEntity;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModSounds;

/**
 * Burst-firing laser gun. Each shot traces a beam from the player's eyes up to the first
 * block in range, spawns the visible laser and damages the nearest living entity on it.
 */
public class BlackSpotlightItem extends GunItemBase {
    /** Shots fired per burst. */
    public static final int BURST_SHOTS = 3;
    /** Ticks between consecutive shots inside a burst. */
    public static final int SHOT_INTERVAL_TICKS = 5;
    /** Length of a full firing cycle, in ticks. */
    public static final int CYCLE_TICKS = 30;
    /**
     * Durability taken per shot.
     */
    public static final int DURABILITY_PER_SHOT = 1;

    /** Recoil applied once per shot. */
    public static final float RECOIL_AMOUNT = 1.5F;
    /**
     * Length of the recoil, in ticks.
     */
    public static final int RECOIL_TICKS = 4;
    /** Camera shake per shot. */
    public static final float SHOT_SHAKE = 0.7F;
    /**
     * Length of the shake and its decay per tick.
     */
    public static final int SHOT_SHAKE_TICKS = 1;
    public static final float SHOT_SHAKE_DECAY = 0.1F;

    /** Maximum targeting distance of the laser, in blocks. */
    public static final double RANGE = 32.0;
    /** Forward nudge of the laser origin off the eye, clear of the wielder. */
    public static final double MUZZLE_FORWARD = 0.4;
    /** Width of the spawned laser beam, in blocks. */
    public static final float LASER_WIDTH = 0.25F;
    /** Per-shot pitch offset so consecutive shots don't layer into an identical sound. */
    private static final float[] SHOT_PITCHES = {1.0F, 1.06F, 1.12F};

    public BlackSpotlightItem(Item.Properties properties) {
        super(properties, new GunStats(BURST_SHOTS, SHOT_INTERVAL_TICKS, CYCLE_TICKS,
                DURABILITY_PER_SHOT, RECOIL_AMOUNT, RECOIL_TICKS,
                new Shake(SHOT_SHAKE, SHOT_SHAKE_TICKS, SHOT_SHAKE_DECAY)));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.black_spotlight.desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.unknown_continent.black_spotlight.desc2").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    protected void fireShot(Level level, Player player, ItemStack stack, int shotIndex) {
        // Starts a little ahead of the eye along the look vector so the ray does not begin inside
        // the player.
        Vec3 start = player.m_146892_().m_82549_(player.m_20154_().m_82490_(MUZZLE_FORWARD));
        Vec3 maxEnd = start.m_82549_(player.m_20154_().m_82490_(RANGE));
        BlockHitResult blockHit = level.m_45547_(new ClipContext(start, maxEnd,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // A miss ends the beam at full range; otherwise it stops at the block face.
        Vec3 end = blockHit.m_6662_() == HitResult.Type.MISS ? maxEnd : blockHit.m_82450_();

        // Damage applies immediately; invulnerability ticks are cleared first so every shot
        // in the burst lands.
        LivingEntity victim = findVictim(player, start, end);

        SpotlightLaserEntity laser = SpotlightLaserEntity.spawn(level, start, end, LASER_WIDTH);
        if (victim != null) {
            float damage = (float) ModConfig.blackSpotlightLaserDamage();
            // Clearing the hurt cooldown lets shots 5 ticks apart each deal damage instead of
            // being absorbed.
            victim.f_19802_ = 0;
            // Credits the laser as the direct source with the player as owner when it spawned,
            // otherwise the player for both.
            victim.m_6469_(laser != null ? level.m_269111_().m_269104_(laser, player)
                    : level.m_269111_().m_269104_(player, player), damage);
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.LASER_SHOOT.get(), SoundSource.PLAYERS, 1.0F,
                SHOT_PITCHES[shotIndex % SHOT_PITCHES.length]);
    }

    /** The living entity the ray passes through, nearest to the shooter. */
    @Nullable
    private static LivingEntity findVictim(Player shooter, Vec3 start, Vec3 end) {
        // Widened by one block so entities whose hitboxes touch the ray near its edges are still
        // candidates.
        AABB area = new AABB(start, end).m_82400_(1.0D);
        // Searches only up to the beam end squared, so entities behind the blocking block are
        // never hit.
        EntityHitResult hit = ProjectileUtil.m_37287_(shooter, start, end, area,
                entity -> entity instanceof LivingEntity candidate
                        && candidate != shooter
                        && candidate.m_6084_()
                        && candidate.m_6087_()
                        && !candidate.m_5833_()
                        && !(candidate instanceof Player player && player.m_7500_())
                        && !VoidBruteEntity.noFriendlyFire(shooter, candidate),
                start.m_82557_(end));
        return hit != null && hit.m_82443_() instanceof LivingEntity living ? living : null;
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return repair.m_150930_(ModItems.VOID_SHARD.get());
    }

    @Override
    protected void playDryFire(Level level, Player player, ItemStack stack) {
        player.m_5496_(SoundEvents.f_11797_, 0.6F, 1.4F);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(GunItemClientExtensions.of(BlackSpotlightRenderer::instance));
    }
}
