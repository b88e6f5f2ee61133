// Stand-in for Minecraft 1.20.1: net.minecraft.ChatFormatting.
package net.minecraft;

/** Text colours the mod applies to tooltips and messages, with their RGB values. */
public enum ChatFormatting {
    DARK_PURPLE(0xAA00AA),
    GRAY(0xAAAAAA),
    AQUA(0x55FFFF),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
