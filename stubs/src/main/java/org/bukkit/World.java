// Stand-in for Bukkit 1.8.8's org.bukkit.World: one overworld with a default server's settings.
package org.bukkit;

import java.util.UUID;

public class World {
    public enum Environment {
        NORMAL, NETHER, THE_END
    }

    private final String name;
    private final UUID uid = UUID.randomUUID();
    /**
     * A new random seed for each World object, unlike a real world, whose seed is kept with its
     * save.
     */
    private final long seed = new java.util.Random().nextLong();
    private final Location spawn = new Location(this, 0.5, 64, 0.5, 0, 0);

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return uid;
    }

    public long getSeed() {
        return seed;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    public int getThunderDuration() {
        return 0;
    }

    public long getFullTime() {
        // Time never advances in this stub.
        return 0;
    }

    public Environment getEnvironment() {
        return Environment.NORMAL;
    }

    public boolean getPVP() {
        return true;
    }

    public Difficulty getDifficulty() {
        return Difficulty.EASY;
    }

    public boolean getAllowAnimals() {
        return true;
    }

    public boolean getAllowMonsters() {
        return true;
    }

    public int getAnimalSpawnLimit() {
        return 15;
    }

    public int getMonsterSpawnLimit() {
        return 70;
    }

    public int getWaterAnimalSpawnLimit() {
        return 5;
    }

    public int getAmbientSpawnLimit() {
        return 15;
    }

    public int getMaxHeight() {
        return 256;
    }

    public WorldType getWorldType() {
        return WorldType.NORMAL;
    }

    public int getSeaLevel() {
        return 63;
    }
}
