// Stand-in for Iris's RenderingWrapper: state switched on before a wrapped draw and off after it (called members only).
package net.irisshaders.iris.layer;

public interface RenderingWrapper {
	void setup();

	void clear();
}
