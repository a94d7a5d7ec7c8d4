// Stand-in for Sodium's ChunkVertexType: the chunk vertex format shaders are patched for (called members only).
package me.jellysquid.mods.sodium.client.render.chunk.vertex.format;

public interface ChunkVertexType {
}
