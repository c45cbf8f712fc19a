// Stand-in for the installer host: one choice of a user input field.
package com.installshield.wizardx.panels;

public class UserInputFieldChoice {
	private final String displayName;
	private final String value;

	public UserInputFieldChoice(String displayName, String value) {
		this.displayName = displayName;
		this.value = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getValue() {
		return value;
	}
}
