// Stand-in for Minecraft's player list: broadcasts to the console.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;

public class PlayerList {
    /**
     * Prints to stdout only; Minecraft sends it to every player.
     */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        System.out.println(message.getString());
    }
}
