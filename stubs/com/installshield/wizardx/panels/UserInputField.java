// Stand-in for the installer host: a field of a user input panel, with choices (check boxes) or, without, a text.
package com.installshield.wizardx.panels;

public class UserInputField {
	private final String name;
	private final String caption;
	private final UserInputFieldChoice[] choices;
	private final boolean[] selected;
	private String text = "";
	private UserInputFieldValidator validator;

	public UserInputField(String name, String caption, UserInputFieldChoice[] choices) {
		this.name = name;
		this.caption = caption;
		this.choices = choices;
		this.selected = choices == null ? null : new boolean[choices.length];
	}

	public String getName() {
		return name;
	}

	public String getCaption() {
		return caption;
	}

	public UserInputFieldChoice[] getChoices() {
		return choices;
	}

	public boolean isChoiceSelected(int index) {
		return selected[index];
	}

	public void setChoiceSelected(int index, boolean choiceSelected) {
		selected[index] = choiceSelected;
	}

	/** The text, or the values of the selected choices joined by commas. */
	public String getValue() {
		if (choices == null) {
			return text;
		}
		StringBuilder value = new StringBuilder();
		for (int i = 0; i < choices.length; i++) {
			if (selected[i]) {
				value.append(value.length() == 0 ? "" : ",").append(choices[i].getValue());
			}
		}
		return value.toString();
	}

	public void setValue(String value) {
		if (choices == null) {
			text = value;
			return;
		}
		for (int i = 0; i < choices.length; i++) {
			selected[i] = ("," + value + ",").contains("," + choices[i].getValue() + ",");
		}
	}

	public UserInputFieldValidator getValidator() {
		return validator;
	}

	public void setValidator(UserInputFieldValidator validator) {
		this.validator = validator;
	}
}
