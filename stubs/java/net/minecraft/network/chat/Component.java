// Minecraft stand-in: texts come from the mods' en_us.json files.
package net.minecraft.network.chat;
import java.util.*;
import java.util.function.UnaryOperator;
import java.util.regex.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
public record Component(String text, Object[] args) {
    private static final Map<String, String> LANG = FabricLoader.getInstance().translations;
    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    /** Styles are not kept: no one sees them here. */
    public Component withStyle(ChatFormatting... formats) { return this; }
    public Component withStyle(UnaryOperator<Style> change) { return this; }
    /**
     * Same object, not a new copy as in Minecraft.
     */
    public Component copy() { return this; }
    public String getString() {
        if (args == null) {
            return text;
        }
        Iterator<Object> next = Arrays.asList(args).iterator();
        // Reads only %s and %%, not Minecraft's %1$s.
        return Pattern.compile("%s|%%").matcher(LANG.getOrDefault(text, text)).replaceAll(found -> {
            Object arg = found.group().equals("%%") ? "%" : next.next();
            return Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        });
    }
}
