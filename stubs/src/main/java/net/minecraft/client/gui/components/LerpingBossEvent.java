// Stand-in for Minecraft 1.20.1: net.minecraft.client.gui.components.LerpingBossEvent.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** The client's copy of a boss bar; its shown progress eases to a new value over 100 ms. */
public class LerpingBossEvent extends BossEvent {
    private static final long LERP_MILLIS = 100L;

    private float targetProgress;
    private long setTime;

    public LerpingBossEvent(UUID id, Component name, float progress, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
        this.targetProgress = progress;
        this.progress = progress;
        this.setTime = Util.m_137550_();
    }

    @Override
    public void m_142711_(float progress) {
        this.progress = m_142717_();
        this.targetProgress = progress;
        this.setTime = Util.m_137550_();
    }

    @Override
    public float m_142717_() {
        float t = Math.min(1.0F, (Util.m_137550_() - this.setTime) / (float) LERP_MILLIS);
        return this.progress + (this.targetProgress - this.progress) * t;
    }
}
