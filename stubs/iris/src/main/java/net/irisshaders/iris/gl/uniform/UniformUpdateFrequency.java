// Stand-in for Iris's UniformUpdateFrequency: how often a uniform's value is read again (called members only).
package net.irisshaders.iris.gl.uniform;

public enum UniformUpdateFrequency {
	PER_TICK,
	PER_FRAME,
	CUSTOM
}
