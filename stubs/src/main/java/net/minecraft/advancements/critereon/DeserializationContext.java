// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.DeserializationContext.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/** What is being read: the advancement whose criteria are parsed. */
public class DeserializationContext {
    private final ResourceLocation advancementId;

    public DeserializationContext(ResourceLocation advancementId) {
        this.advancementId = advancementId;
    }

    public ResourceLocation getAdvancementId() {
        return advancementId;
    }
}
