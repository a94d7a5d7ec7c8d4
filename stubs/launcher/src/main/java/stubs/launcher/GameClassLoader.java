// Not a stand-in: the game's class loader, doing what a loader's own does (Fabric's Knot, FML's module layer).
package stubs.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Defines the game's and the mods' classes itself, from its own class path, as Mixin's transformer
 * hands them back. Only the JDK, Mixin, MixinExtras, ASM, log4j, JUnit and the launcher come from
 * the parent, so a class or resource left off this loader is really absent for the game.
 */
final class GameClassLoader extends URLClassLoader {
	private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
		"com.llamalad7.mixinextras.", "org.objectweb.asm.", "org.apache.logging.", "org.junit.", "org.opentest4j.",
		"stubs.launcher.");

	static {
		registerAsParallelCapable();
	}

	/** Resource path prefixes that are not installed, e.g. the API of a loader that is not running. */
	private final List<String> hidden;

	/** Set once Mixin is ready; classes are defined as they are until then. */
	volatile IMixinTransformer transformer;

	GameClassLoader(URL[] classPath, ClassLoader parent, List<String> hidden) {
		super("game", classPath, parent);
		this.hidden = hidden;
	}

	private static boolean shared(String resource) {
		String name = resource.replace('/', '.');
		return SHARED.stream().anyMatch(name::startsWith);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (shared(name)) {
			return getParent().loadClass(name);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> type = findLoadedClass(name);
			if (type == null) {
				type = findClass(name);
			}
			if (resolve) {
				resolveClass(type);
			}
			return type;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		byte[] bytes = readClass(name);
		IMixinTransformer mixin = transformer;
		if (mixin != null) {
			// Given no bytes, Mixin generates the synthetic classes it declared, or returns null.
			bytes = mixin.transformClassBytes(name, name, bytes);
		}
		if (bytes == null) {
			// The other JDK modules (java.desktop's com.sun.*, java.xml's org.w3c.*, ...).
			return getPlatformClassLoader().loadClass(name);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}

	/** The class file as it is on this loader's path, untransformed; null when there is none. */
	byte[] readClass(String name) {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public URL getResource(String name) {
		return shared(name) ? getParent().getResource(name) : findResource(name);
	}

	@Override
	public Enumeration<URL> getResources(String name) throws IOException {
		return shared(name) ? getParent().getResources(name) : findResources(name);
	}

	@Override
	public URL findResource(String name) {
		return isHidden(name) ? null : super.findResource(name);
	}

	@Override
	public Enumeration<URL> findResources(String name) throws IOException {
		return isHidden(name) ? Collections.emptyEnumeration() : super.findResources(name);
	}

	private boolean isHidden(String name) {
		return hidden.stream().anyMatch(name::startsWith);
	}
}
