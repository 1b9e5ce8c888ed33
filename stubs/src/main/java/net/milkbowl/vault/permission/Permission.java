// Stand-in for Vault's Permission service with a permissions plugin behind it: each player's
// groups kept in memory, the first one primary, "default" when none is set.
package net.milkbowl.vault.permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class Permission {
    private final Map<String, List<String>> groups = new HashMap<>();

    public String getPrimaryGroup(Player player) {
        List<String> list = groups.get(player.getName());
        return list == null ? "default" : list.get(0);
    }

    public boolean playerAddGroup(Player player, String group) {
        return groups.computeIfAbsent(player.getName(), name -> new ArrayList<>()).add(group);
    }
}
