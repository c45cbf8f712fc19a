/*
 * Builds the installer archive and exercises the licence key panel three ways: through its API,
 * through its Swing impl and through the console UI. The tests share one installer wizard over a
 * TestHost, which records refusal messages instead of showing dialogs.
 */
package example;

import com.galdafen.installshield.product.wizardbeans.LicenceKeyPanel;
import com.installshield.product.Product;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingText;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.JTextArea;

import static org.junit.Assert.*;

public class BuildAndLicenceTest {
	private static final String LINE = "0123456789ABCDEF";
	/**
	 * 64 characters in four 16-character lines: a key of full length that the panel reports as
	 * corrupted.
	 */
	private static final String CORRUPTED_KEY = LINE + LINE + LINE + LINE;
	private static final String REFUSAL = "The licence key is not valid for this product. Check it and enter it again.";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final TestHost ui = new TestHost();
	private final Product product = Installer.product("target/install");
	private final Wizard wizard = Installer.installer(ui, product);

	@Test
	public void buildPutsTheBeansClassesAndServices() throws Exception {
		File archive = folder.newFile("installer.jar");
		ProductBuilderSupport builder = new ProductBuilderSupport(archive);
		builder.build(wizard, product);
		try (ZipFile zip = new ZipFile(archive)) {
			// The archive must also hold the panel's nested and anonymous classes, not just the
			// bean and impl classes that the builder puts itself.
			assertNotNull(zip.getEntry("com/galdafen/installshield/product/wizardbeans/LicenceKeyPanel$KeyInfo.class"));
			assertNotNull(zip.getEntry("com/galdafen/installshield/product/wizardbeans/LicenceKeyPanelSwingImpl$1.class"));
		}
		// The builder gathers these service names from the beans' build methods.
		assertTrue(builder.getRequiredServices().containsAll(Arrays.asList("securityService", "win32RegistryService", "systemUtilService")));
	}

	@Test
	public void nextIsRefusedForIncompleteAndCorruptedKeys() {
		wizard.start();
		LicenceKeyPanel panel = (LicenceKeyPanel) wizard.getCurrentPanel();
		// With no key typed, the status is a single space.
		assertEquals(" ", panel.getStatus());
		// Next with an empty key is refused, which records the first refusal message.
		wizard.next();
		panel.setKey(CORRUPTED_KEY);
		assertEquals("The licence key is corrupted.", panel.getStatus());
		wizard.next();
		// After the second refusal the wizard is still on the licence panel, and both messages are
		// recorded in order.
		assertSame(panel, wizard.getCurrentPanel());
		assertEquals(Arrays.asList(REFUSAL, REFUSAL), ui.messages);
	}

	@Test
	public void swingStatusFollowsTheTypedKeyAndNextStaysDisabled() {
		wizard.start();
		// The first text area is the key input and the second is the status, a SwingText.
		List<JTextArea> areas = TestHost.components((Container) wizard.getCurrentPanel().getImpl(), JTextArea.class);
		SwingText status = (SwingText) areas.get(1);
		assertFalse(ui.getNavigationController().next().isEnabled());
		// Typing updates both the status and the panel's key at once, and Next stays disabled for
		// a key that is not valid.
		areas.get(0).setText(CORRUPTED_KEY);
		assertEquals("The licence key is corrupted.", status.getText());
		assertEquals(CORRUPTED_KEY, ((LicenceKeyPanel) wizard.getCurrentPanel()).getKey());
		assertFalse(ui.getNavigationController().next().isEnabled());
	}

	@Test
	public void consoleJoinsFourLinesIntoTheKey() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		String typed = LINE + "\n" + LINE + "\n" + LINE + "\n" + LINE + "\n";
		// Scripted standard input types the key twice, as four 16-character lines each time. Both
		// streams are restored in finally so later tests use the real console.
		System.setIn(new ByteArrayInputStream((typed + "\n" + typed + "3\n").getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			Wizard console = Installer.installer(new ConsoleWizardUI(), product);
			console.getUI().run(console);
			assertEquals(CORRUPTED_KEY, ((LicenceKeyPanel) console.findWizardBean("licence")).getKey());
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// On the console the refusal is printed with an "Invalid licence key: " prefix instead of
		// going to a dialog.
		assertTrue(printed.toString().contains("Invalid licence key: " + REFUSAL));
	}
}
