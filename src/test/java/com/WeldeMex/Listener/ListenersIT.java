/*
 * Tests the plugin's join, quit and chat listeners by comparing the lines the StandIn server
 * prints, with Alex online before each test. Title, subtitle, action bar and tab lines are the
 * stub packets' shown() text, printed in the order the packets are sent.
 */
package com.WeldeMex.Listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.WeldeMex.HubEssentials.StandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.chat.Chat;

import org.junit.Rule;
import org.junit.Test;

public class ListenersIT {

    @Rule
    public StandIn hub = new StandIn("join Alex");

    @Test
    public void laterJoinSendsTheRegularTemplatesFilledForThePlayer() {
        // Joining and quitting once marks Bob as seen, so the next join takes the regular path and
        // not the first-join one.
        hub.run("join Bob", "quit Bob");
        // 2/20 counts Alex and Bob against the stub's fixed maximum. Ping is 0 because nothing set
        // it.
        assertEquals("[Bob] §3Welcome to the hub, §bBob§3!\n"
                + "[Bob] §3You are in §bworld§3 with §b2§3/§b20 §3players online.\n"
                + "[Bob] (title) §bWelcome\n"
                + "[Bob] (subtitle) §3Bob\n"
                + "[Bob] (actionbar) §3Your ping: §b0ms\n"
                + "[Bob] (tab header) §bHub §8- §3world\n"
                + "[Bob] (tab footer) §32/20 players online\n"
                + "[Alex] §8[§a+§8] §7Bob\n"
                + "[Bob] §8[§a+§8] §7Bob\n", hub.run("join Bob"));
    }

    @Test
    public void firstJoinReplacesTheJoinMessageAndAddsItsTitleAndActionBar() {
        String out = hub.run("join Bob");
        assertTrue(out.contains("[Alex] §8[§a+§8] §7Bob §ejoined for the first time!\n"));
        assertFalse(out.contains("[Alex] §8[§a+§8] §7Bob\n"));
        assertTrue(out.contains("[Bob] (title) §bWelcome\n[Bob] (subtitle) §3Bob\n[Bob] (actionbar) §3Your ping: §b0ms\n"));
        // On a first join, both the regular title set and the first-visit set must appear.
        assertTrue(out.contains("[Bob] (title) §bWelcome, Bob\n[Bob] (subtitle) §3Enjoy your first visit\n"
                + "[Bob] (actionbar) §eFirst time in world? Try /hubessentials\n"));
    }

    @Test
    public void quitMessageReachesThePlayersLeft() {
        hub.run("join Bob");
        assertEquals("[Alex] §8[§c-§8] §7Bob\n", hub.run("quit Bob"));
    }

    @Test
    public void chatShowsTheNickPrefixPingAndMessageAsTyped() throws Exception {
        hub.run("op Alex", "join Bob", "Alex /nick &aAl");
        hub.server.getServicesManager().getRegistration(Chat.class).getProvider().setPlayerPrefix(hub.player("Alex"), "[Admin] ");
        // The % signs would throw or be mangled if the plugin put the typed text into the format
        // itself, since the server passes the format to String.format.
        assertEquals("[Alex] [Admin] §7§aAl§8: §f100% sure %s\n[Bob] [Admin] §7§aAl§8: §f100% sure %s\n", hub.run("Alex 100% sure %s"));

        Path stats = hub.dataFile("Stats.yml").toPath();
        // Appends the ping placeholder to the chat template in Stats.yml. The 42ms expected after
        // reload then shows that the file is read again.
        String edited = new String(Files.readAllBytes(stats), StandardCharsets.UTF_8).replace("{Message}'", "{Message} {ping}ms'");
        Files.write(stats, edited.getBytes(StandardCharsets.UTF_8));
        hub.run("Alex /hubessentials reload");
        hub.player("Alex").getHandle().ping = 42;
        assertTrue(hub.run("Alex hi").contains("[Bob] [Admin] §7§aAl§8: §fhi 42ms\n"));
    }
}
