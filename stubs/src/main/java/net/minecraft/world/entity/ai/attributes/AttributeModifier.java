// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value, identified by its UUID. */
public class AttributeModifier {
    /**
     * No equals here, unlike the game, where modifiers with the same UUID are equal.
     */
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public double getAmount() {
        return this.amount;
    }

    public Operation getOperation() {
        return this.operation;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + this.name + ", " + this.operation + " " + this.amount + ", " + this.id + "}";
    }

    /**
     * How the amount applies: ADDITION adds to the base; MULTIPLY_BASE adds amount times the
     * (base + additions); MULTIPLY_TOTAL then multiplies the running total by (1 + amount).
     */
    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
