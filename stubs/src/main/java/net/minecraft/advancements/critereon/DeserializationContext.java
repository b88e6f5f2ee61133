// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.DeserializationContext.
package net.minecraft.advancements.critereon;

/** What is being read: the advancement whose criteria are parsed. */
public class DeserializationContext {
}
