// Stand-in for the installer host: self-registration of files; a file that starts with "MZ" counts as a PE image.
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.system.SystemUtilService;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Win32Utils {
	public static int registerDLL(SystemUtilService service, String file, boolean defer) {
		return call(service, "register", file, defer);
	}

	public static int unregisterDLL(SystemUtilService service, String file, boolean defer) {
		return call(service, "unregister", file, defer);
	}

	private static int call(SystemUtilService service, String verb, String file, boolean defer) {
		if (defer) {
			service.deferUntilRestart(verb + " " + file);
			return 0;
		}
		try (InputStream in = new FileInputStream(file)) {
			return in.read() == 'M' && in.read() == 'Z' ? 0 : 193; // bad image format
		} catch (IOException e) {
			return 2; // file not found
		}
	}
}
