// Stand-in for Minecraft 1.20.1: net.minecraft.world.damagesource.DamageType.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

/** A kind of damage: its message id and the damage type tags it belongs to. */
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
