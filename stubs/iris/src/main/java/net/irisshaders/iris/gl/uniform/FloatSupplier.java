// Stand-in for Iris's FloatSupplier: a float-valued uniform source (called members only).
package net.irisshaders.iris.gl.uniform;

@FunctionalInterface
public interface FloatSupplier {
	float getAsFloat();
}
