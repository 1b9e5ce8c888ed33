// Stand-in for Bukkit 1.8.8's org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private final int amount;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    @Deprecated
    public int getTypeId() {
        return type.getId();
    }

    public int getAmount() {
        return amount;
    }

    /** The stand-in has no way to enchant an item, so every stack's list is empty. */
    public Map<Enchantment, Integer> getEnchantments() {
        return Collections.emptyMap();
    }
}
