/*
 * Runs the install and uninstall actions of the self-registering files bean on a faked Windows
 * host. It checks the copied and deleted files and the exact warnings written to standard error.
 * Before each test a fresh temporary install folder and installer are set up.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.product.Product;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.service.system.SystemUtilService;
import example.Installer;
import example.TestHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import static org.junit.Assert.*;

public class Win32SelfRegisteringFiles2Test {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Product product;
	private Wizard installer;
	private File target;

	@Before
	public void installIntoAFolder() throws Exception {
		// Fakes Windows with an empty registry; the properties are cleared after the test.
		TestHost.windows();
		product = Installer.product(folder.newFolder("install").getPath());
		installer = Installer.installer(new TestHost(), product);
		target = new File(product.getAbsoluteInstallLocation(), "RedverstCIde.dll");
	}

	@After
	public void targetThisMachine() {
		TestHost.thisMachine();
	}

	private String run(final Wizard wizard, final String actionId) {
		// Actions run with a null event. Standard error is captured, so empty output means success
		// and warnings can be compared exactly.
		return TestHost.standardError(() -> ((WizardAction) wizard.findWizardBean(actionId)).execute(null));
	}

	private void useSource(String content) throws Exception {
		File source = folder.newFile("RedverstCIde.dll");
		Files.write(source.toPath(), content.getBytes());
		((com.installshield.product.actions.Files) product.getBeans().get(0)).setSources(new File[] {source});
	}

	@Test
	public void installCopiesAndRegistersThenUninstallDeletes() throws Exception {
		// The copied target must match the real source byte for byte, and the uninstall must
		// remove it.
		assertEquals("", run(installer, "install"));
		assertArrayEquals(Files.readAllBytes(new File("example/files/RedverstCIde.dll").toPath()), Files.readAllBytes(target.toPath()));
		assertEquals("", run(Installer.uninstaller(new TestHost(), product), "uninstall"));
		assertFalse(target.exists());
	}

	@Test
	public void failedRegistrationsAreWarnedFileByFileAndOnceForTheBean() throws Exception {
		// A source that is not a PE image fails to register. Each failed file gets its own warning
		// with code 193, and the bean adds one summary warning.
		useSource("not a PE image");
		String code = ": error 193.\n", warning = "wrn: Win32SelfRegisteringFiles2: ";
		assertEquals(warning + "Could not register " + target + code
			+ warning + "Some files of files could not be registered.\n", run(installer, "install"));
		// On the second install the target already exists, so the old copy is first unregistered
		// and then the new one registered. Both steps fail and are warned in that order.
		assertEquals(warning + "Could not unregister " + target + code
			+ warning + "Could not register " + target + code
			+ warning + "Some files of files could not be registered.\n", run(installer, "install"));
		assertEquals(warning + "Could not unregister " + target + code
			+ warning + "Some files of files could not be unregistered.\n",
			run(Installer.uninstaller(new TestHost(), product), "uninstall"));
	}

	@Test
	public void aLockedTargetLeavesTheMovePendingAndDefersRegistration() throws Exception {
		// The target is locked while the install runs, so the move cannot complete. The old
		// content stays, no warning is printed, and registration is queued as a pending call on
		// the system service.
		useSource("MZ new");
		target.getParentFile().mkdirs();
		Files.write(target.toPath(), "MZ old".getBytes());
		try (FileChannel channel = FileChannel.open(target.toPath(), StandardOpenOption.WRITE); FileLock lock = channel.lock()) {
			assertEquals("", run(installer, "install"));
		}
		assertEquals("MZ old", new String(Files.readAllBytes(target.toPath())));
		SystemUtilService system = (SystemUtilService) installer.getServices().getService("systemUtilService");
		assertTrue(system.getPendingCalls().contains("register " + target));
	}

	@Test
	public void offWindowsNothingHappens() throws Exception {
		// Clearing the platform properties after setup makes the install copy nothing.
		TestHost.thisMachine();
		run(installer, "install");
		assertFalse(target.exists());
	}
}
