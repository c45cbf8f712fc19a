// Stand-in for the installer host: the Windows platform check.
package com.installshield.wizard.platform.win32;

import com.installshield.util.Platform;

public class Win32Platform {
	public static boolean targetIsWindowsMachine() {
		return new Platform("Windows.*", ".", ".", "Windows(All)").matchesTarget();
	}
}
