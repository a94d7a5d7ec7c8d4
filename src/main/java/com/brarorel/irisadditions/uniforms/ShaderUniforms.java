package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;

import java.util.List;
import java.util.stream.Stream;

import net.irisshaders.iris.gl.uniform.DynamicUniformHolder;
import net.irisshaders.iris.gl.uniform.UniformHolder;

/** Hands the backported uniforms over to the uniform holders Iris fills for shaders. */
public final class ShaderUniforms {
    private static final UniformBackports<UniformHolder> BACKPORTS = new UniformBackports<>();
    private static final UniformBackports<DynamicUniformHolder> DYNAMIC_BACKPORTS = new UniformBackports<>();

    static {
        // Runs once when the class first loads, before any method here can run. This ensures
        // every uniform is registered before addUniforms or defines reads it.
        ConstantMoodUniform.register(BACKPORTS);
        GlintAlphaUniform.register(BACKPORTS);
        HeavyFogUniform.register(BACKPORTS);
        PlayerAndVehicleUniforms.register(BACKPORTS);
        SelectedBlockUniforms.register(BACKPORTS);
        TextureUniforms.register(DYNAMIC_BACKPORTS);
    }

    private ShaderUniforms() {
    }

    public static void addUniforms(UniformHolder uniforms) {
        BACKPORTS.addTo(uniforms);
    }

    public static void addDynamicUniforms(DynamicUniformHolder uniforms) {
        DYNAMIC_BACKPORTS.addTo(uniforms);
    }

    /** The shader defines of the backported uniforms. */
    public static List<String> defines() {
        // Static defines come first, then the dynamic ones. The result is an unmodifiable list.
        return Stream.concat(BACKPORTS.defines().stream(), DYNAMIC_BACKPORTS.defines().stream()).toList();
    }
}
