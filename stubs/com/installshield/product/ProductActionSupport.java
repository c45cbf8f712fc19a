// Stand-in for the installer host: the support handed to product beans while they install or uninstall.
package com.installshield.product;

import com.installshield.wizard.Wizard;

public class ProductActionSupport {
	public void logEvent(Object source, String type, Object message) {
		Wizard.logEvent(source, type, message);
	}
}
