// Minecraft stand-in.
package net.minecraft.world.inventory;
public enum ContainerInput { PICKUP }
