// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

/**
 * Lacks Bukkit's getConfig and getLogger.
 */
public interface Plugin {
    PluginDescriptionFile getDescription();

    File getDataFolder();

    Server getServer();

    void onEnable();

    void onDisable();
}
