package com.brarorel.irisadditions.realtime;

/**
 * Exposes the real-time settings attached to an object.
 */
public interface RealtimeHolder {
    /**
     * RealtimePacks.of casts ShaderPackOptions to this type, so those options must implement it.
     */
    RealtimeSettings irisAdditions$getRealtimeSettings();
}
