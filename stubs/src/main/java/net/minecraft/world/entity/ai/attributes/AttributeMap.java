// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;

/** One living entity's attribute instances, made on first use from its type's supplier. */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** The instance, or null if the entity's type does not have this attribute. */
    @Nullable
    public AttributeInstance getInstance(Attribute attribute) {
        AttributeInstance instance = this.instances.get(attribute);
        if (instance == null) {
            instance = this.supplier.createInstance(attribute);
            if (instance != null) this.instances.put(attribute, instance);
        }
        return instance;
    }

    /** The current value; an attribute the type lacks is an error, as asking for it is a bug. */
    public double getValue(Attribute attribute) {
        AttributeInstance instance = this.getInstance(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    /** Takes over the other map's bases and modifiers, as the attribute update packet brings them to the client. */
    public void assignValues(AttributeMap other) {
        other.instances.values().forEach(from -> {
            AttributeInstance to = this.getInstance(from.getAttribute());
            if (to != null) to.replaceFrom(from);
        });
    }

    /** Each instance's permanent modifiers, under the attribute's name, as a saved entity keeps them. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // The game writes a list of every instance, named by registry id; this writes only
        // instances with permanent modifiers, keyed by description id.
        this.instances.forEach((attribute, instance) -> {
            CompoundTag saved = instance.save();
            if (!saved.m_128456_()) tag.m_128365_(attribute.toString(), saved);
        });
        return tag;
    }

    /** Puts back what save wrote, for the attributes this entity's type has. */
    public void load(CompoundTag tag) {
        for (String name : tag.m_128431_()) {
            Attribute attribute = this.supplier.byName(name);
            if (attribute != null) this.getInstance(attribute).load(tag.m_128469_(name));
        }
    }

    /** Applies equipment modifiers (an item's attribute map for a slot). */
    public void addTransientAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = this.getInstance(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
                instance.m_22118_(modifier);
            }
        });
    }

    /** Takes equipment modifiers off again. */
    public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = this.getInstance(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
    }
}
