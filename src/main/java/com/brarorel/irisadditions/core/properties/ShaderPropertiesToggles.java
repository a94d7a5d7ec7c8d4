/*
 * Four boolean switches that a shader pack can set in shaders.properties. Read takes one key and
 * value at a time and updates only the matching switch, and of picks a pipeline's own toggles or
 * falls back to the shared all-enabled instance.
 */
package com.brarorel.irisadditions.core.properties;

import com.brarorel.irisadditions.core.log.Log;

import java.util.function.Consumer;

/// Toggles read from shaders.properties, all enabled by default.
public final class ShaderPropertiesToggles {
    /**
     * Shared instance returned for any pipeline that is not a Holder; its fields are public and
     * mutable, so a change made through it is seen everywhere it is used.
     */
    public static final ShaderPropertiesToggles ALL = new ShaderPropertiesToggles();

    public boolean sky = true;
    public boolean stars = true;
    public boolean weather = true;
    public boolean weatherParticles = true;

    /**
     * Each call tests the key against all four names; a key that matches none is ignored without a
     * warning.
     */
    public void read(String key, String value) {
        readBoolean(key, value, "sky", on -> sky = on);
        readBoolean(key, value, "stars", on -> stars = on);
        readBoolean(key, value, "weather", on -> weather = on);
        readBoolean(key, value, "weatherParticles", on -> weatherParticles = on);
    }

    /** The toggles of a pipeline that holds some, otherwise ALL. */
    public static ShaderPropertiesToggles of(Object pipeline) {
        return pipeline instanceof Holder holder ? holder.irisAdditions$getToggles() : ALL;
    }

    private static void readBoolean(String key, String value, String expectedKey, Consumer<Boolean> handler) {
        if (!expectedKey.equals(key)) {
            return;
        }
        // Only the exact strings true, 1, false and 0 are accepted; case matters, so TRUE is
        // warned about and leaves the toggle as it was.
        if ("true".equals(value) || "1".equals(value)) {
            handler.accept(true);
        } else if ("false".equals(value) || "0".equals(value)) {
            handler.accept(false);
        } else {
            Log.warn("Unexpected value for boolean key " + key + " in shaders.properties: got " + value + ", but expected either true or false");
        }
    }

    public interface Holder {
        ShaderPropertiesToggles irisAdditions$getToggles();
    }
}
