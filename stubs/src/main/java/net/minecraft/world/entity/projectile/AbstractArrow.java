// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.AbstractArrow.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow-like projectile: flies with gravity 0.05, hurts what it hits by speed times its base
 * damage, sticks in blocks, and can be picked up there by touch, once it has stopped shaking, as
 * its pickup rule allows.
 */
public abstract class AbstractArrow extends Projectile {
    private static final double ARROW_GRAVITY = 0.05D;
    private static final int DESPAWN_TICKS = 1200;
    private static final int SHAKE_TICKS = 7;

    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean inGround;
    protected int inGroundTime;
    private int shakeTime;
    private double baseDamage = 2.0D;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    protected abstract ItemStack m_7941_();

    @Override
    public void tick() {
        super.tick();
        if (this.shakeTime > 0) {
            this.shakeTime--;
        }
        if (this.inGround) {
            // A stuck arrow stays stuck here; in the game it falls again when its block goes.
            if (!this.m_9236_().m_5776_() && ++this.inGroundTime >= DESPAWN_TICKS) {
                this.m_146870_();
            }
            return;
        }
        Vec3 motion = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        EntityHitResult entityHit = this.findHitEntity(from, to);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (!this.m_213877_()) {
            this.hitIfAllowed(hit);
            this.f_19812_ = true;
        }
        if (this.inGround) {
            return;
        }
        motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        this.updateRotation();
        // The game slows arrows in water by 0.6 instead of 0.99; this stub ignores water.
        motion = motion.m_82490_(0.99D);
        if (!this.m_20068_()) {
            motion = motion.m_82520_(0.0D, -ARROW_GRAVITY, 0.0D);
        }
        this.m_20256_(motion);
    }

    @Nullable
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        return ProjectileUtil.getEntityHitResult(this.m_9236_(), this, from, to,
                this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), this::m_5603_);
    }

    /** Damage is the speed times the base damage, rounded up; a miss bounces the arrow back. */
    @Override
    protected void onHitEntity(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        // No critical-hit bonus here, unlike the game's crit arrows.
        int damage = (int) Math.ceil(Math.max(0.0D, this.m_20184_().m_82553_() * this.baseDamage));
        Entity owner = this.m_19749_();
        if (target.m_6469_(this.m_269291_().thrown(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living && owner instanceof LivingEntity shooter) {
                shooter.setLastHurtMob(living);
            }
            if (!this.m_9236_().m_5776_()) {
                this.m_146870_();
            }
        } else {
            // The game also drops or removes a nearly still arrow after bouncing; here it only
            // bounces.
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
            this.m_146922_(this.m_146908_() + 180.0F);
            this.f_19859_ += 180.0F;
        }
    }

    /** Sticks where it hit: stops at the hit point, slightly backed out of the block. */
    @Override
    protected void onHitBlock(BlockHitResult hit) {
        Vec3 offset = hit.m_82450_().m_82546_(this.m_20182_());
        this.m_20256_(offset);
        Vec3 back = offset.m_82541_().m_82490_(0.05D);
        this.m_6034_(this.m_20185_() + offset.f_82479_ - back.f_82479_, this.m_20186_() + offset.f_82480_ - back.f_82480_,
                this.m_20189_() + offset.f_82481_ - back.f_82481_);
        this.m_20256_(Vec3.f_82478_);
        this.inGround = true;
        this.shakeTime = SHAKE_TICKS;
    }

    /** Stuck (or passing through everything) and still: the touching player takes it if the pickup rule lets it. */
    @Override
    public void playerTouch(Player player) {
        if (!this.m_9236_().m_5776_() && (this.inGround || this.f_19794_) && this.shakeTime <= 0 && this.tryPickup(player)) {
            this.m_146870_();
        }
    }

    /** ALLOWED puts the pickup item in the inventory (if it fits); CREATIVE_ONLY takes it without an item, in creative. */
    protected boolean tryPickup(Player player) {
        return switch (this.f_36705_) {
            case ALLOWED -> player.m_150109_().add(this.m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            case DISALLOWED -> false;
        };
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128379_("inGround", this.inGround);
        tag.m_128405_("pickup", this.f_36705_.ordinal());
        tag.m_128347_("damage", this.baseDamage);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("inGround")) {
            this.inGround = tag.m_128471_("inGround");
        }
        if (tag.m_128441_("pickup")) {
            this.f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
        }
        if (tag.m_128441_("damage")) {
            this.baseDamage = tag.m_128459_("damage");
        }
    }

    /** Who may pick the stuck projectile up. */
    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
