// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.TamableAnimal.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A creature a player can tame: it then has an owner, is allied with it and never attacks it. */
public abstract class TamableAnimal extends AgeableMob implements OwnableEntity {
    private static final EntityDataAccessor<Boolean> DATA_TAME =
            SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135035_);
    /**
     * The owner is a plain field in this stub; Minecraft keeps it in synced entity data, so
     * clients also see it.
     */
    @Nullable
    private UUID ownerUuid;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.f_19804_.m_135372_(DATA_TAME, false);
    }

    public boolean m_21824_() {
        return this.f_19804_.m_135370_(DATA_TAME);
    }

    public void m_7105_(boolean tame) {
        this.f_19804_.m_135381_(DATA_TAME, tame);
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        return this.ownerUuid;
    }

    public void m_21816_(@Nullable UUID owner) {
        this.ownerUuid = owner;
    }

    public void m_21828_(Player player) {
        this.m_7105_(true);
        this.m_21816_(player.m_20148_());
        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.TAME_ANIMAL.trigger(serverPlayer, this);
        }
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == this.m_269323_();
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        return !this.m_21830_(target) && super.m_6779_(target);
    }

    @Override
    public boolean m_7307_(Entity other) {
        if (this.m_21824_()) {
            LivingEntity owner = this.m_269323_();
            if (other == owner) {
                return true;
            }
            if (owner != null) {
                return owner.m_7307_(other);
            }
        }
        return super.m_7307_(other);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Minecraft also saves and reads a "Sitting" flag with the owner; this stub keeps no
        // sitting state.
        if (this.ownerUuid != null) {
            tag.m_128362_("Owner", this.ownerUuid);
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128403_("Owner")) {
            this.m_21816_(tag.m_128342_("Owner"));
            this.m_7105_(true);
        }
    }
}
