// Stand-in for Iris's IdMap (called members only): the item, entity and block ids a pack gives in item.properties, entity.properties and block.properties.
package net.irisshaders.iris.shaderpack;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.materialmap.BlockEntry;
import net.irisshaders.iris.shaderpack.materialmap.BlockRenderType;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.option.OrderBackedProperties;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.preprocessor.PropertiesPreprocessor;

/**
 * Loads item.properties, entity.properties and block.properties from the pack folder and runs each
 * through the properties preprocessor with the pack options and environment macros. Item and
 * entity lines become name-to-id maps that answer -1 for unlisted names, block lines become lists
 * of block entries per id, and layer.* keys in the same block.properties become render types. A
 * missing or unreadable file gives empty maps. A key with a non-numeric id or an unknown render
 * type is logged and skipped, and a name listed under two keys keeps the one that iteration
 * reaches last.
 */
public class IdMap {
	private final Object2IntMap<NamespacedId> itemIdMap;
	private final Object2IntMap<NamespacedId> entityIdMap;
	private final Int2ObjectMap<List<BlockEntry>> blockPropertiesMap;
	private final Map<NamespacedId, BlockRenderType> blockRenderTypeMap;

	public IdMap(final Path shaderPath, final ShaderPackOptions shaderPackOptions, final Iterable<StringPair> environmentDefines) {
		this.itemIdMap = loadProperties(shaderPath, "item.properties", shaderPackOptions, environmentDefines)
			.map(properties -> parseIdMap(properties, "item.", "item.properties"))
			.orElseGet(IdMap::emptyIdMap);
		this.entityIdMap = loadProperties(shaderPath, "entity.properties", shaderPackOptions, environmentDefines)
			.map(properties -> parseIdMap(properties, "entity.", "entity.properties"))
			.orElseGet(IdMap::emptyIdMap);
		final Optional<Properties> blockProperties = loadProperties(shaderPath, "block.properties", shaderPackOptions, environmentDefines);
		this.blockPropertiesMap = blockProperties
			.map(properties -> parseBlockMap(properties, "block.", "block.properties"))
			.orElseGet(Int2ObjectOpenHashMap::new);
		this.blockRenderTypeMap = blockProperties
			.map(properties -> parseRenderTypeMap(properties, "layer.", "block.properties"))
			.orElseGet(HashMap::new);
	}

	private static Object2IntMap<NamespacedId> emptyIdMap() {
		final Object2IntMap<NamespacedId> map = new Object2IntOpenHashMap<>();
		map.defaultReturnValue(-1);
		return map;
	}

	private static Optional<Properties> loadProperties(final Path shaderPath, final String name, final ShaderPackOptions options, final Iterable<StringPair> environmentDefines) {
		final Path file = shaderPath.resolve(name);
		if (!Files.isRegularFile(file)) {
			return Optional.empty();
		}
		try {
			final String source = PropertiesPreprocessor.preprocessSource(Files.readString(file, StandardCharsets.ISO_8859_1), options, environmentDefines);
			final Properties properties = new OrderBackedProperties();
			properties.load(new StringReader(source));
			return Optional.of(properties);
		} catch (final IOException e) {
			Iris.logger.error("Could not read " + name, e);
			return Optional.empty();
		}
	}

	/** Reads "prefix.ID=name name2 ..." lines; unlisted names map to -1. */
	private static Object2IntMap<NamespacedId> parseIdMap(final Properties properties, final String keyPrefix, final String fileName) {
		final Object2IntMap<NamespacedId> idMap = emptyIdMap();
		properties.forEach((keyObject, valueObject) -> {
			final String key = (String) keyObject;
			if (!key.startsWith(keyPrefix)) {
				return;
			}
			final int intId;
			try {
				intId = Integer.parseInt(key.substring(keyPrefix.length()));
			} catch (final NumberFormatException e) {
				Iris.logger.warn("Failed to parse the id in " + fileName + ": " + key);
				return;
			}
			for (final String part : ((String) valueObject).split(" ")) {
				idMap.put(new NamespacedId(part), intId);
			}
		});
		return idMap;
	}

	/** Reads "prefix.TYPE=name name2 ..." lines, e.g. "layer.translucent=minecraft:glass". */
	private static Map<NamespacedId, BlockRenderType> parseRenderTypeMap(final Properties properties, final String keyPrefix, final String fileName) {
		final Map<NamespacedId, BlockRenderType> renderTypes = new HashMap<>();
		properties.forEach((keyObject, valueObject) -> {
			final String key = (String) keyObject;
			if (!key.startsWith(keyPrefix)) {
				return;
			}
			final Optional<BlockRenderType> type = BlockRenderType.fromString(key.substring(keyPrefix.length()));
			if (type.isEmpty()) {
				Iris.logger.warn("Unknown render type in " + fileName + ": " + key);
				return;
			}
			for (final String part : ((String) valueObject).split(" ")) {
				renderTypes.put(new NamespacedId(part), type.get());
			}
		});
		return renderTypes;
	}

	/** Reads "prefix.ID=block block2:prop=value ..." lines into the entries of each id. */
	private static Int2ObjectMap<List<BlockEntry>> parseBlockMap(final Properties properties, final String keyPrefix, final String fileName) {
		final Int2ObjectMap<List<BlockEntry>> entriesById = new Int2ObjectOpenHashMap<>();
		properties.forEach((keyObject, valueObject) -> {
			final String key = (String) keyObject;
			if (!key.startsWith(keyPrefix)) {
				return;
			}
			final int intId;
			try {
				intId = Integer.parseInt(key.substring(keyPrefix.length()));
			} catch (final NumberFormatException e) {
				Iris.logger.warn("Failed to parse the id in " + fileName + ": " + key);
				return;
			}
			List<BlockEntry> entries = entriesById.get(intId);
			if (entries == null) {
				entries = new ArrayList<>();
				entriesById.put(intId, entries);
			}
			for (final String part : ((String) valueObject).trim().split("\\s+")) {
				final BlockEntry entry = BlockEntry.parse(part);
				if (entry != null) {
					entries.add(entry);
				}
			}
		});
		return entriesById;
	}

	public Object2IntMap<NamespacedId> getItemIdMap() {
		return this.itemIdMap;
	}

	public Object2IntMap<NamespacedId> getEntityIdMap() {
		return this.entityIdMap;
	}

	public Int2ObjectMap<List<BlockEntry>> getBlockProperties() {
		return this.blockPropertiesMap;
	}

	public Map<NamespacedId, BlockRenderType> getBlockRenderTypeMap() {
		return this.blockRenderTypeMap;
	}
}
