// Minecraft stand-in.
package net.minecraft.core;
public enum Direction {
    /**
     * No UP or DOWN.
     */
    NORTH, EAST, SOUTH, WEST;
    public Direction getOpposite() { return values()[(ordinal() + 2) % 4]; }
    public static Direction fromYRot(double yRot) { return values()[(int) Math.floorMod(Math.round(yRot / 90) + 2, 4)]; }
}
