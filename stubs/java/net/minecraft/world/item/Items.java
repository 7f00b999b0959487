// Minecraft stand-in.
package net.minecraft.world.item;
import net.minecraft.world.level.block.ColorCollection;
public final class Items {
    public static final Item PAPER = new Item("Paper"), BARRIER = new Item("Barrier"), BREAD = new Item("Bread"),
            TORCH = new Item("Torch"), DIAMOND_SWORD = new Item("Diamond Sword"), SHIELD = new Item("Shield");
    public static final ColorCollection<Item> STAINED_GLASS_PANE = new ColorCollection<>(new Item("Gray Pane"), new Item("Red Pane"), new Item("Lime Pane"));
    public static final ColorCollection<Item> CONCRETE = new ColorCollection<>(new Item("Gray Concrete"), new Item("Red Concrete"), new Item("Lime Concrete"));
}
