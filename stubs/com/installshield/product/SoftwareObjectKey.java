// Stand-in for the installer host: a software object's UID and version, equal by value.
package com.installshield.product;

public class SoftwareObjectKey {
	private final String uid;
	private final String version;

	public SoftwareObjectKey(String uid, String version) {
		this.uid = uid;
		this.version = version;
	}

	public String getUID() {
		return uid;
	}

	public String getVersion() {
		return version;
	}

	public boolean equals(Object other) {
		return other instanceof SoftwareObjectKey && uid.equals(((SoftwareObjectKey) other).uid)
			&& version.equals(((SoftwareObjectKey) other).version);
	}

	public int hashCode() {
		return uid.hashCode() * 31 + version.hashCode();
	}
}
