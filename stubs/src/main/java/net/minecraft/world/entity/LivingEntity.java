// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * An entity with health, attributes, effects, equipment, item use, hurt and death: the common
 * body of mobs and players.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    /** -1 when no item is in use, else the InteractionHand ordinal. */
    private static final EntityDataAccessor<Integer> DATA_USING_HAND =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    private static final double LIVING_GRAVITY = 0.08D;
    private static final float BLOCK_FRICTION = 0.6F;

    public int f_20919_;
    public int f_20916_;
    public int hurtDuration;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20900_;
    public float yya;
    public float f_20902_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    protected boolean jumping;
    protected boolean dead;
    protected int noActionTime;
    protected float lastHurt;
    @Nullable
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private float speed;
    private int noJumpDelay;
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private float lerpYRot;
    private float lerpXRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.m_21153_(this.m_21233_());
        this.m_146922_(this.f_19796_.m_188501_() * 360.0F);
        this.f_20885_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
    }

    /** Base attributes every living entity has. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22278_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22284_)
                .add(Attributes.f_22285_);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.f_19804_.m_135372_(DATA_HEALTH, 1.0F);
        this.f_19804_.m_135372_(DATA_USING_HAND, -1);
    }

    // ---- attributes and health ----

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.getInstance(attribute);
    }

    public AttributeMap getAttributes() {
        return this.attributes;
    }

    public double m_21133_(Attribute attribute) {
        return this.attributes.getValue(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return this.m_21133_(attribute);
    }

    /** The attribute's value, or 0 when this entity's type does not have the attribute. */
    protected double attributeOrZero(Attribute attribute) {
        AttributeInstance instance = this.m_21051_(attribute);
        return instance == null ? 0.0D : instance.m_22135_();
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, this.m_21233_())));
    }

    public float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        float health = this.m_21223_();
        if (health > 0.0F) {
            // No LivingHealEvent is posted here, unlike Forge, so listeners cannot change or
            // cancel healing.
            this.m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    public boolean m_6162_() {
        return false;
    }

    public RandomSource m_217043_() {
        return this.f_19796_;
    }

    // ---- effects ----

    public boolean m_21023_(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return this.addEffect(instance);
    }

    /**
     * Adds the effect unless MobEffectEvent.Applicable denies it; a longer or stronger instance of
     * an effect already present replaces it.
     */
    public boolean addEffect(MobEffectInstance instance) {
        if (!this.canBeAffected(instance)) {
            return false;
        }
        MobEffectInstance old = this.activeEffects.get(instance.m_19544_());
        // Minecraft keeps a weaker but longer instance as a hidden effect to fall back to later,
        // while this stub refuses it; it also posts no MobEffectEvent.Added and applies none of
        // the effect's attribute modifiers.
        if (old != null && old.getAmplifier() > instance.getAmplifier()) {
            return false;
        }
        if (old != null && old.getAmplifier() == instance.getAmplifier() && old.getDuration() >= instance.getDuration()) {
            return false;
        }
        this.activeEffects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean canBeAffected(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult() != Event.Result.DENY;
    }

    protected void tickEffects() {
        Iterator<MobEffectInstance> it = this.activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick()) {
                // Expired effects are dropped here without the expiry event or the removal of
                // their attribute modifiers that Minecraft runs.
                it.remove();
            }
        }
    }

    // ---- equipment and hands ----

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    @Override
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm m_5737_();

    public ItemStack m_21120_(InteractionHand hand) {
        return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return this.m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack getMainHandItem() {
        return this.m_21205_();
    }

    public ItemStack m_21206_() {
        return this.m_6844_(EquipmentSlot.OFFHAND);
    }

    public void m_21190_(InteractionHand hand) {
        this.m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 47 : (byte) 48);
    }

    /** Keeps the attribute modifiers of worn and held items in step with the equipment. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = this.m_6844_(slot);
            ItemStack before = this.lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            // Only the attribute modifiers follow the change here; Minecraft also posts
            // LivingEquipmentChangeEvent and sends the new equipment to tracking clients.
            if (!ItemStack.isSameItemSameTags(now, before)) {
                if (!before.m_41619_()) {
                    this.attributes.removeAttributeModifiers(before.getAttributeModifiers(slot));
                }
                if (!now.m_41619_()) {
                    this.attributes.addTransientAttributeModifiers(now.getAttributeModifiers(slot));
                }
                this.lastEquipment.put(slot, now.m_41777_());
            }
        }
    }

    // ---- item use ----

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && !this.m_6117_()) {
            this.useItem = stack;
            // The full use duration is taken as is; Minecraft first passes it through the Forge
            // item-use start event, which may change or cancel it.
            this.useItemRemaining = stack.m_41779_();
            this.f_19804_.m_135381_(DATA_USING_HAND, hand.ordinal());
        }
    }

    public boolean m_6117_() {
        return this.f_19804_.m_135370_(DATA_USING_HAND) >= 0;
    }

    public InteractionHand m_7655_() {
        int hand = this.f_19804_.m_135370_(DATA_USING_HAND);
        return hand == InteractionHand.OFF_HAND.ordinal() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    public ItemStack m_21211_() {
        return this.useItem;
    }

    public int m_21212_() {
        return this.useItemRemaining;
    }

    public int getTicksUsingItem() {
        return this.m_6117_() ? this.useItem.m_41779_() - this.useItemRemaining : 0;
    }

    /** Lets go of the item in use: the item's releaseUsing runs with the ticks left. */
    public void releaseUsingItem() {
        if (!this.useItem.m_41619_()) {
            this.useItem.releaseUsing(this.m_9236_(), this, this.useItemRemaining);
        }
        this.m_5810_();
    }

    public void m_5810_() {
        this.f_19804_.m_135381_(DATA_USING_HAND, -1);
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    private void updatingUsingItem() {
        if (!this.m_6117_()) {
            if (!this.useItem.m_41619_()) {
                this.useItem = ItemStack.f_41583_;
                this.useItemRemaining = 0;
            }
            return;
        }
        InteractionHand hand = this.m_7655_();
        ItemStack inHand = this.m_21120_(hand);
        if (this.useItem.m_41619_() && this.m_9236_().m_5776_()) {
            // The client learns of the use through the synched hand only.
            this.useItem = inHand;
            this.useItemRemaining = inHand.m_41779_();
        }
        if (inHand != this.useItem && !ItemStack.m_41656_(inHand, this.useItem)) {
            this.m_5810_();
            return;
        }
        this.useItem = inHand;
        this.useItem.onUseTick(this.m_9236_(), this, this.useItemRemaining);
        if (--this.useItemRemaining == 0 && !this.m_9236_().m_5776_() && !this.useItem.useOnRelease()) {
            ItemStack result = this.useItem.finishUsingItem(this.m_9236_(), this);
            this.setItemInHand(hand, result);
            this.m_5810_();
        }
    }

    // ---- swing ----

    /** Starts the arm swing; the server tells the client copy through entity event 0 or 1. */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // The swing may restart after 3 ticks and lasts 6, both fixed here; Minecraft scales both
        // by Haste and Mining Fatigue.
        if (!this.swinging || this.swingTime >= 3 || this.swingTime < 0) {
            this.swingTime = -1;
            this.swinging = true;
            this.swingingArm = hand;
            if (!this.m_9236_().m_5776_()) {
                // updateSelf is ignored and the swing goes out as entity event 0 or 1; Minecraft
                // sends an animate packet to tracking players instead, and to the swinging player
                // too when updateSelf is set.
                this.m_9236_().m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 0 : (byte) 1);
            }
        }
    }

    public void swing(InteractionHand hand) {
        this.m_21011_(hand, false);
    }

    private void updateSwingTime() {
        if (this.swinging) {
            if (++this.swingTime >= 6) {
                this.swingTime = 0;
                this.swinging = false;
            }
        } else {
            this.swingTime = 0;
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        switch (id) {
            case 0 -> this.m_21011_(InteractionHand.MAIN_HAND, true);
            case 1 -> this.m_21011_(InteractionHand.OFF_HAND, true);
            default -> super.handleEntityEvent(id);
        }
    }

    // ---- ticking ----

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.tick();
        this.updatingUsingItem();
        this.updateSwingTime();
        if (!this.m_9236_().m_5776_()) {
            this.detectEquipmentUpdates();
        }
        this.aiStep();
        this.tickBodyRotation();
    }

    @Override
    public void baseTick() {
        this.f_20886_ = this.f_20885_;
        this.f_20884_ = this.f_20883_;
        super.baseTick();
        if (this.m_21224_()) {
            this.m_6153_();
        }
        if (this.lastHurtByPlayerTime > 0) {
            this.lastHurtByPlayerTime--;
        } else {
            this.lastHurtByPlayer = null;
        }
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) {
            this.m_6703_(null);
        }
        if (this.f_20916_ > 0) {
            this.f_20916_--;
        }
        if (!this.m_9236_().m_5776_()) {
            this.tickEffects();
        }
    }

    /** Counts the death animation; after 20 ticks the server removes the body. */
    protected void m_6153_() {
        this.f_20919_++;
        if (this.f_20919_ >= 20 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    /** Movement for a tick: smoothing on the client, AI and travel on the server, then pushing. */
    public void aiStep() {
        if (this.noJumpDelay > 0) {
            this.noJumpDelay--;
        }
        if (this.m_9236_().m_5776_() && this.lerpSteps > 0) {
            double x = this.m_20185_() + (this.lerpX - this.m_20185_()) / this.lerpSteps;
            double y = this.m_20186_() + (this.lerpY - this.m_20186_()) / this.lerpSteps;
            double z = this.m_20189_() + (this.lerpZ - this.m_20189_()) / this.lerpSteps;
            this.m_146922_(this.m_146908_() + wrapDegrees(this.lerpYRot - this.m_146908_()) / this.lerpSteps);
            this.m_146926_(this.m_146909_() + (this.lerpXRot - this.m_146909_()) / this.lerpSteps);
            this.lerpSteps--;
            this.m_6034_(x, y, z);
        }
        Vec3 motion = this.m_20184_();
        this.m_20334_(Math.abs(motion.f_82479_) < 0.003D ? 0.0D : motion.f_82479_,
                Math.abs(motion.f_82480_) < 0.003D ? 0.0D : motion.f_82480_,
                Math.abs(motion.f_82481_) < 0.003D ? 0.0D : motion.f_82481_);
        if (this.m_21224_()) {
            this.jumping = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (this.isControlledByLocalInstance()) {
            this.serverAiStep();
        }
        if (this.jumping && this.onGround() && this.noJumpDelay == 0) {
            this.jumpFromGround();
            this.noJumpDelay = 10;
        }
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        this.m_7023_(new Vec3(this.f_20900_, this.yya, this.f_20902_));
        if (!this.m_9236_().m_5776_()) {
            this.m_6138_();
        }
    }

    /** Whether this side runs the entity's physics and AI (the server, for everything it holds). */
    public boolean isControlledByLocalInstance() {
        return !this.m_9236_().m_5776_();
    }

    protected void serverAiStep() {
        this.noActionTime++;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public void jumpFromGround() {
        Vec3 motion = this.m_20184_();
        // The jump is always 0.42 upward here, unlike Minecraft, which scales it by the block's
        // jump factor, adds Jump Boost and a sprint push, and posts LivingJumpEvent.
        this.m_20334_(motion.f_82479_, 0.42D, motion.f_82481_);
        this.f_19812_ = true;
    }

    /** Body faces where the entity walks and stays within 75 degrees of the head. */
    private void tickBodyRotation() {
        double dx = this.m_20185_() - this.f_19790_;
        double dz = this.m_20189_() - this.f_19792_;
        if (dx * dx + dz * dz > 0.0025D) {
            float walkYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            this.f_20883_ += wrapDegrees(walkYaw - this.f_20883_) * 0.3F;
        }
        float headOffset = wrapDegrees(this.f_20885_ - this.f_20883_);
        if (headOffset < -75.0F) {
            this.f_20883_ = this.f_20885_ + 75.0F;
        } else if (headOffset > 75.0F) {
            this.f_20883_ = this.f_20885_ - 75.0F;
        }
    }

    protected static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) {
            d -= 360.0F;
        }
        if (d < -180.0F) {
            d += 360.0F;
        }
        return d;
    }

    @Override
    public float m_6080_() {
        return this.f_20885_;
    }

    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        this.lerpSteps = steps;
    }

    // ---- movement ----

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_7023_(Vec3 input) {
        if (this.isControlledByLocalInstance()) {
            // Every block counts as friction 0.6 here, and there is no water, lava or elytra
            // movement and no gravity attribute. The ground speed also divides by (0.6 × 0.91)³ ≈
            // 0.163, where Minecraft cubes the block friction alone (0.216), so walking runs about
            // 1.33 times faster than in Minecraft.
            float friction = this.onGround() ? BLOCK_FRICTION * 0.91F : 0.91F;
            float moveSpeed = this.onGround() ? this.speed * (0.21600002F / (friction * friction * friction)) : this.getFlyingSpeed();
            this.moveRelative(moveSpeed, input);
            this.move(this.m_20184_());
            Vec3 motion = this.m_20184_();
            double y = motion.f_82480_;
            if (!this.m_20068_()) {
                y -= LIVING_GRAVITY;
            }
            this.m_20334_(motion.f_82479_ * friction, y * 0.98D, motion.f_82481_ * friction);
        }
        this.calculateEntityAnimation();
    }

    protected float getFlyingSpeed() {
        return 0.02F;
    }

    /** Adds the input, turned by the entity's yaw and scaled to the speed, to the motion. */
    public void moveRelative(float speed, Vec3 input) {
        double lengthSqr = input.m_82556_();
        if (lengthSqr < 1.0E-7D) {
            return;
        }
        Vec3 scaled = (lengthSqr > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        double yaw = Math.toRadians(this.m_146908_());
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        this.m_20256_(this.m_20184_().m_82520_(scaled.f_82479_ * cos - scaled.f_82481_ * sin, scaled.f_82480_,
                scaled.f_82481_ * cos + scaled.f_82479_ * sin));
    }

    private void calculateEntityAnimation() {
        double dx = this.m_20185_() - this.f_19790_;
        double dy = this.m_20068_() ? this.m_20186_() - this.f_19791_ : 0.0D;
        double dz = this.m_20189_() - this.f_19792_;
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        this.f_267362_.update(Math.min(distance * 4.0F, 1.0F), 0.4F);
    }

    public void m_147240_(double strength, double x, double z) {
        // Minecraft posts LivingKnockBackEvent before this point, which lets listeners change or
        // cancel the push; this stub does not.
        strength *= 1.0D - this.m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) {
            return;
        }
        this.f_19812_ = true;
        Vec3 motion = this.m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        this.m_20334_(motion.f_82479_ / 2.0D - push.f_82479_,
                this.onGround() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - push.f_82481_);
    }

    protected void m_6138_() {
        for (Entity other : this.m_9236_().m_6443_(Entity.class, this.m_20191_(), e -> e != this && e.m_6094_())) {
            this.m_7334_(other);
        }
    }

    @Override
    public boolean m_6094_() {
        return this.m_6084_() && !this.m_5833_();
    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // There is no LivingFallEvent, Jump Boost reduction or fall sound here, unlike Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) {
            return false;
        }
        this.m_6469_(source, damage);
        return true;
    }

    public boolean m_20984_(double x, double y, double z, boolean particles) {
        double oldX = this.m_20185_();
        double oldY = this.m_20186_();
        double oldZ = this.m_20189_();
        double landY = y;
        while (landY > this.m_9236_().m_141937_() && this.isFreeAt(x, landY - 1.0D, z)) {
            landY--;
        }
        if (this.isFreeAt(x, landY, z) && !this.isFreeAt(x, landY - 1.0D, z)) {
            this.m_6021_(x, landY, z);
            if (particles) this.m_9236_().m_7605_(this, (byte) 46);
            return true;
        }
        this.m_6021_(oldX, oldY, oldZ);
        return false;
    }

    private boolean isFreeAt(double x, double y, double z) {
        return this.isFree(x - this.m_20185_(), y - this.m_20186_(), z - this.m_20189_());
    }

    // ---- targets and combat ----

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return this.lastHurtByMobTimestamp;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }

    @Nullable
    public LivingEntity getLastHurtMob() {
        return this.lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return this.lastHurtMobTimestamp;
    }

    public void setLastHurtMob(Entity target) {
        if (target instanceof LivingEntity living) {
            this.lastHurtMob = living;
        } else {
            this.lastHurtMob = null;
        }
        this.lastHurtMobTimestamp = this.f_19797_;
    }

    public boolean m_6779_(LivingEntity target) {
        // There is no peaceful-difficulty rule here; Minecraft refuses player targets on Peaceful
        // before this check.
        return target.m_142066_();
    }

    public boolean m_142066_() {
        return this.m_142065_();
    }

    public boolean m_142065_() {
        return !this.m_5833_() && this.m_6084_();
    }

    public boolean m_213824_() {
        return false;
    }

    public boolean m_7327_(Entity target) {
        this.setLastHurtMob(target);
        return false;
    }

    /** Raising a shield counts after 5 ticks of use. */
    public boolean isBlocking() {
        // Only a ShieldItem counts here; Minecraft accepts any item whose use animation is
        // blocking.
        return this.m_6117_() && this.useItem.m_41720_() instanceof ShieldItem && this.getTicksUsingItem() >= 5;
    }

    /** A raised shield stops a hit that comes from in front. */
    public boolean isDamageSourceBlocked(DamageSource source) {
        Entity direct = source.m_7640_();
        // Sources without a direct entity are never blocked here; Minecraft uses the source
        // position and also lets through sources tagged to bypass shields.
        if (direct == null || !this.isBlocking()) {
            return false;
        }
        Vec3 toSource = direct.m_20182_().m_82546_(this.m_20182_());
        Vec3 flat = new Vec3(toSource.f_82479_, 0.0D, toSource.f_82481_).m_82541_();
        return flat.m_82526_(this.m_20252_(1.0F)) > 0.0D;
    }

    /** The shield pushes a melee attacker back; a shield-disabling attacker puts it on cooldown. */
    protected void blockUsingShield(LivingEntity attacker) {
        attacker.m_147240_(0.5D, attacker.m_20185_() - this.m_20185_(), attacker.m_20189_() - this.m_20189_());
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // No LivingAttackEvent is posted first, unlike Forge, and there is no fire-resistance,
        // sleep or shield-damage handling.
        if (this.m_6673_(source) || this.m_9236_().m_5776_() || this.m_21224_()) {
            return false;
        }
        this.noActionTime = 0;
        boolean blocked = false;
        if (amount > 0.0F && this.isDamageSourceBlocked(source)) {
            amount = 0.0F;
            blocked = true;
            if (source.m_7640_() instanceof LivingEntity attacker && !(source.m_7640_() instanceof Projectile)) {
                this.blockUsingShield(attacker);
            }
        }
        this.f_267362_.m_267771_(1.5F);
        boolean fullHit = true;
        if (this.f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_268738_)) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.actuallyHurt(source, amount - this.lastHurt);
            this.lastHurt = amount;
            fullHit = false;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = 20;
            this.actuallyHurt(source, amount);
            this.hurtDuration = 10;
            this.f_20916_ = this.hurtDuration;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            this.m_6703_(living);
        }
        if (attacker instanceof Player player) {
            this.lastHurtByPlayerTime = 100;
            this.lastHurtByPlayer = player;
        }
        if (fullHit) {
            this.m_9236_().broadcastDamageEvent(this, source);
            if (attacker != null && !blocked) {
                double dx = attacker.m_20185_() - this.m_20185_();
                double dz = attacker.m_20189_() - this.m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.01D;
                    dz = (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.01D;
                }
                this.m_147240_(0.4D, dx, dz);
            }
        }
        // There is no totem check here; in Minecraft, a held Totem of Undying cancels the death at
        // this point.
        if (this.m_21224_()) {
            SoundEvent death = this.m_5592_();
            if (death != null) {
                this.m_5496_(death, 1.0F, 1.0F);
            }
            this.m_6667_(source);
        } else if (fullHit) {
            SoundEvent hurt = this.m_7975_(source);
            if (hurt != null) {
                this.m_5496_(hurt, 1.0F, 1.0F);
            }
        }
        return !blocked || amount > 0.0F;
    }

    /** Applies damage after LivingHurtEvent and armour. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        // After armour, Minecraft also applies Resistance and Protection enchantments, absorption
        // hearts, armour wear and LivingDamageEvent; none of these happen here.
        amount = this.getDamageAfterArmorAbsorb(source, event.getAmount());
        if (amount > 0.0F) {
            this.m_21153_(this.m_21223_() - amount);
        }
    }

    /**
     * Armour takes away up to 80% of the damage: armour - damage / (2 + toughness / 4), at least
     * armour/5 and at most 20, over 25. Toughness keeps armour strong against big hits.
     */
    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.BYPASSES_ARMOR)) {
            return amount;
        }
        float armor = (float) this.m_21133_(Attributes.f_22284_);
        float divisor = 2.0F + (float) this.m_21133_(Attributes.f_22285_) / 4.0F;
        float effective = Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / divisor));
        return amount * (1.0F - effective / 25.0F);
    }

    @Override
    public void m_269138_(DamageSource source) {
        this.f_267362_.m_267771_(1.5F);
        this.f_19802_ = 20;
        this.hurtDuration = 10;
        this.f_20916_ = this.hurtDuration;
        SoundEvent hurt = this.m_7975_(source);
        if (hurt != null) {
            this.m_5496_(hurt, 1.0F, 1.0F);
        }
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public void m_6074_() {
        this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (this.m_213877_() || this.dead) {
            return;
        }
        // The kill is the causing entity's, or else the player's who hurt this one lately.
        LivingEntity killer = source.m_7639_() instanceof LivingEntity living ? living : this.lastHurtByPlayer;
        if (killer != null) {
            killer.awardKillScore(this, source);
        }
        this.dead = true;
        if (!this.m_9236_().m_5776_()) {
            this.dropAllDeathLoot(source);
            this.m_9236_().m_7605_(this, (byte) 3);
        }
    }

    /** Loot table, custom loot, equipment and XP; the item drops pass LivingDropsEvent first. */
    protected void dropAllDeathLoot(DamageSource source) {
        List<ItemEntity> drops = new ArrayList<>();
        this.captureDrops(drops);
        boolean recentlyHit = this.lastHurtByPlayerTime > 0;
        this.dropFromLootTable(source, recentlyHit);
        // Looting is always 0 here and the doMobLoot game rule is not checked, unlike Minecraft.
        this.m_7472_(source, 0, recentlyHit);
        this.dropExperience();
        this.captureDrops(null);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, recentlyHit))) {
            for (ItemEntity drop : drops) {
                this.m_9236_().m_7967_(drop);
            }
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public ResourceLocation getLootTable() {
        return this.m_6095_().getDefaultLootTable();
    }

    /** Rolls the entity's loot table (with the killing player's luck) and drops what comes out. */
    protected void dropFromLootTable(DamageSource source, boolean recentlyHit) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        MinecraftServer server = serverLevel.m_7654_();
        if (server == null) {
            return;
        }
        LootTable table = server.m_278653_().m_278676_(this.getLootTable());
        LootParams.Builder builder = new LootParams.Builder(serverLevel);
        if (recentlyHit && this.lastHurtByPlayer != null) {
            // Only luck is set here; Minecraft also gives the table the entity, origin, damage
            // source, killer and last damaging player, so conditions on those see nothing here.
            builder.m_287239_(this.lastHurtByPlayer.m_36336_());
        }
        for (ItemStack stack : table.m_287195_(builder.m_287235_(LootContextParamSets.ENTITY))) {
            this.spawnAtLocation(stack, 0.0F);
        }
    }

    public int m_213860_() {
        return 0;
    }

    protected boolean shouldDropExperience() {
        return !this.m_6162_();
    }

    /** XP drops only when a player hit the entity recently; LivingExperienceDropEvent may change it. */
    protected void dropExperience() {
        // The doMobLoot game rule is not checked here, unlike Minecraft.
        if (this.m_9236_() instanceof ServerLevel serverLevel && this.lastHurtByPlayerTime > 0 && this.shouldDropExperience()) {
            LivingExperienceDropEvent event = new LivingExperienceDropEvent(this, this.m_213860_());
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                ExperienceOrb.award(serverLevel, this.m_20182_(), event.getDroppedExperience());
            }
        }
    }

    // ---- NBT ----

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Active effects are neither saved nor loaded here, unlike Minecraft, so they vanish on
        // reload.
        tag.m_128365_("Attributes", this.attributes.save());
        tag.m_128350_("Health", this.m_21223_());
        tag.m_128405_("HurtTime", this.f_20916_);
        tag.m_128405_("DeathTime", this.f_20919_);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.attributes.load(tag.m_128469_("Attributes"));
        if (tag.m_128441_("Health")) {
            this.m_21153_(tag.m_128457_("Health"));
        }
        this.f_20916_ = tag.m_128451_("HurtTime");
        this.f_20919_ = tag.m_128451_("DeathTime");
    }
}
