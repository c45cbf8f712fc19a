// Stand-in for the installer host: the root of the product tree.
package com.installshield.product;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Product {
	private final String displayName;
	private final String installLocation;
	private final List<ProductBean> beans;

	public Product(String displayName, String installLocation, ProductBean... beans) {
		this.displayName = displayName;
		this.installLocation = installLocation;
		this.beans = Arrays.asList(beans);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getAbsoluteInstallLocation() {
		return new File(installLocation).getAbsolutePath();
	}

	public List<ProductBean> getBeans() {
		return beans;
	}
}
