// Stand-in for Minecraft's BlockHitResult: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
	private final BlockPos blockPos;
	private final boolean miss;

	public BlockHitResult(Vec3 location, BlockPos blockPos) {
		this(location, blockPos, false);
	}

	private BlockHitResult(Vec3 location, BlockPos blockPos, boolean miss) {
		super(location);
		this.blockPos = blockPos;
		this.miss = miss;
	}

	/** A look that hit no block; its type is MISS. */
	public static BlockHitResult miss(Vec3 location, BlockPos blockPos) {
		return new BlockHitResult(location, blockPos, true);
	}

	/** getBlockPos */
	public BlockPos m_82425_() {
		return blockPos;
	}

	@Override
	public Type m_6662_() {
		return miss ? Type.MISS : Type.BLOCK;
	}
}
