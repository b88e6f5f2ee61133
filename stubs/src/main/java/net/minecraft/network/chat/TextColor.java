// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.TextColor.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** An RGB text colour. */
public record TextColor(int value) {
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        return new TextColor(format.getColor());
    }

    public int getValue() {
        return value;
    }
}
