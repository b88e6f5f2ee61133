// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: falls, slides to a stop, can be picked up after its delay, despawns after 5 minutes. */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private static final int LIFETIME = 6000;

    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.m_146922_(this.f_19796_.m_188501_() * 360.0F);
        this.m_20334_(this.f_19796_.m_188500_() * 0.2D - 0.1D, 0.2D, this.f_19796_.m_188500_() * 0.2D - 0.1D);
        this.setItem(stack);
    }

    @Override
    protected void defineSynchedData() {
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public ItemStack getItem() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    public void setItem(ItemStack stack) {
        this.f_19804_.m_135381_(DATA_ITEM, stack);
    }

    public void m_32060_() {
        this.pickupDelay = 10;
    }

    @Override
    public void tick() {
        if (this.getItem().m_41619_()) {
            this.m_146870_();
            return;
        }
        super.tick();
        if (this.pickupDelay > 0) {
            this.pickupDelay--;
        }
        this.applyGravity();
        this.move(this.m_20184_());
        // Ground friction is fixed at 0.6 here, whereas Minecraft uses the friction of the block
        // below, so ice slides farther.
        double friction = this.onGround() ? 0.6D * 0.98D : 0.98D;
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98D, motion.f_82481_ * friction);
        // Age counts up on every server tick; Minecraft's special age for an item that never
        // despawns is not honoured here.
        if (!this.m_9236_().m_5776_() && ++this.age >= LIFETIME) {
            this.m_146870_();
        }
    }

    /** A player standing on the item takes what fits in its inventory. */
    @Override
    public void playerTouch(Player player) {
        // Unlike Minecraft, there is no owner or target check and no pickup event; only the delay
        // stops a pickup.
        if (this.m_9236_().m_5776_() || this.pickupDelay > 0) {
            return;
        }
        ItemStack stack = this.getItem();
        if (player.m_150109_().add(stack) && stack.m_41619_()) {
            this.m_146870_();
        } else {
            this.setItem(stack.m_41777_());
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128405_("Age", this.age);
        tag.m_128405_("PickupDelay", this.pickupDelay);
        tag.m_128365_("Item", this.getItem().m_41739_(new CompoundTag()));
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        this.age = tag.m_128451_("Age");
        this.pickupDelay = tag.m_128451_("PickupDelay");
        this.setItem(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
