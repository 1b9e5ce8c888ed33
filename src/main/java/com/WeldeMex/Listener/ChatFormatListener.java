/*
 * Sets the chat format for each chat event it receives, building it from a template string stored
 * under the ChatFormat key of the plugin's stats file. ChatFormatListener keeps the HubEssentials
 * instance from its constructor. Its one handler reads the template again on every event, turns
 * each '&' into a section sign, and swaps each listed {token} for text taken from the player, the
 * player's world, or a method on main.ph. The message is left as a positional argument, so the
 * result is a format string that Bukkit fills in afterwards with the display name and the message.
 * No state is kept between events apart from the plugin reference.
 */
package com.WeldeMex.Listener;

import com.WeldeMex.HubEssentials.HubEssentials;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatFormatListener implements Listener {

    /**
     * The plugin instance, set once by the constructor and never reassigned. The handler goes
     * through it for two things: getStatsFile(), whose ChatFormat string is the template, and the
     * ph field, whose methods supply most token values. The template is looked up through this
     * reference on each event rather than kept in the listener, so the listener itself holds no
     * copy of it that could drift from what the stats file returns.
     */
    private final HubEssentials main;

    /**
     * Takes the plugin that exposes the stats file and main.ph. Nothing is read from it here, so
     * neither the stats file nor ph has to be ready when the listener is built, only by the time
     * the first chat event arrives. Constructing the object does not register it: events reach it
     * only after it is passed to Bukkit's listener registration.
     */
    public ChatFormatListener(HubEssentials main) {
        // Stored as is, with no null check. A null plugin passes construction and would only
        // surface as a NullPointerException inside the handler at the first chat message, when
        // getStatsFile() is called on it.
        this.main = main;
    }

    @EventHandler
    public void ChatFormat(AsyncPlayerChatEvent e) {
        // The chain works left to right on one growing string, so order matters. The '&' step runs
        // before any value is inserted, so only '&' written in the template becomes a colour code:
        // with template &7{player}: {Message} and display name A&B%, the text becomes §7{player}:
        // {Message}, then §7A&B%%: {Message}, then §7A&B%%: %2$s, which Bukkit renders as §7A&B%:
        // followed by the message. String.replace is literal and replaces every occurrence, so a
        // token used twice is filled twice. Methods for tokens absent from the template still run,
        // as Java evaluates each argument first. The template must be non-null, since replace is
        // called on it directly.
        Player p = e.getPlayer();
        // The message is passed as the format's second argument so '%' in chat text is not parsed as a format specifier,
        // and a '%' in the display name, prefix or suffix is doubled so it shows as itself
        e.setFormat(main.getStatsFile().getString("ChatFormat")
                .replace("&", "§")
                .replace("{player}", p.getDisplayName().replace("%", "%%"))
                .replace("{world}", p.getWorld().getName())
                .replace("{Message}", "%2$s")
                .replace("{space}", " ")
                .replace("{Icon_1}", "»")
                .replace("{Icon_2}", "«")
                .replace("{Icon_3}", "\ufffd?")
                .replace("{Icon_4}", "\ufffd?")
                .replace("{prefix}", main.ph.prefix(p).replace("%", "%%"))
                .replace("{suffix}", main.ph.suffix(p).replace("%", "%%"))
                .replace("{money}", main.ph.money(p))
                .replace("{maxplayers}", main.ph.maxplayers(p))
                .replace("{playercount}", main.ph.onlineplayers(p))
                .replace("{bukkitversion}", main.ph.bukkitversion())
                .replace("{worldscount}", main.ph.worldscount(p))
                .replace("{pluginscount}", main.ph.pluginscount(p))
                .replace("{uuid}", main.ph.uuid(p))
                .replace("{locx}", main.ph.locx(p))
                .replace("{locy}", main.ph.locy(p))
                .replace("{locz}", main.ph.locz(p))
                .replace("{pitch}", main.ph.pitch(p))
                .replace("{yaw}", main.ph.yaw(p))
                .replace("{ping}", main.ph.ping(p))
                .replace("{hunger}", main.ph.foodlevel(p))
                .replace("{health}", main.ph.healthlevel(p))
                .replace("{health_scale}", main.ph.healthscale(p))
                .replace("{xp}", main.ph.xp(p))
                .replace("{xptolevel}", main.ph.xptolevel(p))
                .replace("{xp_level}", main.ph.xplevel(p))
                .replace("{iteminhand:type}", main.ph.iteminhandtype(p))
                .replace("{iteminhand:typeid}", main.ph.iteminhandtypeid(p))
                .replace("{iteminhand:amount}", main.ph.iteminhandamount(p))
                .replace("{iteminhand:enchantment}", main.ph.iteminhandenchantment(p))
                .replace("{gamemode}", main.ph.gamemode(p))
                .replace("{playerlistname}", main.ph.playerlistname(p))
                .replace("{ipaddress}", main.ph.ipaddress(p))
                .replace("{world_thunderduration}", main.ph.world_thunderduration(p))
                .replace("{world_seed}", main.ph.world_seed(p))
                .replace("{world_fulltime}", main.ph.world_fulltime(p))
                .replace("{world_environment}", main.ph.world_environment(p))
                .replace("{world_haspvp}", main.ph.world_haspvp(p))
                .replace("{world_difficulty}", main.ph.world_difficulty(p))
                .replace("{world_uuid}", main.ph.world_uuid(p))
                .replace("{world_allowanimals}", main.ph.world_allowanimals(p))
                .replace("{world_allowmonsters}", main.ph.world_allowmonsters(p))
                .replace("{world_spawnlimit_animal}", main.ph.world_spawnlimit_animal(p))
                .replace("{world_spawnlimit_monster}", main.ph.world_spawnlimit_monster(p))
                .replace("{world_spawnlimit_water}", main.ph.world_spawnlimit_water(p))
                .replace("{world_spawnlimit_ambient}", main.ph.world_spawnlimit_ambient(p))
                .replace("{world_spawn_x}", main.ph.world_spawnx(p))
                .replace("{world_spawn_y}", main.ph.world_spawny(p))
                .replace("{world_spawn_z}", main.ph.world_spawnz(p))
                .replace("{world_spawn_yaw}", main.ph.world_spawnyaw(p))
                .replace("{world_spawn_pitch}", main.ph.world_spawnpitch(p))
                .replace("{world_maxheight}", main.ph.world_maxheight(p))
                .replace("{world_type}", main.ph.world_type(p))
                .replace("{world_sealevel}", main.ph.world_sealevel(p))
                .replace("{stat_breakitem_stone}", main.ph.mine_stone(p))
                .replace("{stat_breakitem_stone_button}", main.ph.mine_stonebutton(p))
                .replace("{stat_breakitem_stone_plate}", main.ph.mine_stoneplate(p))
                .replace("{stat_breakitem_stone_stair}", main.ph.mine_stonebrick_stair(p))
                .replace("{stat_breakitem_grass}", main.ph.mine_grass(p))
                .replace("{stat_breakitem_dirt}", main.ph.mine_dirt(p))
                .replace("{stat_breakitem_cobblestone}", main.ph.mine_cobblestone(p))
                .replace("{stat_breakitem_cobblestone_mossy}", main.ph.mine_mossycobble(p))
                .replace("{stat_breakitem_cobblestone_stair}", main.ph.mine_cobblestair(p))
                .replace("{stat_breakitem_cobblestone_wall}", main.ph.mine_cobblewall(p))
                .replace("{stat_breakitem_brick}", main.ph.mine_bricksblock(p))
                .replace("{stat_breakitem_brick_mossy}", main.ph.mine_mossystonebrick(p))
                .replace("{stat_breakitem_brick_stair}", main.ph.mine_brick_stair(p))
                .replace("{stat_breakitem_slab}", main.ph.mine_slab(p))
                .replace("{stat_breakitem_doubleslab}", main.ph.mine_doubleslab(p))
                .replace("{stat_breakitem_planks}", main.ph.mine_planks(p))
                .replace("{stat_breakitem_sapling}", main.ph.mine_sapling(p))
                .replace("{stat_breakitem_sand}", main.ph.mine_sand(p))
                .replace("{stat_breakitem_gravel}", main.ph.mine_gravel(p))
                .replace("{stat_breakitem_coal_ore}", main.ph.mine_coalore(p))
                .replace("{stat_breakitem_gold_ore}", main.ph.mine_goldore(p))
                .replace("{stat_breakitem_iron_ore}", main.ph.mine_ironore(p))
                .replace("{stat_breakitem_redstone_ore}", main.ph.mine_redstoneore(p))
                .replace("{stat_breakitem_lapis_ore}", main.ph.mine_lapisore(p))
                .replace("{stat_breakitem_diamond_ore}", main.ph.mine_diamondore(p))
                .replace("{stat_breakitem_emerald_ore}", main.ph.mine_emeraldore(p))
                .replace("{stat_breakitem_coal_block}", main.ph.mine_coalblock(p))
                .replace("{stat_breakitem_gold_block}", main.ph.mine_goldblock(p))
                .replace("{stat_breakitem_iron_block}", main.ph.mine_ironblock(p))
                .replace("{stat_breakitem_redstone_block}", main.ph.mine_redstoneblock(p))
                .replace("{stat_breakitem_lapis_block}", main.ph.mine_lapisblock(p))
                .replace("{stat_breakitem_diamond_block}", main.ph.mine_diamondblock(p))
                .replace("{stat_breakitem_emerald_block}", main.ph.mine_emeraldblock(p))
                .replace("{stat_breakitem_wood}", main.ph.mine_wood(p))
                .replace("{stat_breakitem_wood_2}", main.ph.mine_wood2(p))
                .replace("{stat_breakitem_wood_button}", main.ph.mine_woodbutton(p))
                .replace("{stat_breakitem_wood_doubleslab}", main.ph.mine_wooddoubleslab(p))
                .replace("{stat_breakitem_wood_slab}", main.ph.mine_woodslab(p))
                .replace("{stat_breakitem_wood_plate}", main.ph.mine_woodplate(p))
                .replace("{stat_breakitem_oak_stair}", main.ph.mine_oakstair(p))
                .replace("{stat_breakitem_oak_fence}", main.ph.mine_oakfence(p))
                .replace("{stat_breakitem_spruce_fence}", main.ph.mine_sprucefence(p))
                .replace("{stat_breakitem_spruce_gate}", main.ph.mine_sprucegate(p))
                .replace("{stat_breakitem_spruce_stair}", main.ph.mine_sprucestair(p))
                .replace("{stat_breakitem_birch_fence}", main.ph.mine_birchfence(p))
                .replace("{stat_breakitem_birch_gate}", main.ph.mine_birchgate(p))
                .replace("{stat_breakitem_birch_stair}", main.ph.mine_birchstair(p))
                .replace("{stat_breakitem_jungle_fence}", main.ph.mine_junglefence(p))
                .replace("{stat_breakitem_jungle_gate}", main.ph.mine_junglegate(p))
                .replace("{stat_breakitem_jungle_stair}", main.ph.mine_junglestair(p))
                .replace("{stat_breakitem_darkoak_fence}", main.ph.mine_darkoakfence(p))
                .replace("{stat_breakitem_darkoak_gate}", main.ph.mine_darkoakgate(p))
                .replace("{stat_breakitem_darkoak_stair}", main.ph.mine_darkoakstair(p))
                .replace("{stat_breakitem_acacia_fence}", main.ph.mine_acaciafence(p))
                .replace("{stat_breakitem_acacia_gate}", main.ph.mine_acaciagate(p))
                .replace("{stat_breakitem_acacia_stair}", main.ph.mine_acaciastair(p))
                .replace("{stat_breakitem_netherbrick}", main.ph.mine_netherbrick(p))
                .replace("{stat_breakitem_netherbrick_fence}", main.ph.mine_netherbrickfence(p))
                .replace("{stat_breakitem_netherbrick_stair}", main.ph.mine_netherbrickstair(p))
                .replace("{stat_breakitem_torch}", main.ph.mine_torch(p))
                .replace("{stat_breakitem_redstone_torch}", main.ph.mine_redstonetorch(p))
                .replace("{stat_breakitem_leaves}", main.ph.mine_leaves(p))
                .replace("{stat_breakitem_leaves_2}", main.ph.mine_leave2(p))
                .replace("{stat_breakitem_rail_activator}", main.ph.mine_activatorrail(p))
                .replace("{stat_breakitem_rail_detector}", main.ph.mine_detectorrail(p))
                .replace("{stat_breakitem_rail_normal}", main.ph.mine_rail(p))
                .replace("{stat_breakitem_rail_powered}", main.ph.mine_poweredrail(p))
                .replace("{stat_breakitem_glass}", main.ph.mine_glass(p))
                .replace("{stat_breakitem_glass_pane}", main.ph.mine_glass_pane(p))
                .replace("{stat_breakitem_stain_glass}", main.ph.mine_stain_glass(p))
                .replace("{stat_breakitem_stain_glass_pane}", main.ph.mine_stainglasspane(p))
                .replace("{stat_breakitem_piston_normal}", main.ph.mine_normalpiston(p))
                .replace("{stat_breakitem_piston_sticky}", main.ph.mine_stickypiston(p))
                .replace("{stat_breakitem_mushroom_brown}", main.ph.mine_brownmushroom(p))
                .replace("{stat_breakitem_mushroom_red}", main.ph.mine_redmushroom(p))
                .replace("{stat_breakitem_mushroom_brown_block}", main.ph.mine_brownmushroom_block(p))
                .replace("{stat_breakitem_mushroom_red_block}", main.ph.mine_redmushroom_block(p))
                .replace("{stat_breakitem_chest}", main.ph.mine_chest(p))
                .replace("{stat_breakitem_trapchest}", main.ph.mine_trapchest(p))
                .replace("{stat_breakitem_pumpkin}", main.ph.mine_pumpkin(p))
                .replace("{stat_breakitem_litpumpkin}", main.ph.mine_litpumpkin(p))
                .replace("{stat_breakitem_doubleplant}", main.ph.mine_doubleplant(p))
                .replace("{stat_breakitem_flowers}", main.ph.mine_flowers(p))
                .replace("{stat_breakitem_tallgrass}", main.ph.mine_tallgrass(p))
                .replace("{stat_breakitem_sandstone}", main.ph.mine_sandstone(p))
                .replace("{stat_breakitem_sandstone_stair}", main.ph.mine_sandstonestair(p))
                .replace("{stat_breakitem_quartzblock}", main.ph.mine_quartzblock(p))
                .replace("{stat_breakitem_quartz_stair}", main.ph.mine_quartzstair(p))
                .replace("{stat_breakitem_redsandstone}", main.ph.mine_redsandstone(p))
                .replace("{stat_breakitem_redsandstone_slab}", main.ph.mine_redsandstoneslab(p))
                .replace("{stat_breakitem_redsandstone_doubleslab}", main.ph.mine_doubleredsandstoneslab(p))
                .replace("{stat_breakitem_redsandstone_stair}", main.ph.mine_redsandstonestair(p))
                .replace("{stat_breakitem_clay}", main.ph.mine_clay(p))
                .replace("{stat_breakitem_stainclay}", main.ph.mine_stainclay(p))
                .replace("{stat_breakitem_anvil}", main.ph.mine_anvil(p))
                .replace("{stat_breakitem_beacon}", main.ph.mine_beacon(p))
                .replace("{stat_breakitem_bookshelf}", main.ph.mine_bookshelf(p))
                .replace("{stat_breakitem_cactus}", main.ph.mine_cactus(p))
                .replace("{stat_breakitem_carpet}", main.ph.mine_carpet(p))
                .replace("{stat_breakitem_cobweb}", main.ph.mine_cobweb(p))
                .replace("{stat_breakitem_crafttable}", main.ph.mine_crafttable(p))
                .replace("{stat_breakitem_dispenser}", main.ph.mine_dispenser(p))
                .replace("{stat_breakitem_dragonegg}", main.ph.mine_dragonegg(p))
                .replace("{stat_breakitem_dropper}", main.ph.mine_dropper(p))
                .replace("{stat_breakitem_enchanttable}", main.ph.mine_enchanttable(p))
                .replace("{stat_breakitem_enderchest}", main.ph.mine_enderchest(p))
                .replace("{stat_breakitem_endportal_frame}", main.ph.mine_endportal_frame(p))
                .replace("{stat_breakitem_endstone}", main.ph.mine_endstone(p))
                .replace("{stat_breakitem_furnace}", main.ph.mine_furnace(p))
                .replace("{stat_breakitem_glowstone}", main.ph.mine_glowstone(p))
                .replace("{stat_breakitem_haybale}", main.ph.mine_haybale(p))
                .replace("{stat_breakitem_heavy_plate}", main.ph.mine_heavyplate(p))
                .replace("{stat_breakitem_hopper}", main.ph.mine_hopper(p))
                .replace("{stat_breakitem_ice_block}", main.ph.mine_iceblock(p))
                .replace("{stat_breakitem_ironbar}", main.ph.mine_ironbar(p))
                .replace("{stat_breakitem_jukebox}", main.ph.mine_jukebox(p))
                .replace("{stat_breakitem_ladder}", main.ph.mine_ladder(p))
                .replace("{stat_breakitem_lever}", main.ph.mine_lever(p))
                .replace("{stat_breakitem_light_plate}", main.ph.mine_lightplate(p))
                .replace("{stat_breakitem_melon_block}", main.ph.mine_melonblock(p))
                .replace("{stat_breakitem_monsteregg_block}", main.ph.mine_monsteregg_block(p))
                .replace("{stat_breakitem_mycelium}", main.ph.mine_mycelium(p))
                .replace("{stat_breakitem_netherrack}", main.ph.mine_netherrack(p))
                .replace("{stat_breakitem_netherquartz_ore}", main.ph.mine_netherquartore(p))
                .replace("{stat_breakitem_noteblock}", main.ph.mine_noteblock(p))
                .replace("{stat_breakitem_obsidian}", main.ph.mine_obsidian(p))
                .replace("{stat_breakitem_packice}", main.ph.mine_packice(p))
                .replace("{stat_breakitem_prismarine}", main.ph.mine_prismarine(p))
                .replace("{stat_breakitem_redstonelamp}", main.ph.mine_redstonelamp(p))
                .replace("{stat_breakitem_sealantern}", main.ph.mine_sealantern(p))
                .replace("{stat_breakitem_sensor}", main.ph.mine_daylightsensor(p))
                .replace("{stat_breakitem_slimeblock}", main.ph.mine_slimeblock(p))
                .replace("{stat_breakitem_snow_block}", main.ph.mine_snowblock(p))
                .replace("{stat_breakitem_soulsand}", main.ph.mine_soulsand(p))
                .replace("{stat_breakitem_sponge}", main.ph.mine_sponge(p))
                .replace("{stat_breakitem_tnt}", main.ph.mine_tnt(p))
                .replace("{stat_breakitem_tripwirehook}", main.ph.mine_tripwirehook(p))
                .replace("{stat_breakitem_vines}", main.ph.mine_vines(p))
                .replace("{stat_breakitem_wool}", main.ph.mine_wool(p)));
    }

}
