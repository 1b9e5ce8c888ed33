package com.WeldeMex.HubEssentials;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds Placeholders.yml from the data folder, with the copy in the jar behind it as defaults, so
 * "/placeholder test" has lines to fill even before "/placeholder create" writes the file.
 */
public class PlaceHoldersFile {

    private final HubEssentials main;
    private final File file;
    private FileConfiguration placeholdersFile;

    public PlaceHoldersFile(HubEssentials main) {
        this.main = main;
        this.file = new File(main.getDataFolder(), "Placeholders.yml");
    }

    public void reloadPlaceholdersFile() {
        placeholdersFile = YamlConfiguration.loadConfiguration(file);
        placeholdersFile.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(main.getResource("Placeholders.yml"), StandardCharsets.UTF_8)));
    }

    public FileConfiguration getPlaceholdersFile() {
        if (placeholdersFile == null) {
            reloadPlaceholdersFile();
        }
        return placeholdersFile;
    }

    /**
     * Writes the jar's copy only when the file is missing, so an edited file is never replaced.
     */
    public void saveDefaultPlaceholdersFile() {
        if (!file.exists()) {
            main.saveResource("Placeholders.yml", false);
        }
    }
}
