// Minecraft stand-in.
package net.minecraft.server;
import java.util.HashMap;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
/**
 * Unlike Minecraft's server, this one is itself an editable map of its levels.
 */
public class MinecraftServer extends HashMap<ResourceKey<Level>, ServerLevel> {
    public MinecraftServer() {
        put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 319));
        put(Level.NETHER, new ServerLevel(this, Level.NETHER, 0, 255));
        put(Level.END, new ServerLevel(this, Level.END, 0, 255));
    }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return get(dimension); }
}
