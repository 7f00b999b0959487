/*
 * Injects into Player.dropEquipment at its call to Inventory.dropAll and, for server players only,
 * passes the player and the level it received to Graves.onDeath.
 */
package de.selleria.grabstein.mixin;

import de.selleria.grabstein.Graves;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Before the inventory drops at death, after keepInventory and the curse of vanishing. */
@Mixin(Player.class)
public abstract class PlayerMixin {
    @Inject(method = "dropEquipment", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;dropAll()V"))
    private void grabstein$placeGrave(ServerLevel level, CallbackInfo ci) {
        // Java does not see the mixin class as a Player, so this is cast to Object before the
        // instanceof test.
        if ((Object) this instanceof ServerPlayer player) {
            Graves.onDeath(player, level);
        }
    }
}
