/*
 * Runs the plugin's commands and chat from end to end through the hub rule and compares the exact
 * text each recipient receives. hub.run takes script lines: "Name /command" or "Name text" act as
 * that player, a bare "/command" comes from the console, and "op", "join" and "quit" lines change
 * who is online or opped. It returns one "[recipient] message" line per delivered message, so an
 * exact match also proves who got nothing. Expected replies are built from PREFIX and the
 * colour-translated texts in Messages.yml, and saved nicknames are checked in config.yml and on
 * the player objects.
 */
package com.WeldeMex.Commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.WeldeMex.HubEssentials.StandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;

public class CommandsIT {

    /**
     * Must match the plugin's prefix field character for character, since nearly every expected
     * reply starts with it.
     */
    private static final String PREFIX = "§8[§bHubEssentials§8] §r";

    /**
     * Every test starts with Alex opped and online and Bob online without op, so Bob is the one
     * refused by the permission checks.
     */
    @Rule
    public StandIn hub = new StandIn("op Alex", "join Alex", "join Bob");

    @Test
    public void consoleIsRefused() {
        // With no name before the slash the command comes from the console, which /nick refuses
        // before reading any argument.
        assertEquals("[console] " + PREFIX + "§cOnly players can use this command.\n", hub.run("/nick Bob"));
    }

    @Test
    public void helpPagesVersionAndReload() throws Exception {
        String page1 = hub.run("Alex /hubessentials");
        assertTrue(page1.contains("[Alex] §8---- §bHubEssentials §3Help §8(1/2) ----"));
        assertFalse(page1.contains("(2/2)"));
        assertTrue(hub.run("Alex /hubessentials 2").contains("[Alex] §8---- §bHubEssentials §3Help §8(2/2) ----"));
        assertEquals("[Alex] " + PREFIX + "§3Running §bHubEssentials §3version §b1.0§3.\n", hub.run("Alex /hubessential v"));

        // Messages.yml is edited on disk before the reload; the "'&3Running" match includes the
        // YAML quote so only the start of the version text changes.
        java.nio.file.Path messages = hub.dataFile("Messages.yml").toPath();
        String edited = new String(Files.readAllBytes(messages), StandardCharsets.UTF_8).replace("'&3Running", "'&3Now running");
        Files.write(messages, edited.getBytes(StandardCharsets.UTF_8));
        assertEquals("[Alex] " + PREFIX + "§bHubEssentials §3has been reloaded.\n", hub.run("Alex /hubessentials rl"));
        // The new text shows up because the reload reads Messages.yml from disk again and loadFile
        // keeps a file that already exists.
        assertTrue(hub.run("Alex /hubessentials version").contains("§3Now running §bHubEssentials"));
        // The listeners are registered once again, not twice.
        assertEquals("[Alex] §7Alex§8: §fhi\n[Bob] §7Alex§8: §fhi\n", hub.run("Alex hi"));
    }

    @Test
    public void nickOfSelfAndOtherIsShownAndKeptAcrossRejoin() {
        // The &a code is translated to §a before the nickname is stored and shown, and the reply
        // adds §r so the nickname's colour starts clean.
        assertEquals("[Alex] " + PREFIX + "§3Your nickname is now §r§aAl§3.\n", hub.run("Alex /nick &aAl"));
        assertTrue(hub.run("Alex /realname Alex").contains("§3is §e§aAl§3."));

        String other = hub.run("Alex /nick Bo Bobby");
        assertTrue(other.contains("[Alex] " + PREFIX + "§3You have changed §bBo §3nickname to: §rBobby"));
        assertTrue(other.contains("[Bob] " + PREFIX + "§bAlex §3has changed your nickname to: §rBobby"));
        // Nicknames are saved in config.yml keyed by the real name, with colour codes already
        // translated.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(hub.dataFile("config.yml"));
        assertEquals("§aAl", config.getString("Alex"));
        assertEquals("Bobby", config.getString("Bob"));

        // Leaving and joining again must restore the saved nickname as the display name, which the
        // chat line then uses.
        hub.run("quit Bob", "join Bob");
        assertEquals("Bobby", hub.player("Bob").getDisplayName());
        assertTrue(hub.run("Bob hi").contains("[Alex] §7Bobby§8: §fhi"));
    }

    @Test
    public void nickUsageAndUnknownPlayer() {
        // With no arguments both usage forms are sent, and neither line carries the prefix.
        assertEquals("[Alex] §cUsage: /nick <nickname>\n[Alex] §cUsage: /nick <player> <nickname>\n", hub.run("Alex /nick"));
        assertEquals("[Alex] " + PREFIX + "§cThat player is not online.\n", hub.run("Alex /nick Zed Z"));
        assertEquals("Bob", hub.player("Bob").getDisplayName());
    }

    @Test
    public void realnameFindsPlayerByPartOfTheName() {
        // The lowercase part "bo" still finds Bob, so the lookup matches part of a name regardless
        // of case.
        assertEquals("[Alex] " + PREFIX + "§3Player: §bBob §3is §eBob§3.\n", hub.run("Alex /realname bo"));
        assertEquals("[Alex] " + PREFIX + "§cUsage: /realname <player>\n", hub.run("Alex /realname"));
    }

    @Test
    public void staffChatReachesOnlyMembersUntilToggledOff() {
        // Carl is not opped and never joins the staff chat, so he must not receive its messages.
        hub.run("op Bob", "join Carl");
        assertEquals("[Alex] " + PREFIX + "§3You joined the staff chat.\n", hub.run("Alex /staffchat"));
        hub.run("Bob /staffchat");
        assertEquals("[Alex] §e[§cStaff§e] §rAlex §e»§r plans\n[Bob] §e[§cStaff§e] §rAlex §e»§r plans\n", hub.run("Alex plans"));
        // Any argument gives the usage line without toggling, which is why the next bare
        // /staffchat still leaves the chat.
        assertEquals("[Alex] " + PREFIX + "§cUsage: /staffchat\n", hub.run("Alex /staffchat on"));
        assertEquals("[Alex] " + PREFIX + "§3You left the staff chat.\n", hub.run("Alex /staffchat"));
        assertTrue(hub.run("Alex hello").contains("[Carl] §7Alex§8: §fhello"));
    }

    @Test
    public void gamemodeOfSelfAndOther() {
        assertEquals("[Alex] §3Your GameMode has been updated to§b Creative§3.\n", hub.run("Alex /gm c"));
        assertEquals(GameMode.CREATIVE, hub.player("Alex").getGameMode());
        hub.run("Alex /gamemode adventure");
        assertEquals(GameMode.ADVENTURE, hub.player("Alex").getGameMode());
        // Only the target is told about the change; an exact match shows Alex gets no reply.
        assertEquals("[Bob] §3Your GameMode has been updated to§b Spectator§3.\n", hub.run("Alex /gamemode 3 Bob"));
        assertEquals(GameMode.SPECTATOR, hub.player("Bob").getGameMode());
        hub.run("Alex /gamemode 0 Bob");
        assertEquals(GameMode.SURVIVAL, hub.player("Bob").getGameMode());
        // "s" is survival, so spectator has no letter: an unknown mode word changes nothing.
        assertEquals("", hub.run("Alex /gamemode x Bob"));
        assertEquals("[Alex] " + PREFIX + "§cUsage: /gamemode <c|s|a|spectator> [player]\n", hub.run("Alex /gamemode"));
        assertEquals("[Alex] " + PREFIX + "§cThat player is not online.\n", hub.run("Alex /gamemode c Zed"));
    }

    @Test
    public void broadcastReachesEveryPlayerAndTheConsole() {
        String line = "§6[§4BroadCast§6]§r hi §cthere";
        assertEquals("[Alex] " + line + "\n[Bob] " + line + "\n[console] " + line + "\n", hub.run("Alex /broadcast hi &cthere"));
        assertEquals("[Alex] " + PREFIX + "§cUsage: /broadcast <message>\n", hub.run("Alex /broadcast"));
    }

    @Test
    public void pingOfSelfAndOther() {
        // The ping fields are set on the player handles directly, which is where /pingc reads the
        // latency.
        hub.player("Alex").getHandle().ping = 12;
        hub.player("Bob").getHandle().ping = 42;
        assertEquals("[Alex] " + PREFIX + "§3Your ping is §b12ms\n", hub.run("Alex /pingc"));
        assertEquals("[Alex] " + PREFIX + "§3Bob ping is: §b42ms\n", hub.run("Alex /pingc Bob"));
        assertEquals("[Alex] " + PREFIX + "§cThat player is not online.\n", hub.run("Alex /pingc Zed"));
    }

    @Test
    public void clearchatPushesEmptyLinesToEveryPlayer() {
        String out = hub.run("Alex /chatclear");
        // Splitting with limit -1 keeps trailing pieces, so 99 blank lines for Bob yield 100
        // pieces.
        assertEquals(99, out.split("\\[Bob\\] \n", -1).length - 1);
        assertTrue(out.endsWith("[Bob] " + PREFIX + "§eSuccessful clear the chat!\n[console] " + PREFIX + "§eSuccessful clear the chat!\n"));
    }

    @Test
    public void eachCommandIsRefusedWithItsOwnMessageForNonOp() {
        // Each pair holds a command and its key under HubEssentials.NoPermission, covering page 2,
        // the version, reload and every other command.
        String[][] refusals = {
            {"/hubessentials", "Help"}, {"/hubessentials 2", "Help"}, {"/hubessentials v", "GetVersion"},
            {"/hubessentials reload", "Reload"}, {"/nick X", "Nick"}, {"/realname Alex", "Realname"},
            {"/staffchat", "StaffChat"}, {"/gm c", "Gamemode"}, {"/broadcast hi", "BroadCast"},
            {"/pingc", "Ping"}, {"/clearchat", "ClearChat"}, {"/placeholders test", "Placeholders"}};
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(hub.dataFile("Messages.yml"));
        for (String[] refusal : refusals) {
            // The expected refusal is read from the Messages.yml on disk and colour-translated, so
            // the test keeps passing if those texts are edited.
            String message = ChatColor.translateAlternateColorCodes('&', messages.getString("HubEssentials.NoPermission." + refusal[1]));
            assertEquals(refusal[0], "[Bob] " + PREFIX + message + "\n", hub.run("Bob " + refusal[0]));
        }
        // The refused /gm c must also leave Bob's game mode unchanged.
        assertEquals(GameMode.SURVIVAL, hub.player("Bob").getGameMode());
    }
}
