// Stand-in for Bukkit 1.8.8's org.bukkit.enchantments.Enchantment.
package org.bukkit.enchantments;

public abstract class Enchantment {
    public abstract String getName();
}
