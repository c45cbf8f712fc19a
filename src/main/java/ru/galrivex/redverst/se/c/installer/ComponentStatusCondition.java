/*
 * Tests whether a component named in product.xml is recorded in the install registry, optionally
 * requiring the recorded version to match. The component name and exact-version flag are bean
 * properties set before evaluation. evaluateTrueCondition reads the component's key through the
 * product service, then asks the registry service for the newest object with that UID.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.service.ServiceException;

public class ComponentStatusCondition extends WizardBeanCondition {
    private String component = null;
    /**
     * When true, presence is not enough: the newest registered version must equal the version in
     * the product key.
     */
    private boolean exectVersion = false;

    public void setComponent(String component) {
        this.component = component;
    }

    public String getComponent() {
        return component;
    }

    public void setExectVersion(boolean exectVersion) {
        this.exectVersion = exectVersion;
    }

    public boolean isExectVersion() {
        return exectVersion;
    }

    public String defaultName() {
        return "componentStatus";
    }

    public String describe() {
        if (getEvaluate() == 1) {
            return (isExectVersion() ? "exect version of " : "") + getComponent() + " should be installed";
        } else if (getEvaluate() == 2) {
            return (isExectVersion() ? "exect version of " : "") + getComponent() + " should not be installed";
        } else {
            return getComponent();
        }
    }

	protected boolean evaluateTrueCondition() {
		// With no component name there is nothing to look up, so the condition is false.
		if (getComponent() == null) {
			return false;
		}
		try {
			ProductService product =
				(ProductService)getWizardBean().getServices().getService("productService");
			SoftwareObjectKey key =
				(SoftwareObjectKey)product.getProductBeanProperty("/product.xml",
					getComponent(), "key");

			RegistryService rs = 
				(RegistryService)getWizardBean().getServices().getService("registryService");
			// The lookup uses the UID only, so any installed version is found; null means nothing
			// is registered under it.
			SoftwareObject so = rs.getNewestSoftwareObject(key.getUID());
			if (so == null) {
				return false;
			}
			if (!isExectVersion()) {
				return true;
			} else {
				return so.getKey().getVersion().equals(key.getVersion());
			}
		} catch (ServiceException e) {
			// A service failure is treated as not installed.
			return false;
		}
	}
}
