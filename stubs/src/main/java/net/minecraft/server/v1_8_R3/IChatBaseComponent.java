// Stand-in for NMS v1_8_R3's IChatBaseComponent.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
    String getText();
}
