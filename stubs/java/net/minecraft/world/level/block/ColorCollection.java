// Minecraft stand-in.
package net.minecraft.world.level.block;
public record ColorCollection<T>(T gray, T red, T lime) {}
