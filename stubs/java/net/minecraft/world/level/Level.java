// Minecraft stand-in: the game time does not run.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
public class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
    private final ResourceKey<Level> dimension;
    private final int minY, maxY;
    private final WorldBorder border = new WorldBorder();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> entities = new HashMap<>();
    protected Level(ResourceKey<Level> dimension, int minY, int maxY) {
        this.dimension = dimension;
        this.minY = minY;
        this.maxY = maxY;
    }
    private static ResourceKey<Level> key(String path) { return new ResourceKey<>(new Identifier("minecraft", path)); }
    public ResourceKey<Level> dimension() { return dimension; }
    public int getMinY() { return minY; }
    public int getMaxY() { return maxY; }
    public WorldBorder getWorldBorder() { return border; }
    public long getGameTime() { return 0; }
    public boolean isClientSide() { return false; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return entities.get(pos); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    /**
     * Minecraft returns false for a position outside the build height or an unchanged state; this
     * stub ignores minY and maxY and always returns true.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (states.put(pos, state) instanceof BlockState old && old.getBlock() == state.getBlock()) {
            return true;
        }
        if (entities.remove(pos) instanceof BlockEntity gone) {
            gone.setRemoved();
        }
        if (state.getBlock() instanceof EntityBlock block) {
            entities.put(pos, block.newBlockEntity(pos, state));
            entities.get(pos).setLevel(this);
        }
        return true;
    }
    /**
     * Plays nothing here.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
