/*
 * Exposes Iris's private static tryUpdateConfigPropertiesFile as a static method callable from
 * other code through a Mixin invoker.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import java.nio.file.Path;
import java.util.Properties;

import net.irisshaders.iris.Iris;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(value = Iris.class, remap = false)
public interface IrisAccessor {
	@Invoker("tryUpdateConfigPropertiesFile")
	static void irisAdditions$updateConfigFile(final Path path, final Properties properties) {
		// Mixin replaces this body when applied, so the error is thrown only if the invoker was
		// not applied.
		throw new AssertionError();
	}
}
