// Stand-in for Minecraft 1.20.1: net.minecraft.world.BossEvent.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/** A boss bar: id, name, progress 0..1, colour, style and the screen effects it asks for. */
public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;
    protected boolean darkenScreen;

    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public UUID m_18860_() {
        return this.id;
    }

    public Component m_18861_() {
        return this.name;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    public float m_142717_() {
        return this.progress;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return this.color;
    }

    public BossBarOverlay getOverlay() {
        return this.overlay;
    }

    public BossEvent m_7003_(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
        return this;
    }

    /**
     * Only WHITE here; the game also has PINK, BLUE, RED, GREEN, YELLOW and PURPLE.
     */
    public enum BossBarColor {
        WHITE
    }

    /**
     * The game also has four notched styles.
     */
    public enum BossBarOverlay {
        PROGRESS
    }
}
