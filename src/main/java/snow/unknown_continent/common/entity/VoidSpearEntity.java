/*
 * Runs a thrown spear that bursts on any hit: striking an entity or a block plays a sound, spawns
 * a glow burst and damages living entities in a round zone around the spear, and an entity hit
 * also knocks the spear back. The thrown stack lives in a synced data slot that drives the shown
 * and pickup item, falls back to a fresh void spear when empty, and is saved under "Spear". On the
 * client, each tick records a position sample and drops stale ones for the trail.
 */
package snow.unknown_continent.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import snow.unknown_continent.UnknownContinent;
import snow.unknown_continent.common.config.ModConfig;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;
import snow.unknown_continent.registry.ModSounds;

/**
 * A thrown spear built on {@link ThrownTrident}. On hitting an entity or a block it detonates in a
 * small area burst around itself, and on the client it keeps a short, expiring sample history
 * used to draw a trail behind it.
 */
public class VoidSpearEntity extends ThrownTrident implements ItemSupplier {
    /** Landing-burst radius, in blocks. */
    public static final double EXPLOSION_RADIUS = 2.0;
    public static final float EXPLOSION_DIAMETER = 2.0F;
    /** Expansion window for the spear's landing burst. */
    public static final int EXPLOSION_GROW_TICKS = 6;
    /** Collapse window for the spear's landing burst. */
    public static final int EXPLOSION_FADE_TICKS = 10;
    public static final double EXPLOSION_DAMAGE_RATIO = 0.4166666666666667;
    public static final int EXPLOSION_COLOR = 0xFFACFD;
    /** Horizontal speed of the rebound after hitting an entity. */
    public static final double BOUNCE_SPEED = 0.45;

    /** How long a trail sample survives before it expires. */
    public static final int TRAIL_LIFETIME_TICKS = 5;
    /** Width of the trail ribbons. */
    public static final float TRAIL_WIDTH = 0.16F;
    /**
     * The float channels are TRAIL_COLOR on a 0–1 scale: 0xFF/255 = 1.0, 0xAC/255 ≈ 0.6745,
     * 0xFD/255 ≈ 0.9922.
     */
    public static final int TRAIL_COLOR = 0xFFACFD;
    public static final float TRAIL_RED = 1.0F;
    public static final float TRAIL_GREEN = 0.6745098F;
    public static final float TRAIL_BLUE = 0.99215686F;

    /** Timestamped position sample along the spear's flight. */
    public record TrailSample(double x, double y, double z, int tick) {
    }

    /** Timestamped positions along the spear's flight — client-side render-only state, pruned every tick. */
    public final List<TrailSample> trailSamples = new ArrayList<>();

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the client side records samples, so the list stays empty on the server.
        if (m_9236_().m_5776_()) {
            tickTrail();
        }
    }

    public void tickTrail() {
        this.trailSamples.add(new TrailSample(m_20185_(), m_20186_(), m_20189_(), this.f_19797_));
        // The new sample is added before pruning, so the list is never empty after a tick. A
        // sample taken at tick 10 survives through tick 15 (difference 5 is not above 5) and is
        // dropped at tick 16, so up to six samples are kept.
        this.trailSamples.removeIf(sample -> this.f_19797_ - sample.tick() > TRAIL_LIFETIME_TICKS);
    }

    public static final TagKey<EntityType<?>> VOID_MOB_TAG = TagKey.m_203882_(Registries.f_256939_,
            UnknownContinent.id("void_mob"));

    // Never hits the thrower or anything the thrower shouldn't hurt.
    @Override
    protected boolean m_5603_(Entity entity) {
        if (entity == m_19749_())
            return false;
        if (VoidBruteEntity.noFriendlyFire(m_19749_(), entity))
            return false;
        return super.m_5603_(entity);
    }

    /**
     * Registered with an empty default and only ever set to non-empty stacks.
     */
    private static final EntityDataAccessor<ItemStack> DATA_SPEAR_STACK = SynchedEntityData.m_135353_(VoidSpearEntity.class,
            EntityDataSerializers.f_135033_);

    public VoidSpearEntity(EntityType<? extends VoidSpearEntity> entityType, Level level) {
        super(entityType, level);
    }

    public VoidSpearEntity(Level level, LivingEntity shooter, ItemStack stack, double damage) {
        super(ModEntities.VOID_SPEAR.get(), level);
        m_5602_(shooter);
        // Takes separate copies of the caller's stack for the synced slot and for the parent's own
        // item.
        setSpearStack(stack.m_41777_());
        applyTridentItem(stack.m_41777_());
        m_36781_(damage);
        f_36705_ = AbstractArrow.Pickup.ALLOWED;
        // Starts 0.1 below the shooter's eye height.
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    // Feeds the stack to ThrownTrident through its own saved "Trident" entry.
    private void applyTridentItem(ItemStack stack) {
        // An empty stack leaves the parent's item as it was.
        if (stack.m_41619_()) {
            return;
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Trident", stack.m_41739_(new CompoundTag()));
        // Calls the parent's loader directly, so only the parent reads this one-entry tag.
        super.m_7378_(tag);
    }

    private void setSpearStack(ItemStack stack) {
        // An empty stack is ignored and the slot keeps its previous value.
        if (!stack.m_41619_()) {
            this.f_19804_.m_135381_(DATA_SPEAR_STACK, stack.m_41777_());
        }
    }

    private ItemStack spearStack() {
        ItemStack stack = this.f_19804_.m_135370_(DATA_SPEAR_STACK);
        // While the slot was never set, a new void spear stack is shown and picked up instead.
        return stack.m_41619_() ? new ItemStack(ModItems.VOID_SPEAR.get()) : stack;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SPEAR_STACK, ItemStack.f_41583_);
    }

    @Override
    public ItemStack m_7846_() {
        return spearStack();
    }

    @Override
    protected ItemStack m_7941_() {
        return spearStack();
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        // Points from the spear to the entity it hit.
        Vec3 away = hit.m_82443_().m_20182_().m_82546_(this.m_20182_());
        // Skipped when both positions coincide, since a zero vector has no direction to normalise.
        if (away.m_82556_() > 1.0E-6) {
            // Reverses the direction and scales it to BOUNCE_SPEED; with the target 3 blocks east,
            // away is (3, 0, 0) and the push is (-0.45, 0, 0).
            Vec3 push = away.m_82541_().m_82548_().m_82490_(BOUNCE_SPEED);
            // Vertical speed is kept but raised to at least 0.08, so the spear always lifts a
            // little.
            this.m_20334_(push.f_82479_, Math.max(this.m_20184_().f_82480_, 0.08), push.f_82481_);
        }
        explode();
    }

    private void explode() {
        // Damage, sound and burst are handled only on the server.
        if (m_9236_().m_5776_()) {
            return;
        }
        double x = m_20185_();
        double y = m_20186_();
        double z = m_20189_();
        m_9236_().m_6263_(null, x, y, z, ModSounds.VOID_BOMB_EXPLODE.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
        GlowBurstEntity.spawn(
                m_9236_(),
                x,
                y,
                z,
                0,
                0xFFFFFF,
                TRAIL_COLOR,
                0.0f,
                (float) EXPLOSION_RADIUS,
                1.0F,
                2.0F,
                EXPLOSION_GROW_TICKS,
                EXPLOSION_FADE_TICKS);
        // An owner that is not a living entity counts as none, which changes the damage source
        // below.
        LivingEntity owner = m_19749_() instanceof LivingEntity living ? living : null;
        // The configured damage is read on every burst, so a changed value applies to the next
        // one.
        float damage = (float) (double) ModConfig.SPEAR_EXPLOSION_DAMAGE.get();
        AABB area = new AABB(
                x - EXPLOSION_RADIUS,
                y - EXPLOSION_RADIUS,
                z - EXPLOSION_RADIUS,
                x + EXPLOSION_RADIUS,
                y + EXPLOSION_RADIUS,
                z + EXPLOSION_RADIUS);
        // The box is 4 blocks on each side; the checks below narrow it to a round zone.
        for (LivingEntity victim : m_9236_().m_45976_(LivingEntity.class, area)) {
            // Spares the owner, entities that are not alive, and players in creative mode.
            if (victim == owner || !victim.m_6084_() || victim instanceof Player player && player.m_7500_()) {
                continue;
            }
            // Allies of the owner are spared as well.
            if (owner != null && victim.m_7307_(owner)) {
                continue;
            }
            // Round horizontally: targets standing in the box's corners are spared.
            double dx = victim.m_20185_() - x;
            double dz = victim.m_20189_() - z;
            // Half the victim's width is added; with width 0.6, reach is 2.3, so a victim at dx 2,
            // dz 1 (5 ≤ 5.29) is hit.
            double reach = EXPLOSION_RADIUS + victim.m_20205_() * 0.5;
            if (dx * dx + dz * dz > reach * reach) {
                continue;
            }
            // The victim's span from feet to top must overlap the band from y − 2 up to y + 2 plus
            // its own height.
            if (victim.m_20186_() + victim.m_20206_() < y - EXPLOSION_RADIUS
                    || victim.m_20186_() > y + EXPLOSION_RADIUS + victim.m_20206_()) {
                continue;
            }
            // Clearing the hurt cooldown lets the burst damage land even right after the spear's
            // direct hit on the same entity.
            victim.f_19802_ = 0;
            // Attributes the hit to the spear and its owner when one is known, otherwise uses an
            // unowned source.
            victim.m_6469_(
                    owner != null
                            ? m_269291_().m_269104_(this, owner)
                            : m_269291_().m_269425_(),
                    damage);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        // Plays in addition to the burst sound from explode, at a pitch of 1.2.
        this.m_5496_(SoundEvents.f_12515_, 1.0F, 1.2F);
        explode();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ItemStack stack = this.f_19804_.m_135370_(DATA_SPEAR_STACK);
        // An empty slot writes no "Spear" entry, so a reload falls back to the default item.
        if (!stack.m_41619_()) {
            tag.m_128365_("Spear", stack.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // The parent restores its own trident item first.
        super.m_7378_(tag);
        // Without a saved "Spear" entry the slot stays empty.
        if (tag.m_128441_("Spear")) {
            setSpearStack(ItemStack.m_41712_(tag.m_128469_("Spear")));
        }
    }
}
