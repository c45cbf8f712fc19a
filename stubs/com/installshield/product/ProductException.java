// Stand-in for the installer host: a critical failure of a product action.
package com.installshield.product;

public class ProductException extends Exception {
	public ProductException(String message) {
		super(message);
	}
}
