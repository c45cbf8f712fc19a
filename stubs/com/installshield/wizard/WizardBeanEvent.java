// Stand-in for the installer host: the event handed to beans and impls.
package com.installshield.wizard;

public class WizardBeanEvent {
	private final Wizard wizard;

	public WizardBeanEvent(Wizard wizard) {
		this.wizard = wizard;
	}

	public WizardUI getUserInterface() {
		return wizard.getUI();
	}
}
