// Stand-in for Minecraft's TagKey: holds only the members this mod and the other stand-ins call.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** f_203867_ names the registry the tag belongs to, f_203868_ is the tag's own location. */
public record TagKey<T>(ResourceLocation f_203867_, ResourceLocation f_203868_) {
	public static <T> TagKey<T> create(Registry<T> registry, ResourceLocation location) {
		return new TagKey<>(registry.key(), location);
	}

	@Override
	public String toString() {
		return "TagKey[" + f_203867_ + " / " + f_203868_ + "]";
	}
}
