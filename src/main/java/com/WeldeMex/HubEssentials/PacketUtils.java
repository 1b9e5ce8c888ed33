package com.WeldeMex.HubEssentials;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Titles, the action bar and the tab list header and footer, which the 1.8 API cannot send, go
 * straight to the player's connection as v1_8_R3 packets. Like /pingc, this only runs on that
 * server build.
 */
public class PacketUtils {

    public static void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        send(p, new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
        send(p, new PacketPlayOutTitle(EnumTitleAction.TITLE, new ChatComponentText(title)));
        send(p, new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
    }

    /**
     * Position 2 of a chat packet is the action bar above the hotbar.
     */
    public static void sendActionBar(Player p, String message) {
        send(p, new PacketPlayOutChat(new ChatComponentText(message), (byte) 2));
    }

    /**
     * The header goes in the constructor. 1.8 has no setter for the footer, so it is set in the
     * packet's field "b" by reflection.
     */
    public static void sendTabHF(Player p, String header, String footer) {
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(new ChatComponentText(header));
        try {
            Field field = packet.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(packet, new ChatComponentText(footer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("This server's tab list packet has no footer field", e);
        }
        send(p, packet);
    }

    private static void send(Player p, Packet packet) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
}
