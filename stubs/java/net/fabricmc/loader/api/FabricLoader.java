// Fabric Loader stand-in: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;
import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ModInitializer;
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();
    /** Stand-in only: the mods' en_us.json texts, which Fabric API serves. */
    public final Map<String, String> translations = new HashMap<>();
    @SuppressWarnings("unchecked")
    private FabricLoader() {
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                JsonObject mod = JsonParser.parseString(read(url)).getAsJsonObject();
                mods.add(mod);
                if (getClass().getResource("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json") instanceof URL lang) {
                    translations.putAll(new Gson().fromJson(read(lang), Map.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private static String read(URL url) throws IOException { return new String(url.openStream().readAllBytes(), "UTF-8"); }
    public static FabricLoader getInstance() { return INSTANCE; }
    /**
     * Only ids from fabric.mod.json files count here, while Fabric also reports built-in mods such
     * as minecraft and java as loaded.
     */
    public boolean isModLoaded(String id) { return mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id)); }
    /**
     * Resolves against the working directory, while Fabric uses the config folder of the game
     * directory.
     */
    public Path getConfigDir() {
        new File("config").mkdirs();
        return Path.of("config").toAbsolutePath();
    }
    /** Stand-in only: what Fabric does at the start. */
    public void initializeMods() {
        try {
            for (JsonObject mod : mods) {
                for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
