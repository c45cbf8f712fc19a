// Stand-in for the installer host: the Windows registry, read from the text file named by -Dwin32.registry.
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.Wizard;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Win32RegistryService {
	/** ROOT\key\path\valueName to data, one line of the file each. */
	private final Map<String, String> values = new HashMap<String, String>();

	public Win32RegistryService() {
		String file = System.getProperty("win32.registry");
		if (file == null) {
			return;
		}
		try {
			for (String line : Files.readAllLines(Paths.get(file))) {
				int equals = line.indexOf('=');
				if (equals > 0) {
					values.put(line.substring(0, equals), line.substring(equals + 1));
				}
			}
		} catch (IOException e) {
			Wizard.logEvent(this, "err", e);
		}
	}

	public boolean keyExists(int root, String key) {
		for (String path : values.keySet()) {
			if (path.startsWith(root + "\\" + key + "\\")) {
				return true;
			}
		}
		return false;
	}

	public boolean valueExists(int root, String key, String valueName) {
		return values.containsKey(root + "\\" + key + "\\" + valueName);
	}

	/**
	 * The expand flag is ignored and data comes back as stored, while the real service expands
	 * environment references when the flag is set.
	 */
	public String getStringValue(int root, String key, String valueName, boolean expand) {
		return values.get(root + "\\" + key + "\\" + valueName);
	}
}
