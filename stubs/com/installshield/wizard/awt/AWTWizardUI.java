// Stand-in for the installer host: the Swing wizard window, made only when run.
package com.installshield.wizard.awt;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardPanelImpl;
import com.installshield.wizard.WizardUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AWTWizardUI implements WizardUI {
	private final NavigationController navigation = new NavigationController();
	private JFrame frame;
	private Component shown;

	public NavigationController getNavigationController() {
		return navigation;
	}

	public String getImplSuffix() {
		return "SwingImpl";
	}

	public void showPanel(WizardPanelImpl impl) {
		navigation.next.setEnabled(true);
		if (frame != null) {
			if (shown != null) {
				frame.remove(shown);
			}
			shown = (Component) impl;
			frame.add(shown, BorderLayout.CENTER);
			frame.validate();
			frame.repaint();
		}
	}

	public void displayUserMessage(String title, String message, int type) {
		JOptionPane.showMessageDialog(frame, message, title, type == 4 ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
	}

	public void run(final Wizard wizard) {
		SwingUtilities.invokeLater(() -> {
			frame = new JFrame("Installer");
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(navigation.back);
			buttons.add(navigation.next);
			buttons.add(navigation.cancel);
			frame.add(buttons, BorderLayout.SOUTH);
			navigation.back.addActionListener(e -> wizard.back());
			navigation.next.addActionListener(e -> {
				wizard.next();
				if (wizard.getCurrentPanel() == null) {
					frame.dispose();
				}
			});
			navigation.cancel.addActionListener(e -> frame.dispose());
			frame.setSize(640, 440);
			wizard.start();
			frame.setVisible(true);
		});
	}

	public static class NavigationController {
		private final JButton back = new JButton("< Back");
		private final JButton next = new JButton("Next >");
		private final JButton cancel = new JButton("Cancel");

		public JButton next() {
			return next;
		}
	}
}
