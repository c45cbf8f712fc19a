/*
 * Checks how SelectCompilerAction presets the compiler panel from a faked registry, how the field
 * validators refuse Next, and that SmartGotoAction reopens the panel where a plain GotoAction
 * skips it. Each walk rebuilds the wizard so no field state carries over, while ui.messages keeps
 * accumulating.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.product.Product;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizardx.actions.GotoAction;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;
import example.Installer;
import example.TestHost;
import org.junit.After;
import org.junit.Test;

import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import static org.junit.Assert.*;

public class CompilerTest {
	private final TestHost ui = new TestHost();
	private final Product product = Installer.product("target/install");
	/**
	 * Not final, because walkFromThePreset and the last test replace it.
	 */
	private Wizard wizard = Installer.installer(ui, product);

	@After
	public void targetThisMachine() {
		TestHost.thisMachine();
	}

	private UserInputField[] walkFromThePreset() {
		wizard = Installer.installer(ui, product);
		wizard.startAt("select_compiler_action");
		// Starting at the action skips the licence panel. The fields are read from the panel bean
		// whether or not it is shown.
		return ((UserInputPanel) wizard.findWizardBean("select_compiler")).getFields();
	}

	@Test
	public void visualStudioInTheRegistryPresetsEveryField() throws Exception {
		TestHost.windows(TestHost.VISUAL_STUDIO);
		UserInputField[] fields = walkFromThePreset();
		assertEquals("select_compiler", wizard.getCurrentPanel().getBeanId());
		assertTrue(fields[0].isChoiceSelected(0));
		assertFalse(fields[0].isChoiceSelected(1));
		assertEquals("Enabled", fields[1].getValue());
		// The registry's backslashes come back as File.separator in the preset directory.
		assertEquals("C:" + File.separator + "VS" + File.separator + "Common", fields[2].getValue());
	}

	@Test
	public void gnuValueCygwinKeyOrNothingKeepOnlyTheCompilerField() throws Exception {
		// Three registries: a GNU path value, a Cygwin rootdir key, and nothing at all. Each keeps
		// only the compiler field with GCC ticked, and only the empty registry also preselects
		// Visual C.
		String[][] registries = {{TestHost.GNU}, {"4\\SOFTWARE\\Cygnus Solutions\\Cygwin\\setup\\rootdir=C:\\cygwin"}, {}};
		boolean[] visualCPreselected = {false, false, true};
		for (int i = 0; i < registries.length; i++) {
			TestHost.windows(registries[i]);
			UserInputField[] fields = walkFromThePreset();
			assertEquals(1, fields.length);
			assertEquals(visualCPreselected[i], fields[0].isChoiceSelected(0));
			assertTrue(fields[0].isChoiceSelected(1));
		}
		// Off Windows the panel is deactivated and the walk ends on the summary.
		TestHost.thisMachine();
		walkFromThePreset();
		assertFalse(wizard.findWizardBean("select_compiler").isActive());
		assertEquals("summary", wizard.getCurrentPanel().getBeanId());
	}

	@Test
	public void nextIsRefusedWithoutCompilerAndForIntegrationWithoutVisualC() throws Exception {
		TestHost.windows(TestHost.VISUAL_STUDIO);
		walkFromThePreset();
		Container impl = (Container) wizard.getCurrentPanel().getImpl();
		List<JCheckBox> boxes = TestHost.components(impl, JCheckBox.class);
		// Three check boxes, the two compilers and the integration choice, plus one text field for
		// the directory.
		assertEquals(3, boxes.size());
		assertEquals(1, TestHost.components(impl, JTextField.class).size());
		// With Visual Studio preset, GCC starts unticked, so clearing Visual C leaves no compiler
		// and gives the first message. Ticking GCC then leaves integration on without Visual C,
		// which gives the second.
		boxes.get(0).setSelected(false);
		wizard.next();
		boxes.get(1).setSelected(true);
		wizard.next();
		assertEquals("select_compiler", wizard.getCurrentPanel().getBeanId());
		assertEquals(Arrays.asList("You should select at least one compiler",
			"You should enable support of Microsoft Visual C compiler to integrate into its IDE"), ui.messages);
	}

	@Test
	public void smartGotoReopensTheDeactivatedPanelWhereGotoSkipsIt() throws Exception {
		List<WizardBean> beans = new ArrayList<WizardBean>(Installer.installerBeans());
		GotoAction plain = new GotoAction();
		plain.setBeanId("plain_goto");
		plain.setDestinationBean("select_compiler");
		beans.set(2, plain); // in place of the SmartGotoAction
		Wizard withPlainGoto = new Wizard(product, ui, beans);
		// No platform is faked here, so the preset deactivates the panel and the plain goto lands
		// on the summary.
		withPlainGoto.startAt("select_compiler_action");
		assertEquals("summary", withPlainGoto.getCurrentPanel().getBeanId());

		wizard = Installer.installer(ui, product);
		((RegistryService) wizard.getServices().getService("registryService"))
			.addSoftwareObject(new SoftwareObjectKey("ru.galrivex.redverst.se.c", "1.0"));
		wizard.startAt("select_compiler_action");
		assertEquals("select_compiler", wizard.getCurrentPanel().getBeanId());
	}
}
