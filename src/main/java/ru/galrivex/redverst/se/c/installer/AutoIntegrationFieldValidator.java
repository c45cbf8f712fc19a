/*
 * Rejects a non-empty field while the panel's first field has its first choice unselected, warning
 * the user if there is an interface and focusing the field.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldValidator;

public class AutoIntegrationFieldValidator extends UserInputFieldValidator {
	public boolean validate() {
		boolean enabled = getField().getValue().length() != 0;
		UserInputField[] fields = getPanel().getFields();
		// An empty value always passes; a non-empty value passes only when choice 0 of fields[0]
		// is selected.
		boolean verdict = !enabled || fields[0].isChoiceSelected(0);
		if (!verdict) {
			if (getUserInterface() != null) {
				getUserInterface().displayUserMessage("Validation",
						"You should enable support of Microsoft Visual C compiler to integrate into its IDE", 
						3);
			}
			selectField();
		}
		return verdict;
	}
}
