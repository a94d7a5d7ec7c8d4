package com.brarorel.irisadditions.start;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.launcher.Launcher;

/**
 * The game started through the launcher in this JVM, as a loader would start it, with what it
 * logged since. Mixin starts once per JVM, so a test class starts at most one (each test class
 * runs in a JVM of its own). Code that should see the mod's mixins runs inside the game's class
 * loader: {@link #call} and {@link #type}.
 */
public final class GameRun {
	private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

	public final Path gameDir;

	private final ClassLoader game;

	private GameRun(Path gameDir, ClassLoader game) {
		this.gameDir = gameDir;
		this.game = game;
	}

	/** Starts on a new, empty game folder; mods are "id=version,..." or "-", side "client" or "server". */
	public static GameRun start(String loader, String mods, String side) throws Throwable {
		return start(loader, mods, side, Files.createTempDirectory("game"));
	}

	public static GameRun start(String loader, String mods, String side, Path gameDir) throws Throwable {
		PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				LOG.write(b);
			}

			@Override
			public void write(byte[] bytes, int offset, int length) {
				out.write(bytes, offset, length);
				LOG.write(bytes, offset, length);
			}
		}, true, StandardCharsets.UTF_8));
		return new GameRun(gameDir, Launcher.launch(loader, gameDir, mods, side));
	}

	/** Calls a static method of a game class and gives its result as text. */
	public String call(String className, String method, Object... args) throws Throwable {
		return Launcher.call(game, className, method, args);
	}

	/** A class as the game sees it, mixins applied. */
	public Class<?> type(String name) throws ClassNotFoundException {
		return Class.forName(name, false, game);
	}

	/** Everything printed since the start, the log included. */
	public String log() {
		return LOG.toString(StandardCharsets.UTF_8);
	}
}
