package com.torvelia.webshield.applets;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// NOT TIED TO ANY SPECIFIC GUI
public class AppletUtils {

	// IP address masks
	static final String NO_WILDCARDS = "*n";
	static final String WITH_WILDCARDS = "*y";
	static final String START_WILDCARD = "*s";

	//
	// Validation types
	//

	// No validation - accept the entered text
	static final String VALIDATE_NONE = "";

	// Any valid domain name
	static final String VALIDATE_DOMAIN = "domain";

	// An IP address in the standard format
	static final String VALIDATE_IPADDR = "ipaddress";

	// An IP address plus a network mask
	static final String VALIDATE_IPMASK = "ipmask";

	// We can enter a host name or an ip address
	static final String VALIDATE_HOST_IPADDR = "hostipaddress";

	// A valid email address
	static final String VALIDATE_EMAILADDR = "emailaddress";

	// A port number
	static final String VALIDATE_PORT = "port";

	// A URL
	static final String VALIDATE_URL_CHARS = "urlchars";

	// Lower case characters
	static final String VALIDATE_LOW_CHARS = "lowchars";

	// A domain name and port (as used by the server)
	static final String VALIDATE_DOMAINPORT = "domainport";

	// An IP address and port (as used by the server)
	static final String VALIDATE_IPADDRPORT = "ipaddressport";

	// An Integer
	static final String VALIDATE_INTEGER = "integer";

	// A relay host list
	static final String VALIDATE_RELAYLIST = "hosts";

	// A MIME matching expression
	static final String VALIDATE_MIME_CHARS = "mimechars";

	// A Gateway reference
	static final String VALIDATE_GATEWAY = "gateway";

	// Applet identifier
	static final String VALIDATE_APPNAME = "appname";

	// Server identifier
	static final String VALIDATE_SERVERNAME = "servername";

	// PDC or BDC identifier
	static final String VALIDATE_LSSERVERNAME = "lsservername";

	// The default colours...
	static final Color clrBackGround = new Color(255, 255, 203);
	/**
	 * Packed RGB 0xFFFFFF, the same as 255, 255, 255.
	 */
	static final Color clrWhite = new Color(16777215);

	// Globals
	static boolean isValidating = false;

	public AppletUtils() {}

	//
	// XML - Generic helpers
	//

	// Remove all the children
	public static void RemoveChildren(Element e) {
		Node n = e.getFirstChild();
		while (null != n) {
			e.removeChild(n);
			n = e.getFirstChild();
		}
	}

	// Get the text from the only (or last) text node of an element
	public static String GetElementText(Element e) {
		String elementtext = "";
		Node n = e.getFirstChild();
		for (; null != n; n = n.getNextSibling()) {
			 // If the child is a text node..
			 if (3 == n.getNodeType()) {
				 elementtext = n.getNodeValue();
			 }
		}
		return elementtext;
	}

	// Set the text of an element
	public static void SetElementText(Document doc, Element e, String s) {
		// First look for a text node in this element already
		boolean alreadyatext = false;
		Node n = e.getFirstChild();

		for (; null != n; n = n.getNextSibling()) {
			// If the child is a text node..
			 if (3 == n.getNodeType()) {
				 // Every text node found is set
				 alreadyatext = true;
				 // Every existing text node receives the whole string, so an element split into
				 // several text nodes repeats it.
				 n.setNodeValue(s);
			 }
		}

		// A text node is appended only when the element has none.
		if (alreadyatext == false) {
			// Not found, so create one..
			e.appendChild(doc.createTextNode(s));
		}
	}

	// Used when looking for a single element that 'should be there somewhere' (recursive)
	public static Node SearchForNamedElement(String ename, Node n) {
		if (n != null) {
			// Return if we iterate to it
			if ((n.getNodeType() == Node.ELEMENT_NODE)
				&& (n.getNodeName().equalsIgnoreCase(ename))) {
				return n;
			}

			NodeList kids = n.getChildNodes();
			for (int i = 0; i < kids.getLength(); i++) {
				Node found = SearchForNamedElement(ename, kids.item(i));
				if (found != null) {
					return found;
				}
			}

			// Didn't find it - must be on a different node..
			return null;

		} else {
			return null;
		}
	}

	// As above, but the element must also carry the named attribute with the given value (recursive)
	public static Node SearchForNamedElementAndAttrib(String ename, String attrname, String attrval, Node n) {
		if (n != null) {
			// Return if we iterate to it
			if (n.getNodeType() == Node.ELEMENT_NODE
				&& (n.getNodeName().equalsIgnoreCase(ename))){
				NamedNodeMap attribs = n.getAttributes();
				Node foundattr = attribs.getNamedItem(attrname);
				// The attribute value compares case-insensitively. A name match with the wrong
				// value does not stop the search; its children are still searched.
				if (foundattr != null && foundattr.getNodeValue().equalsIgnoreCase(attrval)) {
					return n;
				}
			}

			NodeList kids = n.getChildNodes();
			for (int i = 0; i < kids.getLength(); i++) {
				Node found = SearchForNamedElementAndAttrib(ename, attrname, attrval, kids.item(i));
				if (found != null) {
					return found;
				}
			}

			// Didn't find it - must be on a different node..
			return null;

		} else {
			return null;
		}
	}

	// Send information on a node to console
	public static void SendNodeInfoToConsole(Node n) {
		String nodename = "";
		int intype = 0;

		if (n == null) {
			System.out.println("NODE: " + "null");
			return;
		}

		// Check the actual type
		intype = n.getNodeType();

		switch(intype) {
		case Node.ELEMENT_NODE:
			nodename = nodename + "NODE" + ": " + "Element " + n.getNodeName() + " -";

			NamedNodeMap attribs = n.getAttributes();
			int numattribs = attribs.getLength();

			for (int i=0; i<numattribs; i++) {
				Node attribn = attribs.item(i);
				nodename = nodename + " " + attribn.getNodeName() + "=" + attribn.getNodeValue();
			}
			System.out.println(nodename);
			break;

		case Node.TEXT_NODE:
			System.out.println("NODE: " + "Text =\"" + n.getNodeValue() + "\"");
			break;

		default:
			System.out.println("NODE: " + "Unknown Type");
		}
	}


	// Send a node tree to console, down to a maximum depth
	public static void SendTreeToConsole(String prefix, Node n, int level, int maxlevel) {
		Node curnode = null;

		// If we've reached the max level just spit out the path
		if (level >= maxlevel) {
			System.out.println("!" + prefix);
			return;
		}

		switch(n.getNodeType()) {
		case Node.TEXT_NODE:
			System.out.println(prefix + "=" + n.getNodeValue());
			break;

		default:
			NodeList kids = n.getChildNodes();
			for (int i = 0; i < kids.getLength(); i++) {
				curnode = kids.item(i);
				SendTreeToConsole(prefix + curnode.getNodeName()+"/",curnode,level+1, maxlevel);
			}
			break;

		}

	}

	// Follow a '/' separated path of child node names
	public static Node FindSubNode(Node parent, String target) {
		Node child = parent;

		while (null != child) {
			String cname;
			int index=target.indexOf("/");

			// Splits off one path step at a time. For example, "a/b/c" looks for "a", then "b",
			// then "c".
			if (index >= 0) {
				cname = target.substring(0, index);
				target = target.substring(index + 1);
			} else {
				cname = target;
				// A null target marks the last step, so the loop returns the node found for it.
				target = null;
			}

			NodeList kids = child.getChildNodes();
			child = null;

			for (int i = 0; i < kids.getLength(); i++) {
				Node kid = kids.item(i);

				// Names match case-sensitively here, unlike the Search helpers, and only the first
				// child with the name is followed. A trailing '/' leaves an empty last name, which
				// normally finds nothing.
				if (kid.getNodeName().equals(cname)) {
					child = kid;
					break;
				}
			}

			if (null == child) return null;
			if (null == target) return child;
		}
		return child;
	} // FindSubNode

	//
	// AWT stuff / Widget helpers
	//

	// Remove the selected items from a list component
	public static void RemoveSelectedItems(List delList) {
		for (int i = 0; i < delList.getItemCount();) {
			if (delList.isIndexSelected(i)) {
				delList.remove(i);
				// Removing an item shifts every later index down by one, so the scan restarts at 0
				// rather than stepping on and skipping the item that moved into slot i.
				i = 0;
			} else {
				i++;
			}
		}
	}

	// Set the default appearance to a container and all components therein
	public static void SetDefaultAppearance(Container panel) {
		panel.setBackground(clrBackGround);

		int componentcount = panel.getComponentCount();

		for (int i=0; i<componentcount; i++) {
			Component subcomp = panel.getComponent(i);

			List tempList = new List();
			// isAssignableFrom runs from the component's class towards List, so only components
			// whose class is exactly List match here and subclasses of List keep their colours.
			// The same holds for each check below, and nested containers are not visited.
			if (subcomp.getClass().isAssignableFrom(tempList.getClass())) {
				List l = (List)subcomp;
				l.setBackground(clrWhite);
				l.setMultipleMode(true);
			}

			Label tempLabel = new Label();
			if (subcomp.getClass().isAssignableFrom(tempLabel.getClass())) {
				Label a = (Label)subcomp;
				a.setBackground(clrBackGround);
			}

			Checkbox tempCheckBox = new Checkbox();
			if (subcomp.getClass().isAssignableFrom(tempCheckBox.getClass())) {
				Checkbox c = (Checkbox)subcomp;
				c.setBackground(clrBackGround);
			}

			TextField tempField = new TextField();
			if (subcomp.getClass().isAssignableFrom(tempField.getClass())) {
				TextField f = (TextField)subcomp;
				f.setBackground(clrWhite);
			}

			TextArea tempText = new TextArea();
			if (subcomp.getClass().isAssignableFrom(tempText.getClass())) {
				TextArea t = (TextArea)subcomp;
				t.setBackground(clrWhite);
			}
		}
	}

	//
	// Entry validators
	//

	// Remove a character from a string
	public static String removeChar(String in, char c) {
		// Every occurrence of c is dropped, and an empty input gives "".
		String temp = "";
		for (int i = 0; i < in.length(); i++) {
			if (in.charAt(i) != c) {
				temp += in.charAt(i);
			}
		}
		return temp;
	}

	// Escape a string value by doubling backslash
	public static String escapeValue(String in) {
		String temp = "";

		int found = 0;
		int posn = 0;
		for (;;) {
			// Each backslash is doubled. For example, a\b becomes a\\b, and a string without
			// backslashes is returned unchanged.
			found = in.indexOf("\\", posn);
			if (-1 == found) break;
			temp = temp + in.substring(posn, found) + "\\\\";
			posn = found + 1;
		}

		return temp + in.substring(posn);
	}


	//
	// Validation helpers
	//

	public static int CheckEntryType(String rawaddy) {
		//
		// We're checking for one of 3 entry types
		// 0 - Unknown/Invalid
		// 1 - IP Address
		// 2 - Email address
		//

		// Will be Unknown type by default.
		int atype = 0;

		// Any '@' anywhere makes this an email address with no further checks.
		if (rawaddy.indexOf("@") >=0 ) {
			// If it contains an @ sign, can only be an email address
			atype = 2;
		} else {
			// Count how many dots, numbers and other characters there are
			StringTokenizer t1 = new StringTokenizer(rawaddy, ".");
			// If it contains 4 parts then is probably an IP address
			if (t1.countTokens() == 4) {
				// Need to work out what % composed of wildcards and digits
				int digit = 0;
				int total = 0;
				while (t1.hasMoreTokens()) {
					// Current element block to check
					String nextblock = t1.nextToken().trim();
					for (int idx = 0; idx < nextblock.length(); idx++) {
						char c = nextblock.charAt(idx);
						if ((c >= 0x30 && c <= 0x39) || c == '*') {
							digit++;
						}
						total++;
					}
				}

				// The ratio must be strictly above 0.80. For example, "10.0.*.1" scores 6 of 6 and
				// is an IP, while a 4 of 5 score is not. Blocks that are only spaces leave total
				// at 0, and 0/0 gives NaN, which fails the test.
				if ((double)digit/(double)total > 0.80) {
					atype = 1;
				} else {
					atype = 0;
				}

			} else {
				// Not 4 tokens - error
				atype = 0;
			}
		}

		return atype;
	}


	// Get the Frame an applet is in
	public static Frame getAppletFrame(Applet a) {
		Container temp = a.getParent();

		// Just in case
		if (temp == null) {
			// Won't actually need to exist on the page
			return new Frame();
		}

		// Climbs the parent chain until it reaches the first Frame.
		while (!(temp instanceof Frame)) {
			temp = temp.getParent();
		}

		return (Frame)temp;
	}

	// Center a dialog relative to the applet's frame
	public static void centerLocation(Applet a, Dialog d) {
		d.setLocationRelativeTo(getAppletFrame(a));
	}


	//
	// Misc. Utility funcs
	//

	// Convert a Unix long date
	public static String ConvertLongDate(WSAppletBase b, Locale l, long ungoodtime) {
		// Will be unknown
		String datestring = "";

		// Zero or negative times give "".
		if (ungoodtime > 0) {
			// Create a date object
			Date convtime = new Date(ungoodtime * 1000);

			if (convtime != null) {
				// Format the Date and work out the month
				SimpleDateFormat form1 = new SimpleDateFormat("dd ", l);
				// "kk" prints hours 1 to 24, not 0 to 23.
				SimpleDateFormat form2 = new SimpleDateFormat(" yyyy kk:mm", l);
				// getMonth is zero based, so the +1 makes keys MONTH_1 to MONTH_12. The month name
				// comes from the string table rather than the formatter.
				datestring = form1.format(convtime) + b.LoadGlobalString("MONTH_" + (convtime.getMonth() + 1)) + form2.format(convtime);
			}
		}

		return datestring;
	}


	//
	// IO convenience functions
	//

	// Basic file functions/streams
	public static void CopyInToOut(InputStream in, OutputStream out)
			throws IOException {

		int total = 0;
		byte[] buffer = new byte[8096];

		// copy until EOF
		while (true) {
			int len = in.read(buffer);
			if (len < 0) break;
			// Neither stream is closed here; the caller owns both.
			out.write(buffer, 0, len);
			total += len;
		}
	}

	public static String CopyInToString(InputStream in)
			throws IOException {

		// Decodes with the platform default charset.
		InputStreamReader dataIn = new InputStreamReader(in);
		BufferedReader br1 = new BufferedReader(dataIn);
		StringBuffer bufferin = new StringBuffer();
		char[] iobuff = new char[4096];
		while (true) {
			int dataread = br1.read(iobuff, 0, 4096);
			// read returns -1 at end of stream. It cannot return 0 here because the requested
			// length is never 0.
			if (dataread > 0) {
				bufferin.append(iobuff, 0, dataread);
			} else {
				break;
			}
		}

		return new String(bufferin);
	}

	// Transfer of a local file
	public static void CopyFile(File fin, File fout)
			throws IOException {

		FileInputStream fis = new FileInputStream(fin);
		try {
			FileOutputStream fos = new FileOutputStream(fout);
			try {
				if (fis != null && fos != null) {
					CopyInToOut(fis, fos);
				}
			} finally {
				fos.close();
			}
		} finally {
			fis.close();
		}
	}

	// Transfer to an outputstream
	public static void CopyFile(File fin, OutputStream fos)
			throws IOException {

		if (fos != null) {
			// The caller's stream is left open; only the input file is closed.
			FileInputStream fis = new FileInputStream(fin);
			if (fis != null) {
				try {
					CopyInToOut(fis, fos);
				} finally {
					fis.close();
				}
			}
		}
	}

	// Transfer from an inputstream
	public static void CopyFile(InputStream fis, File fout)
			throws IOException {

		if (fout != null) {
			FileOutputStream fos = new FileOutputStream(fout);
			if (fos != null) {
				try {
					CopyInToOut(fis, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		}
	}


	//
	// Original testing stuff
	//

	// String description of the node type
	public static String nodeType(Node n) {
		if (n == null) return "null";
		switch(n.getNodeType()) {
		case Node.ELEMENT_NODE:
			return "ELEMENT_NODE";
		case Node.ATTRIBUTE_NODE:
			return "ATTRIBUTE_NODE";
		case Node.TEXT_NODE:
			return "TEXT_NODE";
		case Node.CDATA_SECTION_NODE:
			return "CDATA_SECTION_NODE";
		case Node.ENTITY_REFERENCE_NODE:
			return "ENTITY_REFERENCE_NODE";
		case Node.ENTITY_NODE:
			return "ENTITY_NODE";
		case Node.PROCESSING_INSTRUCTION_NODE:
			return "PROCESSING_INSTRUCTION_NODE";
		case Node.COMMENT_NODE:
			return "COMMENT_NODE";
		case Node.DOCUMENT_NODE:
			return "DOCUMENT_NODE";
		case Node.DOCUMENT_TYPE_NODE:
			return "DOCUMENT_TYPE_NODE";
		case Node.DOCUMENT_FRAGMENT_NODE:
			return "DOCUMENT_FRAGMENT_NODE";
		case Node.NOTATION_NODE:
			return "NOTATION_NODE";
		default:
			return "unknown";
		}
	}


	// Test for clashing network masks for import conflict check
	public static boolean checkIpNetmaskClash(String ip1, String nm1, String ip2, String nm2) {
		try {
			// Are we asking about the exact same network
			if (ip1.compareTo(ip2) ==0 && nm1.compareTo(nm2)==0) return true;

			InetAddress base1a = InetAddress.getByName(ip1);
			byte base1b[] = base1a.getAddress();
			InetAddress mask1a = InetAddress.getByName(nm1);
			byte mask1b[] = mask1a.getAddress();
			for (int i=0;i<4;i++) {
				base1b[i] = (byte)(base1b[i] & mask1b[i]);
			}

			InetAddress base2a = InetAddress.getByName(ip2);
			byte base2b[] = base2a.getAddress();
			InetAddress mask2a = InetAddress.getByName(nm2);
			byte mask2b[] = mask2a.getAddress();
			for (int i=0;i<4;i++) {
				base2b[i] = (byte)(base2b[i] & mask2b[i]);
			}

			// Now compare
			for (int i = 0 ; i<4 ; i++) {
				if (base1b[i] != base2b[i]) {
					return false;
				}
			}
		} catch (Exception e) {
			// A name or mask that cannot be resolved is reported as a clash, so bad input is never
			// treated as a separate network.
			return true;
		}

		// Clash - return true
		return true;
	}


} // End of AppletUtils
