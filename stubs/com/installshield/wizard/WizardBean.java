// Stand-in for the installer host: the base of every wizard bean.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

import java.util.ArrayList;
import java.util.List;

public class WizardBean {
	private String beanId;
	private String description = "";
	private boolean active = true;
	private Wizard wizard;
	private final List<WizardBeanCondition> conditions = new ArrayList<WizardBeanCondition>();

	public String getBeanId() {
		return beanId;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Wizard getWizard() {
		return wizard;
	}

	public void setWizard(Wizard wizard) {
		this.wizard = wizard;
	}

	public Wizard getWizardTree() {
		return wizard;
	}

	public void addCondition(WizardBeanCondition condition) {
		condition.setWizardBean(this);
		conditions.add(condition);
	}

	public List<WizardBeanCondition> getConditions() {
		return conditions;
	}

	public WizardServices getServices() {
		return wizard.getServices();
	}

	public Object getService(String name) throws ServiceException {
		return getServices().getService(name);
	}

	public String resolveString(String text) {
		return wizard.resolveString(text);
	}

	public void logEvent(Object source, String type, Object message) {
		Wizard.logEvent(source, type, message);
	}

	public void build(WizardBuilderSupport support) {
	}
}
