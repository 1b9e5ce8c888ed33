// Stand-in for Bukkit 1.8.8's org.bukkit.plugin.PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile {
    private final FileConfiguration yml;

    public PluginDescriptionFile(FileConfiguration yml) {
        this.yml = yml;
    }

    public String getName() {
        return yml.getString("name");
    }

    public String getVersion() {
        return yml.getString("version");
    }

    public String getMain() {
        return yml.getString("main");
    }

    /** Each command's name with its plugin.yml entry (description, usage, aliases). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) yml.get("commands");
    }

    /**
     * Bukkit's PluginDescriptionFile has no such method, and there the aliases sit in each
     * getCommands entry.
     */
    public List<String> getAliases(String command) {
        return yml.getStringList("commands." + command + ".aliases");
    }
}
