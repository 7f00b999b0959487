// Minecraft stand-in.
package net.minecraft.world.inventory;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
public class ChestMenu {
    private final SimpleContainer container;
    public ChestMenu(MenuType type, int id, Inventory playerInventory, SimpleContainer container, int rows) { this.container = container; }
    public SimpleContainer getContainer() { return container; }
    /**
     * Empty here, whereas Minecraft's menu moves items between slots on a click.
     */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {}
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    public boolean stillValid(Player player) { return true; }
    public void sendAllDataToRemote() {}
}
