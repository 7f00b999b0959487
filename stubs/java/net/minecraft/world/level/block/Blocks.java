// Minecraft stand-in.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
public final class Blocks {
    public static final Block AIR = new Block(Properties.of().replaceable()), STONE = new Block(Properties.of()),
            WATER = new Block(Properties.of().replaceable().liquid());
}
