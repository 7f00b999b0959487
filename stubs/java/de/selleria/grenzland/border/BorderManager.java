// grenzland stand-in.
package de.selleria.grenzland.border;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
public final class BorderManager {
    private static final Map<ServerLevel, DimBorder> BORDERS = new HashMap<>();
    /** Stand-in only, for tries. */
    public static void set(ServerLevel level, DimBorder border) { BORDERS.put(level, border); }
    public static DimBorder get(ServerLevel level) { return BORDERS.get(level); }
    public static boolean isUnlocked(ServerLevel level, int x, int z) { return get(level) == null || get(level).contains(x, z); }
}
