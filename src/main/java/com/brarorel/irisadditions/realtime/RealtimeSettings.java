package com.brarorel.irisadditions.realtime;

import com.brarorel.irisadditions.core.log.Log;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleOpenHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.irisshaders.iris.shaderpack.include.IncludeGraph;
import net.irisshaders.iris.shaderpack.option.MergedStringOption;
import net.irisshaders.iris.shaderpack.option.OptionSet;
import net.irisshaders.iris.shaderpack.option.OptionType;
import net.irisshaders.iris.shaderpack.option.values.MutableOptionValues;

import org.anarres.cpp.LexerException;
import org.anarres.cpp.NumericValue;
import org.anarres.cpp.StringLexerSource;
import org.anarres.cpp.Token;
import org.jetbrains.annotations.Nullable;

/// [RealtimeSettings] holds the options a shader pack lists in realtime.properties and their current
/// values.
///
/// Every realtime option `NAME` is exposed to the shader as a uniform `settingsUniform_NAME` of the
/// option's GLSL type, so its value can change without the pack being reloaded.
public class RealtimeSettings {
	private static final String UNIFORM_PREFIX = "settingsUniform_";

	/// This pack's `realtime.properties` file.
	public static final String FILE_NAME = "realtime.properties";

	/// A shared non-null placeholder used when nothing is realtime.
	///
	/// @see RealtimeSettings#isEmpty
	public static final RealtimeSettings NONE = new RealtimeSettings(Map.of(), Map.of(), null);

	/**
	 * The group is everything after the prefix, so `settingsUniform_Mode_2` yields `Mode_2`.
	 */
	private static final Pattern USAGE = Pattern.compile(UNIFORM_PREFIX + "(\\w+)");

	/// Logs a debug message tagged with this class.
	private static void debugLog(String message) {
		Log.debug("[RealtimeSettings] " + message);
	}

	/// Logs the realtime options of the active pack, unless they were already logged for it.
	private void logOptions() {
		// The hash includes the pack name, so the same option set in another pack logs again.
		int hash = Objects.hash(Iris.getIrisConfig().getShaderPackName(), this.types);
		if (hash != loggedHash) {
			loggedHash = hash;
			debugLog("Realtime options of this pack: " + this.types.keySet());
		}
	}

	/// Clears the "already logged" remembrance, so the realtime options can log again.
	public static void forgetLoggedOptions() {
		loggedHash = 0;
	}

	/// The uniform name for an option (e.g. `settingsUniform_Mode`).
	public static String uniformName(String optionName) {
		return UNIFORM_PREFIX + optionName;
	}

	/// Builds the realtime settings for a pack.
	///
	/// @param properties The parsed `realtime.properties`, option names to types.
	/// @param shaderOptions The pack's options.
	/// @param includeGraph The pack's shader files, scanned for preprocessor directives.
	/// @param shadersProperties The raw `shaders.properties`, scanned as well.
	/// @param selectedOptions The option values in use.
	public static RealtimeSettings create(Properties properties, OptionSet shaderOptions,
			IncludeGraph includeGraph, String shadersProperties, MutableOptionValues selectedOptions) {
		if (properties.isEmpty()) {
			return NONE;
		}

		// Every file is scanned before any option is checked, because findProblem needs the macros
		// and uses from all of them.
		DirectiveScan directives = new DirectiveScan(properties.stringPropertyNames());
		includeGraph.getNodes().forEach((path, node) ->
				directives.read(path.getPathString(), String.join("\n", node.getLines())));
		// Scanned after the shader files, so a macro already defined there keeps that value.
		directives.read("shaders.properties", shadersProperties);

		Map<String, Type> types = new HashMap<>();
		// The settings share the types map, so options added in the loop below become visible to
		// parse and set.
		RealtimeSettings settings = new RealtimeSettings(types, directives.macros, selectedOptions);
		for (String name : properties.stringPropertyNames()) {
			String declared = properties.getProperty(name);
			Type type = Type.fromName(declared);
			String problem = type == null ? declared + " is not a supported type (float, int, bool)"
					: findProblem(name, type, shaderOptions, directives);
			if (problem != null) {
				Log.warn("Treating " + name + " as a normal option instead of a realtime option: " + problem);
				continue;
			}

			// The type must be stored before loadValue, which parses through it.
			types.put(name, type);
			settings.loadValue(name, shaderOptions);
			if (directives.comparisons.containsKey(name)) {
				// The loaded value is truncated to a whole number; only int options reach here,
				// because findProblem rejects comparisons of other types.
				settings.compared.put(name, new Compared(directives.comparisons.get(name),
						(long) settings.values.getDouble(name)));
			}
		}

		settings.logOptions();
		return settings;
	}

	/// Why a declared option can't be honored, or `null` if it can.
	///
	/// @param name The option.
	/// @param type The type it was declared as.
	/// @param shaderOptions The pack's options.
	/// @param directives The scanned directives.
	@Nullable
	private static String findProblem(String name, Type type, OptionSet shaderOptions, DirectiveScan directives) {
		MergedStringOption bind = shaderOptions.getStringOptions().get(name);
		if (bind == null) {
			return "it is not a #define option with a list of allowed values";
		}

		if (bind.getOption().getType() != OptionType.DEFINE) {
			return "const options cannot be changed in realtime";
		}

		for (String value : bind.getOption().getAllowedValues()) {
			// An allowed value may name a macro; only one level is resolved, so a macro naming
			// another macro does not parse.
			if (Double.isNaN(type.parse(directives.macros.getOrDefault(value, value)))) {
				return value + " does not resolve to a valid " + type.glsl();
			}
		}

		// For example, `#if MODE`, `#if defined(MODE)` and `#if MODE * 2 > 3` all land here.
		if (directives.unsupportedUses.containsKey(name)) {
			return "it is used in a preprocessor condition in a way other than a comparison with a number at "
					+ directives.unsupportedUses.get(name);
		}

		// A macro whose value contains the option is expanded in conditions at load time, so a
		// live change could not reach it.
		for (String macro : directives.macrosUsing.getOrDefault(name, Set.of())) {
			if (directives.conditionUses.containsKey(macro)) {
				return "the macro " + macro + " has it in its value and is used in a preprocessor condition at "
						+ directives.conditionUses.get(macro);
			}
		}

		// Comparisons in conditions are only checked against whole numbers, so only int options may have them.
		if (type != Type.INT && directives.comparisons.containsKey(name)) {
			return "it is compared in a preprocessor condition, which only works for int options";
		}

		return null;
	}

	/// Loads the current value for one option, and in the case of an invalid value, reverts to the
	/// pack's default.
	///
	/// @param name The option.
	/// @param shaderOptions The pack's options.
	private void loadValue(String name, OptionSet shaderOptions) {
		String value = this.optionValues.getStringValueOrDefault(name);
		if (!this.set(name, value)) {
			// This entry is non-null because findProblem already required a string option of this
			// name.
			String defaultValue = shaderOptions.getStringOptions().get(name).getOption().getDefaultValue();
			Log.warn("Invalid value " + value + " for realtime option " + name + ", using " + defaultValue);
			this.set(name, defaultValue);
		}
	}

	/// Whether nothing is realtime.
	public boolean isEmpty() {
		return this.types.isEmpty();
	}

	/// The type of realtime options.
	private enum Type {
		FLOAT, INT, BOOL;

		/// The named type, or `null` for one we do not support.
		@Nullable
		private static Type fromName(String name) {
			try {
				// Case and surrounding spaces are ignored, so " Float " gives FLOAT.
				return Type.valueOf(name.trim().toUpperCase(Locale.ROOT));
			} catch (IllegalArgumentException e) {
				return null;
			}
		}

		/// The GLSL keyword for this type.
		private String glsl() {
			return name().toLowerCase(Locale.ROOT);
		}

		/// The number a string holds, or `NaN` when it isn't a valid value of this type.
		private double parse(String value) {
			try {
				return switch (this) {
					case FLOAT -> Float.parseFloat(value);
					// An int rejects "1.0", while FLOAT also accepts "1".
					case INT -> Integer.parseInt(value);
					// Only the exact lowercase words count; "TRUE" and "1" give NaN.
					case BOOL -> value.equals("true") ? 1 : value.equals("false") ? 0 : Double.NaN;
				};
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}
	}

	/// Scans preprocessor directives for macros and for uses of the realtime options.
	private static class DirectiveScan {
		// The token types of ==, !=, <=, >=, < and >.
		private static final Set<Integer> OPERATORS =
				Set.of(Token.EQ, Token.NE, Token.LE, Token.GE, (int) '<', (int) '>');
		// No token, &&, ||, ( and ).
		private static final Set<Integer> SEPARATORS =
				Set.of(-1, Token.LAND, Token.LOR, (int) '(', (int) ')');

		private final Set<String> tracked;

		private final Map<String, String> macros = new HashMap<>();
		private final Map<String, Set<Comparison>> comparisons = new HashMap<>();
		private final Map<String, String> unsupportedUses = new HashMap<>();
		private final Map<String, String> conditionUses = new HashMap<>();
		private final Map<String, Set<String>> macrosUsing = new HashMap<>();

		private DirectiveScan(Set<String> tracked) {
			this.tracked = tracked;
		}

		/// Collects the directives from one file.
		///
		/// @param file The file's name, for the entries.
		/// @param text The file.
		private void read(String file, String text) {
			List<Token> directive = null;
			// The appended newline makes a final directive without a trailing newline still reach
			// handle.
			try (var source = new StringLexerSource(text + "\n", true)) {
				for (Token token = source.token(); token.getType() != Token.EOF; token = source.token()) {
					int type = token.getType();
					if (type == Token.NL) {
						if (directive != null) {
							this.handle(file, directive);
						}
						directive = null;
					} else if (type == Token.HASH && directive == null) {
						directive = new ArrayList<>();
					} else if (directive != null && !isBlank(type)) {
						directive.add(token);
					}
				}
			} catch (IOException | LexerException e) {
				Log.warn("Could not read all of " + file + " to check the realtime options: " + e.getMessage());
			}
		}

		/// Whether a token is whitespace or a comment.
		private static boolean isBlank(int tokenType) {
			return tokenType == Token.WHITESPACE || tokenType == Token.CCOMMENT || tokenType == Token.CPPCOMMENT;
		}

		/// Records one directive.
		///
		/// @param file The file's name.
		/// @param directive The directive, after its `#`.
		private void handle(String file, List<Token> directive) {
			// A bare `#` line has no tokens.
			if (directive.isEmpty()) {
				return;
			}

			String name = directive.get(0).getText();
			List<Token> arguments = directive.subList(1, directive.size());
			if (name.equals("define")) {
				this.addMacro(arguments);
			} else if (name.equals("if") || name.equals("elif")) {
				for (int i = 0; i < arguments.size(); i++) {
					Token token = arguments.get(i);
					if (token.getType() != Token.IDENTIFIER) {
						continue;
					}

					// Every identifier is recorded, not just tracked ones, so macros that carry an
					// option can be checked later. The first location is kept.
					this.conditionUses.putIfAbsent(token.getText(), file + ":" + token.getLine());
					if (this.tracked.contains(token.getText())) {
						this.addUse(file, arguments, i);
					}
				}
			}
		}

		/// Records a macro, and the realtime options that it reaches.
		///
		/// @param arguments The macro's name, and then its value.
		private void addMacro(List<Token> arguments) {
			// A #define with no value, or whose name is not an identifier, is ignored.
			if (arguments.size() < 2 || arguments.get(0).getType() != Token.IDENTIFIER) {
				return;
			}

			var value = new StringBuilder();
			for (Token token : arguments.subList(1, arguments.size())) {
				// Blank tokens were dropped, so `#define X A + 1` stores "A+1".
				value.append(token.getText());
				if (token.getType() == Token.IDENTIFIER && this.tracked.contains(token.getText())) {
					this.macrosUsing.computeIfAbsent(token.getText(), option -> new HashSet<>()).add(arguments.get(0).getText());
				}
			}
			// The first definition seen wins.
			this.macros.putIfAbsent(arguments.get(0).getText(), value.toString());
		}

		/// Records one use of a realtime option in a preprocessor condition.
		///
		/// @param file The file's name, for the report.
		/// @param condition The condition's tokens.
		/// @param index The index of the option's token.
		private void addUse(String file, List<Token> condition, int index) {
			Token name = condition.get(index);
			Comparison comparison = comparisonAt(condition, index);
			if (comparison != null) {
				this.comparisons.computeIfAbsent(name.getText(), option -> new HashSet<>()).add(comparison);
			} else {
				// Only the first unsupported location is kept, for the warning.
				this.unsupportedUses.putIfAbsent(name.getText(), file + ":" + name.getLine());
			}
		}

		/// The comparison at a use of the form `NAME op [-]NUMBER` that stands between `&&`, `||`,
		/// parentheses or the ends of the condition, or `null` if the use is anything else.
		///
		/// @param condition The condition's tokens.
		/// @param nameIndex The index of the option's token.
		@Nullable
		private static Comparison comparisonAt(List<Token> condition, int nameIndex) {
			// For `MODE >= 2 && B`, the name is at 0, the operator at 1, the number at 2, and `&&`
			// follows at 3.
			int operator = typeAt(condition, nameIndex + 1);
			int numberIndex = nameIndex + 2;
			boolean negative = typeAt(condition, numberIndex) == '-';
			if (negative) {
				numberIndex++;
			}

			int before = typeAt(condition, nameIndex - 1);
			int after = typeAt(condition, numberIndex + 1);
			if (OPERATORS.contains(operator)
					&& typeAt(condition, numberIndex) == Token.NUMBER
					&& SEPARATORS.contains(before)
					&& SEPARATORS.contains(after)) {
				// `MODE > -1` yields the number -1.
				long number = ((NumericValue) condition.get(numberIndex).getValue()).longValue();
				return new Comparison(operator, negative ? -number : number);
			}
			return null;
		}

		private static int typeAt(List<Token> tokens, int index) {
			// Out of range gives -1, which is in SEPARATORS, so the start and end of a condition
			// count as boundaries.
			return index < 0 || index >= tokens.size() ? -1 : tokens.get(index).getType();
		}
	}

	/// A comparison written in a pack's conditions.
	///
	/// @param operator An operator token type from [Token].
	/// @param number The number compared against.
	private record Comparison(int operator, long number) {
		/// Whether a value satisfies this comparison.
		///
		/// @param value The value.
		private boolean test(long value) {
			return switch (this.operator) {
				case Token.EQ -> value == this.number;
				case Token.NE -> value != this.number;
				case Token.LE -> value <= this.number;
				case Token.GE -> value >= this.number;
				case '<' -> value < this.number;
				// OPERATORS admits only six types, so the remaining one is `>`.
				default -> value > this.number;
			};
		}
	}

	/// The comparisons that the pack checks for a realtime option, plus the value as loaded.
	///
	/// @param comparisons Every comparison for this option that the pack uses.
	/// @param loaded The option's value when the pack was loaded.
	private record Compared(Set<Comparison> comparisons, long loaded) {
		/// Whether `live` makes every comparison come out the same as the loaded value did.
		///
		/// @param live The value being set.
		private boolean sameResults(long live) {
			// With loaded 2 and `MODE == 2`, live 2 passes and live 3 fails. With `MODE > 1`, live
			// 5 passes and live 0 fails.
			return this.comparisons.stream().allMatch(comparison ->
					comparison.test(live) == comparison.test(this.loaded));
		}
	}

	/// The type of each realtime option.
	private final Map<String, Type> types;
	/// The pack's macros by name, used to resolve option values.
	private final Map<String, String> macros;

	/// The current value of each realtime option.
	private final Object2DoubleMap<String> values = new Object2DoubleOpenHashMap<>();
	/// The pack's option values, updated along with the realtime values.
	private final MutableOptionValues optionValues;
	/// The options compared in preprocessor conditions, with their comparisons and loaded values.
	private final Map<String, Compared> compared = new HashMap<>();

	private RealtimeSettings(Map<String, Type> types, Map<String, String> macros,
			@Nullable MutableOptionValues optionValues) {
		this.types = types;
		this.macros = macros;
		this.optionValues = optionValues;
	}

	/// Whether `name` is a realtime option for the loaded pack.
	public boolean isRealtime(String name) {
		return this.types.containsKey(name);
	}

	/// Whether setting `name` to `newValue` leaves the pack's preprocessor comparisons unchanged, so the
	/// value can be applied without reloading the pack.
	///
	/// @param name The option.
	/// @param newValue The value to set.
	public boolean canApplyLive(String name, String newValue) {
		Compared option = this.compared.get(name);
		// An option that is never compared needs only to be realtime to be applied live.
		return option == null ? this.isRealtime(name) : option.sameResults((long) this.parse(name, newValue));
	}

	/// One option value as a number, with a macro name replaced by the macro's value.
	///
	/// @param name The option.
	/// @param value The user's choice.
	///
	/// @return The number, or `NaN` when it is not a valid value for the option.
	private double parse(String name, String value) {
		Type type = this.types.get(name);
		return type == null ? Double.NaN : type.parse(this.macros.getOrDefault(value, value));
	}

	/// Sets a realtime option in place. The value is stored directly, so the next uniform update
	/// reads it.
	///
	/// @param name The option.
	/// @param newValue The value to set.
	///
	/// @return `true` if the value was taken by the realtime system, `false` otherwise.
	public boolean set(String name, String newValue) {
		double value = this.parse(name, newValue);
		if (Double.isNaN(value)) {
			return false;
		}

		this.values.put(name, value);
		// The pack's option values are kept holding the same string as the live value.
		this.optionValues.addAll(Map.of(name, newValue));
		return true;
	}

	/// The expression that replaces an option's value in the shader source.
	///
	/// @param name The option.
	///
	/// @return The expression to use in its place, or `null` if it isn't realtime.
	@Nullable
	public String sourceValue(String name) {
		if (this.compared.containsKey(name)) {
			// The uniform holds the difference from the loaded value: loaded 2, live 5 gives the
			// uniform 3, and the expression evaluates to 5.
			return "(" + this.compared.get(name).loaded + " + " + uniformName(name) + ")";
		}
		return this.isRealtime(name) ? uniformName(name) : null;
	}

	/// The uniform declarations that `source` needs.
	///
	/// @param source The text they are added to.
	public String declarationsFor(CharSequence source) {
		// With no realtime options, nothing is declared.
		if (this.types.isEmpty()) {
			return "";
		}

		var declarations = new StringBuilder();
		Set<String> declared = new HashSet<>();
		// Only options the source actually uses are declared, each once. Prefixed names that are
		// not realtime are skipped.
		Matcher usage = USAGE.matcher(source);
		while (usage.find()) {
			String name = usage.group(1);
			Type type = this.types.get(name);
			if (type != null && declared.add(name)) {
				declarations.append("uniform ").append(type.glsl()).append(' ')
						.append(uniformName(name)).append(";\n");
			}
		}
		return declarations.toString();
	}

	/// Adapts a Voxy file: `voxy.json` gets every realtime uniform added to its uniforms list, and in
	/// other files bool uniforms are turned into comparisons with zero.
	///
	/// @param file The file's name.
	/// @param source The file.
	public String forVoxy(String file, @Nullable String source) {
		if (source == null || this.types.isEmpty()) {
			return source;
		}

		if (file.equals("voxy.json")) {
			String names = this.types.keySet().stream().map(name -> '"' + uniformName(name) + '"')
					.collect(Collectors.joining(","));
			// The lookahead captures the first character after `[`. `[]` becomes
			// `["settingsUniform_A"]`, and `["x"]` becomes `["settingsUniform_A","x"]`. Only the
			// first list is changed, and the source is unchanged when there is none.
			return VOXY_UNIFORMS.matcher(source).replaceFirst(list ->
					list.group() + names + (list.group(1).equals("]") ? "" : ","));
		}

		return USAGE.matcher(source).replaceAll(use ->
				this.types.get(use.group(1)) == Type.BOOL ? "(" + use.group() + " != 0)" : use.group());
	}

	/**
	 * Group 1 is the first non-space character after the opening bracket.
	 */
	private static final Pattern VOXY_UNIFORMS = Pattern.compile("\"uniforms\"\\s*:\\s*\\[(?=\\s*(\\S))");

	/// Registers each realtime option's uniform, which reads the option's current value directly.
	///
	/// @param source The holder that the uniforms are registered with.
	public void registerUniforms(UniformHolder source) {
		this.types.forEach((name, type) -> {
			String uniform = uniformName(name);
			// Compared options are replaced by `(loaded + uniform)`, so their uniform holds the
			// difference from the loaded value.
			int offset = this.compared.containsKey(name) ? (int) this.compared.get(name).loaded : 0;
			switch (type) {
				case FLOAT -> source.uniform1f(UniformUpdateFrequency.CUSTOM, uniform, () -> this.values.getDouble(name));
				// Loaded 2, live 5: the uniform reads 3.
				case INT -> source.uniform1i(UniformUpdateFrequency.CUSTOM, uniform, () -> (int) this.values.getDouble(name) - offset);
				// Any nonzero value reads as true.
				case BOOL -> source.uniform1b(UniformUpdateFrequency.CUSTOM, uniform, () -> this.values.getDouble(name) != 0);
			}
		});
	}

	/// Hash of the pack and options last logged, so they are logged once per pack.
	private static int loggedHash;
}
