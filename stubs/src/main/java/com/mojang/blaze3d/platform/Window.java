// Stand-in for Mojang's Blaze3D: com.mojang.blaze3d.platform.Window.
package com.mojang.blaze3d.platform;

/** The game window's size in pixels and its GUI scale; nothing is opened. */
public final class Window {
    private final int width;
    private final int height;
    private final double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int m_85445_() {
        return (int) Math.ceil(this.width / this.guiScale);
    }

    public int m_85446_() {
        return (int) Math.ceil(this.height / this.guiScale);
    }
}
