package com.brarorel.irisadditions.core;

import java.util.OptionalInt;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns version texts such as {@code 1.12.1} into numbers that compare in version order. */
public final class Versions {
	/**
	 * Up to three numeric parts, then anything after a {@code -} or {@code +}, which is ignored, so
	 * "3.4.0-b" and "1.8.0+mc1.21" count as 3.4.0 and 1.8.0.
	 */
	private static final Pattern VERSION = Pattern.compile("(\\d{1,5})(?:\\.(\\d{1,2}))?(?:\\.(\\d{1,2}))?(?:[-+].*)?");

	private Versions() {}

	/**
	 * The version as major * 10000 + minor * 100 + patch, so 1.12.1 gives 11201. Empty for text
	 * that is no version, or whose minor or patch part is above 99.
	 */
	public static OptionalInt toNumber(String version) {
		Matcher m = version == null ? null : VERSION.matcher(version.trim());
		if (m == null || !m.matches()) {
			return OptionalInt.empty();
		}
		return OptionalInt.of(Integer.parseInt(m.group(1)) * 10000 + part(m.group(2)) * 100 + part(m.group(3)));
	}

	private static int part(String digits) {
		return digits == null ? 0 : Integer.parseInt(digits);
	}
}
