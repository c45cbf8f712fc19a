/*
 * A host shared by the tests: a UI that records messages, plus static helpers that fake a Windows
 * platform through system properties, search AWT component trees and capture standard error. The
 * platform properties belong to the whole JVM, so tests that set them reset them with thisMachine
 * afterwards.
 */
package example;

import com.installshield.wizard.awt.AWTWizardUI;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Swing UI, headless: records the messages it is asked to show. */
public class TestHost extends AWTWizardUI {
	/**
	 * One registry value per line, written as path=value and read through the win32.registry
	 * property.
	 */
	public static final String VISUAL_STUDIO = "4\\SOFTWARE\\Microsoft\\VisualStudio\\6.0\\Setup\\VsCommonDir=C:\\VS\\Common";
	public static final String GNU = "4\\SOFTWARE\\GNU\\path=C:\\gnu";
	public final List<String> messages = new ArrayList<String>();

	public void displayUserMessage(String title, String message, int type) {
		messages.add(message);
	}

	/**
	 * Writes the lines to a temporary file that is deleted when the JVM exits. Passing no lines
	 * still fakes Windows, with an empty registry.
	 */
	public static void windows(String... registryLines) throws IOException {
		File registry = File.createTempFile("registry", ".txt");
		registry.deleteOnExit();
		Files.write(registry.toPath(), Arrays.asList(registryLines));
		System.setProperty("wizard.platform", "Windows XP");
		System.setProperty("win32.registry", registry.getPath());
	}

	public static void thisMachine() {
		System.clearProperty("wizard.platform");
		System.clearProperty("win32.registry");
	}

	/**
	 * Searches depth first, adding a parent's own match before its children's. Indexes therefore
	 * follow layout order, which the tests rely on, as in areas.get(1) being the status.
	 */
	public static <T> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(components((Container) component, type));
			}
		}
		return found;
	}

	/**
	 * Restores System.err even if run throws, so only output written during run is returned.
	 */
	public static String standardError(Runnable run) {
		PrintStream error = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			run.run();
		} finally {
			System.setErr(error);
		}
		return captured.toString();
	}
}
