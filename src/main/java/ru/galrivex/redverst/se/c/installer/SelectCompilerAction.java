/*
 * Sets up the compiler selection panel from what the Windows registry reveals before the panel is
 * shown. execute finds the bean select_compiler. On Windows it reads the Visual Studio 6 and GNU
 * locations through the win32 registry service and presets the two choices in the first field. It
 * then either fills the Visual Studio fields or drops them. On other platforms it deactivates the
 * panel. build registers the platform condition class and the registry service these lookups use.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.util.Platform;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.conditions.PlatformWizardBeanCondition;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.IOException;

public class SelectCompilerAction extends WizardAction {
    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
            support.putClass(PlatformWizardBeanCondition.class.getName());
            support.putRequiredService("win32RegistryService");
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
    }

	public boolean isWindows() {
		// The condition is bound to this bean and matches any platform name starting with Windows.
		PlatformWizardBeanCondition platform_condition = new PlatformWizardBeanCondition();
		platform_condition.setEvaluate(1);
		platform_condition.setWizardBean(this);
		Platform windowsAll = new Platform("Windows.*", ".", ".", "Windows(All)");
		platform_condition.setPlatform(windowsAll);
		return platform_condition.isMet();
	}

	public String getMSVS6Home() {
		try {
			Win32RegistryService win32RegistryService =
				(Win32RegistryService)getService("win32RegistryService");
			final String keyPath     = "SOFTWARE\\Microsoft\\VisualStudio\\6.0\\Setup";
			final String valueName   = "VsCommonDir";
			if (!win32RegistryService.valueExists(4, keyPath, valueName))
				return null;
			String vsCommonPath = win32RegistryService.getStringValue(4, keyPath, valueName, true);
			// Wraps the registry path in $N(...) and runs it through the wizard's string resolver,
			// so callers receive the resolved form, not the raw value.
			return resolveString("$N(" + vsCommonPath + ")");
		} catch (ServiceException se) {
			System.out.println(se.getMessage());
			se.printStackTrace();
			logEvent(this, "err",  se.toString());
			return null;
		}
	}

	public String getGCCHome() {
		try {
			Win32RegistryService win32RegistryService =
				(Win32RegistryService)getService("win32RegistryService");
			final String keyPath     = "SOFTWARE\\GNU";
			final String valueName   = "path";
			// A GNU path value wins. Without it, a Cygwin key still counts as GCC being present.
			if (win32RegistryService.valueExists(4, keyPath, valueName)) {
				return win32RegistryService.getStringValue(
					4, keyPath, valueName, true);
            } else if (win32RegistryService.keyExists(4, 
                       "SOFTWARE\\Cygnus Solutions\\Cygwin")) {
                // Cygwin installation: GCC is reachable from the root
				return "/";
            }
			// Neither entry found, so callers treat GCC as absent.
			return null;
		} catch (ServiceException se) {
			System.out.println(se.getMessage());
			se.printStackTrace();
			logEvent(this, "err",  se.toString());
			return null;
		}
	}

    public void execute(WizardBeanEvent event) {
		UserInputPanel panel = (UserInputPanel)getWizardTree().
            findWizardBean("select_compiler");

		if (isWindows()) {
			String MSVS6 = getMSVS6Home();
			String GCC = getGCCHome();
			// Each compiler is preselected when found, and both when neither is found. Only GCC
			// found gives MSVS6 off and GCC on; nothing found gives both on.
			boolean MSVS6_enabled = (MSVS6 != null || GCC == null);
			boolean GCC_enabled = (GCC != null || MSVS6 == null);
			UserInputField[] fields = panel.getFields();
			fields[0].setChoiceSelected(0, MSVS6_enabled);
			fields[0].setChoiceSelected(1, GCC_enabled);
			if (MSVS6 != null) {
				// fields[1] gets a non-empty marker value and fields[2] the resolved Visual Studio
				// directory.
				fields[1].setValue("Enabled");
				fields[2].setValue(MSVS6);
			} else {
				// no Visual Studio: keep only the compiler choice field
				UserInputField [] new_fields = new UserInputField[1];
				new_fields[0] = fields[0];
				panel.setFields(new_fields);
			}
        } else {
            // Off Windows, no registry lookups are made and the panel is skipped.
            panel.setActive(false);
        }
    }
}
