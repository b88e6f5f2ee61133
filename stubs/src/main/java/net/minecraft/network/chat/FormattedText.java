// Stand-in for Minecraft 1.20.1: net.minecraft.network.chat.FormattedText.
package net.minecraft.network.chat;

/** Text that can be shown: a tooltip line before it is laid out (Component is one). */
public interface FormattedText {
    String getString();
}
