// Minecraft stand-in.
package net.minecraft.world.level.block;
import java.util.HashMap;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.*;
public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState;
    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        defaultState = new BlockState(this, new HashMap<>());
        // Each property starts at its first possible value, as Minecraft's default does, but this
        // stub cannot register another default.
        builder.properties.forEach(property -> defaultState.values().put(property, property.getPossibleValues().getFirst()));
    }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    public final BlockState defaultBlockState() { return defaultState; }
    public Component getName() { return Component.translatable("block." + id().getNamespace() + "." + id().getPath()); }
}
