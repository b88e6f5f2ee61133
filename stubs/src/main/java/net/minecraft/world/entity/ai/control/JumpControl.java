// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.control.JumpControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Holds a jump asked for this tick and passes it to the mob once. */
public class JumpControl {
    private final Mob mob;
    private boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() {
        this.jump = true;
    }

    /** Once a server tick, last of the controls. */
    public void tick() {
        this.mob.setJumping(this.jump);
        this.jump = false;
    }
}
