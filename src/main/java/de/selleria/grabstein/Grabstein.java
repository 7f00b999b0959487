/*
 * Registers one grave block and its block entity type in the mod's namespace, loads the deletion
 * settings at startup, and hooks the respawn event so that a player who died is reminded of their
 * grave. Both registrations run in static initializers when the class loads, in the order they are
 * written.
 */
package de.selleria.grabstein;

import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Grabstein implements ModInitializer {
    public static final String MOD_ID = "grabstein";
    public static final Logger LOGGER = LoggerFactory.getLogger("Grabstein");

    /**
     * Builds identifiers in the "grabstein" namespace, so id("grave") gives grabstein:grave for
     * both registry entries.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * The same key is passed to setId, so the block's properties carry the id it is registered
     * under.
     */
    private static final ResourceKey<Block> GRAVE_KEY = ResourceKey.create(Registries.BLOCK, id("grave"));

    /**
     * noLootTable means the block drops nothing when broken, and PushReaction.BLOCK stops pistons
     * from moving it.
     */
    public static final Block GRAVE = Registry.register(
            BuiltInRegistries.BLOCK,
            GRAVE_KEY,
            new GraveBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE)
                    .strength(-1f, 3600000f)          // unzerstörbar für Spieler
                    .sound(SoundType.STONE)
                    .noOcclusion()
                    .noLootTable()
                    .pushReaction(PushReaction.BLOCK)
                    .setId(GRAVE_KEY))
    );

    /**
     * This has to come after GRAVE because static fields initialize in order; otherwise Set.of
     * would receive null and throw.
     */
    public static final BlockEntityType<GraveBlockEntity> GRAVE_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            id("grave"),
            new BlockEntityType<>(GraveBlockEntity::new, Set.of(GRAVE))
    );

    @Override
    public void onInitialize() {
        // Loaded before the event is hooked, because reminders and menus read GraveConfig.get().
        GraveConfig.load();

        // Nach dem Respawn infolge eines Todes per Chat an das Grab erinnern.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // alive is true when a player is copied without having died, as when leaving the End,
            // so only real deaths trigger a reminder.
            if (!alive) {
                Graves.remind(newPlayer);
            }
        });
    }
}
