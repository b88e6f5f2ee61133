// Stand-in for Forge 47: net.minecraftforge.client.event.RenderLevelStageEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Posted at fixed points (stages) of drawing the level each frame. */
public class RenderLevelStageEvent extends Event {
    /** The points of the level frame, in the order they are reached. */
    public enum Stage {
        /**
         * Forge's Stage is a class, not an enum.
         */
        AFTER_SKY,
        AFTER_ENTITIES,
        AFTER_BLOCK_ENTITIES,
        AFTER_PARTICLES,
        AFTER_LEVEL
    }

    private final Stage stage;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, float partialTick) {
        this.stage = stage;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return stage;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
