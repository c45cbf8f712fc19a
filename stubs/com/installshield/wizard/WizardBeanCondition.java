// Stand-in for the installer host: a condition on whether a bean is shown or run.
package com.installshield.wizard;

public abstract class WizardBeanCondition {
	private int evaluate = 1;
	private WizardBean wizardBean;

	public int getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}

	public WizardBean getWizardBean() {
		return wizardBean;
	}

	public void setWizardBean(WizardBean wizardBean) {
		this.wizardBean = wizardBean;
	}

	/** Evaluate 1: met when the condition is true; 2: met when it is false. */
	public boolean isMet() {
		return evaluateTrueCondition() != (evaluate == 2);
	}

	protected abstract boolean evaluateTrueCondition();

	public void build(WizardBuilderSupport support) {
	}

	public void logEvent(Object source, String type, Object message) {
		Wizard.logEvent(source, type, message);
	}
}
