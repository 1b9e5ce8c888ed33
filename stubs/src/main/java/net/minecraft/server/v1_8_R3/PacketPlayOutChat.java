// Stand-in for NMS v1_8_R3's PacketPlayOutChat: position 2 is the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final byte position;

    public PacketPlayOutChat(IChatBaseComponent text, byte position) {
        this.text = text;
        this.position = position;
    }

    @Override
    public String[] shown() {
        return new String[] {(position == 2 ? "(actionbar) " : "") + text.getText()};
    }
}
