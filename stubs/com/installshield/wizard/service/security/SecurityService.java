// Stand-in for the installer host: the security service, asking the real process user.
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SecurityService {
	public boolean isCurrentUserAdmin() throws ServiceException {
		try {
			return ((Number) Files.getAttribute(Paths.get("/proc/self"), "unix:uid")).intValue() == 0;
		} catch (IOException | UnsupportedOperationException e) {
			throw new ServiceException(e.toString());
		}
	}
}
