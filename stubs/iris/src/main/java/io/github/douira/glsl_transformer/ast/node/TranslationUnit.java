// Stand-in for glsl-transformer's TranslationUnit: a whole GLSL shader, edited as source text (called members only).
package io.github.douira.glsl_transformer.ast.node;

import io.github.douira.glsl_transformer.ast.node.statement.Statement;
import io.github.douira.glsl_transformer.ast.query.Root;
import io.github.douira.glsl_transformer.ast.transform.ASTInjectionPoint;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import java.util.Collection;
import java.util.List;

public class TranslationUnit {
	private final Root root;
	private final StringBuilder source;

	public TranslationUnit(Root root, String source) {
		this.root = root;
		this.source = new StringBuilder(source);
	}

	public Root getRoot() {
		return this.root;
	}

	public String getSource() {
		return this.source.toString();
	}

	/** Parses each external declaration and puts them, in order, at the injection point. */
	public void parseAndInjectNodes(ASTParser t, ASTInjectionPoint injectionPoint, String... code) {
		StringBuilder injected = new StringBuilder();
		for (String declaration : code) {
			injected.append(t.parseExternalDeclaration(this.root, declaration)).append('\n');
		}
		int at = switch (injectionPoint) {
			case BEFORE_DECLARATIONS -> this.firstDeclaration();
		};
		if (at > 0 && this.source.charAt(at - 1) != '\n') {
			injected.insert(0, '\n');
		}
		this.source.insert(at, injected);
	}

	/** Puts the statement at the start of the named function's body. */
	public void prependFunctionBody(String functionName, Statement statement) {
		this.prependFunctionBody(functionName, List.of(statement));
	}

	/** Puts the statements, in order, at the start of the named function's body. */
	public void prependFunctionBody(String functionName, Collection<Statement> statements) {
		int open = this.functionBody(functionName);
		this.source.insert(open + 1, this.lines(statements));
	}

	/** Puts the statements, in order, at the end of the named function's body. */
	public void appendFunctionBody(String functionName, Collection<Statement> statements) {
		int close = this.matchingBrace(this.functionBody(functionName));
		int lineStart = this.blankUntil(close);
		if (lineStart == this.lineStart(close)) {
			this.source.insert(lineStart, this.lines(statements).substring(1) + "\n");
		} else {
			this.source.insert(close, this.lines(statements) + "\n");
		}
	}

	public void prependMainFunctionBody(ASTParser t, String... statements) {
		this.prependFunctionBody("main", t.parseStatements(this.root, statements));
	}

	private String lines(Collection<Statement> statements) {
		StringBuilder lines = new StringBuilder();
		for (Statement statement : statements) {
			lines.append("\n\t").append(statement.getSource());
		}
		return lines.toString();
	}

	/** Offset of the line holding the first code that is no comment and no preprocessor line. */
	private int firstDeclaration() {
		int i = 0;
		while (i < this.source.length()) {
			int next = this.skipComment(i);
			if (next != i) {
				i = next;
			} else if (Character.isWhitespace(this.source.charAt(i))) {
				i++;
			} else if (this.source.charAt(i) == '#' && this.lineStart(i) == this.blankUntil(i)) {
				i = this.endOfDirective(i);
			} else {
				int lineStart = this.lineStart(i);
				return this.blankUntil(i) == lineStart ? lineStart : i;
			}
		}
		return this.source.length();
	}

	/** Offset of the '{' that opens the named function's definition. */
	private int functionBody(String name) {
		int depth = 0;
		int i = 0;
		while (i < this.source.length()) {
			int next = this.skipComment(i);
			if (next != i) {
				i = next;
				continue;
			}
			char c = this.source.charAt(i);
			if (c == '#' && this.lineStart(i) == this.blankUntil(i)) {
				i = this.endOfDirective(i);
			} else if (c == '{') {
				depth++;
				i++;
			} else if (c == '}') {
				depth--;
				i++;
			} else if (Character.isJavaIdentifierStart(c)) {
				int end = i;
				while (end < this.source.length() && Character.isJavaIdentifierPart(this.source.charAt(end))) {
					end++;
				}
				if (depth == 0 && this.source.substring(i, end).equals(name)) {
					int open = this.skipTrivia(end);
					if (open < this.source.length() && this.source.charAt(open) == '(') {
						int body = this.skipTrivia(this.matching(open, '(', ')') + 1);
						if (body < this.source.length() && this.source.charAt(body) == '{') {
							return body;
						}
					}
				}
				i = end;
			} else {
				i++;
			}
		}
		throw new IllegalArgumentException("No definition of function " + name);
	}

	private int matchingBrace(int open) {
		return this.matching(open, '{', '}');
	}

	private int matching(int open, char opening, char closing) {
		int depth = 0;
		int i = open;
		while (i < this.source.length()) {
			int next = this.skipComment(i);
			if (next != i) {
				i = next;
				continue;
			}
			char c = this.source.charAt(i);
			if (c == opening) {
				depth++;
			} else if (c == closing && --depth == 0) {
				return i;
			}
			i++;
		}
		throw new IllegalArgumentException("Unclosed '" + opening + "' at " + open);
	}

	private int skipTrivia(int i) {
		while (i < this.source.length()) {
			int next = this.skipComment(i);
			if (next != i) {
				i = next;
			} else if (Character.isWhitespace(this.source.charAt(i))) {
				i++;
			} else {
				break;
			}
		}
		return i;
	}

	/** The offset after a comment starting at i, or i when none starts there. */
	private int skipComment(int i) {
		if (this.startsWith("//", i)) {
			int end = this.source.indexOf("\n", i);
			return end < 0 ? this.source.length() : end;
		}
		if (this.startsWith("/*", i)) {
			int end = this.source.indexOf("*/", i + 2);
			return end < 0 ? this.source.length() : end + 2;
		}
		return i;
	}

	/** The offset of the line break ending a directive, following backslash continuations. */
	private int endOfDirective(int i) {
		while (true) {
			int end = this.source.indexOf("\n", i);
			if (end < 0) {
				return this.source.length();
			}
			int last = end > 0 && this.source.charAt(end - 1) == '\r' ? end - 2 : end - 1;
			if (last < 0 || this.source.charAt(last) != '\\') {
				return end;
			}
			i = end + 1;
		}
	}

	private int lineStart(int i) {
		return this.source.lastIndexOf("\n", i - 1) + 1;
	}

	/** The offset after the blanks that come before i on its line. */
	private int blankUntil(int i) {
		int j = i;
		while (j > 0 && (this.source.charAt(j - 1) == ' ' || this.source.charAt(j - 1) == '\t')) {
			j--;
		}
		return j;
	}

	private boolean startsWith(String prefix, int i) {
		return this.source.length() >= i + prefix.length() && this.source.substring(i, i + prefix.length()).equals(prefix);
	}
}
