// Stand-in for Minecraft's Item: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.item;

public class Item {
}
