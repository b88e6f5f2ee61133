// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * A living entity with a mind: goal and target selectors, navigation, move/look/jump controls,
 * a target, held and worn items, despawning and spawn setup.
 */
public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Boolean> DATA_AGGRESSIVE =
            SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_LEFT_HANDED =
            SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135035_);
    private static final double DESPAWN_DISTANCE = 128.0D;

    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    protected MoveControl f_21342_;
    protected LookControl lookControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    protected int f_21364_;
    private final Sensing sensing;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21342_ = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = this.m_6037_(level);
        this.sensing = new Sensing(this);
        if (!level.m_5776_()) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0D).add(Attributes.f_22282_);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        this.f_19804_.m_135372_(DATA_AGGRESSIVE, false);
        this.f_19804_.m_135372_(DATA_LEFT_HANDED, false);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return this.navigation;
    }

    public LookControl m_21563_() {
        return this.lookControl;
    }

    public MoveControl getMoveControl() {
        return this.f_21342_;
    }

    public JumpControl getJumpControl() {
        return this.jumpControl;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    // ---- AI ----

    @Override
    protected void serverAiStep() {
        // Unlike Minecraft, this stub never ticks the sensing cache or customServerAiStep, and it
        // ticks both goal selectors fully on every tick instead of alternating.
        super.serverAiStep();
        this.f_21346_.tick();
        this.f_21345_.tick();
        this.navigation.tick();
        this.f_21342_.m_8126_();
        this.lookControl.tick();
        this.jumpControl.tick();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
            this.ambientSoundTime = -80;
            SoundEvent ambient = this.m_7515_();
            if (ambient != null) {
                this.m_5496_(ambient, 1.0F, 1.0F);
            }
        }
    }

    /** Setting the speed also sets the forward input, which travel turns into motion. */
    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        this.m_21564_(speed);
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_21570_(float xxa) {
        this.f_20900_ = xxa;
    }

    public void setYya(float yya) {
        this.yya = yya;
    }

    /** The host's levels hold no fluids, so no mob is ever in water. */
    public boolean isInWater() {
        return false;
    }

    // ---- target ----

    @Nullable
    public LivingEntity m_5448_() {
        return this.target;
    }

    /** Changes the target unless LivingChangeTargetEvent is cancelled; a listener may swap it. */
    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    public void m_21561_(boolean aggressive) {
        this.f_19804_.m_135381_(DATA_AGGRESSIVE, aggressive);
    }

    /** A melee hit with the attack damage attribute, then the attack knockback. */
    @Override
    public boolean m_7327_(Entity target) {
        // Only attributes count here, whereas Minecraft's version also adds held-item enchantment
        // damage and knockback and sets the target on fire for Fire Aspect.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float knockback = (float) this.attributeOrZero(Attributes.f_22282_);
        boolean hit = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hit) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                double yaw = Math.toRadians(this.m_146908_());
                living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                Vec3 motion = this.m_20184_();
                this.m_20334_(motion.f_82479_ * 0.6D, motion.f_82480_, motion.f_82481_ * 0.6D);
            }
            this.setLastHurtMob(target);
        }
        return hit;
    }

    // ---- equipment ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? this.handItems[slot.getIndex()] : this.armorItems[slot.getIndex()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) {
            this.handItems[slot.getIndex()] = stack;
        } else {
            this.armorItems[slot.getIndex()] = stack;
        }
    }

    public boolean m_21526_() {
        return this.f_19804_.m_135370_(DATA_LEFT_HANDED);
    }

    public void setLeftHanded(boolean leftHanded) {
        this.f_19804_.m_135381_(DATA_LEFT_HANDED, leftHanded);
    }

    @Override
    public HumanoidArm m_5737_() {
        return this.m_21526_() ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    // ---- despawn and spawn ----

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_6785_(double distanceToClosestPlayerSqr) {
        return true;
    }

    protected boolean m_8028_() {
        return false;
    }

    /** Far from every player (128 blocks) a mob that may despawn is discarded. */
    @Override
    public void m_6043_() {
        if (this.persistenceRequired) {
            this.noActionTime = 0;
            return;
        }
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : this.m_9236_().m_6907_()) {
            double d = player.m_20280_(this);
            if (d < best) {
                best = d;
                nearest = player;
            }
        }
        // Minecraft also despawns mobs in peaceful and, after 600 idle ticks, randomly discards
        // those beyond 32 blocks, but this stub does neither.
        if (nearest != null && best > DESPAWN_DISTANCE * DESPAWN_DISTANCE && this.m_6785_(best)) {
            this.m_146870_();
        }
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType spawnType) {
        return true;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Minecraft rolls a random follow-range bonus and a 5% left-handed chance here, but this
        // stub changes nothing.
        return spawnData;
    }

    // ---- sounds, loot, XP, interaction ----

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    protected ResourceLocation m_7582_() {
        return super.getLootTable();
    }

    @Override
    public ResourceLocation getLootTable() {
        return this.m_7582_();
    }

    @Override
    public int m_213860_() {
        // When the reward is positive, Minecraft adds 1 to 3 for each equipped item, but this stub
        // returns the field as is.
        return this.f_21364_;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!this.m_6084_()) {
            return InteractionResult.PASS;
        }
        // Minecraft first handles leash, name-tag and spawn-egg use before the mob-specific hook,
        // but this stub goes straight to it.
        return this.m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- NBT ----

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        tag.m_128379_("CanPickUpLoot", this.canPickUpLoot);
        tag.m_128379_("LeftHanded", this.m_21526_());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = this.m_6844_(slot);
            if (!stack.m_41619_()) {
                // Minecraft saves equipment as HandItems and ArmorItems lists with drop chances,
                // so these per-slot keys do not match real save data.
                tag.m_128365_("Item_" + slot.name(), stack.m_41739_(new CompoundTag()));
            }
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        this.setLeftHanded(tag.m_128471_("LeftHanded"));
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (tag.m_128441_("Item_" + slot.name())) {
                this.m_8061_(slot, ItemStack.m_41712_(tag.m_128469_("Item_" + slot.name())));
            }
        }
    }
}
