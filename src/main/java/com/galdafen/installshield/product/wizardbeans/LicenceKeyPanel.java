/*
 * Validates a licence key typed into an installer wizard panel and keeps the wizard on the panel
 * until the key passes. getKeyInfo removes whitespace and splits the 64-character key into three
 * interleaved pieces. It checks that one piece equals the SHA-1 hex digest of the other two, then
 * decodes product, licence type and expiry date from the ten-character piece into a KeyInfo.
 * checkKey and getStatus decode the current key again on every call: queryExit relies on checkKey,
 * and getStatus gives the text the UI shows. The message fields hold $L(...) references that pass
 * through resolveString before display.
 */
package com.galdafen.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class LicenceKeyPanel extends WizardPanel {
    private final static String MESSAGES =	"com.galdafen.installshield.product.wizardbeans.Messages";

	/**
	 * Product code the key must carry; checkKey and getStatus compare it with the decoded
	 * KeyInfo.product.
	 */
	private int productKind = -1;
	private String key = "";
	private String invalidKeyTitle = "$L(" + MESSAGES + ", LicenceKeyPanel.invalidKeyTitle)"; 
	private String invalidKeyMessage = "$L(" + MESSAGES + ", LicenceKeyPanel.invalidKeyMessage)"; 
	private String corrupted = "$L(" + MESSAGES + ", LicenceKeyPanel.corrupted)";
	private String doesNotMatch = "$L(" + MESSAGES + ", LicenceKeyPanel.doesNotMatch)";

	/**
	 * Adds the nested KeyInfo class through putClass because the panel creates it at run time; an
	 * IOException is only logged and the build goes on.
	 */
	public void build( WizardBuilderSupport support ) {
		super.build(support);
		try {
			support.putClass(KeyInfo.class.getName());
		} catch (java.io.IOException ioe) {
			support.logEvent(this, "err", ioe);
		}
	}

	public LicenceKeyPanel() {
		setDescription("$L(" + MESSAGES + ", LicenceKeyPanel.description)");
	}
	public void setProductKind(int newProductKind) {
		this.productKind = newProductKind;
	}
	public int getProductKind() {
		return productKind;
	}
	public void setKey(String newKey) {
		this.key = newKey;
	}
	public String getKey() {
		return key;
	}
	public void setInvalidKeyTitle(String newInvalidKeyTitle) {
		this.invalidKeyTitle = newInvalidKeyTitle;
	}
	public String getInvalidKeyTitle() {
		return invalidKeyTitle;
	}
	public void setInvalidKeyMessage(String newInvalidKeyMessage) {
		this.invalidKeyMessage = newInvalidKeyMessage;
	}
	public String getInvalidKeyMessage() {
		return invalidKeyMessage;
	}
	public String getCorrupted() {
		return corrupted;
	}
	public void setCorrupted(String newCorrupted) {
		this.corrupted = newCorrupted;
	}
	public String getDoesNotMatch() {
		return doesNotMatch;
	}
	public void setDoesNotMatch(String newDoesNotMatch) {
		this.doesNotMatch = newDoesNotMatch;
	}
	public boolean queryExit(WizardBeanEvent event) {
		if (checkKey()) {
			return true;
		} else {
			// The name matches the text area field of the Swing implementation, so the user lands
			// back in the key field.
			selectImplField("licenceKeyTextArea");
			getWizard().getUI().displayUserMessage(resolveString(getInvalidKeyTitle()), resolveString(getInvalidKeyMessage()), 4);
			// Returning false keeps the wizard on this panel.
			return false;
		}
	}
	/**
	 * The checks run in order: 64 characters, matching digest, matching product. FULL and
	 * TERMINABLE keys then pass whatever their date.
	 */
	public boolean checkKey() {
		KeyInfo ki = getKeyInfo(key);
		if (!ki.complete) {
            return false;
        }
        if (!ki.valid) {
			return false;
		}
        if (ki.product != getProductKind()) {
            return false;
		}
		if (ki.type == KeyInfo.FULL) {
			return true;
		}
		if (ki.type == KeyInfo.TERMINABLE) {
			return true;
		}
		// Only other type values, such as TRIAL, reach the date test. A trial whose decoded date
		// is yesterday is rejected.
		Date today = new Date();
		if (today.after(ki.date)) {
			return false;
		}
		return true;
	}
	/**
	 * Gives " " while fewer or more than 64 non-whitespace characters are present, then the
	 * corrupted or mismatch message, otherwise the KeyInfo description; expiry is not checked
	 * here.
	 */
	public String getStatus() {
		KeyInfo ki = getKeyInfo(getKey());
		if (!ki.complete) {
            return " ";
		} else {
			if (!ki.valid) {
                return resolveString(getCorrupted());
			} else {
				if (ki.product != getProductKind()) {
                    return resolveString(getDoesNotMatch());
				}
				return ki.toString();
			}
		}
	}
	/**
	 * Result of decoding one key; complete and valid stay false until getKeyInfo gets that far,
	 * and type, product and date are set only for valid keys.
	 */
	public static class KeyInfo {
		public final static int TRIAL = 0;
		public final static int TERMINABLE = 1;
		public final static int FULL = 2;
		public final static int JATT = 0;
		public final static int CHASE = 1;
		public final static int CTESK = 2;
		public final static int OTK = 3;
		public boolean complete = false;
		public boolean valid = false;
		public int type;
		public int product;
		public Date date;

		/**
		 * A FULL licence ignores date; every other type formats it with the default locale's date
		 * style.
		 */
		public String toString() {
			if (type == FULL) {
                return "Full Development Licence";
            } else {
				return ((type == TERMINABLE) ? "Terminable Development Licence" : "Trial Version") + " with expiration date " + java.text.DateFormat.getDateInstance().format(date);
			}
		}
	}
	private static KeyInfo getKeyInfo(String keyV) {
		KeyInfo result = new KeyInfo();
		StringBuffer buf = new StringBuffer();
		// Whitespace is dropped, so a key split over lines or grouped with spaces decodes the
		// same.
		for (int i=0; i<keyV.length(); i++) {
			char s = keyV.charAt(i);
			if (Character.isWhitespace(s)) {
            } else {
				buf.append(s);
			}
		}
		String key = buf.toString();
		if (key.length() != 64) {
			result.complete = false;
			return result;
		}
		result.complete = true;
		// The serial number, the encoded licence data and the SHA-1 checksum are interleaved in the key
		String checkE = (key.substring(6, 9) + key.substring(10, 14) + key.substring(23, 25) + key.substring(39, 42) + key.substring(43, 45));
		String check = "" + key.charAt(9) + key.charAt(30) + key.charAt(42) + key.charAt(60) + key.charAt(17) + key.charAt(35) + key.charAt(22) + key.charAt(49) + key.charAt(2) + key.charAt(55);
		// The pieces take 14, 10 and 40 characters, 64 in all; 40 is the length of a 20-byte SHA-1
		// digest in hex.
		String sum =  key.substring(0, 2) + key.substring(3, 6) + key.substring(14, 17) + key.substring(18, 22) + key.substring(25, 30) + key.substring(31, 35) + key.substring(36, 39) + key.substring(45, 49) + key.substring(50, 55) + key.substring(56, 60) + key.substring(61, 64);
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			// The digest covers checkE followed by check, in that order; swapping the updates
			// gives a different digest.
			md.update(checkE.getBytes());
			md.update(check.getBytes());
			byte[]  d = md.digest();
			// toHexString writes upper-case letters, so a key carrying lower-case hex fails this
			// comparison.
			if (!toHexString(d).equals(sum)) {
				result.valid = false;
				return result;
			}
		} catch (NoSuchAlgorithmException nsae) {
			result.valid = false;
			return result;
		}
		result.valid = true;
		// Each value is a difference of two characters: '3' then '5' gives 5 - 3 = 2.
		// Character.getNumericValue also reads letters ('A' is 10), so a result can fall outside
		// the declared constants.
		result.product = java.lang.Character.getNumericValue(check.charAt(1)) - Character.getNumericValue(check.charAt(0));
		// Base year of the expiration date (evaluates to 2004)
		int y2k = ((new Integer(0x00000002)).intValue()<<10)
							- ((new Integer(0x00000002)).intValue()<<4)
							- ((new Integer(0x00000002)).intValue()<<2)
							- ((new Integer(0x00000002)).intValue()<<1);
		result.type = Character.getNumericValue(check.charAt(3)) - Character.getNumericValue(check.charAt(2));
		// One digit offsets the base year: '7' gives 2011.
		int year = y2k + Character.getNumericValue(check.charAt(5));
		// A one-based month, hence the month - 1 passed to Calendar.
		int month = Character.getNumericValue(check.charAt(7));
		// Two characters read as base-16 digits, then taken modulo 32: '1','5' gives 21. '2','0'
		// gives 32 % 32 = 0, which a lenient Calendar turns into the last day of the previous
		// month.
		int day = (Character.getNumericValue(check.charAt(8))*16 + Character.getNumericValue(check.charAt(9)))%32;
		// getInstance carries the current time of day, and set leaves it in place, so the expiry
		// instant has the clock time of the moment of decoding.
		Calendar cald = Calendar.getInstance();
		cald.set(
			year,
			month - 1,
			day
		);
		result.date = cald.getTime();
		return result;
	}
    /**
     * The masks undo sign extension: byte -1 (0xFF) gives high 15 and low 15, written "FF".
     */
    private static void byte2hex(byte b, StringBuffer buf) {
        char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7',
                            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        int high = ((b & 0xf0) >> 4);
        int low = (b & 0x0f);
        buf.append(hexChars[high]);
        buf.append(hexChars[low]);
    }
    /**
     * Two characters per byte, so a SHA-1 digest gives 40 characters.
     */
    private static String toHexString(byte[] block) {
        StringBuffer buf = new StringBuffer();
        int len = block.length;
        for (int i = 0; i < len; i++) {
             byte2hex(block[i], buf);
        }
        return buf.toString();
    }
}
