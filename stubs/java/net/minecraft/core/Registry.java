// Minecraft stand-in.
package net.minecraft.core;
import java.util.HashMap;
import net.minecraft.resources.*;
public class Registry<T> extends HashMap<Identifier, T> {
    public T getValue(Identifier id) { return get(id); }
    /**
     * Duplicate ids overwrite here, while Minecraft's registry throws.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { registry.put(id, value); return value; }
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.identifier(), value); }
}
