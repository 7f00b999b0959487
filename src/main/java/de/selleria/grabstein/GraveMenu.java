/*
 * Shows the grave's owner a 9x6 chest screen. The top five rows hold decorated copies of up to 45
 * non-empty grave slots, and the bottom row holds the info, confirm and close buttons. All clicks
 * are handled on the server without calling the superclass: a grid click flips a flag in selected
 * and refresh rebuilds the whole display. Once exactly need items are marked, confirm runs finish,
 * which returns the unmarked stacks to the player, drops the marked ones and removes the grave
 * block. The display container only ever holds copies, so no real item moves while the player is
 * choosing.
 */
package de.selleria.grabstein;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Auswahlmenü am Grab: Der Besitzer markiert die Items, die gelöscht werden,
 * und bekommt nach der Bestätigung den Rest zurück.
 */
public class GraveMenu extends ChestMenu {
    /**
     * 45 grid fields cover slots 0..44. The bottom row is 45..53, with info at its first slot
     * (45), confirm in the middle (49) and close at the end (53).
     */
    private static final int GRID = 45; // 5 Reihen
    private static final int INFO = GRID;
    private static final int CONFIRM = 49;
    private static final int CLOSE = 53;

    private final GraveBlockEntity grave;
    private final SimpleContainer display;
    /**
     * For example, if only grave slots 0, 3 and 7 hold items, slots is [0, 3, 7] and grid field 1
     * shows grave slot 3.
     */
    private final List<Integer> slots; // Grid-Feld -> Grab-Slot
    /**
     * Parallel to slots: selected[i] says whether grid field i is marked for deletion.
     */
    private final boolean[] selected;
    /**
     * Fixed when the menu opens, from the grave's count() and the config at that moment.
     */
    private final int need;
    /**
     * Set by finish. It blocks all further clicks and makes stillValid return false.
     */
    private boolean done;

    public GraveMenu(int id, Inventory playerInventory, GraveBlockEntity grave) {
        // The container is created here and handed to the private constructor, so the same
        // instance becomes both the chest's container and the display field; it cannot be stored
        // in a local before super.
        this(id, playerInventory, grave, new SimpleContainer(54));
    }

    private GraveMenu(int id, Inventory playerInventory, GraveBlockEntity grave, SimpleContainer display) {
        super(MenuType.GENERIC_9x6, id, playerInventory, display, 6);
        this.grave = grave;
        this.display = display;

        NonNullList<ItemStack> graveItems = grave.items();
        this.slots = new ArrayList<>();
        // Only the first 45 non-empty grave slots get a grid field. Any further stacks cannot be
        // marked, and finish returns them, because their doomed flag stays false.
        for (int i = 0; i < graveItems.size() && slots.size() < GRID; i++) {
            if (!graveItems.get(i).isEmpty()) {
                slots.add(i);
            }
        }
        this.selected = new boolean[slots.size()];
        this.need = GraveConfig.get().toDelete(grave.count());
        refresh();
    }

    private int selectedCount() {
        int n = 0;
        for (boolean b : selected) {
            n += b ? 1 : 0;
        }
        return n;
    }

    /**
     * Rewrites all 54 display slots from the current selection, so it has to be called after every
     * change to selected.
     */
    private void refresh() {
        NonNullList<ItemStack> graveItems = grave.items();
        for (int i = 0; i < GRID; i++) {
            display.setItem(i, i < slots.size()
                    ? shown(graveItems.get(slots.get(i)), selected[i])
                    : ItemStack.EMPTY);
        }
        // Fills the whole bottom row with gray panes first; the three buttons below then overwrite
        // their slots.
        for (int i = GRID; i < 54; i++) {
            display.setItem(i, button(Items.STAINED_GLASS_PANE.gray(), Component.literal(" ")));
        }

        GraveConfig config = GraveConfig.get();
        display.setItem(INFO, button(Items.PAPER,
                Component.translatable("grabstein.gui.info", need, grave.count())
                        .withStyle(ChatFormatting.GOLD),
                Component.translatable("grabstein.gui.info1"),
                Component.translatable("grabstein.gui.info2"),
                Component.translatable("grabstein.gui.info3", config.percent, Math.max(0, config.minimum))));

        // With need 3 and one item marked, missing is 2 and confirm shows red. toggle keeps the
        // selection at or below need, so missing never goes negative. When need is 0, confirm is
        // green from the start.
        int missing = need - selectedCount();
        display.setItem(CONFIRM, missing > 0
                ? button(Items.CONCRETE.red(), Component.translatable("grabstein.gui.missing", missing)
                        .withStyle(ChatFormatting.RED))
                : button(Items.CONCRETE.lime(), Component.translatable("grabstein.gui.confirm", need)
                        .withStyle(ChatFormatting.GREEN),
                Component.translatable("grabstein.gui.confirm1")));

        display.setItem(CLOSE, button(Items.BARRIER,
                Component.translatable("grabstein.gui.close").withStyle(ChatFormatting.GRAY)));
    }

    /**
     * Works on a copy, so the marking and the added lore line never reach the stack the grave
     * holds. The new line is appended after any existing lore.
     */
    private static ItemStack shown(ItemStack source, boolean marked) {
        ItemStack copy = source.copy();
        List<Component> lore = new ArrayList<>(copy.getOrDefault(DataComponents.LORE, ItemLore.EMPTY).lines());
        if (marked) {
            copy.set(DataComponents.CUSTOM_NAME,
                    Component.translatable("grabstein.gui.marked", source.getHoverName())
                            .withStyle(ChatFormatting.RED, ChatFormatting.STRIKETHROUGH));
            copy.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
            lore.add(Component.translatable("grabstein.gui.marked1").withStyle(ChatFormatting.RED));
        } else {
            lore.add(Component.translatable("grabstein.gui.select").withStyle(ChatFormatting.YELLOW));
        }
        copy.set(DataComponents.LORE, new ItemLore(lore));
        return copy;
    }

    private static ItemStack button(Item item, Component name, Component... lines) {
        ItemStack stack = new ItemStack(item);
        // Custom names render in italics by default, so italics are turned off for button labels.
        stack.set(DataComponents.CUSTOM_NAME, name.copy().withStyle(s -> s.withItalic(false)));
        if (lines.length > 0) {
            List<Component> lore = new ArrayList<>();
            for (Component line : lines) {
                // Lore-Zeilen grau darstellen
                lore.add(line.copy().withStyle(ChatFormatting.GRAY));
            }
            stack.set(DataComponents.LORE, new ItemLore(lore));
        }
        return stack;
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Only server-side clicks are acted on, and none once finish has run.
        if (!done && player instanceof ServerPlayer serverPlayer) {
            // Grid fields past the end of slots, the bottom-row panes and the player's own
            // inventory slots (54 and up) fall through to the resync below without any effect.
            if (slotId >= 0 && slotId < slots.size()) {
                toggle(serverPlayer, slotId);
            } else if (slotId == CONFIRM && selectedCount() == need) {
                finish(serverPlayer);
                // finish and closeContainer end the menu, so no resync follows.
                return;
            } else if (slotId == CLOSE) {
                serverPlayer.closeContainer();
                return;
            }
        }
        // Nach jedem Klick den Serverstand zurückschicken, damit der Client
        // seine eigene Vorschau nicht behält.
        sendAllDataToRemote();
    }

    private void toggle(ServerPlayer player, int index) {
        // Unmarking is always allowed; a new mark is refused once need marks already exist.
        if (!selected[index] && selectedCount() >= need) {
            player.sendOverlayMessage(Component.translatable("grabstein.msg.enough", need)
                    .withStyle(ChatFormatting.YELLOW));
            return;
        }
        selected[index] = !selected[index];
        player.level().playSound(null, player.blockPosition(), SoundEvents.UI_BUTTON_CLICK.value(),
                SoundSource.PLAYERS, 0.4F, selected[index] ? 0.8F : 1.2F);
        refresh();
    }

    private void finish(ServerPlayer player) {
        // Checked again at confirm time, because the grave may have gone or the owner may have
        // moved away since the last tick.
        if (!stillValid(player)) {
            player.closeContainer();
            return;
        }
        // Set before any item is handed out, so a second confirm click fails the done check in
        // clicked and cannot hand the items out twice.
        done = true;

        NonNullList<ItemStack> graveItems = grave.items();
        Inventory inventory = player.getInventory();
        List<Component> lost = new ArrayList<>();
        int kept = 0;

        // Indexed by grave slot, not by grid field, so the loop below can test each grave slot
        // directly.
        boolean[] doomed = new boolean[graveItems.size()];
        for (int i = 0; i < slots.size(); i++) {
            if (selected[i]) {
                doomed[slots.get(i)] = true;
            }
        }

        // Behaltene Items möglichst an ihren alten Inventarplatz zurücklegen.
        for (int i = 0; i < graveItems.size(); i++) {
            ItemStack stack = graveItems.get(i);
            if (stack.isEmpty()) {
                continue;
            }
            if (doomed[i]) {
                lost.add(stack.getHoverName());
                continue;
            }
            kept++;
            // Graves.onDeath stores each stack at its inventory slot index, so index i is the
            // stack's old slot. If that slot is now taken, or the index lies beyond the inventory,
            // placeItemBackInInventory places the stack elsewhere and in vanilla drops whatever
            // does not fit.
            if (i < inventory.getContainerSize() && inventory.getItem(i).isEmpty()) {
                inventory.setItem(i, stack.copy());
            } else {
                inventory.placeItemBackInInventory(stack.copy());
            }
        }

        BlockPos pos = grave.getBlockPos();
        ServerLevel level = player.level();
        // The block entity is emptied before the block is set to air, so it no longer holds the
        // stacks just handed out when it goes.
        grave.clearItems();
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.playSound(null, pos, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 1f, 1f);

        // The message gets the count of kept stacks, the count of deleted stacks and their names
        // joined with commas.
        player.sendSystemMessage(Component.translatable("grabstein.msg.done", kept, lost.size(),
                        Component.literal(String.join(", ", lost.stream().map(Component::getString).toList())))
                .withStyle(ChatFormatting.GREEN));
        Grabstein.LOGGER.info("{} hat sein Grab bei {} geleert: {} zurück, gelöscht: {}",
                player.getName().getString(), pos.toShortString(), kept,
                lost.stream().map(Component::getString).toList());

        player.closeContainer();
    }

    // Shift-Klick verschiebt nichts.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY makes shift-click move nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only until finish runs, while the grave exists in the player's
        // dimension, and for its owner within 8 blocks (64 is 8 squared) of the block's center.
        return !done
                && !grave.isRemoved()
                && grave.getLevel() == player.level()
                && grave.isOwner(player)
                && player.distanceToSqr(Vec3.atCenterOf(grave.getBlockPos())) <= 64.0;
    }
}
