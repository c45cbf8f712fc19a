// Stand-in for the installer host: a console panel impl that prints the bean's description.
package com.installshield.wizard.console;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardPanelImpl;

public class DefaultConsoleWizardPanelImpl implements WizardPanelImpl {
	private WizardPanel panel;

	public WizardPanel getPanel() {
		return panel;
	}

	public void setPanel(WizardPanel panel) {
		this.panel = panel;
	}

	public void build(WizardBuilderSupport support) {
	}

	public void initialize(WizardBeanEvent event) {
	}

	public void entering(WizardBeanEvent event) {
	}

	public void selectField(String name) {
	}

	protected void consoleInteraction(TTYDisplay ui) {
		ui.setBaseIndent(0);
		ui.printLine("");
		ui.printLine(panel.resolveString(panel.getDescription()));
	}

	public void logEvent(Object source, String type, Object message) {
		Wizard.logEvent(source, type, message);
	}
}
