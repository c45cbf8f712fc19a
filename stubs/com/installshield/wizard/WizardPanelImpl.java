// Stand-in for the installer host: what the wizard calls on a panel's Swing or console impl.
package com.installshield.wizard;

public interface WizardPanelImpl {
	void setPanel(WizardPanel panel);

	void build(WizardBuilderSupport support);

	void initialize(WizardBeanEvent event);

	void entering(WizardBeanEvent event);

	void selectField(String name);
}
