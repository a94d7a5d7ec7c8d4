package com.brarorel.irisadditions.realtime;

import com.brarorel.irisadditions.mixin.features.realtimeSettings.IrisAccessor;

import java.util.Properties;
import java.util.function.Supplier;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.option.values.MutableOptionValues;

public final class RealtimePacks {

    public record PackFiles(Properties realtimeProperties, String shadersProperties) {
    }

    /**
     * The real-time and shaders properties of the pack currently being loaded on this thread.
     */
    public static final ThreadLocal<PackFiles> LOADING = new ThreadLocal<>();

    /**
     * The real-time settings in effect on this thread, {@link RealtimeSettings#NONE} by default.
     */
    public static final ThreadLocal<RealtimeSettings> ACTIVE = ThreadLocal.withInitial(() -> RealtimeSettings.NONE);

    private RealtimePacks() {
    }

    /**
     * Sets the value only while action runs and removes it afterwards, even if action throws; an
     * outer value is not restored, so ACTIVE falls back to NONE.
     */
    public static <V, T> T during(ThreadLocal<V> holder, V value, Supplier<T> action) {
        holder.set(value);
        try {
            return action.get();
        } finally {
            holder.remove();
        }
    }

    /** The real-time settings configured for the given pack options. */
    public static RealtimeSettings of(ShaderPackOptions options) {
        // Throws ClassCastException if the options do not implement RealtimeHolder.
        return ((RealtimeHolder) options).irisAdditions$getRealtimeSettings();
    }

    /** The real-time settings of the pack currently applied in the game. */
    public static RealtimeSettings current() {
        // NONE when no pack is applied.
        return Iris.getCurrentPack().map(pack -> of(pack.getShaderPackOptions())).orElse(RealtimeSettings.NONE);
    }

    /** Writes the currently applied pack's options to its config file. */
    public static void save() {
        // Does nothing when no pack is applied.
        Iris.getCurrentPack().ifPresent(pack -> {
            MutableOptionValues values = pack.getShaderPackOptions().getOptionValues().mutableCopy();
            Properties properties = new Properties();
            // Booleans are written as "true" or "false".
            values.getBooleanValues().forEach((name, value) -> properties.setProperty(name, Boolean.toString(value)));
            values.getStringValues().forEach(properties::setProperty);
            // The file sits in the shaderpacks directory, named after the pack, e.g. "Foo" gives
            // "Foo.txt".
            IrisAccessor.irisAdditions$updateConfigFile(
                    Iris.getShaderpacksDirectory().resolve(Iris.getCurrentPackName() + ".txt"), properties);
        });
    }
}
