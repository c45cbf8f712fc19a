// Stand-in for the installer host: a panel of user input fields, each checked by its validator on Next.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardPanel;

public class UserInputPanel extends WizardPanel {
	private UserInputField[] fields = new UserInputField[0];

	public UserInputField[] getFields() {
		return fields;
	}

	public void setFields(UserInputField[] fields) {
		this.fields = fields;
	}

	public boolean queryExit(WizardBeanEvent event) {
		for (UserInputField field : fields) {
			UserInputFieldValidator validator = field.getValidator();
			if (validator != null) {
				validator.setContext(this, field);
				if (!validator.validate()) {
					return false;
				}
			}
		}
		return true;
	}
}
