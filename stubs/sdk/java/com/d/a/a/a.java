// Stand-in for an analytics SDK's reward report (its own obfuscated name): records nothing.
package com.d.a.a;

public final class a {

	public static void c(String item, int amount) {
	}
}
