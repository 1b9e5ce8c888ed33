// Stand-in for Bukkit 1.8.8's org.bukkit.WorldType.
package org.bukkit;

public enum WorldType {
    NORMAL, FLAT, LARGE_BIOMES, AMPLIFIED, CUSTOMIZED
}
