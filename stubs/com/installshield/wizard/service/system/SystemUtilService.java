// Stand-in for the installer host: the system utility service, keeping calls pending until restart.
package com.installshield.wizard.service.system;

import java.util.ArrayList;
import java.util.List;

public class SystemUtilService {
	private final List<String> pendingCalls = new ArrayList<String>();

	public void deferUntilRestart(String call) {
		pendingCalls.add(call);
	}

	public List<String> getPendingCalls() {
		return pendingCalls;
	}
}
