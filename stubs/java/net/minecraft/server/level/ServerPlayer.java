// Minecraft stand-in: keeps what it was sent.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    public ServerLevel level() { return (ServerLevel) super.level(); }
    /**
     * No packet reaches a client here; the text is only kept in messages.
     */
    public void sendSystemMessage(Component message) { messages.add(message.getString()); }
    public void sendOverlayMessage(Component message) { messages.add("[overlay] " + message.getString()); }
}
