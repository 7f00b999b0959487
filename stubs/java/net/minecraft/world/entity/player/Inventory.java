// Minecraft stand-in.
package net.minecraft.world.entity.player;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
public class Inventory extends SimpleContainer {
    public Inventory() { super(41); }
    /** What finds no empty slot is lost: this stand-in has no item entities. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int i = 0; i < 36; i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack);
                return;
            }
        }
    }
}
