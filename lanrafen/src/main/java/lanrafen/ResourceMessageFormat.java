package lanrafen;

import java.text.MessageFormat;

/**
 * A helper class for localized message strings.
 * Resolves a subtle problem with MessageFormat:
 * Special characters such as '{' and '}' must be protected
 * with a quote character.  This would present a problem
 * if a resource bundle contains a well-worded message that
 * contains an apostrophe.
 */
public class ResourceMessageFormat {

	MessageFormat messageFormat = null;
	
	public ResourceMessageFormat(String key) { 
		// The argument is the message text itself, not a bundle key. After quoting, a quote can no
		// longer escape braces, so every '{' is read as an argument.
		String pattern = addRequiredQuoteChars(key);
		messageFormat = new MessageFormat(pattern);
	}
	
	/*
	 * Doubles every ' character so that MessageFormat treats it as a literal
	 * apostrophe, e.g. "I can't eat {0} bananas." keeps both the apostrophe
	 * and the {0} argument.
	 */
	private static String addRequiredQuoteChars(final String pattern) {
		boolean done = false;
		StringBuffer b = new StringBuffer(pattern);
		int i = 0;
		while (!done) {
			if (i == b.length()) {
				done = true;
				continue;
			}
			char j = b.charAt(i);
			if (j == '\'') {
				// Step past the inserted quote so it is not doubled again. For example, "can't"
				// becomes "can''t".
				b.insert(i, '\'');
				i++;
			}
			i++;
		}
		return b.toString();
	}

	public static String format( String key, Object[] a) { 
		// Re-quotes and re-parses the pattern on every call.
		return MessageFormat.format(addRequiredQuoteChars(key), a);
	}
	
	public String format( Object[] a) { 
		return messageFormat.format(a);
	}
}
