// Stand-in for NMS v1_8_R3's PacketPlayOutPlayerListHeaderFooter: the header comes in the
// constructor; the footer lives in the private field "b", with no setter, as in 1.8.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
    private final IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        this.a = header;
    }

    @Override
    public String[] shown() {
        return new String[] {"(tab header) " + a.getText(), "(tab footer) " + (b == null ? "" : b.getText())};
    }
}
