// Minecraft stand-in.
package net.minecraft;
/**
 * Fewer values than Minecraft's.
 */
public enum ChatFormatting { GOLD, WHITE, RED, STRIKETHROUGH, YELLOW, GREEN, GRAY }
