/*
 * JUnit tests that run the grave mod in-process. dead() builds a player with a known inventory and
 * calls Graves.onDeath, and use() opens the grave block and clicks menu cells. Each test then
 * checks the placed block and its entity, the player's inventory, and the chat lines collected in
 * ServerPlayer.messages. Together they cover registration, placement and the spot search, the
 * respawn reminder, marking and confirming in the menu, save and load, and the config file and
 * deletion count.
 */
package de.selleria.grabstein;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import de.selleria.grenzland.border.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.IntFunction;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class GravesTest {
    /**
     * The block position of the spot dead() uses, (0.5, 64, 0.5), which is where the grave lands
     * when nothing is in the way.
     */
    static final BlockPos SPAWN = new BlockPos(0, 64, 0);

    static {
        // Starts the mods once, before any test reads the registries or events they fill.
        FabricLoader.getInstance().initializeMods();
    }

    /** Dies at SPAWN facing west, with counted bread and torches from slot 0 and more from slot 39. */
    static ServerPlayer dead(int stacks, Item... more) {
        // A new server on every call, so each player gets fresh levels with no blocks or graves
        // left from earlier tests.
        ServerPlayer player = new ServerPlayer(new MinecraftServer().getLevel(Level.OVERWORLD), "Alex");
        player.setPos(0.5, 64, 0.5);
        // A yaw of 90 gives WEST, and the first test expects the grave to face the opposite way,
        // EAST.
        player.setYRot(90);
        for (int i = 0; i < stacks; i++) {
            // Slot i gets i + 1 items, bread in even slots and torches in odd ones, so dead(12)
            // puts 1 bread in slot 0, 6 torches in slot 5 and 12 torches in slot 11.
            player.getInventory().setItem(i, new ItemStack(i % 2 == 0 ? Items.BREAD : Items.TORCH, i + 1));
        }
        for (int i = 0; i < more.length; i++) {
            player.getInventory().setItem(39 + i, new ItemStack(more[i]));
        }
        Graves.onDeath(player, player.level());
        return player;
    }

    static String texts(IntFunction<ItemStack> stacks, int... slots) {
        // Lists the stacks of the given slots in order, and the expected strings show an empty
        // stack as -.
        return Arrays.stream(slots).mapToObj(stacks).toList().toString();
    }

    static GraveMenu use(ServerPlayer player, int... clicks) {
        // Opens the grave at SPAWN the way a right click does, then left-clicks each given cell,
        // and returns null when no menu is open afterwards.
        player.level().getBlockState(SPAWN).useWithoutItem(player.level(), player, new BlockHitResult(SPAWN));
        for (int slot : clicks) {
            player.containerMenu.clicked(slot, 0, ContainerInput.PICKUP, player);
        }
        return (GraveMenu) player.containerMenu;
    }

    @Test
    void startRegistersTheGraveAndNamesAMixinThatExists() throws Exception {
        assertSame(Grabstein.GRAVE, BuiltInRegistries.BLOCK.getValue(Grabstein.id("grave")));
        assertSame(Grabstein.GRAVE_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Grabstein.id("grave")));
        JsonObject mixins = JsonParser.parseString(new String(getClass().getResourceAsStream("/grabstein.mixins.json").readAllBytes())).getAsJsonObject();
        // Fails with ClassNotFoundException if the first entry in the mixin config names no class.
        Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("mixins").get(0).getAsString());
    }

    @Test
    void deathLeavesAGraveWithTheInventoryInItsSlotsAndSaysWhere() {
        ServerPlayer player = dead(1, Items.SHIELD, Items.DIAMOND_SWORD);
        assertEquals(Direction.EAST, player.level().getBlockState(SPAWN).getValue(GraveBlock.FACING));
        // Slot 1 stays empty in the grave while the stacks keep slots 0, 39 and 40, so every item
        // keeps its inventory index.
        assertEquals("[1 Bread, -, 1 Shield, 1 Diamond Sword]", texts(((GraveBlockEntity) player.level().getBlockEntity(SPAWN)).items()::get, 0, 1, 39, 40));
        assertEquals("[-, -, -]", texts(player.getInventory()::getItem, 0, 39, 40));
        // The 3 counts the non-empty slots, and the 10% is the default percent the config test
        // expects.
        assertEquals(List.of("Your grave holds 3 items at 0 64 0 in the Overworld; 10% will vanish."), player.messages);
    }

    @Test
    void respawnAfterDeathRemindsOnceWhileTheGraveStands() {
        ServerPlayer player = dead(2);
        ServerPlayerEvents.AfterRespawn respawn = ServerPlayerEvents.AFTER_RESPAWN.invoker();
        respawn.afterRespawn(player, player, true);
        respawn.afterRespawn(player, player, false);
        respawn.afterRespawn(player, player, false);
        // After these three calls there are two lines in all, the death message and a single
        // reminder equal to it.
        assertEquals(2, player.messages.size());
        assertEquals(player.messages.getFirst(), player.messages.getLast());
        player = dead(2);
        // With the grave block removed after a new death, respawning adds no reminder and only the
        // death message remains.
        player.level().setBlockAndUpdate(SPAWN, Blocks.AIR.defaultBlockState());
        respawn.afterRespawn(player, player, false);
        assertEquals(1, player.messages.size());
    }

    @Test
    void grenzlandMovesTheGraveToTheNearestUnlockedColumnAndSkipsLockedOnes() {
        ServerPlayer player = dead(0);
        // The unlocked area spans x 3 to 8 and z -8 to 8, so column (0, 0) is locked and the
        // nearest unlocked column is x=3, z=0.
        BorderManager.set(player.level(), new DimBorder(3, -8, 8, 8));
        // Stone from y 56 to 80 blocks that column, so the grave goes one step sideways to z=-1 at
        // height 64.
        for (int y = 56; y <= 80; y++) {
            player.level().setBlockAndUpdate(new BlockPos(3, y, 0), Blocks.STONE.defaultBlockState());
        }
        player.getInventory().setItem(0, new ItemStack(Items.BREAD));
        Graves.onDeath(player, player.level());
        assertSame(Grabstein.GRAVE, player.level().getBlockState(new BlockPos(3, 64, -1)).getBlock());
    }

    @Test
    void searchGoesUpThenDownThenOutPrefersDryKeepsTheBorderAndTheHeight() {
        ServerPlayer player = dead(0);
        ServerLevel level = player.level();
        // dead(0) leaves an empty inventory, which produces no message.
        assertEquals(List.of(), player.messages);
        // Stone at y=64 only moves the spot up one, to 65.
        assertEquals(SPAWN.offset(0, 1, 0), spotWith(level, 64, 64, Blocks.STONE));
        // With stone from 64 to 80, the search turns downward and finds 63.
        assertEquals(SPAWN.offset(0, -1, 0), spotWith(level, 64, 80, Blocks.STONE));
        // With stone from 56 to 80 the column has no room, so the search moves outward to (-1, 64,
        // -1).
        assertEquals(SPAWN.offset(-1, 0, -1), spotWith(level, 56, 80, Blocks.STONE));
        // With the column full and the world border shrunk to size 1, no spot is found, and the
        // death leaves the bread in slot 0.
        level.getWorldBorder().setSize(1);
        player.getInventory().setItem(0, new ItemStack(Items.BREAD));
        Graves.onDeath(player, level);
        assertEquals("[1 Bread]", texts(player.getInventory()::getItem, 0));
        // Water at 64 is the only open block in reach, and it is accepted.
        assertEquals(SPAWN, spotWith(level, 64, 64, Blocks.WATER));
        // With water at 64 and air at 66, the air at 66 is chosen, so a dry block wins over a
        // nearer wet one.
        assertEquals(SPAWN.offset(0, 2, 0), spotWith(level, 66, 66, Blocks.AIR));
        // y=-65 lies below the overworld floor of -64, and no spot is found.
        assertNull(Graves.findSpot(level, new BlockPos(0, -65, 0)));
        // A start at 400 is brought down to 318 in an overworld whose top is 319.
        assertEquals(new BlockPos(0, 318, 0), Graves.findSpot(level, new BlockPos(0, 400, 0)));
    }

    private static BlockPos spotWith(ServerLevel level, int fromY, int toY, Block block) {
        for (int y = fromY; y <= toY; y++) {
            level.setBlockAndUpdate(new BlockPos(0, y, 0), block.defaultBlockState());
        }
        // The blocks are left in place, so each call adds to what earlier calls set.
        return Graves.findSpot(level, SPAWN);
    }

    @Test
    void ownerMarksTheShareConfirmsAndGetsTheRestBackInTheOldSlots() {
        ServerPlayer owner = dead(12);
        SimpleContainer shown = use(owner).getContainer();
        // Shows the grave's slots at their inventory indices. Cells 45 and 49 are controls: 12
        // stacks at 10 percent, rounded up, means 2 to mark, and 2 still to go.
        assertEquals("[1 Bread, 12 Torch, -, 1 Mark 2 of 12 items, 1 Mark 2 more]", texts(shown::getItem, 0, 11, 12, 45, 49));
        // Cells 0 and 5 mark two stacks, and the click on 7 is refused with an overlay line
        // because the share is already full.
        GraveMenu menu = use(owner, 0, 5, 7);
        assertEquals("[overlay] 2 items are marked already.", owner.messages.getLast());
        // Once enough stacks are marked, cell 49 turns lime and offers to delete the two marked
        // stacks.
        assertEquals("[1 Bread (vanishes), 8 Torch, 1 Delete 2 marked items]", texts(menu.getContainer()::getItem, 0, 7, 49));
        assertSame(Items.CONCRETE.lime(), menu.getContainer().getItem(49).getItem());
        menu.clicked(49, 0, ContainerInput.PICKUP, owner);
        // The 10 unmarked stacks go back to their own slots, the marked slots 0 and 5 stay empty,
        // and the grave block is removed.
        assertEquals("[-, 2 Torch, -, 12 Torch]", texts(owner.getInventory()::getItem, 0, 1, 5, 11));
        assertSame(Blocks.AIR, owner.level().getBlockState(SPAWN).getBlock());
        assertEquals("10 items are back; 2 vanished: Bread, Torch", owner.messages.getLast());
    }

    @Test
    void savedGraveLoadsIntoANewEntityWithOwnerAndSlots() {
        ServerPlayer owner = dead(12);
        GraveBlockEntity grave = (GraveBlockEntity) owner.level().getBlockEntity(SPAWN);
        GraveBlockEntity loaded = new GraveBlockEntity(SPAWN, owner.level().getBlockState(SPAWN));
        ValueOutput saved = new ValueOutput();
        // The written output is read straight back, so this checks that the owner and the slots
        // survive a round trip.
        grave.saveAdditional(saved);
        loaded.loadAdditional(saved);
        assertTrue(loaded.isOwner(owner));
        assertEquals(grave.items().toString(), loaded.items().toString());
    }

    @Test
    void onlyTheOwnersFullConfirmFromNearbyMovesItems() {
        ServerPlayer owner = dead(12);
        assertNull(use(new ServerPlayer(owner.level(), "Other")));
        // Cell 49 does nothing before the share is marked. Cells 1 and 2 mark two stacks and a
        // second click on 2 unmarks it, leaving one more to mark.
        GraveMenu menu = use(owner, 49, 1, 2, 2);
        assertEquals("[1 Mark 1 more]", texts(menu.getContainer()::getItem, 49));
        // A click on cell 53 leaves no menu open.
        assertNull(use(owner, 53));
        // From eight blocks away, these clicks end with no menu open.
        owner.setPos(8.5, 64, 0.5);
        assertNull(use(owner, 0, 1, 49));
        owner.setPos(0.5, 64, 0.5);
        menu = use(owner, 0, 1);
        // Once the grave block is gone, the confirm closes the menu and returns nothing.
        owner.level().setBlockAndUpdate(SPAWN, Blocks.AIR.defaultBlockState());
        menu.clicked(49, 0, ContainerInput.PICKUP, owner);
        assertNull(owner.containerMenu);
        assertEquals("[-, -, -]", texts(owner.getInventory()::getItem, 0, 1, 2));
    }

    @Test
    void loadWritesDefaultsAddsMissingFieldsAndLeavesABrokenFile() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("grabstein.json");
        Files.deleteIfExists(file);
        GraveConfig.load();
        // With no file, the defaults are written: percent 10, minimum 1.
        assertEquals("{\n  \"percent\": 10,\n  \"minimum\": 1\n}", Files.readString(file));
        Files.writeString(file, "{\"percent\": 25}");
        GraveConfig.load();
        // A missing field is added to the file and the given percent is kept.
        assertEquals("{\n  \"percent\": 25,\n  \"minimum\": 1\n}", Files.readString(file));
        Files.writeString(file, "{\"percent\": \"ten\"}");
        GraveConfig.load();
        // A value of the wrong type falls back to the default percent, and the file is left
        // untouched.
        assertEquals(10, GraveConfig.get().percent);
        assertEquals("{\"percent\": \"ten\"}", Files.readString(file));
    }

    @Test
    void toDeleteRoundsUpClampsAndKeepsToTheMinimumAndFound() {
        GraveConfig config = new GraveConfig();
        // 10 percent of 25 is 2.5, which rounds up to 3.
        assertEquals(3, config.toDelete(25));
        assertEquals(0, config.toDelete(0));
        config.percent = 150;
        // 150 is clamped to 100 percent, so all 20 go.
        assertEquals(20, config.toDelete(20));
        config.percent = -5;
        // -5 clamps to 0 percent, but the minimum of 1 still takes one.
        assertEquals(1, config.toDelete(20));
        config.minimum = 5;
        // A minimum of 5 is capped by the 3 stacks found.
        assertEquals(3, config.toDelete(3));
        config.minimum = -2;
        // A negative minimum acts as none, and with percent still -5 the result is 0.
        assertEquals(0, config.toDelete(20));
    }
}
