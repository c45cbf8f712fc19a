/*
 * Text-mode front end for the licence panel: after the default interaction it prints a prompt,
 * reads four input lines and stores them joined as the panel's key. The panel's queryExit does the
 * validation.
 */
package com.galdafen.installshield.product.wizardbeans;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class LicenceKeyPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	private LicenceKeyPanel getLicenceKeyPanel() {
		return (LicenceKeyPanel)getPanel();
	}
	public void build( WizardBuilderSupport support ) {
		super.build(support);
		try {
			support.putClass(DefaultConsoleWizardPanelImpl.class.getName());
		} catch (java.io.IOException ioe) {
			support.logEvent(this, "err", ioe);
		}
	}
	protected void consoleInteraction( TTYDisplay ui ) {
		super.consoleInteraction(ui);
		ui.setBaseIndent(3);
		ui.printLine("Enter licence key:");
		String part1 = ui.prompt("");
		String part2 = ui.prompt("");
		String part3 = ui.prompt("");
		String part4 = ui.prompt("");
		// The parts are joined without separators. getKeyInfo drops whitespace, so how the 64
		// characters are spread over the four lines does not matter.
		getLicenceKeyPanel().setKey(part1 + part2 + part3 + part4);
	}
}
