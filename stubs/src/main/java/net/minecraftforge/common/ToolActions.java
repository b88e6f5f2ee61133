// Stand-in for Forge 47: net.minecraftforge.common.ToolActions.
package net.minecraftforge.common;

/** The tool actions the game asks items about. */
public class ToolActions {
    /** A sword's sweep attack hitting the mobs around the target. */
    public static final ToolAction SWORD_SWEEP = ToolAction.get("sword_sweep");
}
