/*
 * A diamond-tier sword that hands out its own attribute modifiers: when asked for main-hand
 * modifiers it builds a new map with attack damage, attack speed and extra entity and block reach.
 * For any other slot it returns the superclass result unchanged.
 */
package snow.unknown_continent.common.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeMod;

/**
 * 虚空大剑 — a diamond-tier greatsword. In the main hand it grants its own
 * attack damage and speed modifiers plus +2 entity and block reach.
 */
public class VoidGreatswordItem extends SwordItem {

    /**
     * One fixed UUID keeps the reach modifiers the same each time they are built, so the same
     * modifier is recognized when the item is swapped in or out.
     */
    private static final UUID GREATSWORD_REACH_UUID = UUID.fromString("b7c41d90-2e58-4a63-8f17-5d3c9a6e2b84");

    /** Main-hand attack damage and attack speed modifiers. */
    public static final int DAMAGE_MODIFIER = 9;
    /**
     * Added to a player's base attack speed of 4.0, this gives 1.1 attacks per second.
     */
    public static final float SPEED_MODIFIER = -2.9f;

    /** Entity AND block reach are each a separate attribute; both get the same bonus. */
    public static final double ENTITY_REACH_BONUS = 2.0;
    public static final double BLOCK_REACH_BONUS = 2.0;

    public VoidGreatswordItem(Item.Properties properties) {
        super(Tiers.DIAMOND, DAMAGE_MODIFIER, SPEED_MODIFIER, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != EquipmentSlot.MAINHAND) {
            return super.m_7167_(slot);
        }
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // The damage entry uses DAMAGE_MODIFIER as it stands, so the tier's damage bonus does not
        // appear in this map; the inherited item UUIDs mark these two entries as base weapon
        // modifiers.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", DAMAGE_MODIFIER, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", SPEED_MODIFIER, AttributeModifier.Operation.ADDITION));
        builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                GREATSWORD_REACH_UUID, "Greatsword reach", ENTITY_REACH_BONUS, AttributeModifier.Operation.ADDITION));
        // Reusing the UUID does not clash, because each modifier goes to a different attribute.
        builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(
                GREATSWORD_REACH_UUID, "Greatsword reach", BLOCK_REACH_BONUS, AttributeModifier.Operation.ADDITION));
        return builder.build();
    }
}
