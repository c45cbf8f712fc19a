// Stand-in for the installer host: the registry of installed software objects, kept in memory.
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;

import java.util.LinkedHashSet;
import java.util.Set;

public class RegistryService {
	private final Set<SoftwareObjectKey> installed = new LinkedHashSet<SoftwareObjectKey>();

	public void addSoftwareObject(SoftwareObjectKey key) {
		installed.add(key);
	}

	public void removeSoftwareObject(SoftwareObjectKey key) {
		installed.remove(key);
	}

	public SoftwareObject getNewestSoftwareObject(String uid) {
		SoftwareObjectKey newest = null;
		for (SoftwareObjectKey key : installed) {
			if (key.getUID().equals(uid) && (newest == null || compareVersions(key.getVersion(), newest.getVersion()) > 0)) {
				newest = key;
			}
		}
		return newest == null ? null : new SoftwareObject(newest);
	}

	private static int compareVersions(String version, String other) {
		String[] parts = version.split("\\.");
		String[] otherParts = other.split("\\.");
		for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
			int difference = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
				i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}
}
