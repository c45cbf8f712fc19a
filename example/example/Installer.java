// The host's part of an installer definition: the installer and uninstaller wizards, the product tree, and main.
package example;

import com.galdafen.installshield.product.wizardbeans.LicenceKeyPanel;
import com.installshield.product.Product;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.wizardbeans.InstallAction;
import com.installshield.product.wizardbeans.MySummaryPanel;
import com.installshield.product.wizardbeans.UninstallAction;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.platform.win32.Win32SelfRegisteringFiles2;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;
import ru.galrivex.redverst.se.c.installer.AdminWizardBeanCondition;
import ru.galrivex.redverst.se.c.installer.AutoIntegrationFieldValidator;
import ru.galrivex.redverst.se.c.installer.CompilerFieldValidator;
import ru.galrivex.redverst.se.c.installer.ComponentStatusCondition;
import ru.galrivex.redverst.se.c.installer.SelectCompilerAction;
import ru.galrivex.redverst.se.c.installer.SmartGotoAction;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class Installer {
	/**
	 * Builds a product tree with one bean, under the display name "Redverst SE C". The install
	 * location is passed through as given, and main uses the relative "target/install".
	 */
	public static Product product(String installLocation) {
		Win32SelfRegisteringFiles2 files = new Win32SelfRegisteringFiles2();
		files.setBeanId("files");
		// ComponentStatusCondition checks this UID and version when it is pointed at component
		// "files". The tests register the same key, ("ru.galrivex.redverst.se.c", "1.0"), to fake
		// an earlier install.
		files.setKey(new SoftwareObjectKey("ru.galrivex.redverst.se.c", "1.0"));
		// The path is relative, so the source file is found only when the program runs from the
		// directory that holds example/files.
		files.setSources(new File[] {new File("example/files/RedverstCIde.dll")});
		return new Product("Redverst SE C", installLocation, files);
	}

	/** Licence, compiler preset and choice, summary, install; an installed product reopens the compiler choice. */
	public static List<WizardBean> installerBeans() {
		LicenceKeyPanel licence = new LicenceKeyPanel();
		licence.setBeanId("licence");
		licence.setProductKind(LicenceKeyPanel.KeyInfo.CTESK);
		// When the "files" component is installed, this action jumps back to the select_compiler
		// panel, even after SelectCompilerAction has deactivated it. CompilerTest shows that a
		// plain GotoAction in this slot ends on the summary instead.
		SmartGotoAction reopen = new SmartGotoAction();
		reopen.setBeanId("reopen_select_compiler");
		reopen.setDestinationBean("select_compiler");
		ComponentStatusCondition installed = new ComponentStatusCondition();
		installed.setComponent("files");
		reopen.addCondition(installed);
		InstallAction install = new InstallAction();
		install.setBeanId("install");
		// With its default settings the condition holds only for a user with administrative or
		// root rights. For anyone else the install action is skipped, and ConditionTest finds
		// nothing registered.
		install.addCondition(new AdminWizardBeanCondition());
		// Order matters here. SelectCompilerAction comes first because it presets the panel's
		// fields and may deactivate the panel. The reopen action must sit before the panel it
		// targets, and summary(1) reads that panel by its id.
		return Arrays.asList(licence, selectCompilerAction(), reopen, selectCompilerPanel(), summary(1), install);
	}

	public static Wizard installer(WizardUI ui, Product product) {
		// Each call builds fresh beans through installerBeans, so two wizards share only the
		// Product passed in.
		return new Wizard(product, ui, installerBeans());
	}

	/** The compiler panel stays hidden; it carries the preset into the summary. */
	public static Wizard uninstaller(WizardUI ui, Product product) {
		UserInputPanel selectCompiler = selectCompilerPanel();
		selectCompiler.setActive(false);
		UninstallAction uninstall = new UninstallAction();
		uninstall.setBeanId("uninstall");
		// The action runs ahead of the hidden panel so the panel holds the preset before
		// summary(3) reads it. MySummaryPanelTest shows that this uninstall summary lists only the
		// location.
		return new Wizard(product, ui, Arrays.<WizardBean>asList(selectCompilerAction(), selectCompiler, summary(3), uninstall));
	}

	/**
	 * Both wizards use this bean, and the tests start their walks at its id through
	 * startAt("select_compiler_action").
	 */
	private static SelectCompilerAction selectCompilerAction() {
		SelectCompilerAction action = new SelectCompilerAction();
		action.setBeanId("select_compiler_action");
		return action;
	}

	private static UserInputPanel selectCompilerPanel() {
		// CompilerTest reads the choices by position: index 0 is Visual C and index 1 is GCC.
		// CompilerFieldValidator refuses Next when neither is selected.
		UserInputField compilers = new UserInputField("compilers", "Compilers to support:", new UserInputFieldChoice[] {
			new UserInputFieldChoice("Microsoft Visual C compiler", "msvc"), new UserInputFieldChoice("GCC", "gcc")});
		compilers.setValidator(new CompilerFieldValidator());
		UserInputField integration = new UserInputField("integration", "Visual Studio:", new UserInputFieldChoice[] {
			new UserInputFieldChoice("Integrate into Microsoft Visual Studio", "Enabled")});
		// This validator refuses the "Enabled" choice unless Visual C is also selected.
		integration.setValidator(new AutoIntegrationFieldValidator());
		UserInputPanel panel = new UserInputPanel();
		panel.setBeanId("select_compiler");
		panel.setDescription("Select the compilers to support.");
		// The tests read the fields by index in this order. Without Visual Studio in the registry
		// the preset leaves only the first field. The third field has no choices and receives the
		// Visual Studio directory from the registry.
		panel.setFields(new UserInputField[] {compilers, integration, new UserInputField("msvsDirectory", "Visual Studio directory:", null)});
		return panel;
	}

	/**
	 * The installer passes type 1: install wording, with the compilers, the integration and the
	 * required disk space. The uninstaller passes type 3: uninstall wording, with the location
	 * only. The panel adds ":" after each phrase and wraps each value in a blockquote, as in
	 * "Redverst SE C will be installed in the following location:<blockquote>…</blockquote>".
	 */
	private static MySummaryPanel summary(int type) {
		MySummaryPanel summary = new MySummaryPanel();
		summary.setBeanId("summary");
		summary.setType(type);
		summary.setDescription("Summary");
		summary.setSelectCompilerPanelId("select_compiler");
		summary.setWillInstall("will be installed in the following location");
		summary.setWillUninstall("will be uninstalled from the following location");
		summary.setCompilersSupport("Support for the following compilers");
		summary.setWillIntegrate("It will be integrated into");
		summary.setWillUnintegrate("Its integration will be removed from");
		// This is the name shown after "It will be integrated into:".
		summary.setMsvsName("Microsoft Visual Studio 6.0");
		summary.setSpaceRequired("Required disk space");
		return summary;
	}

	/** Modes: swing (default), console, build FILE, uninstall [console]. */
	public static void main(String[] args) throws IOException {
		// Any first argument other than "build" or "uninstall", including the default, runs the
		// installer.
		String mode = args.length > 0 ? args[0] : "swing";
		Product product = product("target/install");
		if (mode.equals("build")) {
			// Build mode needs a second argument, the archive file to write. The wizard gets a
			// null UI here because it is only built, never run.
			new ProductBuilderSupport(new File(args[1])).build(installer(null, product), product);
			return;
		}
		// "console" is searched for in every argument, so both "console" and "uninstall console"
		// select the console UI.
		WizardUI ui = Arrays.asList(args).contains("console") ? new ConsoleWizardUI() : new AWTWizardUI();
		Wizard wizard = mode.equals("uninstall") ? uninstaller(ui, product) : installer(ui, product);
		ui.run(wizard);
	}
}
