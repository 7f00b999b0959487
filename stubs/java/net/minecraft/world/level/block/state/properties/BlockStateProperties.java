// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;
import static net.minecraft.core.Direction.*;
import java.util.List;
import net.minecraft.core.Direction;
public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", List.of(NORTH, SOUTH, WEST, EAST));
}
