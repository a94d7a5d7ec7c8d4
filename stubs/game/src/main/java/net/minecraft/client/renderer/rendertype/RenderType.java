// Stand-in for Minecraft's RenderType (client.renderer.rendertype): holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.rendertype;

/** A named draw state: setupRenderState runs before its vertices are drawn, clearRenderState after. */
public class RenderType {
	private final String name;
	private final Runnable setupState;
	private final Runnable clearState;

	protected RenderType(String name, Runnable setupState, Runnable clearState) {
		this.name = name;
		this.setupState = setupState;
		this.clearState = clearState;
	}

	public String name() {
		return name;
	}

	public void setupRenderState() {
		setupState.run();
	}

	public void clearRenderState() {
		clearState.run();
	}

	@Override
	public String toString() {
		return "RenderType[" + name + "]";
	}
}
