// Minecraft stand-in.
package net.minecraft.world;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.ChestMenu;
public interface MenuProvider {
    Component getDisplayName();
    /**
     * Minecraft's returns an AbstractContainerMenu, not a ChestMenu.
     */
    ChestMenu createMenu(int id, Inventory inventory, Player player);
}
