// Stand-in for CraftBukkit v1_8_R3's CraftPlayer: the stand-in server's one Player class.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player {
    private final Server server;
    private final String name;
    private final Location location;
    private final boolean playedBefore;
    private final EntityPlayer handle;
    private final Map<Material, Integer> mined = new EnumMap<>(Material.class);
    private String displayName;
    private GameMode gameMode = GameMode.SURVIVAL;

    public CraftPlayer(Server server, String name, Location location, boolean playedBefore) {
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.location = location;
        this.playedBefore = playedBefore;
        this.handle = new EntityPlayer(this);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null ? this.name : name;
    }

    @Override
    public String getPlayerListName() {
        return name;
    }

    /** The id an offline-mode server gives the name. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Server getServer() {
        return server;
    }

    /** True for an op, false otherwise: Bukkit's default for a permission no plugin declares. */
    @Override
    public boolean hasPermission(String permission) {
        // The permission argument is ignored, so unlike Bukkit, declared defaults and granted
        // permissions never change the answer.
        return server.isOp(name);
    }

    @Override
    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /**
     * Unlike a live player, food, health, health scale, experience and level are fixed full or
     * zero values.
     */
    @Override
    public int getFoodLevel() {
        return 20;
    }

    @Override
    public double getHealth() {
        return 20.0;
    }

    @Override
    public double getHealthScale() {
        return 20.0;
    }

    @Override
    public int getTotalExperience() {
        return 0;
    }

    /** The experience from this level to the next, by 1.8's rule. */
    @Override
    public int getExpToLevel() {
        int level = getLevel();
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public ItemStack getItemInHand() {
        return new ItemStack(Material.AIR, 0);
    }

    @Override
    public InetSocketAddress getAddress() {
        // Always loopback port 25565, not the client's real address.
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    @Override
    public int getStatistic(Statistic statistic, Material material) {
        // The statistic argument is ignored, so every statistic shares one count per material.
        return mined.getOrDefault(material, 0);
    }

    @Override
    public void incrementStatistic(Statistic statistic, Material material) {
        mined.merge(material, 1, Integer::sum);
    }
}
