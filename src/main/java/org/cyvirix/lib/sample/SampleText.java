package org.cyvirix.lib.sample;

/**
 * The short sample text that font lists draw in each typeface.
 */
public final class SampleText {
	public static String forPackage(String packageName) {
		// Every font list gets the same three-letter sample.
		return "Abc";
	}
}
