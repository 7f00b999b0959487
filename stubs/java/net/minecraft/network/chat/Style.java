// Minecraft stand-in.
package net.minecraft.network.chat;
public record Style() {
    /**
     * Ignores italic here.
     */
    public Style withItalic(Boolean italic) { return this; }
}
