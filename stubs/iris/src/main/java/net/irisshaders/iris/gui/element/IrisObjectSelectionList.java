// Stand-in for Iris's IrisObjectSelectionList (called members only): a selection list placed between a left and a right edge.
package net.irisshaders.iris.gui.element;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public abstract class IrisObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends ObjectSelectionList<E> {
	public IrisObjectSelectionList(final Minecraft client, final int width, final int height, final int top, final int bottom,
			final int left, final int right, final int itemHeight) {
		super(client, width, height, top, bottom, itemHeight);
		this.x0 = left;
		this.x1 = right;
	}
}
