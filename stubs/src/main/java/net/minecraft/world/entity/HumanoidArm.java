// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.HumanoidArm.
package net.minecraft.world.entity;

/** Left or right arm. */
public enum HumanoidArm {
    LEFT,
    RIGHT;

}
