// Stand-in for Iris's FogMode (called members only): how a program's fog is computed.
package net.irisshaders.iris.gl.state;

public enum FogMode {
	PER_VERTEX
}
