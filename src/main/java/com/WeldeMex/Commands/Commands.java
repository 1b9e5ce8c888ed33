/*
 * Runs a set of chat commands for players and sends chat from staff-chat members only to other
 * staff-chat members. onCommand turns away any sender that is not a Player, then checks the
 * command name against a series of separate if blocks. Each block checks a permission, branches on
 * the argument count and replies with text from the main plugin's messages file, with '&' color
 * codes translated and main.prefix in front. The staffchat name list is the shared state: the
 * /staffchat block toggles a name in it, and onPlayerChat reads it to decide whether to cancel a
 * chat message and who receives it.
 */
package com.WeldeMex.Commands;

import com.WeldeMex.HubEssentials.HubEssentials;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Registered both as the executor for its commands and as an event listener, so the same instance,
 * and so the same staffchat list, serves /staffchat and the chat event.
 */
public class Commands implements CommandExecutor, Listener {

    /**
     * Plugin instance, used for the messages file, the prefix, plugin.yml data, the config that
     * stores nicknames, the placeholders file and the ph placeholder source.
     */
    private final HubEssentials main;

    /**
     * Names of players who have staff chat toggled on. Lookups are by account name, so it is the
     * name, not the Player object, that must match in the chat handler. The list is safe to read
     * from the chat thread while a command on the main thread changes it.
     */
    private List<String> staffchat = new CopyOnWriteArrayList<>();

    /**
     * Keeps the plugin instance given here. Register this object as a listener as well as an
     * executor, or staff chat toggles will have no effect on chat.
     */
    public Commands(HubEssentials main){
        this.main = main;
    }

    /**
     * The command blocks below are separate ifs, not else-ifs, but each tests a different name, so
     * at most one does work per call. Every path returns true, so Bukkit never prints the
     * plugin.yml usage line. Wrong argument counts are handled here with messages, or are silently
     * ignored.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Every command in this class needs a Player, because later blocks read the sender's name,
        // permissions, game mode or network handle. The console gets one fixed message whatever it
        // typed.
        if(!(sender instanceof Player)){
            sender.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Console")));
            return true;
        }
        // The cast is valid because of the instanceof check above.
        Player p = (Player) sender;

        // Both spellings run the same block. With no argument it shows help page one. "2",
        // "version"/"v" and "reload"/"rl" select the other actions. Any other first argument,
        // including "1", falls through and sends nothing.
        if(cmd.getName().equalsIgnoreCase("hubessentials") || cmd.getName().equalsIgnoreCase("hubessential")){
            if(args.length == 0){
                // This permission check is inside the no-argument branch, so page two and the
                // other subcommands check their own permissions separately.
                if(!p.hasPermission("hubessentials.help")){
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Help")));
                    return true;
                }
                // Help pages are string lists in the messages file. Each entry is sent as its own
                // chat line, with no prefix.
                for(String line : main.getMessagesFile().getStringList("HubEssentials Help.1")){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                }
            }
            else if(args[0].equalsIgnoreCase("2")){
                // Page two uses the same hubessentials.help permission as page one.
                if(p.hasPermission("hubessentials.help")){
                    for(String line : main.getMessagesFile().getStringList("HubEssentials Help.2")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                    }
                }
                else{
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Help")));
                }
            }
            else if(args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("v")){
                if(p.hasPermission("hubessentials.version")){
                    // Fills {version} and {pluginname} from the plugin's description before
                    // translating colors, so color codes inside the template still apply around
                    // the inserted values.
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Running Version").replace("{version}" , this.main.pdfFile.getVersion()).replace("{pluginname}", this.main.pdfFile.getName())));
                }
                else{
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.GetVersion")));
                }
            }else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
                if (p.hasPermission("hubessentials.reload")) {
                    // The reply is sent before the disable and enable below, while the messages
                    // file and the prefix are still loaded.
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Successful Reload").replace("{pluginname}", main.pdfFile.getName())));
                    // Disabling and then enabling through the plugin manager runs the plugin's
                    // shutdown and startup again. That is the whole reload. No files are reread
                    // here directly.
                    main.getServer().getPluginManager().disablePlugin(main);
                    main.getServer().getPluginManager().enablePlugin(main);
                } else {
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Reload")));
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("nick")){
            // Without the permission the block sends one message and then falls through to the
            // final return true.
            if(!(p.hasPermission("hubessentials.nick"))){
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Nick")));
            }
            else{
                // No argument prints the usage lines from the messages file and stops at once.
                if(args.length == 0){
                    for(String line : main.getMessagesFile().getStringList("HubEssentials.Usage.Nick")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                    }
                    return true;
                }
                // One argument sets the sender's own nickname. Two arguments set another online
                // player's nickname. Three or more do nothing.
                if(args.length == 1){
                    // Turns '&' into the section sign so color codes typed in the nickname work.
                    // For example "&cBob" becomes a red "Bob" both in the reply and in the display
                    // name.
                    args[0] = args[0].replace("&", "§");
                    // The {newnick} value already has section signs, so the translation only
                    // affects the template's own '&' codes.
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Change Nick").replace("{newnick}", args[0])));
                    // The nickname is stored in the plugin config under the player's account name,
                    // so it stays in place across restarts only because of the save that follows.
                    main.getConfig().set(p.getName(), args[0]);
                    // Sets the display name for the current session. Chat and other code that read
                    // the display name pick it up at once.
                    p.setDisplayName(args[0]);
                    // Saving comes before reloading. Reloading first would throw away the value
                    // just set.
                    main.saveConfig();
                    main.reloadConfig();
                }
                else if(args.length == 2){
                    // The server's name lookup can match a partial name, so "Ste" can pick an
                    // online "Steve". Offline players are not found and get the not-found message.
                    if(p.getServer().getPlayer(args[0]) != null){
                        Player targetPlayer = p.getServer().getPlayer(args[0]);
                        // The second argument is the nickname and gets the same '&' to
                        // section-sign conversion as the single-argument form.
                        args[1] = args[1].replace("&", "§");
                        // These two replies are written in code rather than taken from the
                        // messages file. args[0] is echoed exactly as typed, not as the matched
                        // player's full name.
                        p.sendMessage(main.prefix + "§3You have changed §b" + args[0] + " §3nickname to: §r" + args[1]);
                        targetPlayer.sendMessage(main.prefix + "§b" + p.getName() + " §3has changed your nickname to: §r" + args[1]);
                        // The config key is the target's real account name, not the possibly
                        // partial name that was typed.
                        main.getConfig().set(targetPlayer.getName(), args[1]);
                        targetPlayer.setDisplayName(args[1]);
                        main.saveConfig();
                        main.reloadConfig();
                    }
                    else{
                        // Player Not Found is shared by every block that looks up an online
                        // player.
                        p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Player Not Found")));
                    }
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("realname")){
            // Without the permission the block sends one message and falls through to the final
            // return true.
            if(!(p.hasPermission("hubessentials.realname"))){
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Realname")));
            }
            else{
                // No argument sends a one-line usage message. Two or more arguments send nothing.
                if(args.length == 0){
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Usage.Realname")));
                }
                else if(args.length == 1){
                    // The typed name goes through the same online, partial-match lookup as nick,
                    // so a nickname typed here is not looked up. Only an account name or the start
                    // of one matches.
                    if(p.getServer().getPlayer(args[0]) != null){
                        Player targetPlayer = p.getServer().getPlayer(args[0]);
                        // Shows the account name next to the current display name, which is how
                        // staff find the real player behind a nickname.
                        p.sendMessage(main.prefix + "§3Player: §b" +  targetPlayer.getName() + " §3is §e" + targetPlayer.getDisplayName() +"§3.");
                    }
                    else{
                        p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Player Not Found")));
                    }
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("staffchat")){
            // Without the permission the block sends one message and falls through to the final
            // return true.
            if(!(p.hasPermission("hubessentials.staffchat"))){
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.StaffChat")));
            }
            else{
                // With no arguments the command flips the sender's membership in the list. Any
                // argument only shows the usage message and changes nothing.
                if(args.length == 0){
                    // Checking membership before adding means a name is never added twice, so a
                    // single remove later takes the player fully out.
                    if(WarriorCraftStaffChat(p)){
                        // Removal is by account name, the same key used when adding and when the
                        // chat handler checks.
                        staffchat.remove(p.getName());
                        p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.LeaveStaffChat")));
                    }
                    else{
                        // From now on the chat handler cancels this player's public chat and sends
                        // it only to other listed names.
                        staffchat.add(p.getName());
                        p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.JoinStaffChat")));
                    }
                }
                else if(args.length >= 1){
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Usage.StaffChat")));
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("gamemode") || cmd.getName().equalsIgnoreCase("gm")){
            // Without the permission the block sends one message and falls through to the final
            // return true.
            if(!(p.hasPermission("hubessentials.gamemode"))){
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Gamemode")));
            }
            else{
                // Zero or more than two arguments get the usage text. Exactly one changes the
                // sender's own mode. Exactly two put the mode first and the player second, for
                // example "/gm 1 Steve".
                if(args.length == 0 || args.length > 2){
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Usage.Gamemode")));
                }
                else if(args.length == 2){
                    // The target is the second argument, found with the same online, partial-match
                    // lookup as the other commands.
                    if(p.getServer().getPlayer(args[1]) != null){
                        Player targetPlayer = p.getServer().getPlayer(args[1]);
                        // Each mode accepts a word and a number alias: creative/c/1, survival/s/0
                        // and adventure/a/2. Spectator takes only "spectator" or 3 and has no
                        // letter alias.
                        if(args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1")){
                            // Only the target gets a confirmation. The sender gets no reply. A
                            // mode that matches none of the four branches changes nothing and
                            // sends nothing.
                            targetPlayer.setGameMode(GameMode.CREATIVE);
                            targetPlayer.sendMessage("§3Your GameMode has been updated to§b Creative§3.");
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("0")){
                            targetPlayer.setGameMode(GameMode.SURVIVAL);
                            targetPlayer.sendMessage("§3Your GameMode has been updated to§b Survival§3.");
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2")){
                            targetPlayer.setGameMode(GameMode.ADVENTURE);
                            targetPlayer.sendMessage("§3Your GameMode has been updated to§b Adventure§3.");
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("3")){
                            targetPlayer.setGameMode(GameMode.SPECTATOR);
                            targetPlayer.sendMessage("§3Your GameMode has been updated to§b Spectator§3.");
                            return true;
                        }
                    }
                    else{
                        // A target that isn't online is reported to the sender even when the mode
                        // argument is also invalid, because the lookup is checked first.
                        p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Player Not Found")));
                    }
                }
                else{
                    // The single-argument form uses the same alias table as above, applied to the
                    // sender. An unknown mode changes nothing and sends no message.
                    if(args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1")){
                        p.setGameMode(GameMode.CREATIVE);
                        p.sendMessage("§3Your GameMode has been updated to§b Creative§3.");
                    }
                    else if(args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("0")){
                        p.setGameMode(GameMode.SURVIVAL);
                        p.sendMessage("§3Your GameMode has been updated to§b Survival§3.");
                    }
                    else if(args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2")){
                        p.setGameMode(GameMode.ADVENTURE);
                        p.sendMessage("§3Your GameMode has been updated to§b Adventure§3.");
                    }
                    else if(args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("3")){
                        p.setGameMode(GameMode.SPECTATOR);
                        p.sendMessage("§3Your GameMode has been updated to§b Spectator§3.");
                    }
                }
            }
        }

        // This test uses the label that was typed rather than the registered command name, so it
        // only runs when the player typed exactly "broadcast", ignoring case.
        if(commandLabel.equalsIgnoreCase("broadcast")) {
            if (!p.hasPermission("hubessentials.broadcast")) {
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.BroadCast")));
                return true;
            }
            // Checking for no arguments here keeps the trailing-space trim below from calling
            // substring with an end of -1.
            if (args.length == 0) {
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Usage.BroadCast")));
                return true;
            }
            // Joins the arguments with single spaces and then cuts the one trailing space. For
            // example ["Hello", "&aWorld"] builds "Hello &aWorld " and then "Hello &aWorld".
            String broadcast = "";
            for (String arg : args) {
                broadcast = broadcast + arg + " ";
            }
            broadcast = broadcast.substring(0, broadcast.length() - 1);
            // replaceAll takes a regex, but '&' has no special meaning there, so each '&' becomes
            // a section sign: "Hello &aWorld" becomes "Hello §aWorld", which shows "World" in
            // green.
            broadcast = broadcast.replaceAll("&", "§");
            // Goes to every online player with a fixed tag in code and without main.prefix.
            Bukkit.broadcastMessage("§6[§4BroadCast§6]§r " + broadcast);
        }

        if(cmd.getName().equalsIgnoreCase("pingc")){
            // The permission is checked before the ping is read, so a denied player never triggers
            // the server-internal cast below.
            if(!(p.hasPermission("hubessentials.ping"))){
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Ping")));
                return true;
            }

            // The ping is not read through Bukkit's Player interface. The player is cast to the
            // CraftBukkit implementation class and the field is read from the server's own player
            // handle. The value is the connection latency in milliseconds that the server keeps.
            int ping = ((CraftPlayer) p).getHandle().ping;

            // With no argument the sender's own ping is reported. With one argument an online
            // player is looked up. Two or more arguments send nothing.
            if(args.length == 0){
                p.sendMessage(main.prefix + "§3Your ping is §b" + ping + "ms");
            }
            else if(args.length == 1){
                if(p.getServer().getPlayer(args[0]) != null){
                    Player targetPlayer = p.getServer().getPlayer(args[0]);
                    // The target is cast the same way as the sender, so every online player must
                    // be a CraftPlayer here.
                    int targetPing = ((CraftPlayer) targetPlayer).getHandle().ping;
                    // The typed name is echoed rather than the matched player's full name, the
                    // same as in nick.
                    p.sendMessage(main.prefix + "§3" + args[0] + " ping is: §b" + targetPing + "ms");
                }
                else{
                    p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.Player Not Found")));
                }
            }
        }

        if(cmd.getName().equalsIgnoreCase("clearchat") || cmd.getName().equalsIgnoreCase("chatclear")){
            // Both command names share one permission. Denied players get the message in the else
            // branch instead of a clear.
            if(p.hasPermission("hubessentials.clearchat")){
                // The loop runs for i from 1 to 99, so 99 empty lines go to every online player
                // and push earlier chat off the visible area before the notice.
                for(int i = 1; i < 100; i++){
                    Bukkit.broadcastMessage("");
                }
                // Sent to everyone, so all players see why their chat went blank.
                Bukkit.broadcastMessage(main.prefix + "§eSuccessful clear the chat!");
            }
            else{
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.ClearChat")));
            }
        }

        if(cmd.getName().equalsIgnoreCase("placeholder") || cmd.getName().equalsIgnoreCase("placeholders")) {
            // Without the permission the block returns at once, before any placeholder lookups.
            if (!p.hasPermission("hubessentials.placeholder")) {
                p.sendMessage(main.prefix + ChatColor.translateAlternateColorCodes('&', main.getMessagesFile().getString("HubEssentials.NoPermission.Placeholders")));
                return true;
            }
            // With no subcommand the usage lines from the messages file are shown. Unknown
            // subcommands fall through to the final return true with no reply.
            if (args.length == 0) {
                for (String line : main.getMessagesFile().getStringList("HubEssentials.Usage.Placeholders")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                }
                return true;
            }
            if (args[0].equalsIgnoreCase("create")) {
                // The placeholders holder's reload runs before its default-save, and then the
                // sender gets a fixed confirmation written in code.
                main.PlaceHoldersFile.reloadPlaceholdersFile();
                main.PlaceHoldersFile.saveDefaultPlaceholdersFile();
                p.sendMessage(main.prefix + "§3Successful create Placeholders.yml at HubEssentials File.");
            } else if (args[0].equalsIgnoreCase("test")) {

                // An empty or missing "Test PlaceHolders" list shows the test usage text. The loop
                // below then runs zero times, so nothing else is sent.
                if (main.PlaceHoldersFile.getPlaceholdersFile().getStringList("Test PlaceHolders").isEmpty()) {
                    for (String line : main.getMessagesFile().getStringList("HubEssentials.Usage.Test Placeholders")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                    }
                }

                // Each line is color-translated first. Then {player}, {world} and {space} are
                // replaced, and then every remaining '&' becomes a section sign, so '&' inside a
                // player or world name also turns into a color code. Values inserted after that
                // step keep any '&' as plain text. Every ph call in the chain runs for every line,
                // whether or not its token appears. Each token keeps its closing brace, so
                // "{health}" cannot match inside "{health_scale}", and "{stat_breakitem_stone}"
                // cannot match inside "{stat_breakitem_stone_button}".
                for (String line : main.PlaceHoldersFile.getPlaceholdersFile().getStringList("Test PlaceHolders")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', line)
                            .replace("{player}", p.getName())
                            .replace("{world}", p.getWorld().getName())
                            .replace("{space}", " ")
                            .replaceAll("&", "§")
                            .replace("{prefix}", main.ph.prefix(p))
                            .replace("{suffix}", main.ph.suffix(p))
                            .replace("{money}", main.ph.money(p))
                            .replace("{group}", main.ph.group(p))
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

                            /* Statistics */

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
                            .replace("{stat_breakitem_wool}", main.ph.mine_wool(p))
                    );
                }
                // Returns straight after the test output. The create branch reaches the same
                // result through the final return below.
                return true;
            }
        }

        // Also reached when a permission was denied in a block without its own return, or when no
        // argument count matched.
        return true;
    }
    /**
     * Tells whether the player's account name is in the staff chat list. Both the toggle in
     * onCommand and the chat handler go through this one check, so membership is always tested by
     * name.
     */
    public boolean WarriorCraftStaffChat(Player p){
        if(staffchat.contains(p.getName())){
            return true;
        }
        return false;
    }
    /**
     * AsyncPlayerChatEvent can fire off the main server thread, which is why the list it reads is
     * a CopyOnWriteArrayList rather than a plain ArrayList.
     */
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e){
        // The chatting player decides whether the message is diverted. Each online player decides
        // only whether they receive the copy.
        Player p = e.getPlayer();

        // The sender's membership is checked again on every pass, but the result is the same each
        // time. The sender is online, so the loop runs at least once and a listed sender's message
        // is always cancelled.
        for(Player online : Bukkit.getOnlinePlayers()){
            if(WarriorCraftStaffChat(p)){
                // Cancelling stops the normal public broadcast, so a listed player's chat reaches
                // only the staff copies sent below.
                e.setCancelled(true);
                // Only listed players receive the message, and that includes the sender, so they
                // see their own line. Unlisted staff with the permission do not see it until they
                // toggle on.
                if(WarriorCraftStaffChat(online)){
                    // Uses the sender's display name, so a nickname set with /nick appears here.
                    // The message text is added as is, with no '&' translation.
                    online.sendMessage("§e[§cStaff§e] §r" + p.getDisplayName() + " §e»§r " + e.getMessage());
                }
            }
        }

    }
}
