/*
 * Holds a grave's items in a list whose indices match the owner's inventory slots, together with
 * the owner's UUID and name and a game time, all set in one call to fill. The entity is also the
 * MenuProvider that builds a GraveMenu over itself. saveAdditional and loadAdditional write and
 * read every field, including the list's size, so a loaded grave has the same slot count it was
 * saved with.
 */
package de.selleria.grabstein;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/** Hält das Inventar des Toten an den alten Slot-Nummern, dazu Besitzer, Name und Todeszeit. */
public class GraveBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Stays null until fill, or until a load finds an owner id, and while it is null isOwner is
     * false for every player.
     */
    private @Nullable UUID owner;
    private String ownerName = "";
    private long gameTime;
    /**
     * Empty until fill, and items() returns this same list rather than a copy.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(0, ItemStack.EMPTY);

    public GraveBlockEntity(BlockPos pos, BlockState state) {
        super(Grabstein.GRAVE_ENTITY, pos, state);
    }

    public void fill(UUID owner, String ownerName, NonNullList<ItemStack> items, long gameTime) {
        this.owner = owner;
        this.ownerName = ownerName;
        // Keeps the caller's list itself, so later changes through that list show up in the grave.
        this.items = items;
        this.gameTime = gameTime;
        setChanged();
    }

    public NonNullList<ItemStack> items() {
        return items;
    }

    public int count() {
        // Counts non-empty slots, not single items: a slot with 5 bread and a slot with 1 torch
        // give 2.
        return (int) items.stream().filter(stack -> !stack.isEmpty()).count();
    }

    public void clearItems() {
        // Empties every slot but keeps the list's length, so indices still match inventory slots.
        Collections.fill(items, ItemStack.EMPTY);
        setChanged();
    }

    public boolean isOwner(Player player) {
        return player.getUUID().equals(owner);
    }

    @Override
    public Component getDisplayName() {
        return Grabstein.GRAVE.getName();
    }

    @Override
    public GraveMenu createMenu(int id, Inventory inventory, Player player) {
        return new GraveMenu(id, inventory, this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        if (owner != null) {
            output.putString("owner", owner.toString());
        }
        output.putString("name", ownerName);
        output.putLong("time", gameTime);
        // The size lets loadAdditional rebuild a list of equal length before filling it, and
        // without it a loaded grave would have zero slots.
        output.putInt("size", items.size());
        ContainerHelper.saveAllItems(output, items);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        String id = input.getStringOr("owner", "");
        // A missing or empty id means no owner, while a malformed id makes UUID.fromString throw.
        owner = id.isEmpty() ? null : UUID.fromString(id);
        ownerName = input.getStringOr("name", "");
        gameTime = input.getLongOr("time", 0L);
        // Sized first because loadAllItems only fills slots of the list it is given.
        items = NonNullList.withSize(input.getIntOr("size", 0), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
    }
}
