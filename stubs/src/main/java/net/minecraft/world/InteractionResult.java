// Stand-in for Minecraft 1.20.1: net.minecraft.world.InteractionResult.
package net.minecraft.world;

/**
 * The game also has CONSUME_PARTIAL.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** Whether the action happened, so nothing else gets the click. */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }

    /** The client swings the arm (SUCCESS); the server only consumes (CONSUME). */
    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
