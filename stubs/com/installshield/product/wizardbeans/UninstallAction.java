// Stand-in for the installer host: uninstalls each product bean.
package com.installshield.product.wizardbeans;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductException;
import com.installshield.product.service.registry.RegistryService;

public class UninstallAction extends InstallAction {
	protected void run(ProductBean bean, RegistryService registry, ProductActionSupport support) throws ProductException {
		bean.uninstall(support);
		registry.removeSoftwareObject(bean.getKey());
	}
}
