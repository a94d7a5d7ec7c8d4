// Not a stand-in: does the loader's part for the mod (metadata, Mixin, entrypoint), then runs the game.
package stubs.launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * {@code Launcher LOADER GAMEDIR MODS SIDE MAINCLASS [ARGS...]}: LOADER is fabric, forge or
 * neoforge; MODS the installed mods as "id=version,..." ("-" for none); SIDE client or server.
 */
public final class Launcher {
	/** Each loader's API packages: a real install holds only the running loader's. */
	private static final Map<String, String> LOADER_APIS = Map.of(
		"fabric", "net/fabricmc/", "forge", "net/minecraftforge/", "neoforge", "net/neoforged/");

	private static final String IRIS_CLASS = "net/irisshaders/iris/Iris.class";

	private static boolean launched;

	private Launcher() {}

	public static void main(String[] args) throws Throwable {
		if (args.length < 5) {
			System.err.println("Usage: Launcher fabric|forge|neoforge GAMEDIR id=version,...|- client|server MAINCLASS [ARGS...]");
			System.exit(2);
		}
		ClassLoader game = launch(args[0], Path.of(args[1]), args[2], args[3]);
		Method main = Class.forName(args[4], true, game).getMethod("main", String[].class);
		unwrap(() -> main.invoke(null, (Object) Arrays.copyOfRange(args, 5, args.length)));
	}

	/**
	 * Starts the mod as the loader would, on a game folder with these installed mods, and returns
	 * the game's class loader. Mixin's state is static: one launch per JVM.
	 */
	public static synchronized ClassLoader launch(String loader, Path gameDir, String mods, String side) throws Throwable {
		if (launched) {
			throw new IllegalStateException("Mixin starts once per JVM: launch in a JVM of its own");
		}
		launched = true;
		if (!LOADER_APIS.containsKey(loader) || !List.of("client", "server").contains(side)) {
			throw new IllegalArgumentException("LOADER is fabric, forge or neoforge and SIDE client or server: " + loader + " " + side);
		}
		List<String> installed = mods.isBlank() || mods.equals("-") ? List.of() : List.of(mods.split(","));
		if (!installed.stream().allMatch(entry -> entry.matches("[\\w.-]+=\\S+"))) {
			throw new IllegalArgumentException("MODS is id=version,... or -: " + mods);
		}
		boolean iris = installed.stream().anyMatch(mod -> mod.startsWith("iris="));
		List<String> otherApis = LOADER_APIS.entrySet().stream()
			.filter(api -> !api.getKey().equals(loader))
			.map(Map.Entry::getValue)
			.toList();
		GameClassLoader game = new GameClassLoader(classPath(iris), Launcher.class.getClassLoader(), otherApis);

		ModMetadata mod = ModMetadata.read(loader, game);
		Files.createDirectories(gameDir);
		System.setProperty("stubs.gameDir", gameDir.toAbsolutePath().toString());
		System.setProperty("stubs.mods", String.join(",",
			Stream.concat(installed.stream(), Stream.of(mod.id() + "=" + mod.version())).toList()));
		System.setProperty("stubs.side", side);

		startMixin(game, mod.mixinConfigs(), side.equals("server") ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
		Thread.currentThread().setContextClassLoader(game);
		for (String entrypoint : mod.entrypoints()) {
			if (!loader.equals("fabric")) {
				// Forge and NeoForge construct the @Mod class on either dist.
				unwrap(() -> Class.forName(entrypoint, true, game).getConstructor().newInstance());
			} else if (side.equals("client")) {
				// Fabric calls "client" entrypoints on the client only.
				unwrap(() -> {
					Object client = Class.forName(entrypoint, true, game).getConstructor().newInstance();
					return client.getClass().getMethod("onInitializeClient").invoke(client);
				});
			}
		}
		return game;
	}

	/** Calls a static method of a class in the game's class loader and gives its result as text. */
	public static String call(ClassLoader game, String className, String method, Object... args) throws Throwable {
		Method target = Arrays.stream(Class.forName(className, true, game).getDeclaredMethods())
			.filter(candidate -> candidate.getName().equals(method) && candidate.getParameterCount() == args.length)
			.findFirst()
			.orElseThrow(() -> new NoSuchMethodException(className + "." + method + " with " + args.length + " parameters"));
		target.setAccessible(true);
		return String.valueOf(unwrap(() -> target.invoke(null, args)));
	}

	/** The JVM's class path, less the entry holding Iris when Iris is not installed. */
	private static URL[] classPath(boolean iris) throws IOException {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			URL url = Path.of(entry).toUri().toURL();
			try (URLClassLoader probe = new URLClassLoader(new URL[] {url}, null)) {
				if (iris || probe.findResource(IRIS_CLASS) == null) {
					urls.add(url);
				}
			}
		}
		return urls.toArray(URL[]::new);
	}

	private static void startMixin(GameClassLoader game, List<String> configs, MixinEnvironment.Side side) throws ReflectiveOperationException {
		GameMixinService.game = game;
		MixinBootstrap.init();
		configs.forEach(Mixins::addConfiguration);
		if (game.getResource("iris.mixins.json") != null) {
			// Iris's own mixins, when Iris is installed.
			Mixins.addConfiguration("iris.mixins.json");
		}
		MixinEnvironment.getDefaultEnvironment().setSide(side);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		game.transformer = GameMixinService.transformerFactory.createTransformer();
		MixinExtrasBootstrap.init();
	}

	private interface Call {
		Object run() throws ReflectiveOperationException;
	}

	/** Runs a reflective call, throwing what the called code threw. */
	private static Object unwrap(Call call) throws Throwable {
		try {
			return call.run();
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
