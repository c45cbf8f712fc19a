// Stand-in for the installer host: walks the wizard beans in order, with the services and a user interface.
package com.installshield.wizard;

import com.installshield.product.Product;
import com.installshield.product.ProductBean;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Wizard {
	private static final Pattern VARIABLE = Pattern.compile("\\$([LPN])\\(([^)]*)\\)");
	private final Product product;
	private final WizardUI ui;
	private final List<WizardBean> beans;
	private final WizardServices services = new WizardServices();
	private final Deque<Integer> history = new ArrayDeque<Integer>();
	private int current;
	private String jump;

	public Wizard(Product product, WizardUI ui, List<WizardBean> beans) {
		this.product = product;
		this.ui = ui;
		this.beans = beans;
		for (WizardBean bean : beans) {
			bean.setWizard(this);
		}
		for (ProductBean bean : product.getBeans()) {
			bean.setWizard(this);
		}
		services.putService("securityService", new SecurityService());
		services.putService("win32RegistryService", new Win32RegistryService());
		services.putService("productService", new ProductService(product));
		services.putService("registryService", new RegistryService());
		services.putService("systemUtilService", new SystemUtilService());
		services.putService("fileService", new FileService());
	}

	public List<WizardBean> getBeans() {
		return beans;
	}

	public WizardUI getUI() {
		return ui;
	}

	public WizardServices getServices() {
		return services;
	}

	public WizardBean findWizardBean(String id) {
		for (WizardBean bean : beans) {
			if (bean.getBeanId().equals(id)) {
				return bean;
			}
		}
		return null;
	}

	/** The panel shown now, or null when the walk has ended. */
	public WizardPanel getCurrentPanel() {
		return current < beans.size() ? (WizardPanel) beans.get(current) : null;
	}

	public void start() {
		walk(0);
	}

	public void startAt(String beanId) {
		walk(beans.indexOf(findWizardBean(beanId)));
	}

	/** Called by an action: the walk goes on from this bean. */
	public void jumpTo(String beanId) {
		jump = beanId;
	}

	public void next() {
		if (getCurrentPanel().queryExit(new WizardBeanEvent(this))) {
			history.push(current);
			walk(current + 1);
		}
	}

	public void back() {
		if (!history.isEmpty()) {
			show(history.pop());
		}
	}

	private void walk(int index) {
		for (; index < beans.size(); index++) {
			WizardBean bean = beans.get(index);
			if (!bean.isActive() || !conditionsMet(bean)) {
				continue;
			}
			if (!(bean instanceof WizardAction)) {
				show(index);
				return;
			}
			jump = null;
			((WizardAction) bean).execute(new WizardBeanEvent(this));
			if (jump != null) {
				index = beans.indexOf(findWizardBean(jump)) - 1;
			}
		}
		current = beans.size();
	}

	private static boolean conditionsMet(WizardBean bean) {
		for (WizardBeanCondition condition : bean.getConditions()) {
			if (!condition.isMet()) {
				return false;
			}
		}
		return true;
	}

	private void show(int index) {
		current = index;
		WizardPanel panel = (WizardPanel) beans.get(index);
		WizardBeanEvent event = new WizardBeanEvent(this);
		if (panel.getImpl() == null) {
			panel.setImpl(createImpl(panel, ui.getImplSuffix()));
			panel.getImpl().initialize(event);
		}
		ui.showPanel(panel.getImpl());
		panel.getImpl().entering(event);
	}

	/** The panel's impl: its class name, or a superclass's, with the suffix. */
	public static WizardPanelImpl createImpl(WizardPanel panel, String suffix) {
		for (Class<?> type = panel.getClass(); ; type = type.getSuperclass()) {
			try {
				WizardPanelImpl impl = (WizardPanelImpl) Class.forName(type.getName() + suffix).newInstance();
				impl.setPanel(panel);
				return impl;
			} catch (ClassNotFoundException e) {
				// try the superclass
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Replaces $L(bundle, key), $P(rootProperty) and $N(path) in the text. */
	public String resolveString(String text) {
		Matcher matcher = VARIABLE.matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String argument = matcher.group(2).trim();
			String value;
			if (matcher.group(1).equals("L")) {
				String[] parts = argument.split(",");
				value = ResourceBundle.getBundle(parts[0].trim()).getString(parts[1].trim());
			} else if (matcher.group(1).equals("P")) {
				try {
					value = String.valueOf(ProductService.readProperty(product, argument));
				} catch (ServiceException e) {
					logEvent(this, "err", e);
					value = "";
				}
			} else {
				value = argument.replace('\\', File.separatorChar).replace('/', File.separatorChar);
			}
			matcher.appendReplacement(result, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	public static void logEvent(Object source, String type, Object message) {
		System.err.println(type + ": " + source.getClass().getSimpleName() + ": " + message);
	}
}
