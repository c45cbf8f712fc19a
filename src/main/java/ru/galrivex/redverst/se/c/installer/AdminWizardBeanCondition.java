/*
 * Decides whether the installing user has administrative rights by asking the wizard's security
 * service. build registers that service as required so evaluateTrueCondition can look it up.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;

public class AdminWizardBeanCondition extends WizardBeanCondition {
    public void build(WizardBuilderSupport support) {
        support.putRequiredService("securityService");
    }

    public boolean evaluateTrueCondition() {
		boolean isAdmin = false;

        try {
			SecurityService secService = (SecurityService)getWizardBean().getWizard().getServices().getService("securityService");
            isAdmin = secService.isCurrentUserAdmin();
        } catch (ServiceException e) {
            // Falling through leaves isAdmin false, so a failed service lookup counts as a
            // non-admin user.
            logEvent(this, "err",  e);
        }
		return isAdmin;
    }

    public String defaultName() {
        return "Admin Condition";
    }

    public String describe() {
        // Evaluate mode 2 inserts "not", giving "User must not have administrative/root
        // privileges."
        return "User must " + (getEvaluate() == 2 ? "not " : "") +
            "have administrative/root privileges.";
    }
}
