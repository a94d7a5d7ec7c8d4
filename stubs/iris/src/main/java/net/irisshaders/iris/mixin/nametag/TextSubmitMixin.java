// Stand-in for Iris's mixin that makes a submitted text a ModelStorage: it keeps the entity id current at capture.
package net.irisshaders.iris.mixin.nametag;

import net.irisshaders.iris.mixinterface.ModelStorage;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.minecraft.client.renderer.feature.TextFeatureRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(TextFeatureRenderer.Submit.class)
public class TextSubmitMixin implements ModelStorage {
	private int iris$entityId;

	@Override
	public void iris$capture() {
		this.iris$entityId = CapturedRenderingState.INSTANCE.getCurrentRenderedEntity();
	}
}
