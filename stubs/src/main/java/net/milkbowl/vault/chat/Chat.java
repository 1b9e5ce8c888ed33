// Stand-in for Vault's Chat service with a chat plugin behind it: prefixes kept in memory per
// player; the stand-in sets no suffixes.
package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Chat {
    private final Map<String, String> prefixes = new HashMap<>();

    public String getPlayerPrefix(Player player) {
        return prefixes.getOrDefault(player.getName(), "");
    }

    public void setPlayerPrefix(Player player, String prefix) {
        prefixes.put(player.getName(), prefix);
    }

    public String getPlayerSuffix(Player player) {
        return "";
    }
}
