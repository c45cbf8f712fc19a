// Stand-in for the installer host: the product action that is running.
package com.installshield.product;

public class ProductAction {
}
