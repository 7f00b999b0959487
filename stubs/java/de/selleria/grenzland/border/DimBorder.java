// grenzland stand-in: the unlocked area is one rectangle.
package de.selleria.grenzland.border;
public record DimBorder(int minX, int minZ, int maxX, int maxZ) {
    public boolean contains(int x, int z) { return x >= minX && x <= maxX && z >= minZ && z <= maxZ; }
    public long nearest(int x, int z) { return (long) Math.clamp(x, minX, maxX) << 32 | Math.clamp(z, minZ, maxZ) & 0xFFFFFFFFL; }
    public static int keyX(long key) { return (int) (key >> 32); }
    public static int keyZ(long key) { return (int) key; }
}
