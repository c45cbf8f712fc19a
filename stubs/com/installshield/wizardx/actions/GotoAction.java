// Stand-in for the installer host: moves the walk to the destination bean, which is skipped if inactive.
package com.installshield.wizardx.actions;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class GotoAction extends WizardAction {
	private String destinationBean;

	public String getDestinationBean() {
		return destinationBean;
	}

	public void setDestinationBean(String destinationBean) {
		this.destinationBean = destinationBean;
	}

	public void execute(WizardBeanEvent event) {
		getWizard().jumpTo(destinationBean);
	}
}
