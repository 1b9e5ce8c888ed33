// Stand-in for Bukkit 1.8.8's org.bukkit.entity.Player: the members HubEssentials and its tests call.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Extends only CommandSender, unlike Bukkit's Player, which is also an entity, an OfflinePlayer
 * and more.
 */
public interface Player extends CommandSender {
    String getName();

    String getDisplayName();

    void setDisplayName(String name);

    String getPlayerListName();

    UUID getUniqueId();

    Server getServer();

    boolean hasPermission(String name);

    boolean hasPlayedBefore();

    World getWorld();

    Location getLocation();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    int getFoodLevel();

    double getHealth();

    double getHealthScale();

    int getTotalExperience();

    int getExpToLevel();

    int getLevel();

    ItemStack getItemInHand();

    InetSocketAddress getAddress();

    int getStatistic(Statistic statistic, Material material);

    void incrementStatistic(Statistic statistic, Material material);
}
