// Stand-in for the installer host: a read-only wrapping text line.
package com.installshield.wizard.swing;

import javax.swing.JTextArea;

public class SwingText extends JTextArea {
	public SwingText(String text) {
		super(text);
		setEditable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(false);
	}
}
