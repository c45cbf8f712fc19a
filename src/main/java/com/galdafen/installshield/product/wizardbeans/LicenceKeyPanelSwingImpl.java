/*
 * Swing front end for the licence panel: a monospaced, wrapping text area for the key above a
 * one-line status text. Every document change copies the text into the panel's key, shows
 * getStatus and enables Next only when checkKey passes. initialize must run before entering or any
 * document event, because both use the fields it sets.
 */
package com.galdafen.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.awt.ColumnConstraints;
import com.installshield.wizard.awt.ColumnLayout;
import com.installshield.wizard.swing.DefaultSwingWizardPanelImpl;
import com.installshield.wizard.swing.SwingText;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentListener;

public class LicenceKeyPanelSwingImpl
		extends DefaultSwingWizardPanelImpl
		implements DocumentListener {
		    
	private JTextArea licenceKeyTextArea;
	private SwingText statusTextArea;
	private AWTWizardUI wizardUI;

	private LicenceKeyPanel getLicenceKeyPanel() {
		return (LicenceKeyPanel)getPanel();
	}

	public void build( WizardBuilderSupport support ) {
		super.build(support);
		try {
			support.putClass(DefaultSwingWizardPanelImpl.class.getName());
			// "$1" is the anonymous JTextArea subclass created in initialize, which must be added
			// as well.
			support.putClass(getClass().getName() + "$1");
		} catch (java.io.IOException ioe) {
			support.logEvent(this, "err", ioe);
		}
	}

    public void initialize( WizardBeanEvent event ) {
		super.initialize(event);
		wizardUI = (AWTWizardUI)event.getUserInterface();
		// Keeps the preferred size it had on first layout so the area does not grow with its text
		licenceKeyTextArea = new JTextArea("", 4, 16) {
			// Cached on the first call. The clone keeps callers that resize the returned Dimension
			// from changing the cache.
			private Dimension dim = null;
			public Dimension getPreferredSize() {
				if (dim == null) {
					dim = super.getPreferredSize();
				}
				return (Dimension)dim.clone();
			}
			public Dimension getPreferredScrollableViewportSize() {
				return getPreferredSize();
			}
		};
		licenceKeyTextArea.setLineWrap(true);
		licenceKeyTextArea.setWrapStyleWord(false);
		licenceKeyTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		// The listener is in place before entering calls setText, so setting the text also
		// triggers updateStatus.
		licenceKeyTextArea.getDocument().addDocumentListener(this);
		licenceKeyTextArea.setMargin(new Insets(5, 5, 5, 5));
		// With line wrap on and no horizontal bar, a long key wraps at the area's width and
		// scrolls vertically.
		JScrollPane sp = new JScrollPane(licenceKeyTextArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setBorder(new LineBorder(Color.black));
		sp.setBackground(getBackground());
		statusTextArea = new SwingText(" ");
		getContentPane().setLayout(new ColumnLayout(5));
		getContentPane().add(sp, new ColumnConstraints(1, 2));
		getContentPane().add(statusTextArea, new ColumnConstraints(1, 2));
	}
	public void entering( com.installshield.wizard.WizardBeanEvent event ) {
		// Restores the key kept in the panel when the user returns. The explicit updateStatus sets
		// status and Next even when setText fires no document event.
		licenceKeyTextArea.setText(getLicenceKeyPanel().getKey());
		updateStatus();
	}
	public void updateStatus() {
		getLicenceKeyPanel().setKey(licenceKeyTextArea.getText());
		statusTextArea.setText(getLicenceKeyPanel().getStatus());
		statusTextArea.updateUI();
		// wizardUI comes from initialize.
		wizardUI.getNavigationController().next().setEnabled(getLicenceKeyPanel().checkKey());
	}
	public void	changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
		updateStatus();
	}
	public void	insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
		updateStatus();
	}
	public void	removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
		updateStatus();
	}
}
