// Stand-in for NMS v1_8_R3's PacketPlayOutTitle.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action;
        this.text = text;
    }

    /** The fade-in, stay and fade-out ticks go with TIMES; the stand-in shows no timing. */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this(action, text);
    }

    @Override
    public String[] shown() {
        return action == EnumTitleAction.TIMES ? new String[0]
                : new String[] {"(" + action.name().toLowerCase() + ") " + text.getText()};
    }
}
