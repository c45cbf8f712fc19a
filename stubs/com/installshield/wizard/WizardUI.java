// Stand-in for the installer host: the user interface that runs a wizard.
package com.installshield.wizard;

public interface WizardUI {
	/** Appended to a panel's class name to find its impl. */
	String getImplSuffix();

	void showPanel(WizardPanelImpl impl);

	void displayUserMessage(String title, String message, int type);

	void run(Wizard wizard);
}
