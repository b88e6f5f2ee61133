// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.Attribute.
package net.minecraft.world.entity.ai.attributes;

/** A named number an entity can carry (health, speed, damage, ...), with its default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return this.defaultValue;
    }

    /** Brings a computed value into the range this attribute allows; the plain attribute allows any. */
    public double sanitizeValue(double value) {
        return value;
    }

    @Override
    public String toString() {
        return this.descriptionId;
    }
}
