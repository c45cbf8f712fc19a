// Stand-in for the installer host: shows the summary's HTML in Swing.
package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class SummaryPanelSwingImpl extends DefaultSwingWizardPanelImpl {
	private final JLabel summary = new JLabel();

	public void initialize(WizardBeanEvent event) {
		super.initialize(event);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(summary, BorderLayout.NORTH);
	}

	public void entering(WizardBeanEvent event) {
		summary.setText("<html>" + ((SummaryPanel) getPanel()).getSummary() + "</html>");
	}
}
