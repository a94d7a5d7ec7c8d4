// Stand-in for glsl-transformer's ASTParser: checks GLSL snippets and wraps them as nodes (called members only).
package io.github.douira.glsl_transformer.ast.transform;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.node.statement.Statement;
import io.github.douira.glsl_transformer.ast.query.Root;

import java.util.ArrayList;
import java.util.List;

public class ASTParser {
	public TranslationUnit parseTranslationUnit(String source) {
		// Unlike glsl-transformer, which parses the full GLSL grammar, this stub only checks that
		// brackets pair up and keeps the text as it is.
		checkBalanced(source);
		return new TranslationUnit(new Root(), source);
	}

	/**
	 * Any balanced text ending in a semicolon or brace passes here, whatever its grammar.
	 */
	public Statement parseStatement(Root root, String statement) {
		String source = statement.strip();
		checkBalanced(source);
		if (source.isEmpty() || !(source.endsWith(";") || source.endsWith("}"))) {
			throw new IllegalArgumentException("Not a statement: " + statement);
		}
		root.registerNode();
		return new Statement(root, source);
	}

	public List<Statement> parseStatements(Root root, String... statements) {
		List<Statement> parsed = new ArrayList<>(statements.length);
		for (String statement : statements) {
			parsed.add(this.parseStatement(root, statement));
		}
		return parsed;
	}

	/** An external declaration (declaration or function definition) as source text. */
	public String parseExternalDeclaration(Root root, String declaration) {
		String source = declaration.strip();
		checkBalanced(source);
		if (source.isEmpty() || !(source.endsWith(";") || source.endsWith("}"))) {
			throw new IllegalArgumentException("Not an external declaration: " + declaration);
		}
		root.registerNode();
		// This returns the stripped text, whereas glsl-transformer returns a parsed declaration
		// node.
		return source;
	}

	/** Braces, parentheses and brackets must pair up outside comments. */
	private static void checkBalanced(String source) {
		StringBuilder open = new StringBuilder();
		int i = 0;
		while (i < source.length()) {
			char c = source.charAt(i);
			if (source.startsWith("//", i)) {
				int end = source.indexOf('\n', i);
				i = end < 0 ? source.length() : end;
				continue;
			}
			if (source.startsWith("/*", i)) {
				int end = source.indexOf("*/", i + 2);
				i = end < 0 ? source.length() : end + 2;
				continue;
			}
			if (c == '{' || c == '(' || c == '[') {
				open.append(c);
			} else if (c == '}' || c == ')' || c == ']') {
				char expected = c == '}' ? '{' : c == ')' ? '(' : '[';
				if (open.isEmpty() || open.charAt(open.length() - 1) != expected) {
					throw new IllegalArgumentException("Unbalanced '" + c + "' at " + i + " in: " + source);
				}
				open.setLength(open.length() - 1);
			}
			i++;
		}
		if (!open.isEmpty()) {
			throw new IllegalArgumentException("Unclosed '" + open.charAt(open.length() - 1) + "' in: " + source);
		}
	}
}
