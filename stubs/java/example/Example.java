// A try of the mod in the stand-in game.
package example;
import de.selleria.grabstein.Graves;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
public final class Example {
    public static void main(String[] args) {
        FabricLoader.getInstance().initializeMods();
        ServerLevel level = new MinecraftServer().getLevel(Level.OVERWORLD);
        level.setBlockAndUpdate(new BlockPos(10, 63, -3), Blocks.STONE.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level, "Alex");
        player.setPos(10.5, 64, -2.5);
        for (Item item : new Item[] {Items.DIAMOND_SWORD, Items.BREAD, Items.TORCH, Items.SHIELD}) {
            player.getInventory().placeItemBackInInventory(new ItemStack(item));
        }
        Graves.onDeath(player, level); // the death mixin's call
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, player, false);
        BlockPos grave = player.blockPosition();
        player.setPos(12.5, 64, 0.5);
        level.getBlockState(grave).useWithoutItem(level, player, new BlockHitResult(grave));
        for (int cell = 0; player.containerMenu.getContainer().getItem(49).getItem() == Items.CONCRETE.red(); cell++) {
            player.containerMenu.clicked(cell, 0, ContainerInput.PICKUP, player);
        }
        player.containerMenu.clicked(49, 0, ContainerInput.PICKUP, player);
        player.messages.forEach(System.out::println);
        System.out.println("The grave stood at " + grave.toShortString() + ". The inventory: " + player.getInventory());
    }
}
