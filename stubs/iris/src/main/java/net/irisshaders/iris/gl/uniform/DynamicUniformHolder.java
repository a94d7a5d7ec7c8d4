// Stand-in for Iris's DynamicUniformHolder: a holder for uniforms updated when a notifier fires (called members only).
package net.irisshaders.iris.gl.uniform;

import java.util.function.IntSupplier;

public interface DynamicUniformHolder extends UniformHolder {
	DynamicUniformHolder uniform1i(String name, IntSupplier value, ValueUpdateNotifier notifier);
}
