/*
 * Moves a dead player's inventory into a grave block placed near the death spot, and reminds the
 * player of it after respawning. onDeath copies every non-empty slot at its own index, places the
 * block where findSpot allows, fills it, and only then empties those inventory slots. The grave
 * position is kept per player UUID in LAST; remind takes that entry out and repeats the location
 * message if a grave block entity is still there. LAST is an in-memory map that holds one entry
 * per player, and a newer grave replaces the older entry.
 */
package de.selleria.grabstein;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Legt beim Tod ein Grab mit dem Inventar an und erinnert nach dem Respawn daran.
 */
public final class Graves {
    /** Letztes Grab je Spieler für die Erinnerung nach dem Respawn. */
    private static final Map<UUID, GlobalPos> LAST = new HashMap<>();

    /**
     * Only static members; never instantiated.
     */
    private Graves() {
    }

    /** Seitlicher Suchradius um die Todesstelle. */
    private static final int SEARCH_SIDE = 2;
    // Höhenversätze: erst bis 16 nach oben, dann bis 8 nach unten
    private static final int[] HEIGHTS =
            IntStream.concat(IntStream.rangeClosed(0, 16), IntStream.rangeClosed(1, 8).map(dy -> -dy)).toArray();

    public static void onDeath(ServerPlayer player, ServerLevel level) {
        Inventory inventory = player.getInventory();

        // Same size and indices as the inventory, which lets GraveMenu.finish return each stack to
        // its old slot.
        NonNullList<ItemStack> items = NonNullList.withSize(inventory.getContainerSize(), ItemStack.EMPTY);
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                items.set(i, stack.copy());
                count++;
            }
        }
        // count is the number of non-empty slots, not the total item count.
        if (count == 0) {
            return; // Nichts zu verlieren
        }

        BlockPos pos = findSpot(level, player.blockPosition());
        if (pos == null) {
            // Kein Platz: Inventar bleibt unangetastet
            Grabstein.LOGGER.info("Kein Platz für den Grabstein von {} bei {}",
                    player.getName().getString(), player.blockPosition().toShortString());
            return;
        }

        BlockState state = Grabstein.GRAVE.defaultBlockState()
                .setValue(GraveBlock.FACING, player.getDirection().getOpposite());
        level.setBlockAndUpdate(pos, state);
        // Returns before the inventory is cleared, so if no grave block entity appeared the player
        // keeps everything.
        if (!(level.getBlockEntity(pos) instanceof GraveBlockEntity grave)) {
            return;
        }

        grave.fill(player.getUUID(), player.getName().getString(), items, level.getGameTime());
        // Only the slots that were copied are cleared, and only after the grave holds them.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (!items.get(i).isEmpty()) {
                inventory.setItem(i, ItemStack.EMPTY);
            }
        }

        GlobalPos global = GlobalPos.of(level.dimension(), pos);
        // Replaces any earlier entry, so only the most recent grave is reminded of.
        LAST.put(player.getUUID(), global);
        player.sendSystemMessage(message(global, count));

        Grabstein.LOGGER.info("Grabstein von {} mit {} Items bei {} ({})",
                player.getName().getString(), count, pos.toShortString(),
                level.dimension().identifier());
    }

    /** Erinnert nach dem Respawn an das zuletzt angelegte Grab, falls es noch steht. */
    public static void remind(ServerPlayer player) {
        // Removing the entry makes each death give at most one reminder, even when the grave no
        // longer stands.
        GlobalPos global = LAST.remove(player.getUUID());
        if (global == null) {
            return;
        }
        ServerLevel level = player.level().getServer().getLevel(global.dimension());
        // The count comes from the grave at this moment, not from the death.
        if (level != null && level.getBlockEntity(global.pos()) instanceof GraveBlockEntity grave) {
            player.sendSystemMessage(message(global, grave.count()));
        }
    }

    private static Component message(GlobalPos global, int count) {
        BlockPos pos = global.pos();
        // Dimensionsname über einen Übersetzungsschlüssel
        String dimension = global.dimension().identifier().getPath();
        return Component.translatable("grabstein.msg.placed",
                count, pos.getX(), pos.getY(), pos.getZ(),
                Component.translatable("grabstein.dim." + dimension).withStyle(ChatFormatting.WHITE),
                GraveConfig.get().percent).withStyle(ChatFormatting.GOLD);
    }

    /** Sucht um die Todesstelle die nächste freie Stelle für das Grab, sonst null. */
    @Nullable
    static BlockPos findSpot(ServerLevel level, BlockPos death) {
        // A death below the world's minimum height gets no grave, and onDeath leaves the inventory
        // untouched.
        if (death.getY() < level.getMinY()) {
            return null; // Im Void gibt es kein Grab
        }

        int x = death.getX();
        int z = death.getZ();

        // Liegt die Stelle außerhalb der von grenzland freigeschalteten
        // Fläche, auf den nächsten freigeschalteten Punkt ausweichen.
        int[] moved = GrenzlandCompat.nearestUnlocked(level, x, z);
        // Only x and z move; the height of the death is kept.
        if (moved != null) {
            x = moved[0];
            z = moved[1];
        }

        // Clamped below getMaxY so the search starts inside the world, and offsets that leave the
        // range getMinY to getMaxY are skipped later.
        BlockPos head = new BlockPos(x, min(death.getY(), level.getMaxY() - 1), z);

        // Erst im Trockenen suchen, Flüssigkeiten nur im zweiten Durchgang.
        for (int pass = 0; pass < 2; pass++) {
            // Loop order is pass, then radius, then height, then x/z. The whole column from +16 to
            // -8 at the death spot is tried before any side column. Each pass covers 25 columns
            // times 25 heights, 625 positions.
            for (int radius = 0; radius <= SEARCH_SIDE; radius++) {
                for (int dy : HEIGHTS) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        for (int dz = -radius; dz <= radius; dz++) {
                            // Radius 1 adds the 8 fields around the center and radius 2 adds the
                            // 16 around those, so no field is tested twice.
                            if (max(abs(dx), abs(dz)) != radius) {
                                continue; // Nur die neue Hülle dieses Radius
                            }
                            BlockPos pos = head.offset(dx, dy, dz);
                            if (pos.getY() >= level.getMaxY() || pos.getY() < level.getMinY()) {
                                continue;
                            }
                            if (!level.getWorldBorder().isWithinBounds(pos)
                                    || !GrenzlandCompat.unlocked(level, pos.getX(), pos.getZ())) {
                                continue;
                            }
                            var state = level.getBlockState(pos);
                            // The first pass wants a replaceable block without fluid, such as air
                            // or grass. The second also accepts replaceable fluid blocks, so a
                            // death underwater with no dry spot in range still gets a grave in the
                            // water.
                            if (state.canBeReplaced() && (pass == 1 || state.getFluidState().isEmpty())) {
                                return pos;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
