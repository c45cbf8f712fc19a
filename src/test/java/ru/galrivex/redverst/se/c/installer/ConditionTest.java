/*
 * Exercises the two conditions of a built installer wizard: the admin condition on the install
 * action and the component status condition on the reopen action. The conditions are taken from
 * the beans, so they use the wizard's own services.
 */
package ru.galrivex.redverst.se.c.installer;

import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardAction;
import example.Installer;
import example.TestHost;
import org.junit.Test;

import static org.junit.Assert.*;

public class ConditionTest {
	private final Wizard wizard = Installer.installer(new TestHost(), Installer.product("target/install"));
	private final AdminWizardBeanCondition admin =
		(AdminWizardBeanCondition) wizard.findWizardBean("install").getConditions().get(0);
	private final ComponentStatusCondition installed =
		(ComponentStatusCondition) wizard.findWizardBean("reopen_select_compiler").getConditions().get(0);

	private RegistryService registry() throws Exception {
		return (RegistryService) wizard.getServices().getService("registryService");
	}

	@Test
	public void installRunsOnlyForRootAndEvaluateTwoInvertsIt() throws Exception {
		// Decides root by user name. The install registers the software only when the admin
		// condition holds.
		boolean root = System.getProperty("user.name").equals("root");
		wizard.startAt("install");
		assertEquals(root, registry().getNewestSoftwareObject("ru.galrivex.redverst.se.c") != null);
		// Evaluate 2 inverts the check and evaluate 1 restores it. With no security service the
		// condition is false.
		admin.setEvaluate(2);
		assertEquals(!root, admin.isMet());
		assertEquals("User must not have administrative/root privileges.", admin.describe());
		admin.setEvaluate(1);
		wizard.getServices().putService("securityService", null);
		assertFalse(admin.isMet());
	}

	@Test
	public void componentStatusFollowsTheInstall() throws Exception {
		assertFalse(installed.isMet());
		((WizardAction) wizard.findWizardBean("install")).execute(null);
		assertTrue(installed.isMet());
		assertEquals("files should be installed", installed.describe());
		installed.setEvaluate(2);
		assertFalse(installed.isMet());
		assertEquals("files should not be installed", installed.describe());
	}

	@Test
	public void exactVersionNewerVersionAndMissingPiecesAreNotInstalled() throws Exception {
		installed.setExectVersion(true);
		// With exact version set, the condition holds only while the newest registered version
		// equals the bean's 1.0. Adding 1.10 makes it false, so 1.10 counts as newer than 1.0.
		registry().addSoftwareObject(new SoftwareObjectKey("ru.galrivex.redverst.se.c", "1.0"));
		assertTrue(installed.isMet());
		assertEquals("exect version of files should be installed", installed.describe());
		registry().addSoftwareObject(new SoftwareObjectKey("ru.galrivex.redverst.se.c", "1.10"));
		assertFalse(installed.isMet());
		installed.setExectVersion(false);
		assertTrue(installed.isMet());
		// An unknown bean id, a null component or a missing registry service each give false.
		installed.setComponent("no_such_bean");
		assertFalse(installed.isMet());
		installed.setComponent(null);
		assertFalse(installed.isMet());
		installed.setComponent("files");
		wizard.getServices().putService("registryService", null);
		assertFalse(installed.isMet());
	}
}
