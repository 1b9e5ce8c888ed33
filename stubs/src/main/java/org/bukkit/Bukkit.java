// Stand-in for Bukkit 1.8.8's org.bukkit.Bukkit: the static way to the one running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /** Called by each new stand-in server, so a test may start a fresh one. */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }

    public static String getBukkitVersion() {
        return server.getBukkitVersion();
    }
}
