/*
 * Requires a non-empty value in the validated field. On failure it warns through the user
 * interface when one exists and refocuses the field.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.wizardx.panels.UserInputFieldValidator;

public class CompilerFieldValidator extends UserInputFieldValidator {
	public boolean validate() {
		boolean verdict = getField().getValue().length() != 0;
		if (!verdict) {
			if (getUserInterface() != null) {
				getUserInterface().displayUserMessage("Validation",
						"You should select at least one compiler", 
						3);
			}
			selectField();
		}
		return verdict;
	}
}
