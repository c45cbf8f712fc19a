/*
 * Jumps to a wizard bean like the standard goto action. It first reactivates the destination, so a
 * bean deactivated earlier can still be reached.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.actions.GotoAction;

public class SmartGotoAction extends GotoAction {

    public void execute(WizardBeanEvent event) {

		WizardBean destination = getWizardTree().findWizardBean(getDestinationBean());
		destination.setActive(true);

		super.execute(event);
    }
}
