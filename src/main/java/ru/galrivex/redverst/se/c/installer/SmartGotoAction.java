package ru.galrivex.redverst.se.c.installer;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.actions.GotoAction;

public class SmartGotoAction extends GotoAction {

    public SmartGotoAction() {
    }

    public void execute(WizardBeanEvent wizardbeanevent) {

		WizardBean mywizard = getWizardTree().findWizardBean(this.getDestinationBean());
		// The destination bean is activated before the jump, so an earlier deactivation does not
		// keep it hidden.
		mywizard.setActive(true);

		super.execute(wizardbeanevent);
    }
}
