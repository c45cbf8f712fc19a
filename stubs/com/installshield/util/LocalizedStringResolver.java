// Stand-in for the installer host: formats a message from a resource bundle.
package com.installshield.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class LocalizedStringResolver {
	public static String resolve(String bundle, String key, String[] arguments) {
		return MessageFormat.format(ResourceBundle.getBundle(bundle).getString(key), (Object[]) arguments);
	}
}
