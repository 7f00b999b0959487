// Minecraft stand-in: a square around 0, 0.
package net.minecraft.world.level.border;
import net.minecraft.core.BlockPos;
public class WorldBorder {
    private double size = 5.9999968E7;
    public void setSize(double size) { this.size = size; }
    public boolean isWithinBounds(BlockPos pos) { return pos.getX() >= -size / 2 && pos.getX() < size / 2 && pos.getZ() >= -size / 2 && pos.getZ() < size / 2; }
}
