// Stand-in for the installer host: installs each product bean, or replaces it when its UID is installed already.
package com.installshield.product.wizardbeans;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

public class InstallAction extends WizardAction {
	public void execute(WizardBeanEvent event) {
		try {
			RegistryService registry = (RegistryService) getService("registryService");
			ProductActionSupport support = new ProductActionSupport();
			for (ProductBean bean : ((ProductService) getService("productService")).getProductTreeRoot("/product.xml").getBeans()) {
				run(bean, registry, support);
			}
		} catch (ServiceException | ProductException e) {
			logEvent(this, "err", e);
		}
	}

	protected void run(ProductBean bean, RegistryService registry, ProductActionSupport support) throws ProductException {
		if (registry.getNewestSoftwareObject(bean.getKey().getUID()) != null) {
			bean.replace(new ProductAction(), support);
		} else {
			bean.install(support);
		}
		registry.addSoftwareObject(bean.getKey());
	}
}
