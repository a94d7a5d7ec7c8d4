// Not a stand-in: the mod's own metadata, read as each loader reads it.
package stubs.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * What the loader takes from the mod: its id and version, its mixin configs and the classes it
 * starts (Fabric's client entrypoints, or the class annotated with the loader's {@code @Mod}).
 */
record ModMetadata(String id, String version, List<String> mixinConfigs, List<String> entrypoints) {
	private static final Pattern TOML_STRING = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

	static ModMetadata read(String loader, ClassLoader game) throws IOException {
		return switch (loader) {
			case "fabric" -> fabric(game);
			case "forge" -> forge(game);
			case "neoforge" -> neoforge(game);
			default -> throw new IllegalArgumentException("Unknown loader: " + loader);
		};
	}

	/** fabric.mod.json: the "mixins" configs and the "client" entrypoints. */
	private static ModMetadata fabric(ClassLoader game) throws IOException {
		JsonObject json = JsonParser.parseString(text(resource(game, "fabric.mod.json"))).getAsJsonObject();
		JsonArray clients = json.getAsJsonObject("entrypoints").getAsJsonArray("client");
		return new ModMetadata(json.get("id").getAsString(), json.get("version").getAsString(),
			strings(json.getAsJsonArray("mixins")), clients == null ? List.of() : strings(clients));
	}

	/** META-INF/mods.toml; Forge takes the mixin configs from the jar manifest's MixinConfigs. */
	private static ModMetadata forge(ClassLoader game) throws IOException {
		URL toml = resource(game, "META-INF/mods.toml");
		Map<String, String> mod = tables(text(toml), "mods").get(0);
		String configs;
		try (InputStream in = sibling(toml, "META-INF/mods.toml", "META-INF/MANIFEST.MF").toURL().openStream()) {
			configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
		}
		return new ModMetadata(mod.get("modId"), mod.get("version"),
			configs == null ? List.of() : List.of(configs.split("\\s*,\\s*")),
			List.of(modClass(sibling(toml, "META-INF/mods.toml", ""), "net/minecraftforge/fml/common/Mod", mod.get("modId"))));
	}

	/** META-INF/neoforge.mods.toml, whose [[mixins]] tables name the mixin configs. */
	private static ModMetadata neoforge(ClassLoader game) throws IOException {
		URL toml = resource(game, "META-INF/neoforge.mods.toml");
		String text = text(toml);
		Map<String, String> mod = tables(text, "mods").get(0);
		return new ModMetadata(mod.get("modId"), mod.get("version"),
			tables(text, "mixins").stream().map(mixins -> mixins.get("config")).toList(),
			List.of(modClass(sibling(toml, "META-INF/neoforge.mods.toml", ""), "net/neoforged/fml/common/Mod", mod.get("modId"))));
	}

	private static URL resource(ClassLoader game, String name) {
		URL url = game.getResource(name);
		if (url == null) {
			throw new IllegalStateException("The mod has no " + name + " on the class path");
		}
		return url;
	}

	private static String text(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static List<String> strings(JsonArray array) {
		return array.asList().stream().map(JsonElement::getAsString).toList();
	}

	/** The same place as a file of the mod (folder or jar), with another path in it. */
	private static URI sibling(URL file, String path, String other) {
		String url = file.toString();
		return URI.create(url.substring(0, url.length() - path.length()) + other);
	}

	/** The flat string entries of each [[name]] table, enough for a mods.toml. */
	private static List<Map<String, String>> tables(String toml, String name) {
		List<Map<String, String>> tables = new ArrayList<>();
		Map<String, String> table = null;
		for (String line : toml.lines().map(String::strip).toList()) {
			if (line.startsWith("[")) {
				table = line.equals("[[" + name + "]]") ? new LinkedHashMap<>() : null;
				if (table != null) {
					tables.add(table);
				}
			} else if (table != null) {
				Matcher entry = TOML_STRING.matcher(line);
				if (entry.lookingAt()) {
					table.put(entry.group(1), entry.group(2));
				}
			}
		}
		return tables;
	}

	/** The class of the mod's folder or jar annotated with the loader's @Mod for this mod id. */
	private static String modClass(URI root, String annotation, String modId) throws IOException {
		boolean jar = root.getScheme().equals("jar");
		try (FileSystem jarFiles = jar ? FileSystems.newFileSystem(root, Map.of()) : null;
			Stream<Path> files = Files.walk(jar ? jarFiles.getPath("/") : Path.of(root))) {
			return files.filter(file -> file.toString().endsWith(".class"))
				.map(ModMetadata::readClass)
				.filter(node -> node.visibleAnnotations != null && node.visibleAnnotations.stream()
					.anyMatch(mod -> mod.desc.equals("L" + annotation + ";") && modId.equals(value(mod))))
				.map(node -> node.name.replace('/', '.'))
				.findFirst()
				.orElseThrow(() -> new IllegalStateException("No class is annotated @Mod(\"" + modId + "\")"));
		}
	}

	private static Object value(AnnotationNode annotation) {
		int at = annotation.values == null ? -1 : annotation.values.indexOf("value");
		return at < 0 ? null : annotation.values.get(at + 1);
	}

	private static ClassNode readClass(Path file) {
		try {
			ClassNode node = new ClassNode();
			new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
			return node;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
