// Stand-in for the installer host: prints the summary as text, quoted blocks indented.
package com.installshield.product.wizardbeans;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.DefaultConsoleWizardPanelImpl;

public class SummaryPanelConsoleImpl extends DefaultConsoleWizardPanelImpl {
	protected void consoleInteraction(TTYDisplay ui) {
		super.consoleInteraction(ui);
		String text = ((SummaryPanel) getPanel()).getSummary()
			.replaceAll("<blockquote>|<br>", "\n   ").replaceAll("</blockquote>", "\n").replaceAll("<[^>]*>", "");
		for (String line : text.split("\n")) {
			if (line.trim().length() > 0) {
				ui.printLine(line);
			}
		}
	}
}
