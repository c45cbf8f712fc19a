// Stand-in for the installer host: the product tree the installer defines.
package com.installshield.product.service.product;

import com.installshield.product.Product;
import com.installshield.product.ProductBean;
import com.installshield.product.RequiredBytesTable;
import com.installshield.product.actions.Files;
import com.installshield.wizard.service.ServiceException;

import java.io.File;

public class ProductService {
	private final Product product;

	public ProductService(Product product) {
		this.product = product;
	}

	/**
	 * The productFile argument is ignored, so each call returns the constructor's tree, while the
	 * real service loads the tree that this argument names.
	 */
	public Product getProductTreeRoot(String productFile) {
		return product;
	}

	public Object getProductBeanProperty(String productFile, String beanId, String property) throws ServiceException {
		for (ProductBean bean : product.getBeans()) {
			if (bean.getBeanId().equals(beanId)) {
				return readProperty(bean, property);
			}
		}
		throw new ServiceException("no product bean " + beanId);
	}

	/** The sizes of the files the tree installs, added up. */
	public RequiredBytesTable getRequiredBytes(String productFile, Product root) {
		long total = 0;
		for (ProductBean bean : root.getBeans()) {
			for (File source : bean instanceof Files ? ((Files) bean).getSources() : new File[0]) {
				total += source.length();
			}
		}
		return new RequiredBytesTable(total);
	}

	public static Object readProperty(Object bean, String property) throws ServiceException {
		try {
			return bean.getClass().getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1)).invoke(bean);
		} catch (ReflectiveOperationException e) {
			throw new ServiceException("cannot read " + property + ": " + e);
		}
	}
}
