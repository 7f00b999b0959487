// Minecraft stand-in: an offline player.
package net.minecraft.world.entity.player;
import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public class Player {
    private final Level level;
    private final String name;
    private final Inventory inventory = new Inventory();
    private Vec3 position;
    private float yRot;
    public ChestMenu containerMenu;
    public Player(Level level, String name) { this.level = level; this.name = name; }
    public Level level() { return level; }
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z())); }
    public double distanceToSqr(Vec3 to) { return position.distanceToSqr(to); }
    /**
     * The id is fixed at 1, while Minecraft counts ids upward.
     */
    public void openMenu(MenuProvider provider) { containerMenu = provider.createMenu(1, inventory, this); }
    /**
     * Sets null, while Minecraft falls back to the inventory menu.
     */
    public void closeContainer() { containerMenu = null; }
}
