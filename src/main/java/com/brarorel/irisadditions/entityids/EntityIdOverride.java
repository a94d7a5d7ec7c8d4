package com.brarorel.irisadditions.entityids;

import com.brarorel.irisadditions.core.entityid.EntityIdBackports;
import com.brarorel.irisadditions.core.log.Log;

import it.unimi.dsi.fastutil.objects.Object2IntFunction;

import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.irisshaders.iris.uniforms.CapturedRenderingState;

/// Overrides Iris's current entity id with the shader pack's id for `minecraft:<name>`.
public final class EntityIdOverride {
    private final String name;

    private final EntityIdBackports backports;
    private final NamespacedId id;
    /**
     * Only one id is saved at a time. A second begin before end returns false rather than
     * overwriting previous.
     */
    private boolean changed;
    private int previous;
    /**
     * Only the first value set is logged; later different values are not.
     */
    private boolean logged;

    private static void debugLog(String message) { Log.debug("[EntityIdOverride] " + message); }

    EntityIdOverride(EntityIdBackports backports, String name) {
        this.backports = backports;
        this.name = name;
        this.id = new NamespacedId("minecraft", name);
    }

    private Object2IntFunction<NamespacedId> entityIds() {
        // null means inactive. The check runs on every call, so activity follows the current
        // backport state.
        return this.backports.isNeeded(this.name) ? WorldRenderingSettings.INSTANCE.getEntityIds() : null;
    }

    public boolean isActive() {
        return this.entityIds() != null;
    }

    /// Render entry: save the current entity id and set this one. false when inactive or already begun.
    public boolean begin() {
        Object2IntFunction<NamespacedId> entityIds = this.entityIds();
        if (this.changed || entityIds == null) return false;
        this.previous = CapturedRenderingState.INSTANCE.getCurrentRenderedEntity();
        // An id the pack doesn't list yields the map's default return value, unlike setIfListed,
        // which skips it.
        this.set(entityIds.applyAsInt(this.id));
        this.changed = true;
        return true;
    }

    /// Render exit: restore the entity id saved by [#begin].
    public void end() {
        // An end without a begin, or a second end, does nothing.
        if (this.changed) {
            CapturedRenderingState.INSTANCE.setCurrentEntity(this.previous);
            this.changed = false;
        }
    }

    /// Set this entity id only if the shader pack lists it; nothing is saved for restoring.
    public void setIfListed() {
        // This doesn't mark changed, so a later end won't undo this value.
        Object2IntFunction<NamespacedId> entityIds = this.entityIds();
        if (entityIds != null && entityIds.containsKey(this.id)) {
            this.set(entityIds.getInt(this.id));
        }
    }

    private void set(int value) {
        CapturedRenderingState.INSTANCE.setCurrentEntity(value);
        if (!this.logged) {
            this.logged = true;
            debugLog("Using " + this.name + " = " + value);
        }
    }
}
