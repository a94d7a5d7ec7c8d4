/*
 * Lets the shader-pack options import accept a PNG screenshot that carries embedded preset text.
 * When the feature is on and the file name ends in ".png", the file is decoded with
 * `ShaderSteganography`. The resulting text replaces the file stream that `importPackOptions`
 * reads. Any other file, or a PNG with no decodable text, is opened normally.
 */
package com.brarorel.irisadditions.mixin.features.shaderSettingsInScreenshots;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.steganography.ShaderSteganography;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Locale;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderPackScreen.class, remap = false)
public abstract class ShaderPackScreenMixin {
    // When an imported PNG carries embedded preset text, Files.newInputStream is replaced with a
    // stream over the decoded text. Otherwise the file is opened as usual.
    @WrapOperation(
            method = "importPackOptions",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/nio/file/Files;newInputStream(Ljava/nio/file/Path;[Ljava/nio/file/OpenOption;)Ljava/io/InputStream;"
            )
    )
    private InputStream irisAdditions$readEmbeddedSettings(Path file, OpenOption[] options, Operation<InputStream> original) {
        // The extension check ignores case: "Shot.PNG" lowercases to "shot.png" and matches.
        if (!Features.SHADER_SETTINGS_IN_SCREENSHOTS.isEnabled() || !file.toString().toLowerCase(Locale.ROOT).endsWith(".png")) {
            return original.call(file, options);
        }

        String settings = ShaderSteganography.decodeFromPngFile(file);
        // Null means no embedded text was found, so the PNG bytes themselves are handed to the
        // importer.
        if (settings == null) {
            return original.call(file, options);
        }

        debugLog("Substituting decoded preset text for dropped PNG: " + file.getFileName());
        // ISO-8859-1 writes one byte per character, so characters up to 0xFF turn into bytes with
        // the same values; the requested open options are not used for this in-memory stream.
        return new ByteArrayInputStream(settings.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Unique
    private static void debugLog(String message) {
        Log.debug("[ShaderPackScreenMixin] " + message);
    }
}
