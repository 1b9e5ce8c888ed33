package com.WeldeMex.HubEssentials;

import com.WeldeMex.Commands.Commands;
import com.WeldeMex.Listener.ChatFormatListener;
import com.WeldeMex.Listener.PlayerJoinListener;
import com.WeldeMex.Listener.PlayerQuitListener;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class, named in plugin.yml. Everything it holds is rebuilt in onEnable, so a
 * disable and enable from "/hubessentials reload" reads every file from disk again.
 */
public class HubEssentials extends JavaPlugin {

    /**
     * Put before the replies of every command.
     */
    public String prefix = "§8[§bHubEssentials§8] §r";

    public PluginDescriptionFile pdfFile;

    /**
     * Supplies the value of every {token} in the templates.
     */
    public PlaceHolders ph;

    public PlaceHoldersFile PlaceHoldersFile;

    private FileConfiguration messagesFile;
    private FileConfiguration statsFile;

    @Override
    public void onEnable() {
        pdfFile = getDescription();
        messagesFile = loadFile("Messages.yml");
        statsFile = loadFile("Stats.yml");
        ph = new PlaceHolders(this);
        PlaceHoldersFile = new PlaceHoldersFile(this);

        // One executor serves every command, and it also listens for the staff chat.
        Commands commands = new Commands(this);
        for (String command : pdfFile.getCommands().keySet()) {
            getCommand(command).setExecutor(commands);
        }
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerJoinListener(this), this);
        pm.registerEvents(new PlayerQuitListener(this), this);
        pm.registerEvents(new ChatFormatListener(this), this);
        pm.registerEvents(commands, this);
    }

    /**
     * The jar's copy is written to the data folder only when the file is missing there, so edits
     * made on disk are kept.
     */
    private FileConfiguration loadFile(String name) {
        File file = new File(getDataFolder(), name);
        if (!file.exists()) {
            saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getMessagesFile() {
        return messagesFile;
    }

    public FileConfiguration getStatsFile() {
        return statsFile;
    }
}
