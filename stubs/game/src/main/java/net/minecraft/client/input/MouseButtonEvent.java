// Stand-in for Minecraft's MouseButtonEvent: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
