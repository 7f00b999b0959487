// Minecraft stand-in.
package net.minecraft.world.level.block.state;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
public abstract class BlockBehaviour {
    final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected Identifier id() { return properties.id.identifier(); }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    public static class Properties {
        ResourceKey<Block> id;
        boolean replaceable, liquid;
        public static Properties of() { return new Properties(); }
        /**
         * mapColor, strength, sound, noOcclusion, noLootTable and pushReaction ignore their
         * arguments here, unlike Minecraft, where they set the block's behaviour.
         */
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noLootTable() { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties liquid() { liquid = true; return this; }
    }
}
