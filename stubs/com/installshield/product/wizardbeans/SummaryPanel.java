// Stand-in for the installer host: a panel that shows a summary, of an install (type 1) or an uninstall (type 3).
package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardPanel;

public class SummaryPanel extends WizardPanel {
	private int type = 1;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	protected String getSummary() {
		return "";
	}
}
