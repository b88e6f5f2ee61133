// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/** One entity's value of one attribute: a base value and the modifiers on it. */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.getDefaultValue();
    }

    public Attribute getAttribute() {
        return this.attribute;
    }

    /** Becomes a copy of the other instance: its base and its modifiers. */
    public void replaceFrom(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.permanent.clear();
        this.permanent.addAll(other.permanent);
    }

    /** getBaseValue */
    public double m_22115_() {
        return this.baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /** getModifier */
    @Nullable
    public AttributeModifier m_22111_(UUID id) {
        return this.modifiers.get(id);
    }

    /** addTransientModifier: a second modifier with the same UUID is refused. */
    public void m_22118_(AttributeModifier modifier) {
        if (this.modifiers.containsKey(modifier.getId())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        this.modifiers.put(modifier.getId(), modifier);
    }

    /** addPermanentModifier: as addTransientModifier, and kept when the entity is saved. */
    public void m_22125_(AttributeModifier modifier) {
        this.m_22118_(modifier);
        this.permanent.add(modifier.getId());
    }

    /** removeModifier by UUID */
    public void m_22120_(UUID id) {
        this.modifiers.remove(id);
        this.permanent.remove(id);
    }

    /** The permanent modifiers, each under its UUID, as a saved entity keeps them. */
    public CompoundTag save() {
        // Unlike the game, which also saves the base value, only modifiers are written, so a
        // changed base is lost on reload.
        CompoundTag tag = new CompoundTag();
        for (UUID id : this.permanent) {
            AttributeModifier modifier = this.modifiers.get(id);
            CompoundTag saved = new CompoundTag();
            saved.m_128359_("Name", modifier.getName());
            saved.m_128347_("Amount", modifier.getAmount());
            saved.m_128405_("Operation", modifier.getOperation().ordinal());
            tag.m_128365_(id.toString(), saved);
        }
        return tag;
    }

    /** Puts back the permanent modifiers that save wrote. */
    public void load(CompoundTag tag) {
        for (String id : tag.m_128431_()) {
            CompoundTag saved = tag.m_128469_(id);
            this.m_22120_(UUID.fromString(id));
            this.m_22125_(new AttributeModifier(UUID.fromString(id), saved.m_128461_("Name"), saved.m_128459_("Amount"),
                    AttributeModifier.Operation.values()[saved.m_128451_("Operation")]));
        }
    }

    /** removeModifier */
    public void m_22130_(AttributeModifier modifier) {
        this.m_22120_(modifier.getId());
    }

    /** getValue: base plus additions, then the multiply-base sum, then each multiply-total, kept in range. */
    public double m_22135_() {
        double base = this.baseValue;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.ADDITION) base += modifier.getAmount();
        }
        double value = base;
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * modifier.getAmount();
        }
        for (AttributeModifier modifier : this.modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + modifier.getAmount();
        }
        return this.attribute.sanitizeValue(value);
    }
}
