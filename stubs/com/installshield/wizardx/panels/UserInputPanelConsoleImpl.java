// Stand-in for the installer host: a user input panel on the console, each field prompted.
package com.installshield.wizardx.panels;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class UserInputPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	protected void consoleInteraction(TTYDisplay ui) {
		super.consoleInteraction(ui);
		for (UserInputField field : ((UserInputPanel) getPanel()).getFields()) {
			UserInputFieldChoice[] choices = field.getChoices();
			if (choices == null) {
				String text = ui.prompt(field.getCaption() + " [" + field.getValue() + "]");
				if (text.length() > 0) {
					field.setValue(text);
				}
				continue;
			}
			ui.printLine(field.getCaption());
			for (int i = 0; i < choices.length; i++) {
				ui.printLine((i + 1) + ". [" + (field.isChoiceSelected(i) ? "X" : " ") + "] " + choices[i].getDisplayName());
			}
			String picked = ui.prompt("Numbers to select, comma separated, 0 for none, Enter to keep");
			for (int i = 0; picked.length() > 0 && i < choices.length; i++) {
				field.setChoiceSelected(i, ("," + picked.replace(" ", "") + ",").contains("," + (i + 1) + ","));
			}
		}
	}
}
