// Stand-in for Iris's FogMode: how a program's fog is computed.
package net.irisshaders.iris.gl.state;

public enum FogMode {
	OFF,
	PER_VERTEX,
	PER_FRAGMENT
}
