package com.WeldeMex.HubEssentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * A rule that starts, for each test, the stand-in server in a new folder with the packaged plugin
 * jar in its plugins/, then runs the given console lines, as its start command would.
 */
public class StandIn extends ExternalResource {

    public Server server;
    private final String[] startLines;
    private final TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public StandIn(String... startLines) {
        this.startLines = startLines;
    }

    @Override
    protected void before() throws Exception {
        folder.create();
        new File(folder.getRoot(), "plugins").mkdirs();
        Files.copy(Paths.get(System.getProperty("plugin.jar")), new File(folder.getRoot(), "plugins/HubEssentials.jar").toPath());
        server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
        server.loadPlugins();
        run(startLines);
    }

    @Override
    protected void after() {
        folder.delete();
    }

    /**
     * Runs the console lines and returns what they printed, a line for each message.
     */
    public String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public CraftPlayer player(String name) {
        return (CraftPlayer) server.getPlayer(name);
    }

    public File dataFile(String name) {
        return new File(folder.getRoot(), "plugins/HubEssentials/" + name);
    }
}
