/*
 * Runs the placeholder command on the StandIn server, with Alex opped and joined before each test,
 * and compares the exact lines it prints. One test checks the usage text and that create writes
 * Placeholders.yml to the data folder. The other sets Alex's ping, statistics and Vault prefix,
 * balance and group, and expects each line filled from them.
 */
package com.WeldeMex.HubEssentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Rule;
import org.junit.Test;

public class PlaceHoldersIT {

    @Rule
    public StandIn hub = new StandIn("op Alex", "join Alex");

    @Test
    public void usageThenCreateWritesTheFile() {
        assertEquals("[Alex] §cUsage: /placeholder create §7- writes Placeholders.yml\n"
                + "[Alex] §cUsage: /placeholder test §7- fills its Test PlaceHolders lines\n", hub.run("Alex /placeholder"));
        assertFalse(hub.dataFile("Placeholders.yml").exists());
        // The plural label must resolve through plugin.yml, as a command or an alias, or dispatch
        // would print the unknown-command line instead.
        assertTrue(hub.run("Alex /placeholders create").contains("§3Successful create Placeholders.yml"));
        assertTrue(hub.dataFile("Placeholders.yml").exists());
    }

    @Test
    public void testFillsEachLineForTheSender() {
        CraftPlayer alex = hub.player("Alex");
        alex.getHandle().ping = 42;
        alex.incrementStatistic(Statistic.MINE_BLOCK, Material.STONE);
        alex.incrementStatistic(Statistic.MINE_BLOCK, Material.STONE);
        // Dirt is mined too, so the expected count of 2 shows that only stone is counted.
        alex.incrementStatistic(Statistic.MINE_BLOCK, Material.DIRT);
        hub.server.getServicesManager().getRegistration(Chat.class).getProvider().setPlayerPrefix(alex, "[Admin]");
        hub.server.getServicesManager().getRegistration(Economy.class).getProvider().depositPlayer(alex, 12.5);
        hub.server.getServicesManager().getRegistration(Permission.class).getProvider().playerAddGroup(alex, "staff");

        // Spawn is 0.5, 64, 0.5, which the block getters floor to 0 64 0. The seed is read back
        // because each stub World draws a random one.
        assertEquals("[Alex] §3Player: §bAlex §3in §bworld§3, ping §b42ms\n"
                + "[Alex] §3Group: §bstaff§3, money: §b12.5§3, prefix: [Admin]\n"
                + "[Alex] §3Location: §b0 64 0\n"
                + "[Alex] §3World: seed §b" + alex.getWorld().getSeed() + "§3, difficulty §bEASY\n"
                + "[Alex] §3Stone mined: §b2\n", hub.run("Alex /placeholder test"));
    }
}
