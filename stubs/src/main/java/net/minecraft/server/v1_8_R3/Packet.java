// Stand-in for NMS v1_8_R3's Packet.
package net.minecraft.server.v1_8_R3;

public interface Packet {
    /** The stand-in's console lines for what the packet shows, such as "(title) text". */
    String[] shown();
}
