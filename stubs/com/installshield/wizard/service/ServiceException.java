// Stand-in for the installer host: a failed service call or look-up.
package com.installshield.wizard.service;

public class ServiceException extends Exception {
	public ServiceException(String message) {
		super(message);
	}
}
