// Minecraft stand-in: what is written reads back as a ValueInput.
package net.minecraft.world.level.storage;
public class ValueOutput extends ValueInput {
    public void putString(String key, String value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
}
