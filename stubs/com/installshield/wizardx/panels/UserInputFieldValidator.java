// Stand-in for the installer host: checks a user input field when Next is pressed.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardUI;

public abstract class UserInputFieldValidator {
	private UserInputPanel panel;
	private UserInputField field;

	void setContext(UserInputPanel panel, UserInputField field) {
		this.panel = panel;
		this.field = field;
	}

	public UserInputPanel getPanel() {
		return panel;
	}

	public UserInputField getField() {
		return field;
	}

	public WizardUI getUserInterface() {
		return panel.getWizard().getUI();
	}

	public void selectField() {
		panel.selectImplField(field.getName());
	}

	public abstract boolean validate();
}
