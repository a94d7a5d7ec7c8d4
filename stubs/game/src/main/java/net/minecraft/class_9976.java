// Stand-in for Minecraft's class_9976 (intermediary name of WeatherEffectRenderer): holds only the members this mod calls.
package net.minecraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.phys.Vec3;

public class class_9976 {
	/** render: puts the rain around the camera into the weather buffer (one quad per side), when it rains. */
	public void method_62320(class_4597 bufferSource, Vec3 cameraPosition, float rainLevel) {
		if (rainLevel <= 0.0F) {
			return;
		}
		class_4588 buffer = bufferSource.getBuffer(RenderTypes.weather());
		float x = (float) cameraPosition.x;
		float y = (float) cameraPosition.y;
		float z = (float) cameraPosition.z;
		float[][] corners = {{-5, -5}, {5, -5}, {5, 5}, {-5, 5}, {-5, -5}};
		for (int side = 0; side < 4; side++) {
			float[] from = corners[side];
			float[] to = corners[side + 1];
			buffer.method_22912(x + from[0], y - 5, z + from[1]);
			buffer.method_22912(x + to[0], y - 5, z + to[1]);
			buffer.method_22912(x + to[0], y + 5, z + to[1]);
			buffer.method_22912(x + from[0], y + 5, z + from[1]);
		}
	}

	/** tickRainParticles: adds a rain splash to the level on each tick it rains. */
	public void tickRainParticles(ClientLevel level, float rainLevel) {
		if (rainLevel > 0.0F) {
			level.addParticle("rain");
		}
	}
}
