// Stand-in for Iris's ProgramUniforms: a program's uniforms by name.
package net.irisshaders.iris.gl.program;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.irisshaders.iris.gl.uniform.DynamicUniformHolder;
import net.irisshaders.iris.gl.uniform.FloatSupplier;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.irisshaders.iris.gl.uniform.ValueUpdateNotifier;

import org.joml.Vector3d;
import org.joml.Vector3f;

public final class ProgramUniforms implements DynamicUniformHolder {
	public final Map<String, Supplier<?>> uniforms = new LinkedHashMap<>();

	private ProgramUniforms put(String name, Supplier<?> value) {
		this.uniforms.put(name, value);
		return this;
	}

	/**
	 * The update frequency is ignored here, as is the notifier below. Each method only records the
	 * supplier under its name, whereas Iris finds the uniform's location in the program and
	 * uploads the value on that schedule.
	 */
	public ProgramUniforms uniform1f(UniformUpdateFrequency frequency, String name, FloatSupplier value) { return put(name, value::getAsFloat); }
	public ProgramUniforms uniform1f(UniformUpdateFrequency frequency, String name, DoubleSupplier value) { return put(name, () -> (float) value.getAsDouble()); }
	public ProgramUniforms uniform1i(UniformUpdateFrequency frequency, String name, IntSupplier value) { return put(name, value::getAsInt); }
	public ProgramUniforms uniform1b(UniformUpdateFrequency frequency, String name, BooleanSupplier value) { return put(name, value::getAsBoolean); }
	public ProgramUniforms uniform3f(UniformUpdateFrequency frequency, String name, Supplier<Vector3f> value) { return put(name, value); }
	public ProgramUniforms uniform3d(UniformUpdateFrequency frequency, String name, Supplier<Vector3d> value) { return put(name, value); }
	public ProgramUniforms uniform1i(String name, IntSupplier value, ValueUpdateNotifier notifier) { return put(name, value::getAsInt); }
}
