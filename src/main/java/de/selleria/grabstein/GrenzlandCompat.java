package de.selleria.grabstein;

import de.selleria.grenzland.border.BorderManager;
import de.selleria.grenzland.border.DimBorder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.level.ServerLevel;

import org.jspecify.annotations.Nullable;

/**
 * Optionale Anbindung an grenzland: Gräber nur in freigeschalteten Bereichen.
 * Die API-Klassen werden nur über Impl angesprochen, wenn grenzland geladen ist.
 */
final class GrenzlandCompat {
    /**
     * Fixed at class load. It decides whether the grenzland classes are ever touched.
     */
    private static final boolean LOADED = FabricLoader.getInstance().isModLoaded("grenzland");

    private GrenzlandCompat() {
    }

    static boolean unlocked(ServerLevel level, int x, int z) {
        return !LOADED || Impl.unlocked(level, x, z);
    }

    /** {x, z} des nächsten freigeschalteten Punkts, oder null ohne grenzland,
     *  ohne Grenze in dieser Dimension oder wenn die Stelle schon frei ist. */
    static int @Nullable [] nearestUnlocked(ServerLevel level, int x, int z) {
        return LOADED ? Impl.nearest(level, x, z) : null;
    }

    /**
     * A nested class is loaded only on first use. Because every call is guarded by LOADED, the
     * grenzland classes are never resolved without that mod.
     */
    private static final class Impl {
        static boolean unlocked(ServerLevel level, int x, int z) {
            return BorderManager.isUnlocked(level, x, z);
        }

        static int @Nullable [] nearest(ServerLevel level, int x, int z) {
            DimBorder border = BorderManager.get(level);
            // No border in this dimension, or the point is already inside it: no move is needed.
            if (border == null || border.contains(x, z)) {
                return null;
            }
            // nearest returns a packed key, which keyX and keyZ unpack.
            long key = border.nearest(x, z);
            return new int[]{DimBorder.keyX(key), DimBorder.keyZ(key)};
        }
    }
}
