// Minecraft stand-in.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.Component;
public record ItemStack(Item getItem, int getCount, Map<DataComponentType<?>, Object> components) {
    /**
     * In this stub, getItem on this empty stack gives null, whereas Minecraft's empty stack
     * reports air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, new HashMap<>()); }
    public boolean isEmpty() { return getItem == null || getCount <= 0; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(getItem, getCount, new HashMap<>(components)); }
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public Component getHoverName() { return getOrDefault(DataComponents.CUSTOM_NAME, getItem.getName()); }
    public String toString() { return isEmpty() ? "-" : getCount + " " + getHoverName().getString(); }
}
