/*
 * Turns live server, world, player and Vault data into text for the {token} placeholders, one
 * public method per token. Every public method except bukkitversion takes the player whose values
 * are wanted, and each reads from Bukkit at the moment of the call, so nothing is cached and two
 * calls can give different results. Vault values go through the private vault lookup, the world
 * spawn values through spawn, and every block-mining count through mined, which all mine_ methods
 * share. The plugin reference is the only state, used just to reach the services manager.
 */
package com.WeldeMex.HubEssentials;

import java.util.Map;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

/**
 * One method for each {token} that the commands and listeners fill in. Each returns the value as
 * text, read at the moment of the call from the player, their world or the server.
 */
public class PlaceHolders {

    /**
     * Kept only so vault can reach the server's services manager; every other value is read
     * through the player passed in or through Bukkit.
     */
    private final HubEssentials main;

    public PlaceHolders(HubEssentials main){
        this.main = main;
    }

    /**
     * Vault's provider of the service, which a chat, economy or permissions plugin registers.
     */
    private <T> T vault(Class<T> service){
        // The registration is looked up afresh on each call, so a provider registered after enable
        // is still found. When no plugin has registered the service, getRegistration returns null,
        // so each Vault placeholder needs Vault plus a matching chat, permission or economy plugin
        // loaded.
        return main.getServer().getServicesManager().getRegistration(service).getProvider();
    }

    /* Vault */

    public String prefix(Player p){
        // The prefix is returned exactly as the Vault chat provider gives it; no colour codes are
        // translated here.
        return vault(Chat.class).getPlayerPrefix(p);
    }

    public String suffix(Player p){
        return vault(Chat.class).getPlayerSuffix(p);
    }

    public String group(Player p){
        // Read from the Permission service rather than Chat, so it depends on a permissions plugin
        // being hooked into Vault.
        return vault(Permission.class).getPrimaryGroup(p);
    }

    public String money(Player p){
        // The balance is a double printed by String.valueOf with no currency formatting, so a
        // balance of 1500 shows as "1500.0" and 12.345 as "12.345".
        return String.valueOf(vault(Economy.class).getBalance(p));
    }

    /* Server */

    public String maxplayers(Player p){
        // The configured slot limit, not how many are connected; a server set to 20 slots gives
        // "20" even when it is empty.
        return String.valueOf(p.getServer().getMaxPlayers());
    }

    public String onlineplayers(Player p){
        // Counts everyone connected, the asking player included, so a player alone on the server
        // gets "1".
        return String.valueOf(p.getServer().getOnlinePlayers().size());
    }

    public String bukkitversion(){
        // Takes no player because the version belongs to the running server; the text is returned
        // exactly as Bukkit reports it.
        return Bukkit.getBukkitVersion();
    }

    public String worldscount(Player p){
        // Counts every loaded world, not only the one the player is in.
        return String.valueOf(p.getServer().getWorlds().size());
    }

    public String pluginscount(Player p){
        // Counts every plugin the manager has loaded, this plugin included.
        return String.valueOf(p.getServer().getPluginManager().getPlugins().length);
    }

    /* Player */

    public String uuid(Player p){
        return p.getUniqueId().toString();
    }

    public String locx(Player p){
        // getBlockX floors the coordinate to the block, so x = -0.5 gives "-1" and x = 10.9 gives
        // "10"; locy and locz round the same way.
        return String.valueOf(p.getLocation().getBlockX());
    }

    public String locy(Player p){
        return String.valueOf(p.getLocation().getBlockY());
    }

    public String locz(Player p){
        return String.valueOf(p.getLocation().getBlockZ());
    }

    public String pitch(Player p){
        // Pitch and yaw keep their float fractions, for example "12.5", with no rounding to a
        // whole number.
        return String.valueOf(p.getLocation().getPitch());
    }

    public String yaw(Player p){
        return String.valueOf(p.getLocation().getYaw());
    }

    /**
     * The connection latency in milliseconds, read the way /pingc reads it.
     */
    public String ping(Player p){
        // Casts to the v1_8_R3 CraftPlayer to read the handle's ping field, so this token works
        // only on that server build; the test sets this same field and sees it in the /pingc
        // reply.
        return String.valueOf(((CraftPlayer) p).getHandle().ping);
    }

    public String foodlevel(Player p){
        return String.valueOf(p.getFoodLevel());
    }

    public String healthlevel(Player p){
        // Health is a double in half-heart points, so a full player shows "20.0" and one with half
        // a heart shows "1.0".
        return String.valueOf(p.getHealth());
    }

    public String healthscale(Player p){
        // The scale the client draws hearts against, which can differ from the real health
        // returned above.
        return String.valueOf(p.getHealthScale());
    }

    public String xp(Player p){
        // Total points gathered, unlike xplevel, which is the level number, and xptolevel, which
        // is the points the current level needs to complete.
        return String.valueOf(p.getTotalExperience());
    }

    public String xptolevel(Player p){
        return String.valueOf(p.getExpToLevel());
    }

    public String xplevel(Player p){
        return String.valueOf(p.getLevel());
    }

    public String iteminhandtype(Player p){
        // The Material enum name in capitals, for example "DIAMOND_SWORD".
        return p.getItemInHand().getType().name();
    }

    @SuppressWarnings("deprecation")
    public String iteminhandtypeid(Player p){
        // The numeric id behind the deprecated getTypeId; the annotation only silences the
        // compiler's deprecation warning.
        return String.valueOf(p.getItemInHand().getTypeId());
    }

    public String iteminhandamount(Player p){
        return String.valueOf(p.getItemInHand().getAmount());
    }

    /**
     * Each enchantment as its name and level, separated by commas; empty for an item without any.
     */
    public String iteminhandenchantment(Player p){
        StringBuilder enchantments = new StringBuilder();
        for(Map.Entry<Enchantment, Integer> enchantment : p.getItemInHand().getEnchantments().entrySet()){
            // Puts ", " before every entry but the first by checking whether anything was appended
            // yet; a sword with DAMAGE_ALL 5 and DURABILITY 3 gives "DAMAGE_ALL 5, DURABILITY 3",
            // in the map's iteration order.
            enchantments.append(enchantments.length() > 0 ? ", " : "").append(enchantment.getKey().getName()).append(" ").append(enchantment.getValue());
        }
        return enchantments.toString();
    }

    public String gamemode(Player p){
        // The GameMode enum name, such as "CREATIVE", the same modes that /gamemode switches
        // between.
        return p.getGameMode().name();
    }

    public String playerlistname(Player p){
        // The name shown in the tab list, which can differ from both the real name and the display
        // name set by /nick.
        return p.getPlayerListName();
    }

    public String ipaddress(Player p){
        // The bare IP text of the player's socket address, without the port.
        return p.getAddress().getAddress().getHostAddress();
    }

    /* World */

    public String world_thunderduration(Player p){
        // Remaining thunder ticks in the player's current world; this and every world token below
        // follow the player's world, so they change when the player moves between worlds.
        return String.valueOf(p.getWorld().getThunderDuration());
    }

    public String world_seed(Player p){
        // The seed is a long and may be negative; it is printed in full.
        return String.valueOf(p.getWorld().getSeed());
    }

    public String world_fulltime(Player p){
        // Full time keeps counting past each day, unlike the time of day, so a full time of 30000
        // lies 6000 ticks into the second day.
        return String.valueOf(p.getWorld().getFullTime());
    }

    public String world_environment(Player p){
        return p.getWorld().getEnvironment().name();
    }

    public String world_haspvp(Player p){
        // Prints "true" or "false"; the other boolean world flags below come out the same way.
        return String.valueOf(p.getWorld().getPVP());
    }

    public String world_difficulty(Player p){
        return p.getWorld().getDifficulty().name();
    }

    public String world_uuid(Player p){
        return p.getWorld().getUID().toString();
    }

    public String world_allowanimals(Player p){
        return String.valueOf(p.getWorld().getAllowAnimals());
    }

    public String world_allowmonsters(Player p){
        return String.valueOf(p.getWorld().getAllowMonsters());
    }

    public String world_spawnlimit_animal(Player p){
        return String.valueOf(p.getWorld().getAnimalSpawnLimit());
    }

    public String world_spawnlimit_monster(Player p){
        return String.valueOf(p.getWorld().getMonsterSpawnLimit());
    }

    public String world_spawnlimit_water(Player p){
        return String.valueOf(p.getWorld().getWaterAnimalSpawnLimit());
    }

    public String world_spawnlimit_ambient(Player p){
        return String.valueOf(p.getWorld().getAmbientSpawnLimit());
    }

    private Location spawn(Player p){
        // Read anew by each spawn token, so the x, y and z values come from separate calls and
        // follow a spawn moved in between.
        return p.getWorld().getSpawnLocation();
    }

    public String world_spawnx(Player p){
        // Floored to the block like locx, while spawnyaw and spawnpitch keep the float values of
        // the spawn location.
        return String.valueOf(spawn(p).getBlockX());
    }

    public String world_spawny(Player p){
        return String.valueOf(spawn(p).getBlockY());
    }

    public String world_spawnz(Player p){
        return String.valueOf(spawn(p).getBlockZ());
    }

    public String world_spawnyaw(Player p){
        return String.valueOf(spawn(p).getYaw());
    }

    public String world_spawnpitch(Player p){
        return String.valueOf(spawn(p).getPitch());
    }

    public String world_maxheight(Player p){
        // The build height limit of the world, "256" on a default 1.8 world.
        return String.valueOf(p.getWorld().getMaxHeight());
    }

    public String world_type(Player p){
        return p.getWorld().getWorldType().name();
    }

    public String world_sealevel(Player p){
        // The sea level the world reports, printed as a whole number.
        return String.valueOf(p.getWorld().getSeaLevel());
    }

    /* Statistics: how many blocks of each kind the player has mined */

    private String mined(Player p, Material block){
        // Reads the player's MINE_BLOCK statistic for one Material with no data value, so every
        // variant of a block, such as each wool colour or each log species, adds to the same
        // count.
        return String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, block));
    }

    /**
     * Each mine_ method is a one-line call to mined with a fixed Material, so adding a block token
     * means adding one such line with the Material to count.
     */
    public String mine_stone(Player p){ return mined(p, Material.STONE); }
    public String mine_stonebutton(Player p){ return mined(p, Material.STONE_BUTTON); }
    public String mine_stoneplate(Player p){ return mined(p, Material.STONE_PLATE); }
    public String mine_stonebrick_stair(Player p){ return mined(p, Material.SMOOTH_STAIRS); }
    public String mine_grass(Player p){ return mined(p, Material.GRASS); }
    public String mine_dirt(Player p){ return mined(p, Material.DIRT); }
    public String mine_cobblestone(Player p){ return mined(p, Material.COBBLESTONE); }
    public String mine_mossycobble(Player p){ return mined(p, Material.MOSSY_COBBLESTONE); }
    public String mine_cobblestair(Player p){ return mined(p, Material.COBBLESTONE_STAIRS); }
    public String mine_cobblewall(Player p){ return mined(p, Material.COBBLE_WALL); }
    public String mine_bricksblock(Player p){ return mined(p, Material.BRICK); }
    /**
     * SMOOTH_BRICK is the one Material for every stone brick kind, so plain, mossy, cracked and
     * chiseled stone bricks all add to this count.
     */
    public String mine_mossystonebrick(Player p){ return mined(p, Material.SMOOTH_BRICK); }
    public String mine_brick_stair(Player p){ return mined(p, Material.BRICK_STAIRS); }
    /**
     * STEP and DOUBLE_STEP are separate Materials, so breaking a double slab raises only
     * mine_doubleslab, not mine_slab.
     */
    public String mine_slab(Player p){ return mined(p, Material.STEP); }
    public String mine_doubleslab(Player p){ return mined(p, Material.DOUBLE_STEP); }
    public String mine_planks(Player p){ return mined(p, Material.WOOD); }
    public String mine_sapling(Player p){ return mined(p, Material.SAPLING); }
    public String mine_sand(Player p){ return mined(p, Material.SAND); }
    public String mine_gravel(Player p){ return mined(p, Material.GRAVEL); }
    public String mine_coalore(Player p){ return mined(p, Material.COAL_ORE); }
    public String mine_goldore(Player p){ return mined(p, Material.GOLD_ORE); }
    public String mine_ironore(Player p){ return mined(p, Material.IRON_ORE); }
    public String mine_redstoneore(Player p){ return mined(p, Material.REDSTONE_ORE); }
    public String mine_lapisore(Player p){ return mined(p, Material.LAPIS_ORE); }
    public String mine_diamondore(Player p){ return mined(p, Material.DIAMOND_ORE); }
    public String mine_emeraldore(Player p){ return mined(p, Material.EMERALD_ORE); }
    public String mine_coalblock(Player p){ return mined(p, Material.COAL_BLOCK); }
    public String mine_goldblock(Player p){ return mined(p, Material.GOLD_BLOCK); }
    public String mine_ironblock(Player p){ return mined(p, Material.IRON_BLOCK); }
    public String mine_redstoneblock(Player p){ return mined(p, Material.REDSTONE_BLOCK); }
    public String mine_lapisblock(Player p){ return mined(p, Material.LAPIS_BLOCK); }
    public String mine_diamondblock(Player p){ return mined(p, Material.DIAMOND_BLOCK); }
    public String mine_emeraldblock(Player p){ return mined(p, Material.EMERALD_BLOCK); }
    /**
     * LOG holds oak, spruce, birch and jungle logs; acacia and dark oak are LOG_2, counted by
     * mine_wood2.
     */
    public String mine_wood(Player p){ return mined(p, Material.LOG); }
    public String mine_wood2(Player p){ return mined(p, Material.LOG_2); }
    public String mine_woodbutton(Player p){ return mined(p, Material.WOOD_BUTTON); }
    public String mine_wooddoubleslab(Player p){ return mined(p, Material.WOOD_DOUBLE_STEP); }
    public String mine_woodslab(Player p){ return mined(p, Material.WOOD_STEP); }
    public String mine_woodplate(Player p){ return mined(p, Material.WOOD_PLATE); }
    public String mine_oakstair(Player p){ return mined(p, Material.WOOD_STAIRS); }
    public String mine_oakfence(Player p){ return mined(p, Material.FENCE); }
    public String mine_sprucefence(Player p){ return mined(p, Material.SPRUCE_FENCE); }
    public String mine_sprucegate(Player p){ return mined(p, Material.SPRUCE_FENCE_GATE); }
    public String mine_sprucestair(Player p){ return mined(p, Material.SPRUCE_WOOD_STAIRS); }
    public String mine_birchfence(Player p){ return mined(p, Material.BIRCH_FENCE); }
    public String mine_birchgate(Player p){ return mined(p, Material.BIRCH_FENCE_GATE); }
    public String mine_birchstair(Player p){ return mined(p, Material.BIRCH_WOOD_STAIRS); }
    public String mine_junglefence(Player p){ return mined(p, Material.JUNGLE_FENCE); }
    public String mine_junglegate(Player p){ return mined(p, Material.JUNGLE_FENCE_GATE); }
    public String mine_junglestair(Player p){ return mined(p, Material.JUNGLE_WOOD_STAIRS); }
    public String mine_darkoakfence(Player p){ return mined(p, Material.DARK_OAK_FENCE); }
    public String mine_darkoakgate(Player p){ return mined(p, Material.DARK_OAK_FENCE_GATE); }
    public String mine_darkoakstair(Player p){ return mined(p, Material.DARK_OAK_STAIRS); }
    public String mine_acaciafence(Player p){ return mined(p, Material.ACACIA_FENCE); }
    public String mine_acaciagate(Player p){ return mined(p, Material.ACACIA_FENCE_GATE); }
    public String mine_acaciastair(Player p){ return mined(p, Material.ACACIA_STAIRS); }
    public String mine_netherbrick(Player p){ return mined(p, Material.NETHER_BRICK); }
    public String mine_netherbrickfence(Player p){ return mined(p, Material.NETHER_FENCE); }
    public String mine_netherbrickstair(Player p){ return mined(p, Material.NETHER_BRICK_STAIRS); }
    public String mine_torch(Player p){ return mined(p, Material.TORCH); }
    public String mine_redstonetorch(Player p){ return mined(p, Material.REDSTONE_TORCH_ON); }
    public String mine_leaves(Player p){ return mined(p, Material.LEAVES); }
    /**
     * LEAVES_2 is the acacia and dark oak leaves Material, counted apart from LEAVES.
     */
    public String mine_leave2(Player p){ return mined(p, Material.LEAVES_2); }
    public String mine_activatorrail(Player p){ return mined(p, Material.ACTIVATOR_RAIL); }
    public String mine_detectorrail(Player p){ return mined(p, Material.DETECTOR_RAIL); }
    public String mine_rail(Player p){ return mined(p, Material.RAILS); }
    public String mine_poweredrail(Player p){ return mined(p, Material.POWERED_RAIL); }
    public String mine_glass(Player p){ return mined(p, Material.GLASS); }
    public String mine_glass_pane(Player p){ return mined(p, Material.THIN_GLASS); }
    public String mine_stain_glass(Player p){ return mined(p, Material.STAINED_GLASS); }
    public String mine_stainglasspane(Player p){ return mined(p, Material.STAINED_GLASS_PANE); }
    public String mine_normalpiston(Player p){ return mined(p, Material.PISTON_BASE); }
    public String mine_stickypiston(Player p){ return mined(p, Material.PISTON_STICKY_BASE); }
    public String mine_brownmushroom(Player p){ return mined(p, Material.BROWN_MUSHROOM); }
    public String mine_redmushroom(Player p){ return mined(p, Material.RED_MUSHROOM); }
    /**
     * HUGE_MUSHROOM_1 and HUGE_MUSHROOM_2 are the brown and red giant mushroom blocks, distinct
     * from the small mushrooms above.
     */
    public String mine_brownmushroom_block(Player p){ return mined(p, Material.HUGE_MUSHROOM_1); }
    public String mine_redmushroom_block(Player p){ return mined(p, Material.HUGE_MUSHROOM_2); }
    public String mine_chest(Player p){ return mined(p, Material.CHEST); }
    public String mine_trapchest(Player p){ return mined(p, Material.TRAPPED_CHEST); }
    public String mine_pumpkin(Player p){ return mined(p, Material.PUMPKIN); }
    public String mine_litpumpkin(Player p){ return mined(p, Material.JACK_O_LANTERN); }
    public String mine_doubleplant(Player p){ return mined(p, Material.DOUBLE_PLANT); }
    /**
     * RED_ROSE is the Material for the poppy and the other small flowers that share its id;
     * dandelions use YELLOW_FLOWER and are not part of this count.
     */
    public String mine_flowers(Player p){ return mined(p, Material.RED_ROSE); }
    public String mine_tallgrass(Player p){ return mined(p, Material.LONG_GRASS); }
    public String mine_sandstone(Player p){ return mined(p, Material.SANDSTONE); }
    public String mine_sandstonestair(Player p){ return mined(p, Material.SANDSTONE_STAIRS); }
    public String mine_quartzblock(Player p){ return mined(p, Material.QUARTZ_BLOCK); }
    public String mine_quartzstair(Player p){ return mined(p, Material.QUARTZ_STAIRS); }
    public String mine_redsandstone(Player p){ return mined(p, Material.RED_SANDSTONE); }
    /**
     * STONE_SLAB2 and DOUBLE_STONE_SLAB2 are the red sandstone slab Materials, counted apart from
     * the other slabs.
     */
    public String mine_redsandstoneslab(Player p){ return mined(p, Material.STONE_SLAB2); }
    public String mine_doubleredsandstoneslab(Player p){ return mined(p, Material.DOUBLE_STONE_SLAB2); }
    public String mine_redsandstonestair(Player p){ return mined(p, Material.RED_SANDSTONE_STAIRS); }
    public String mine_clay(Player p){ return mined(p, Material.CLAY); }
    public String mine_stainclay(Player p){ return mined(p, Material.STAINED_CLAY); }
    public String mine_anvil(Player p){ return mined(p, Material.ANVIL); }
    public String mine_beacon(Player p){ return mined(p, Material.BEACON); }
    public String mine_bookshelf(Player p){ return mined(p, Material.BOOKSHELF); }
    public String mine_cactus(Player p){ return mined(p, Material.CACTUS); }
    public String mine_carpet(Player p){ return mined(p, Material.CARPET); }
    public String mine_cobweb(Player p){ return mined(p, Material.WEB); }
    public String mine_crafttable(Player p){ return mined(p, Material.WORKBENCH); }
    public String mine_dispenser(Player p){ return mined(p, Material.DISPENSER); }
    public String mine_dragonegg(Player p){ return mined(p, Material.DRAGON_EGG); }
    public String mine_dropper(Player p){ return mined(p, Material.DROPPER); }
    public String mine_enchanttable(Player p){ return mined(p, Material.ENCHANTMENT_TABLE); }
    public String mine_enderchest(Player p){ return mined(p, Material.ENDER_CHEST); }
    public String mine_endportal_frame(Player p){ return mined(p, Material.ENDER_PORTAL_FRAME); }
    public String mine_endstone(Player p){ return mined(p, Material.ENDER_STONE); }
    public String mine_furnace(Player p){ return mined(p, Material.FURNACE); }
    public String mine_glowstone(Player p){ return mined(p, Material.GLOWSTONE); }
    public String mine_haybale(Player p){ return mined(p, Material.HAY_BLOCK); }
    public String mine_heavyplate(Player p){ return mined(p, Material.IRON_PLATE); }
    public String mine_hopper(Player p){ return mined(p, Material.HOPPER); }
    public String mine_iceblock(Player p){ return mined(p, Material.ICE); }
    public String mine_ironbar(Player p){ return mined(p, Material.IRON_FENCE); }
    public String mine_jukebox(Player p){ return mined(p, Material.JUKEBOX); }
    public String mine_ladder(Player p){ return mined(p, Material.LADDER); }
    public String mine_lever(Player p){ return mined(p, Material.LEVER); }
    public String mine_lightplate(Player p){ return mined(p, Material.GOLD_PLATE); }
    public String mine_melonblock(Player p){ return mined(p, Material.MELON_BLOCK); }
    public String mine_monsteregg_block(Player p){ return mined(p, Material.MONSTER_EGGS); }
    public String mine_mycelium(Player p){ return mined(p, Material.MYCEL); }
    public String mine_netherrack(Player p){ return mined(p, Material.NETHERRACK); }
    public String mine_netherquartore(Player p){ return mined(p, Material.QUARTZ_ORE); }
    public String mine_noteblock(Player p){ return mined(p, Material.NOTE_BLOCK); }
    public String mine_obsidian(Player p){ return mined(p, Material.OBSIDIAN); }
    public String mine_packice(Player p){ return mined(p, Material.PACKED_ICE); }
    public String mine_prismarine(Player p){ return mined(p, Material.PRISMARINE); }
    public String mine_redstonelamp(Player p){ return mined(p, Material.REDSTONE_LAMP_OFF); }
    public String mine_sealantern(Player p){ return mined(p, Material.SEA_LANTERN); }
    public String mine_daylightsensor(Player p){ return mined(p, Material.DAYLIGHT_DETECTOR); }
    public String mine_slimeblock(Player p){ return mined(p, Material.SLIME_BLOCK); }
    public String mine_snowblock(Player p){ return mined(p, Material.SNOW_BLOCK); }
    public String mine_soulsand(Player p){ return mined(p, Material.SOUL_SAND); }
    public String mine_sponge(Player p){ return mined(p, Material.SPONGE); }
    public String mine_tnt(Player p){ return mined(p, Material.TNT); }
    public String mine_tripwirehook(Player p){ return mined(p, Material.TRIPWIRE_HOOK); }
    public String mine_vines(Player p){ return mined(p, Material.VINE); }
    /**
     * WOOL covers all sixteen colours, so this is one total across every colour mined.
     */
    public String mine_wool(Player p){ return mined(p, Material.WOOL); }
}
