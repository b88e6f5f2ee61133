// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item with its damage and NBT; the unit inventories and hands hold. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private static final String TAG_DAMAGE = "Damage";

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // ---- identity and count ----

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    /** Whether the item is listed in the item tag (data/<ns>/tags/items/<path>.json). */
    public boolean m_204117_(TagKey<Item> tag) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        return id != null && LootDataManager.tagContains("tags/items", tag.location(), id);
    }

    public boolean is(TagKey<Item> tag) {
        return m_204117_(tag);
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void m_41774_(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = m_41777_();
        part.setCount(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        if (!m_41656_(a, b)) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return Objects.equals(a.tag, b.tag);
    }

    // ---- NBT ----

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** Writes id, count and tag into the compound and returns it. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Count is written as an int here, where the game writes it as a byte.
        out.m_128405_("Count", getCount());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** Reads a stack written by save; an unknown id gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.m_128461_("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.AIR) return f_41583_;
        // Reads Count as an int, where the game reads a byte.
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    /** Adds the enchantment at that level under NBT "Enchantments" (id -> level). */
    public void enchant(Enchantment enchantment, int level) {
        // Enchantments are kept as an id-to-level compound, so enchanting twice overwrites. The
        // game appends {id, lvl} entries to a list.
        CompoundTag enchantments = m_41784_().m_128469_(EnchantmentHelper.TAG_ENCHANTMENTS);
        enchantments.m_128405_(enchantment.getId().toString(), level);
        m_41784_().m_128365_(EnchantmentHelper.TAG_ENCHANTMENTS, enchantments);
    }

    // ---- durability ----

    public boolean m_41763_() {
        return !m_41619_() && m_41720_().canBeDepleted() && !(tag != null && tag.m_128471_("Unbreakable"));
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_(TAG_DAMAGE);
    }

    public void setDamageValue(int damage) {
        m_41784_().m_128405_(TAG_DAMAGE, Math.max(0, damage));
    }

    public int m_41776_() {
        return m_41720_().getMaxDamage();
    }

    /** Adds damage; true when that used the stack up. */
    public boolean hurt(int amount) {
        // No Unbreaking roll reduces the amount here, unlike the game.
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        setDamageValue(damage);
        return damage >= m_41776_();
    }

    /**
     * Damages the stack the entity uses; when it breaks, onBroken runs (the break animation) and
     * the stack is used up. Creative players and client levels never wear items.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().m_5776_()) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        if (hurt(amount)) {
            // No item-broken statistic is awarded here, unlike the game.
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        }
    }

    // ---- use, passed to the item ----

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        // Unlike the game, there is no adventure-mode check and no use statistic.
        return m_41720_().m_6225_(context);
    }

    public void onUseTick(Level level, LivingEntity user, int remainingUseDuration) {
        m_41720_().m_5929_(level, user, this, remainingUseDuration);
    }

    public void releaseUsing(Level level, LivingEntity user, int timeLeft) {
        m_41720_().m_5551_(this, level, user, timeLeft);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity user) {
        return m_41720_().m_5922_(this, level, user);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public boolean useOnRelease() {
        return m_41720_().m_41463_(this);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    public boolean hurtEnemy(LivingEntity target, Player attacker) {
        // Returns the item's answer, where the game returns nothing and awards a use statistic
        // when the item returns true.
        return m_41720_().hurtEnemy(this, target, attacker);
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        // Always the item's defaults, where the game first uses NBT AttributeModifiers when the
        // stack has them.
        return m_41720_().m_7167_(slot);
    }

    // ---- display ----

    public Component getHoverName() {
        // Ignores a custom display name, which the game shows instead.
        return Component.m_237115_(m_41720_().getDescriptionId());
    }

    /** The tooltip: the name, then what the item adds, then the durability on advanced ones. */
    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Unlike the game, the name gets no rarity colour, and no enchantment lines or item id
        // follow.
        lines.add(getHoverName());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        // Shows durability on any damageable stack, where the game shows it only once the stack is
        // damaged.
        if (flag.isAdvanced() && m_41763_()) {
            lines.add(Component.m_237110_("item.durability", m_41776_() - m_41773_(), m_41776_()));
        }
        return lines;
    }

    @Override
    public String toString() {
        return getCount() + " " + m_41720_();
    }
}
