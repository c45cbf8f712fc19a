package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;

/**
 * Console view of MySummaryPanel; it only adds its base class to the build and logs a failure
 * instead of throwing.
 */
public class MySummaryPanelConsoleImpl extends SummaryPanelConsoleImpl {

/**
 * From Builder
 *
 * @param support com.installshield.wizard.WizardBuilderSupport
 */

public void build(WizardBuilderSupport support) {
	super.build(support);
	
	// put the base class into .ipr
	try {
		support.putClass(SummaryPanelConsoleImpl.class.getName());
	}
	catch (IOException e) {
		logEvent(this, "err", e);
	}
}
}
