// Stand-in for Minecraft's DimensionSpecialEffects: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer;

public abstract class DimensionSpecialEffects {
	/** isFoggyAt */
	public abstract boolean m_5781_(int x, int z);

	public static class OverworldEffects extends DimensionSpecialEffects {
		@Override
		public boolean m_5781_(int x, int z) {
			return false;
		}
	}

	public static class NetherEffects extends DimensionSpecialEffects {
		@Override
		public boolean m_5781_(int x, int z) {
			return true;
		}
	}

	public static class EndEffects extends DimensionSpecialEffects {
		@Override
		public boolean m_5781_(int x, int z) {
			return false;
		}
	}
}
