/*
 * Prepares Iris's DH LOD shader programs for model data. Before linking, the two model attributes
 * get locations 3 and 4. After construction, the program is probed for them and for the block
 * atlas sampler. The results are cached in two flags, which gate the per-draw setup and are
 * exposed through DHModelProgram to the vertex format choice.
 */
package com.brarorel.irisadditions.mixin.features.distantHorizonsModelsSupport;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.brarorel.irisadditions.distanthorizons.DHModelProgram;

import net.irisshaders.iris.compat.dh.IrisLodRenderProgram;

import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL20C;
import org.lwjgl.opengl.GL30C;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = IrisLodRenderProgram.class, remap = false)
public abstract class IrisLodRenderProgramMixin implements DHModelProgram {

    @Shadow
    @Final
    private int id;

    @Unique
    private boolean irisAdditions$readsModelData;

    @Unique
    private boolean irisAdditions$drawsModels;

    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lorg/lwjgl/opengl/GL32;glLinkProgram(I)V"))
    private void irisAdditions$bindModelData(int program, Operation<Void> original) {
        // Attribute bindings only take effect at link time, so they must be set before the wrapped
        // glLinkProgram call.
        GL20C.glBindAttribLocation(program, 3, "irisOffsetData");
        GL20C.glBindAttribLocation(program, 4, "irisUvNormal");
        original.call(program);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void irisAdditions$findModelData(CallbackInfo ci) {
        // A result of -1 means the linked program has no active attribute or uniform by that name,
        // for example when the shader never reads it.
        irisAdditions$readsModelData = GL20C.glGetAttribLocation(this.id, "irisOffsetData") != -1;
        irisAdditions$drawsModels = irisAdditions$readsModelData && GL20C.glGetUniformLocation(this.id, "dhBlockAtlas") != -1;
    }

    @Inject(method = "fillUniformData", at = @At("TAIL"))
    private void irisAdditions$prepareModelData(CallbackInfo ci) {
        if (!irisAdditions$readsModelData) {
            return;
        }

        // Where no array is enabled at locations 3 and 4, the shader reads these constant zeros.
        // This leaves the model flag bit clear and the offset at zero.
        GL30C.glVertexAttribI4ui(3, 0, 0, 0, 0);
        GL30C.glVertexAttribI4ui(4, 0, 0, 0, 0);
        if (irisAdditions$drawsModels) {
            GL11C.glEnable(GL11C.GL_CULL_FACE);
        }
    }

    @Override
    public boolean irisAdditions$drawsModels() {
        return irisAdditions$drawsModels;
    }
}
