// Stand-in for the installer host: a wizard bean shown through its Swing or console impl.
package com.installshield.wizard;

public class WizardPanel extends WizardBean {
	private WizardPanelImpl impl;

	public WizardPanelImpl getImpl() {
		return impl;
	}

	public void setImpl(WizardPanelImpl impl) {
		this.impl = impl;
	}

	public boolean queryExit(WizardBeanEvent event) {
		return true;
	}

	public void selectImplField(String name) {
		if (impl != null) {
			impl.selectField(name);
		}
	}
}
