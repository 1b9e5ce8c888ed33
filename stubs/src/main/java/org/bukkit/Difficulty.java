// Stand-in for Bukkit 1.8.8's org.bukkit.Difficulty.
package org.bukkit;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
