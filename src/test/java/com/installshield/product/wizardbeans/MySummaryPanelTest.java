/*
 * Checks the HTML text of the summary panel by walking a real installer wizard from the compiler
 * preset to the summary, under a Windows registry faked through TestHost. targetThisMachine clears
 * those properties after each test so later tests start off Windows.
 */
package com.installshield.product.wizardbeans;

import com.installshield.product.Product;
import com.installshield.product.actions.Files;
import com.installshield.wizard.Wizard;
import example.Installer;
import example.TestHost;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Locale;

import static org.junit.Assert.*;

public class MySummaryPanelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Product product = Installer.product("target/install");
	/**
	 * Every summary names the absolute install location inside a blockquote, so the expected
	 * strings are built on this value.
	 */
	private final String location = "<blockquote>" + product.getAbsoluteInstallLocation() + "</blockquote>";

	@After
	public void targetThisMachine() {
		TestHost.thisMachine();
	}

	private MySummaryPanel walkToTheSummary() {
		Wizard wizard = Installer.installer(new TestHost(), product);
		wizard.startAt("select_compiler_action");
		// Off Windows the preset deactivates the compiler panel and the wizard is already on the
		// summary. Only a shown panel needs one next().
		if (wizard.getCurrentPanel().getBeanId().equals("select_compiler")) {
			wizard.next();
		}
		return (MySummaryPanel) wizard.getCurrentPanel();
	}

	@Test
	public void installSummaryOnWindowsListsCompilersIntegrationAndSpace() throws Exception {
		TestHost.windows(TestHost.VISUAL_STUDIO, TestHost.GNU);
		String expected = "Redverst SE C will be installed in the following location:" + location
			+ "Support for the following compilers:<blockquote>Microsoft Visual C compiler<br>GCC</blockquote>"
			+ "It will be integrated into:<blockquote>Microsoft Visual Studio 6.0</blockquote>"
			+ "Required disk space:<blockquote>" + new File("example/files/RedverstCIde.dll").length() + " bytes</blockquote>";
		assertEquals(expected, walkToTheSummary().getSummary());
	}

	@Test
	public void uninstallSummarySaysUninstalledAndLeavesOutTheSpace() {
		Wizard uninstaller = Installer.uninstaller(new TestHost(), product);
		uninstaller.start();
		assertEquals("Redverst SE C will be uninstalled from the following location:" + location,
			((MySummaryPanel) uninstaller.getCurrentPanel()).getSummary());
	}

	@Test
	public void offWindowsAndGccOnlySummariesLeaveOutWhatIsMissing() throws Exception {
		// With no platform properties the host is not Windows, so nothing appears between the
		// location and the disk space.
		assertTrue(walkToTheSummary().getSummary().startsWith("Redverst SE C will be installed in the following location:"
			+ location + "Required disk space:"));
		TestHost.windows(TestHost.GNU);
		assertTrue(walkToTheSummary().getSummary().contains("<blockquote>GCC</blockquote>Required disk space:"));
	}

	@Test
	public void requiredSpaceChangesUnitAtHalfTheNextOne() throws Exception {
		// The US locale fixes the decimal point in the formatted sizes.
		Locale.setDefault(Locale.US);
		// A size changes unit once it passes half of the next one. 600 bytes is over 512, so it
		// shows as 600/1024 = 0.59 KB. 1572864 / 1048576 gives 1.5 MB. 600 MB is over half a GB,
		// so it shows as 0.59 GB.
		long[] sizes = {600, 1572864, 600L << 20};
		String[] shown = {"0.59 KB", "1.5 MB", "0.59 GB"};
		for (int i = 0; i < sizes.length; i++) {
			File source = folder.newFile();
			try (RandomAccessFile file = new RandomAccessFile(source, "rw")) {
				file.setLength(sizes[i]);
			}
			((Files) product.getBeans().get(0)).setSources(new File[] {source});
			assertTrue(walkToTheSummary().getSummary().endsWith("<blockquote>" + shown[i] + "</blockquote>"));
		}
	}
}
