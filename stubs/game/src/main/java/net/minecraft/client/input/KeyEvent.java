// Stand-in for Minecraft's KeyEvent: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
