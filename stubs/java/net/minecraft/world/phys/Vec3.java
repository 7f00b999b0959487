// Minecraft stand-in.
package net.minecraft.world.phys;
import net.minecraft.core.BlockPos;
public record Vec3(double x, double y, double z) {
    public double distanceToSqr(Vec3 to) { return (x - to.x) * (x - to.x) + (y - to.y) * (y - to.y) + (z - to.z) * (z - to.z); }
    public static Vec3 atCenterOf(BlockPos pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5); }
}
