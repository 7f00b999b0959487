/*
 * Holds the two deletion settings in one shared instance. load reads them from
 * config/grabstein.json with Gson and writes the file back afterwards, so missing fields show up
 * with their defaults. toDelete turns a found count into how many items must go.
 */
package de.selleria.grabstein;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Welcher Anteil der Items verschwindet, liegt in config/grabstein.json.
 * Die Datei wird beim Laden mit den gültigen Werten (neu) geschrieben.
 */
public final class GraveConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Volatile, so a load on one thread is seen by readers on others. It starts with defaults, so
     * get() never returns null before load.
     */
    private static volatile GraveConfig current = new GraveConfig();

    /** Anteil der gefundenen Items, der verschwindet, in Prozent. */
    public int percent = 10;

    /** Wie viele Items mindestens verschwinden. */
    public int minimum = 1;

    public static GraveConfig get() {
        return current;
    }

    /**
     * Worked example with percent 10 and minimum 1: 7 found gives ceil(0.7)=1, so 1; 25 found
     * gives ceil(2.5)=3; 0 found gives min(0, 1)=0. percent is clamped to 0..100 and a negative
     * minimum counts as 0.
     */
    public int toDelete(int found) {
        int percentual = (int) Math.ceil(found * Math.clamp(percent, 0, 100) / 100.0);
        return Math.min(found, Math.max(Math.max(0, minimum), percentual));
    }

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("grabstein.json");
        GraveConfig fromFile = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                // Gson builds the object with the no-arg constructor, so fields absent from the
                // JSON keep their defaults. An empty file yields null.
                fromFile = GSON.fromJson(reader, GraveConfig.class);
            } catch (IOException | JsonParseException e) {
                Grabstein.LOGGER.error("config/grabstein.json ist fehlerhaft, es gelten die Standardwerte: {}",
                        e.getMessage());
                // Returns before the write below, so a broken file is left as it is rather than
                // overwritten with defaults.
                current = new GraveConfig();
                return;
            }
        }
        // fromFile is null when the file is absent or empty.
        current = fromFile != null ? fromFile : new GraveConfig();

        // Also runs when the file did not exist, which creates it with the default values.
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            GSON.toJson(current, writer);
        } catch (IOException e) {
            Grabstein.LOGGER.warn("config/grabstein.json konnte nicht geschrieben werden: {}", e.getMessage());
        }
    }
}
