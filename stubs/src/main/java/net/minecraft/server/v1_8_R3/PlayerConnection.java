// Stand-in for NMS v1_8_R3's PlayerConnection: prints what each packet would show the player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {
    private final CraftPlayer player;

    public PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        for (String line : packet.shown()) {
            player.getServer().print(player.getName(), line);
        }
    }
}
