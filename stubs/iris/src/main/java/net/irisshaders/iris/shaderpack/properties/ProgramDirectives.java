// Stand-in for Iris's ProgramDirectives (called members only): what one program declares in its fragment source, e.g. "/* RENDERTARGETS: 0,1 */".
package net.irisshaders.iris.shaderpack.properties;

import java.util.Arrays;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.irisshaders.iris.gl.blending.BlendModeOverride;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;

public final class ProgramDirectives {
	/** "DRAWBUFFERS:0123", one digit a buffer. */
	private static final Pattern DRAWBUFFERS = Pattern.compile("/\\*\\s*DRAWBUFFERS\\s*:\\s*(\\d+)\\s*\\*/");
	/** "RENDERTARGETS: 0,1,16" */
	private static final Pattern RENDERTARGETS = Pattern.compile("/\\*\\s*RENDERTARGETS\\s*:\\s*([\\d\\s,]+?)\\s*\\*/");

	private final int[] drawBuffers;
	private final boolean unknownDrawBuffers;
	private final BlendModeOverride blendModeOverride;

	/** The last declaration in the source counts; without one, the program draws to buffer 0. */
	public ProgramDirectives(final ProgramSource source, final BlendModeOverride defaultBlendModeOverride) {
		final String fragment = source.getFragmentSource().orElse("");
		int[] buffers = null;
		int found = -1;
		final Matcher drawBuffers = DRAWBUFFERS.matcher(fragment);
		while (drawBuffers.find()) {
			found = drawBuffers.start();
			buffers = drawBuffers.group(1).chars().map(c -> c - '0').toArray();
		}
		final Matcher renderTargets = RENDERTARGETS.matcher(fragment);
		while (renderTargets.find()) {
			if (renderTargets.start() > found) {
				buffers = Arrays.stream(renderTargets.group(1).split(","))
					.map(String::trim)
					.filter(number -> !number.isEmpty())
					.mapToInt(Integer::parseInt)
					.toArray();
			}
		}
		this.unknownDrawBuffers = buffers == null;
		this.drawBuffers = buffers == null ? new int[] { 0 } : buffers;
		// The default override is kept as given, unlike Iris, which takes a blend setting for this
		// program from shaders.properties in its place.
		this.blendModeOverride = defaultBlendModeOverride;
	}

	public boolean hasUnknownDrawBuffers() {
		return this.unknownDrawBuffers;
	}

	public int[] getDrawBuffers() {
		return this.drawBuffers.clone();
	}

	public Optional<BlendModeOverride> getBlendModeOverride() {
		return Optional.ofNullable(this.blendModeOverride);
	}
}
