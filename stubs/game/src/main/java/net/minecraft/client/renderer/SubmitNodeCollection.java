// Stand-in for Minecraft's SubmitNodeCollection: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.feature.ShadowFeatureRenderer;
import net.minecraft.client.renderer.feature.TextFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/** Collects what a frame submits, for the feature renderers to draw afterwards. */
public class SubmitNodeCollection {
	private final List<TextFeatureRenderer.Submit> nameTagSubmits = new ArrayList<>();
	private final List<ShadowFeatureRenderer.Submit> shadowSubmits = new ArrayList<>();
	private final List<RenderType> customGeometrySubmits = new ArrayList<>();

	public void submitNameTag(Vec3 position, Component text) {
		nameTagSubmits.add(nameTag(position, text));
	}

	private static TextFeatureRenderer.Submit nameTag(Vec3 position, Component text) {
		return new TextFeatureRenderer.Submit(text, position);
	}

	public void submitShadow(float x, float y, float z, float radius) {
		shadowSubmits.add(new ShadowFeatureRenderer.Submit(x, y, z, radius));
	}

	public void submitCustomGeometry(RenderType type) {
		customGeometrySubmits.add(type);
	}

	public List<TextFeatureRenderer.Submit> getNameTagSubmits() {
		return nameTagSubmits;
	}

	public List<ShadowFeatureRenderer.Submit> getShadowSubmits() {
		return shadowSubmits;
	}

	public List<RenderType> getCustomGeometrySubmits() {
		return customGeometrySubmits;
	}
}
