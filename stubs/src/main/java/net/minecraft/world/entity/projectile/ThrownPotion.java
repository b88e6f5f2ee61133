// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.projectile.ThrownPotion.
package net.minecraft.world.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** A thrown splash potion: on any hit it splashes its effects over the area (weaker farther out) and is gone. */
public class ThrownPotion extends ThrowableProjectile implements ItemSupplier {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.m_135353_(ThrownPotion.class, EntityDataSerializers.f_135033_);

    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity thrower) {
        super(EntityType.POTION, thrower, level);
    }

    @Override
    protected void defineSynchedData() {
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public void setItem(ItemStack stack) {
        this.f_19804_.m_135381_(DATA_ITEM, stack.m_41777_());
    }

    @Override
    public ItemStack m_7846_() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected void onHit(HitResult hit) {
        super.onHit(hit);
        if (!this.m_9236_().m_5776_()) {
            List<MobEffectInstance> effects = PotionUtils.m_43547_(this.m_7846_());
            // Water bottles and lingering potions get no special handling here. Minecraft puts out
            // fire and harms water-sensitive mobs for water, and leaves an area effect cloud for
            // lingering potions. It also plays the splash particles, which this stub skips.
            if (!effects.isEmpty()) {
                this.applySplash(effects, hit instanceof EntityHitResult entityHit ? entityHit.m_82443_() : null);
            }
            this.m_146870_();
        }
    }

    /**
     * Every living entity within 4 blocks gets each effect, its duration scaled down with
     * distance (the entity hit directly gets it whole); scaled durations of 20 ticks or less are
     * dropped.
     */
    private void applySplash(List<MobEffectInstance> effects, @Nullable Entity directHit) {
        AABB area = this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D);
        List<LivingEntity> targets = this.level().getEntitiesOfClass(LivingEntity.class, area);
        for (LivingEntity target : targets) {
            double distanceSqr = this.m_20280_(target);
            if (distanceSqr >= 16.0D) {
                continue;
            }
            double factor = target == directHit ? 1.0D : 1.0D - Math.sqrt(distanceSqr) / 4.0D;
            for (MobEffectInstance effect : effects) {
                // Instant effects such as healing have no separate path here, so their short
                // duration scales to 20 or less and they are dropped. Minecraft applies them at
                // once, scaled by the same factor.
                int duration = (int) (factor * effect.getDuration() + 0.5D);
                if (duration > 20) {
                    target.addEffect(new MobEffectInstance(effect.m_19544_(), duration, effect.getAmplifier(),
                            effect.isAmbient(), effect.isVisible()));
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128365_("Item", this.m_7846_().m_41739_(new CompoundTag()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("Item")) {
            this.setItem(ItemStack.m_41712_(tag.m_128469_("Item")));
        }
    }
}
