// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.ContextAwarePredicate.
package net.minecraft.advancements.critereon;

/**
 * Conditions on the player of a criterion. This stand-in reads no player conditions, so the only
 * predicate is ANY, which every player passes.
 */
public final class ContextAwarePredicate {
    public static final ContextAwarePredicate ANY = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }
}
