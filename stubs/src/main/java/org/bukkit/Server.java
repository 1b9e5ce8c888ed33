// Stand-in for the Spigot 1.8.8 server: one world, players who join and leave by console lines,
// the plugins in plugins/ and their commands and listeners, and Vault's three services.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    private final Set<String> seen = new HashSet<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final CommandSender console = message -> print("console", message);

    /** A server in folder, printing every line that reaches a player or the console to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        // As if Vault, a permissions plugin and an economy plugin were installed.
        servicesManager.register(Chat.class, new Chat());
        servicesManager.register(Economy.class, new Economy());
        servicesManager.register(Permission.class, new Permission());
    }

    /** Loads every plugins/*.jar by its plugin.yml and enables it. */
    public void loadPlugins() throws Exception {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            PluginDescriptionFile description;
            try (JarFile file = new JarFile(jar);
                 Reader reader = new InputStreamReader(file.getInputStream(file.getEntry("plugin.yml")), StandardCharsets.UTF_8)) {
                description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(reader));
            }
            for (String name : description.getCommands().keySet()) {
                PluginCommand command = new PluginCommand(name);
                commands.put(name.toLowerCase(), command);
                for (String alias : description.getAliases(name)) {
                    commands.put(alias.toLowerCase(), command);
                }
            }
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
            plugin.init(this, description, jar);
            pluginManager.enablePlugin(plugin);
            print("console", "Enabled " + description.getName() + " v" + description.getVersion());
        }
    }

    /**
     * One console line: "join NAME", "quit NAME", "op NAME", "/command args" run by the console,
     * "NAME /command args" run by that player, or "NAME text" said in chat by that player.
     */
    public void console(String line) {
        String[] words = line.trim().split(" ", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        String name = words[0].equals("quit") ? rest : words[0];
        Player player = getPlayerExact(name);
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].startsWith("/")) {
            dispatch(console, line.trim());
        } else if (Arrays.asList("join", "quit", "op").contains(words[0]) && rest.isEmpty()) {
            console.sendMessage("Usage: " + words[0] + " NAME");
        } else if (words[0].equals("join")) {
            join(rest);
        } else if (words[0].equals("op")) {
            ops.add(rest.toLowerCase());
            console.sendMessage("Made " + rest + " a server operator");
        } else if (player == null) {
            console.sendMessage("No player named " + name + " is online");
        } else if (words[0].equals("quit")) {
            quit(player);
        } else if (rest.startsWith("/")) {
            dispatch(player, rest);
        } else {
            chat(player, rest);
        }
    }

    private void join(String name) {
        if (getPlayerExact(name) != null) {
            console.sendMessage(name + " is already online");
            return;
        }
        // First joins come from the in-memory seen set, which starts empty with each Server,
        // unlike a real server, which keeps player data on disk.
        CraftPlayer player = new CraftPlayer(this, name, world.getSpawnLocation(), !seen.add(name.toLowerCase()));
        online.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00A7e" + name + " joined the game");
        pluginManager.callEvent(event);
        announce(event.getJoinMessage());
    }

    private void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00A7e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        online.remove(player.getName().toLowerCase());
        announce(event.getQuitMessage());
    }

    private void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // Every online player gets the line and the console none, while Bukkit sends it to the
            // event's recipients and to the console.
            broadcastToPlayers(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
        }
    }

    private void dispatch(CommandSender sender, String text) {
        String[] parts = text.substring(1).split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
        }
    }

    /** A join or quit message that a listener emptied or set to null is not sent. */
    private void announce(String message) {
        if (message != null && !message.isEmpty()) {
            broadcastToPlayers(message);
        }
    }

    private void broadcastToPlayers(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }

    /** Prints one line that reached a player or the console, '§' codes kept. */
    public void print(String who, String text) {
        out.println("[" + who + "] " + text);
    }

    /** Disables every plugin, as a server does when it stops. */
    public void shutdown() {
        for (org.bukkit.plugin.Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.disablePlugin(plugin);
        }
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    public Player getPlayerExact(String name) {
        return online.get(name.toLowerCase());
    }

    /** The exact name first, else an online player whose name starts with name, ignoring case. */
    public Player getPlayer(String name) {
        // The first prefix match in join order wins here, whereas CraftBukkit picks the match
        // whose name length is closest.
        Player exact = getPlayerExact(name);
        if (exact != null) {
            return exact;
        }
        for (Player player : online.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online.values());
    }

    /**
     * No permission check here, unlike Bukkit, which sends only to holders of the user broadcast
     * permission.
     */
    public int broadcastMessage(String message) {
        broadcastToPlayers(message);
        console.sendMessage(message);
        return online.size();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /**
     * One world only, while a default server also loads a nether and an end.
     */
    public List<World> getWorlds() {
        return Arrays.asList(world);
    }

    /**
     * Fixed at 20 here, where a real server reads its max-players setting.
     */
    public int getMaxPlayers() {
        return 20;
    }

    public String getBukkitVersion() {
        return "1.8.8-R0.1-SNAPSHOT";
    }
}
