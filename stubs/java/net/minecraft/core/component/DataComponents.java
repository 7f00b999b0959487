// Minecraft stand-in.
package net.minecraft.core.component;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.ItemLore;
public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>();
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>();
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>();
}
