// Minecraft stand-in: the name is the English one.
package net.minecraft.world.item;
import net.minecraft.network.chat.Component;
public record Item(String name) {
    public Component getName() { return Component.literal(name); }
}
