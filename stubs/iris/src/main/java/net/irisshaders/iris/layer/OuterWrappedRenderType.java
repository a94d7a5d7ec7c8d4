// Stand-in for Iris's OuterWrappedRenderType: a render type whose state is bracketed by a wrapper's (called members only).
package net.irisshaders.iris.layer;

import net.minecraft.client.renderer.rendertype.RenderType;

public class OuterWrappedRenderType extends RenderType {
	private final RenderType wrapped;

	/** The wrapper's setup runs before the wrapped type's, its clear after the wrapped type's. */
	public OuterWrappedRenderType(String name, RenderType wrapped, RenderingWrapper wrapper) {
		super(name, () -> {
			wrapper.setup();
			wrapped.setupRenderState();
		}, () -> {
			wrapped.clearRenderState();
			wrapper.clear();
		});
		this.wrapped = wrapped;
	}

	public RenderType unwrap() {
		return this.wrapped;
	}
}
