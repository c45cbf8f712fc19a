// Stand-in for the installer host: console output and prompts on standard input.
package com.installshield.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TTYDisplay {
	private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	private String indent = "";
	private boolean endOfInput;

	public void setBaseIndent(int spaces) {
		indent = new String(new char[spaces]).replace('\0', ' ');
	}

	public void printLine(String text) {
		System.out.println(indent + text);
	}

	/** The line typed, or "" once the input has ended. */
	public String prompt(String text) {
		System.out.print(indent + text + "> ");
		System.out.flush();
		String line = null;
		try {
			line = in.readLine();
		} catch (IOException e) {
			// counts as the end of input
		}
		endOfInput |= line == null;
		return line == null ? "" : line.trim();
	}

	public boolean isEndOfInput() {
		return endOfInput;
	}
}
