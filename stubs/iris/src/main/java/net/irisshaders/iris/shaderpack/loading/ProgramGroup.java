// Stand-in for Iris's ProgramGroup (called members only): the kinds of programs, which give the start of a program's file name.
package net.irisshaders.iris.shaderpack.loading;

public enum ProgramGroup {
	Shadow("shadow"),
	Gbuffers("gbuffers"),
	Dh("dh");

	private final String baseName;

	ProgramGroup(final String baseName) {
		this.baseName = baseName;
	}

	public String getBaseName() {
		return this.baseName;
	}
}
