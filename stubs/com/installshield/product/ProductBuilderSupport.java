// Stand-in for the installer host: the builder; builds every bean into the installer archive.
package com.installshield.product;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardPanelImpl;

import java.io.File;
import java.io.IOException;

public class ProductBuilderSupport extends WizardBuilderSupport {
	public ProductBuilderSupport(File archive) throws IOException {
		super(archive);
	}

	/** Puts and builds each wizard bean, its conditions and impls, then each product bean. */
	public void build(Wizard wizard, Product product) throws IOException {
		for (WizardBean bean : wizard.getBeans()) {
			putClass(bean.getClass().getName());
			bean.build(this);
			for (WizardBeanCondition condition : bean.getConditions()) {
				putClass(condition.getClass().getName());
				condition.build(this);
			}
			for (String suffix : bean instanceof WizardPanel ? new String[] {"SwingImpl", "ConsoleImpl"} : new String[0]) {
				WizardPanelImpl impl = Wizard.createImpl((WizardPanel) bean, suffix);
				putClass(impl.getClass().getName());
				impl.build(this);
			}
		}
		for (ProductBean bean : product.getBeans()) {
			putClass(bean.getClass().getName());
			bean.build(this);
			System.out.println("categories of " + bean.getBeanId() + ": " + bean.buildCategories());
		}
		close();
	}
}
