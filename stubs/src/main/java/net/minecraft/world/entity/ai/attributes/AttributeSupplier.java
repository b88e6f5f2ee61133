// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The attributes an entity type has and their base values; each new entity copies them. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A fresh instance with this type's base value, or null if the type lacks the attribute. */
    @Nullable
    public AttributeInstance createInstance(Attribute attribute) {
        Double value = this.baseValues.get(attribute);
        if (value == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.setBaseValue(value);
        return instance;
    }

    /** The type's attribute with this name, or null. */
    @Nullable
    public Attribute byName(String name) {
        return this.baseValues.keySet().stream().filter(attribute -> attribute.toString().equals(name)).findFirst().orElse(null);
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new HashMap<>();

        /** add with the attribute's default value */
        public Builder add(Attribute attribute) {
            return this.m_22268_(attribute, attribute.getDefaultValue());
        }

        /** add */
        public Builder m_22268_(Attribute attribute, double baseValue) {
            this.baseValues.put(attribute, baseValue);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(this.baseValues);
        }
    }
}
