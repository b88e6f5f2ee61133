// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * A player: name, inventory, abilities, item cooldowns, attack strength, experience, stats and
 * the messages shown to it; attacks and entity interaction as the game runs them on input.
 */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final List<Component> messages = new ArrayList<>();
    protected int attackStrengthTicker;
    public int totalExperience;

    protected Player(Level level, String name) {
        super(registeredType(), level);
        this.name = name;
        // Unlike Minecraft, which takes the UUID from the game profile, this derives it from the
        // name alone in the offline-player form.
        this.setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** Attack damage 1, speed 0.1, attack speed, luck and Forge's block and entity reach. */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .add(Attributes.f_22283_)
                .add(Attributes.f_22286_)
                .add(ForgeMod.BLOCK_REACH.get())
                .add(ForgeMod.ENTITY_REACH.get());
    }

    /** The player type, its attributes registered on first use (Forge's reach attributes exist by then). */
    private static EntityType<Player> registeredType() {
        if (!DefaultAttributes.hasSupplier(EntityType.PLAYER)) {
            DefaultAttributes.put(EntityType.PLAYER, createAttributes().m_22265_());
        }
        return EntityType.PLAYER;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String m_6302_() {
        return this.name;
    }

    @Override
    public Component m_5446_() {
        return Component.literal(this.name);
    }

    @Override
    public float m_20192_() {
        // Fixed at 1.62; Minecraft lowers it when crouching or swimming.
        return 1.62F;
    }

    public Inventory m_150109_() {
        return this.inventory;
    }

    public Abilities m_150110_() {
        return this.abilities;
    }

    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    public boolean m_7500_() {
        return this.abilities.f_35937_;
    }

    public boolean isCreative() {
        return this.m_7500_();
    }

    public float m_36336_() {
        return (float) this.m_21133_(Attributes.f_22286_);
    }

    public void m_36246_(Stat<?> stat) {
        this.stats.merge(stat, 1, Integer::sum);
    }

    /** Chat or action-bar message for this player; kept in order of arrival. */
    public void m_5661_(Component message, boolean actionBar) {
        // The actionBar flag is ignored; messages are only stored, not displayed.
        this.messages.add(message);
    }

    public void giveExperiencePoints(int amount) {
        // Only the total grows; Minecraft also updates the level, progress bar and score.
        this.totalExperience += amount;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    /** The player's own sound: the others hear it from the server, its own client plays it there. */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.m_9236_().m_6263_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, this.m_5720_(), volume, pitch);
    }

    @Override
    public HumanoidArm m_5737_() {
        // Always right, whereas Minecraft takes the main arm from the player's settings.
        return HumanoidArm.RIGHT;
    }

    // ---- equipment lives in the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> this.inventory.getSelected();
            case OFFHAND -> this.inventory.offhand[0];
            default -> this.inventory.armor[slot.getIndex()];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> this.inventory.setItem(this.inventory.selected, stack);
            case OFFHAND -> this.inventory.offhand[0] = stack;
            default -> this.inventory.armor[slot.getIndex()] = stack;
        }
    }

    // ---- ticking ----

    @Override
    public void tick() {
        super.tick();
        this.attackStrengthTicker++;
        this.cooldowns.tick();
        this.inventory.tick();
    }

    /** After moving, touches what it overlaps: items, experience and stuck projectiles get picked up. */
    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.m_9236_().m_5776_() && this.m_6084_()) {
            for (Entity touched : this.m_9236_().getEntities(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> !e.m_213877_())) {
                touched.playerTouch(this);
            }
        }
    }

    // ---- combat ----

    /** Ticks for a full swing: 20 over the attack speed. */
    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0D / this.m_21133_(Attributes.f_22283_) * 20.0D);
    }

    public float m_36403_(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (this.attackStrengthTicker + partialTick) / this.getCurrentItemAttackStrengthDelay()));
    }

    public void resetAttackStrengthTicker() {
        this.attackStrengthTicker = 0;
    }

    /**
     * The player's melee hit: attack damage scaled by how charged the swing is, knockback, the
     * weapon's hurtEnemy; the swing charge starts over.
     */
    public void attack(Entity target) {
        if (!target.m_6097_()) {
            return;
        }
        // Unlike Minecraft, there is no enchantment bonus, critical hit, sweep or sprint
        // knockback, and no Forge attack event.
        float scale = this.m_36403_(0.5F);
        float damage = (float) this.m_21133_(Attributes.f_22281_) * (0.2F + scale * scale * 0.8F);
        this.resetAttackStrengthTicker();
        if (damage <= 0.0F) {
            return;
        }
        boolean hit = target.m_6469_(this.m_269291_().playerAttack(this), damage);
        if (hit) {
            if (target instanceof LivingEntity living) {
                double yaw = Math.toRadians(this.m_146908_());
                float knockback = (float) this.attributeOrZero(Attributes.f_22282_);
                if (knockback > 0.0F) {
                    living.m_147240_(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
                }
                ItemStack weapon = this.m_21205_();
                if (!weapon.m_41619_()) {
                    weapon.hurtEnemy(living, this);
                }
            }
            this.setLastHurtMob(target);
        }
    }

    /** Right-click on an entity: EntityInteract may take it over, else the entity handles it. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        // Unlike Minecraft, there is no spectator handling and no fallback to the held item's
        // interaction when the entity passes.
        return target.interact(this, hand);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || this.abilities.invulnerable && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_142066_() {
        return !this.abilities.invulnerable && super.m_142066_();
    }

    /** A shield-disabling attacker puts the raised shield on a 100-tick cooldown. */
    @Override
    protected void blockUsingShield(LivingEntity attacker) {
        super.blockUsingShield(attacker);
        if (attacker.m_213824_()) {
            this.cooldowns.m_41524_(this.m_21211_().m_41720_(), 100);
            this.m_5810_();
            this.m_9236_().m_7605_(this, (byte) 30);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Inventory, abilities and the rest are not saved, unlike Minecraft; reloading keeps only
        // these two values.
        tag.m_128405_("XpTotal", this.totalExperience);
        tag.m_128405_("SelectedItemSlot", this.inventory.selected);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.totalExperience = tag.m_128451_("XpTotal");
        this.inventory.selected = tag.m_128451_("SelectedItemSlot");
    }
}
