/*
 * A block that faces one of four horizontal directions and carries a GraveBlockEntity, which it
 * opens as a menu when used with an empty hand on the server. FACING is the only state property it
 * adds.
 */
package de.selleria.grabstein;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class GraveBlock extends Block implements EntityBlock {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public GraveBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Creates an empty entity, whose contents come later through fill or a load.
        return new GraveBlockEntity(pos, state);
    }

    /** Only the owner gets the selection menu. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Runs on the server only, and nothing opens when the block entity at pos is missing or of
        // another type.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof GraveBlockEntity grave && grave.isOwner(player)) {
            player.openMenu(grave);
        }
        // SUCCESS is returned even when no menu opens, so a click by any player ends here as
        // handled.
        return InteractionResult.SUCCESS;
    }
}
