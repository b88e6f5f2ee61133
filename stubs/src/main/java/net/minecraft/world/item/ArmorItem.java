// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.ArmorItem.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A piece of armour of a material: worn in its slot, it gives armour, toughness and knockback resistance. */
public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final Type type;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.defaultDurability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
        // Minecraft takes the modifier UUID from a fixed table per type instead of deriving it
        // from the name.
        UUID id = UUID.nameUUIDFromBytes(("armor." + type.name).getBytes());
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", material.m_6651_(), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0) {
            builder.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        }
        this.defaultModifiers = builder.build();
    }

    public ArmorMaterial getMaterial() {
        return material;
    }

    public Type getType() {
        return type;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == type.getSlot() ? defaultModifiers : super.m_7167_(slot);
    }

    /** Right click puts it on when its slot is free, with the material's equip sound. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        EquipmentSlot slot = type.getSlot();
        // A worn piece blocks equipping here. Minecraft swaps the held and worn pieces instead,
        // and fails only for a curse of binding or identical stacks.
        if (!player.m_6844_(slot).m_41619_()) return InteractionResultHolder.m_19100_(stack);
        player.m_8061_(slot, stack.m_41777_());
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), material.m_7344_(),
                net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
        stack.setCount(0);
        return level.m_5776_() ? InteractionResultHolder.m_19090_(stack) : InteractionResultHolder.m_19096_(stack);
    }

    public enum Type {
        /**
         * Only the chestplate exists in this stub; Minecraft also has helmet, leggings and boots.
         */
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }
    }
}
