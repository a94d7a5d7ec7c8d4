// Stand-in for Minecraft's ItemStack: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public CompoundTag getTag() {
		return tag;
	}

	/** The compound under key in the stack's tag, created (with the tag) when missing. */
	public CompoundTag getOrCreateTagElement(String key) {
		if (tag == null) {
			tag = new CompoundTag();
		}
		if (!(tag.m_128423_(key) instanceof CompoundTag)) {
			tag.put(key, new CompoundTag());
		}
		return tag.getCompound(key);
	}

	/** getTagElement: the compound under key in the stack's tag, or null. */
	public CompoundTag m_41737_(String key) {
		return tag != null && tag.m_128423_(key) instanceof CompoundTag compound ? compound : null;
	}
}
