// Stand-in for the installer host: stacks components in one column of equal rows.
package com.installshield.wizard.awt;

import java.awt.GridLayout;

public class ColumnLayout extends GridLayout {
	public ColumnLayout(int gap) {
		super(0, 1, 0, gap);
	}
}
