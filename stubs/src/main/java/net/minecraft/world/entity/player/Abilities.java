// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.player.Abilities.
package net.minecraft.world.entity.player;

/** What a player may do; creative mode sets instabuild, invulnerable and mayfly. */
public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean f_35937_;
    public boolean mayBuild = true;
}
