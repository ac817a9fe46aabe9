package com.pridanor.girlsfighting.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.pridanor.girlsfighting.core.NameFilter;

public class NameGeneratorTest {

	@Test
	public void generatedNamesPassTheNameDialogRules() {
		for (int i = 0; i < 200; i++) {
			String name = NameGenerator.generate();
			// The dialog takes letters and digits only, at most 11, and no blocked name.
			assertTrue(name, name.matches("[0-9A-Za-z]{1,11}"));
			for (String[] row : NameFilter.blockedNames) {
				for (String blocked : row) {
					assertFalse(name, blocked.equalsIgnoreCase(name));
				}
			}
			assertTrue(NameGenerator.nextTitle().matches("[0-9A-Za-z]{1,11}"));
		}
	}
}
