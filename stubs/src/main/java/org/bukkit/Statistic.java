// Stand-in for Bukkit 1.8.8's org.bukkit.Statistic: the one statistic the placeholders read.
package org.bukkit;

public enum Statistic {
    MINE_BLOCK
}
