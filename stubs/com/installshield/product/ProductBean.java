// Stand-in for the installer host: a bean of the product tree.
package com.installshield.product;

import com.installshield.wizard.WizardBean;

import java.util.Dictionary;
import java.util.Hashtable;

public class ProductBean extends WizardBean {
	private SoftwareObjectKey key;

	public SoftwareObjectKey getKey() {
		return key;
	}

	public void setKey(SoftwareObjectKey key) {
		this.key = key;
	}

	public void build(ProductBuilderSupport support) {
	}

	public Dictionary buildCategories() {
		return new Hashtable();
	}

	public void install(ProductActionSupport support) throws ProductException {
	}

	public void replace(ProductAction action, ProductActionSupport support) throws ProductException {
	}

	public void uninstall(ProductActionSupport support) throws ProductException {
	}
}
