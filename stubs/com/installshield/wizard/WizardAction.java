// Stand-in for the installer host: a wizard bean that is run, not shown.
package com.installshield.wizard;

public abstract class WizardAction extends WizardBean {
	public abstract void execute(WizardBeanEvent event);
}
