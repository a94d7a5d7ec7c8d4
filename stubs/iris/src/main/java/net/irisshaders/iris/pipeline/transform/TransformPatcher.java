// Stand-in for Iris's TransformPatcher: runs a GLSL transformer over one shader's source text (called members only).
package net.irisshaders.iris.pipeline.transform;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.print.ASTPrinter;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import net.irisshaders.iris.pipeline.transform.parameter.Parameters;
import net.irisshaders.iris.pipeline.transform.transformer.DHGenericTransformer;
import net.irisshaders.iris.pipeline.transform.transformer.DHTerrainTransformer;

public final class TransformPatcher {
	private TransformPatcher() {
	}

	/**
	 * Patches one stage per call with no cache, unlike Iris, which patches a program's stages
	 * together.
	 */
	public static String patchDHTerrain(String source, ShaderStage stage) {
		ASTParser t = new ASTParser();
		TranslationUnit tree = t.parseTranslationUnit(source);
		DHTerrainTransformer.transform(t, tree, tree.getRoot(), new Parameters(stage));
		return ASTPrinter.print(tree);
	}

	public static String patchDHGeneric(String source, ShaderStage stage) {
		ASTParser t = new ASTParser();
		TranslationUnit tree = t.parseTranslationUnit(source);
		DHGenericTransformer.transform(t, tree, tree.getRoot(), new Parameters(stage));
		return ASTPrinter.print(tree);
	}
}
