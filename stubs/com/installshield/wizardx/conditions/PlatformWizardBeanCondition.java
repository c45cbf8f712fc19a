// Stand-in for the installer host: true when the target matches the platform.
package com.installshield.wizardx.conditions;

import com.installshield.util.Platform;
import com.installshield.wizard.WizardBeanCondition;

public class PlatformWizardBeanCondition extends WizardBeanCondition {
	private Platform platform;

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	protected boolean evaluateTrueCondition() {
		return platform.matchesTarget();
	}
}
