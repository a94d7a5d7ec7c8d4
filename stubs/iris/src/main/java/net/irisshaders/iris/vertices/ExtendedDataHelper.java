// Stand-in for Iris's ExtendedDataHelper: the extra vertex data Iris adds, here at_midBlock (called members only).
package net.irisshaders.iris.vertices;

public final class ExtendedDataHelper {
	private ExtendedDataHelper() {
	}

	/**
	 * at_midBlock of a vertex at (x, y, z) in the block at (localPosX, localPosY, localPosZ): the offset from the
	 * vertex to the block's centre in 1/64 block, one signed byte per axis (x lowest).
	 */
	public static int computeMidBlock(float x, float y, float z, int localPosX, int localPosY, int localPosZ) {
		return packMidBlock(localPosX + 0.5F - x, localPosY + 0.5F - y, localPosZ + 0.5F - z);
	}

	public static int packMidBlock(float x, float y, float z) {
		return ((byte) Math.round(x * 64.0F) & 0xFF)
			| ((byte) Math.round(y * 64.0F) & 0xFF) << 8
			| ((byte) Math.round(z * 64.0F) & 0xFF) << 16;
	}
}
