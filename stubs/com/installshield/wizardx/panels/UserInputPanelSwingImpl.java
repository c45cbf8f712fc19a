// Stand-in for the installer host: a user input panel in Swing, check boxes for choices and a text field for a text.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class UserInputPanelSwingImpl extends DefaultSwingWizardPanelImpl {
	private final Map<String, JComponent> firstComponents = new HashMap<String, JComponent>();

	/** Lays the fields out anew, as their number and values may have changed. */
	public void entering(WizardBeanEvent event) {
		getContentPane().removeAll();
		getContentPane().setLayout(new ColumnLayout(5));
		firstComponents.clear();
		for (final UserInputField field : ((UserInputPanel) getPanel()).getFields()) {
			getContentPane().add(new JLabel(field.getCaption()));
			UserInputFieldChoice[] choices = field.getChoices();
			if (choices == null) {
				final JTextField text = new JTextField(field.getValue());
				text.addCaretListener(e -> field.setValue(text.getText()));
				add(field, text);
			}
			for (int i = 0; choices != null && i < choices.length; i++) {
				final int choice = i;
				final JCheckBox box = new JCheckBox(choices[i].getDisplayName(), field.isChoiceSelected(i));
				box.addItemListener(e -> field.setChoiceSelected(choice, box.isSelected()));
				add(field, box);
			}
		}
		getContentPane().revalidate();
		getContentPane().repaint();
	}

	private void add(UserInputField field, JComponent component) {
		getContentPane().add(component);
		if (!firstComponents.containsKey(field.getName())) {
			firstComponents.put(field.getName(), component);
		}
	}

	public void selectField(String name) {
		firstComponents.get(name).requestFocusInWindow();
	}
}
