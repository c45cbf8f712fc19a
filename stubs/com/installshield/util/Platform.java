// Stand-in for the installer host: a platform pattern matched against the target (-Dwizard.platform, else os.name).
package com.installshield.util;

import java.util.regex.Pattern;

public class Platform {
	private final String name;
	private final String version;
	private final String arch;

	public Platform(String name, String version, String arch, String display) {
		this.name = name;
		this.version = version;
		this.arch = arch;
	}

	public boolean matchesTarget() {
		return matches(name, System.getProperty("wizard.platform", System.getProperty("os.name")))
			&& matches(version, System.getProperty("os.version"))
			&& matches(arch, System.getProperty("os.arch"));
	}

	private static boolean matches(String pattern, String value) {
		return Pattern.compile(pattern).matcher(value).lookingAt();
	}
}
