// Stand-in for the installer host: the builder's support, writing the installer archive.
package com.installshield.wizard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WizardBuilderSupport {
	private final ZipOutputStream archive;
	private final Set<String> classes = new TreeSet<String>();
	private final Set<String> requiredServices = new TreeSet<String>();

	public WizardBuilderSupport(File archive) throws IOException {
		this.archive = new ZipOutputStream(new FileOutputStream(archive));
	}

	public void putClass(String name) throws IOException {
		String entry = name.replace('.', '/') + ".class";
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(entry)) {
			if (in == null) {
				throw new IOException("class not found: " + name);
			}
			if (classes.add(name)) {
				archive.putNextEntry(new ZipEntry(entry));
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					archive.write(buffer, 0, n);
				}
				archive.closeEntry();
				System.out.println("put class " + name);
			}
		}
	}

	public void putRequiredService(String name) {
		if (requiredServices.add(name)) {
			System.out.println("put required service " + name);
		}
	}

	public Set<String> getRequiredServices() {
		return requiredServices;
	}

	public void logEvent(Object source, String type, Object message) {
		Wizard.logEvent(source, type, message);
	}

	public void close() throws IOException {
		archive.close();
	}
}
