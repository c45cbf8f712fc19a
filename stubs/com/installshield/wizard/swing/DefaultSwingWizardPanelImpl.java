// Stand-in for the installer host: a Swing panel impl with the bean's description above a content pane.
package com.installshield.wizard.swing;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.WizardPanelImpl;

import java.awt.BorderLayout;
import java.lang.reflect.Field;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DefaultSwingWizardPanelImpl extends JPanel implements WizardPanelImpl {
	private WizardPanel panel;
	private final JPanel contentPane = new JPanel();

	public WizardPanel getPanel() {
		return panel;
	}

	public void setPanel(WizardPanel panel) {
		this.panel = panel;
	}

	public JPanel getContentPane() {
		return contentPane;
	}

	public void build(WizardBuilderSupport support) {
	}

	public void initialize(WizardBeanEvent event) {
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel("<html>" + panel.resolveString(panel.getDescription()) + "</html>"), BorderLayout.NORTH);
		add(contentPane, BorderLayout.CENTER);
	}

	public void entering(WizardBeanEvent event) {
	}

	public void selectField(String name) {
		for (Class<?> type = getClass(); type != DefaultSwingWizardPanelImpl.class; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				((JComponent) field.get(this)).requestFocusInWindow();
				return;
			} catch (ReflectiveOperationException e) {
				// look in the superclass
			}
		}
	}

	public void logEvent(Object source, String type, Object message) {
		Wizard.logEvent(source, type, message);
	}
}
