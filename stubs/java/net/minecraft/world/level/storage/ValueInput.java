// Minecraft stand-in: values are kept in memory.
package net.minecraft.world.level.storage;
import java.util.HashMap;
public class ValueInput extends HashMap<String, Object> {
    public String getStringOr(String key, String fallback) { return (String) getOrDefault(key, fallback); }
    /**
     * A stored Integer throws here, while Minecraft reads any number.
     */
    public long getLongOr(String key, long fallback) { return (Long) getOrDefault(key, fallback); }
    public int getIntOr(String key, int fallback) { return (Integer) getOrDefault(key, fallback); }
}
