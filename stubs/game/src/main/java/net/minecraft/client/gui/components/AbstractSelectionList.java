// Stand-in for Minecraft's AbstractSelectionList: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/** A vertical list of rows of one height, shown between y0 and y1 and scrolled by scrollAmount pixels. */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> {
	protected final Minecraft minecraft;
	protected final int itemHeight;
	protected int width;
	protected int height;
	protected int y0;
	protected int y1;
	protected int x0;
	protected int x1;
	private final List<E> children = new ArrayList<>();
	private E selected;
	private double scrollAmount;

	public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		this.y0 = y0;
		this.y1 = y1;
		this.itemHeight = itemHeight;
		this.x1 = width;
	}

	public void setLeftPos(int left) {
		x0 = left;
		x1 = left + width;
	}

	public List<E> children() {
		return children;
	}

	public E getSelected() {
		return selected;
	}

	public void setSelected(E entry) {
		selected = entry;
	}

	protected int addEntry(E entry) {
		children.add(entry);
		return children.size() - 1;
	}

	protected void clearEntries() {
		children.clear();
		selected = null;
	}

	public double getScrollAmount() {
		return scrollAmount;
	}

	/** Scrolls to the amount, kept between 0 and getMaxScroll(). */
	public void setScrollAmount(double amount) {
		scrollAmount = Math.max(0.0, Math.min(amount, getMaxScroll()));
	}

	public int getMaxScroll() {
		return Math.max(0, children.size() * itemHeight - (y1 - y0 - 4));
	}

	/** Scrolls so that the entry's row sits in the middle of the list. */
	protected void centerScrollOn(E entry) {
		setScrollAmount(children.indexOf(entry) * itemHeight + itemHeight / 2 - (y1 - y0) / 2);
	}

	public abstract static class Entry<E extends Entry<E>> {
	}
}
