// Stand-in for the installer host: the constraints of a component in a ColumnLayout, which stacks every component the same way.
package com.installshield.wizard.awt;

public class ColumnConstraints {
	public ColumnConstraints(int alignment, int fill) {
	}
}
