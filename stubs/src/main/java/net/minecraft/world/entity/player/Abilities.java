// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Abilities.
package net.minecraft.world.entity.player;

/** What a player may do; creative mode sets instabuild and invulnerable. */
public class Abilities {
    public boolean invulnerable;
    public boolean f_35937_;
}
