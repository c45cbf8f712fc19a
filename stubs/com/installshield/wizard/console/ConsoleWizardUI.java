// Stand-in for the installer host: the console wizard on standard input and output.
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardPanelImpl;
import com.installshield.wizard.WizardUI;

public class ConsoleWizardUI implements WizardUI {
	private final TTYDisplay display = new TTYDisplay();

	public String getImplSuffix() {
		return "ConsoleImpl";
	}

	public void showPanel(WizardPanelImpl impl) {
	}

	public void displayUserMessage(String title, String message, int type) {
		display.printLine(title + ": " + message);
	}

	/** Shows each panel until the walk ends, Cancel is chosen or the input ends. */
	public void run(Wizard wizard) {
		wizard.start();
		while (wizard.getCurrentPanel() != null) {
			((DefaultConsoleWizardPanelImpl) wizard.getCurrentPanel().getImpl()).consoleInteraction(display);
			String choice = display.prompt("Enter for Next, 2 for Back, 3 to Cancel");
			if (display.isEndOfInput() || choice.equals("3")) {
				return;
			} else if (choice.equals("2")) {
				wizard.back();
			} else {
				wizard.next();
			}
		}
	}
}
