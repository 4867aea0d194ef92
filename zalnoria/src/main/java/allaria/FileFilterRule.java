/*
 * Holds one file-filtering rule and maps it to and from a FormatSubSettings DOM element whose
 * children are Attr name/value pairs. loadRule reads the element given to the constructor or
 * setDomNode into the fields. Setters change the fields, and saveWholeRuleXML writes every field
 * back to that same element, with saveFileNames and saveFormatItems replacing the numbered
 * FILENAMEn and FORMATn entries. Both lists are numbered from 1, and the format list carries an
 * UNRECOGNISED marker string that stands for the separate Unrecognised flag. The new and updated
 * flags are only set here; the owning rule set reads them to decide how to save.
 */
package allaria;

import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Node;

public class FileFilterRule {
	
	/**
	 * The FormatSubSettings element this rule reads in loadRule and writes in the save methods;
	 * null for a rule built with the no-argument constructor until FileFilterRuleSet.createXMLRule
	 * sets it.
	 */
	Node m_DomNode;

	String m_name = new String();
	/**
	 * Either FIRST, FINAL or a 1-based position as a decimal string; the rule set treats an empty
	 * string as append to the end.
	 */
	String m_order = new String();
	/**
	 * Kept as the raw Action attribute string and written back unchanged.
	 */
	String m_action = new String();
	boolean m_isEnabled = true;
	/**
	 * Set by loadRule only when the order is FIRST or FINAL; it is never written to XML but
	 * derived again from Order on each load.
	 */
	boolean m_isFixedPriority = false;
	boolean m_isFilenameCheck = false;
	boolean m_isFormatCheck = false;
	boolean m_isSizeCheck = false;
	
	/**
	 * Filename strings in the order of their FILENAMEn attributes, until getFilenameExt replaces
	 * this vector with a sorted copy.
	 */
	Vector m_filenameExt = new Vector();
	
	/**
	 * Format strings from the FORMATn attributes, plus the marker string UNRECOGNISED when the
	 * Unrecognised flag is 1.
	 */
	Vector m_formatList = new Vector();
	
	/**
	 * True is saved as SizeType less, false as greater.
	 */
	boolean m_isLessThanSize = false;
	long m_fileSize = 1048576;	// 1MB in bytes

    // Flags marking the rule as new or modified
    boolean m_New = false;
    /**
     * Both flags only ever go from false to true here; FileFilterRuleSet.saveRuleSetXML uses them
     * to choose between creating a new element and rewriting this one.
     */
    boolean m_Updated = false;

	
	/**
	 * Order values that mark the fixed protocol rule and the fixed default rule, as opposed to a
	 * numbered position.
	 */
	static final String FIRST="first";
	static final String FINAL="final";
	static final int DEFAULT_FILE_SIZE = 1 * 1024 * 1024;
	
	
	/**
	 * Only stores the node; loadRule must be called afterwards to fill the fields from it.
	 */
	public FileFilterRule (Node a_DomNode) {
		m_DomNode = a_DomNode;
	}
	
	public FileFilterRule() {
	}
	
		/*
		<FormatSubSettings name="Rule">
		 <Attr name="RuleName" value="G_JPEGTEST"/>
		 <Attr name="Action" value="2"/>
		 <Attr name="Unrecognised" value="0"/>
		 <Attr name="FormatCheck" value="1"/>
		 <Attr name="SizeType" value="less"/>
		 <Attr name="SizeCheck" value="1"/>
		 <Attr name="SizeLimit" value=""/>
		 <Attr name="FilenameCheck" value="1"/>
		 <Attr name="Order" value="1"/>
		 <Attr name="FORMAT1" value="G_JPEG"/>
		 <Attr name="FILENAME1" value="doc"/>
		 <Attr name="enabled" value="1"/>
		 </FormatSubSettings>
		 */
	
	
	public String getName() {
		return m_name;
	}
	
	public String getOrder() {
		return m_order;
	}
	
	public String getAction() {
		return m_action;
	}
	
	public boolean isEnabled() {
		return m_isEnabled;
	}
	
	public boolean isFixedPriority() {
		return m_isFixedPriority;
	}
	
	public boolean isFilenameCheck() {
		return m_isFilenameCheck;
	}
	
	public boolean isFormatCheck() {
		return m_isFormatCheck;
	}
	
	public boolean isSizeCheck() {
		return m_isSizeCheck;
	}

	/**
	 * Sorts case-insensitively on every call and keeps the sorted copy, so afterwards the field no
	 * longer refers to a vector passed to setFilenameExt, and saved FILENAMEn numbers follow
	 * sorted order.
	 */
	public Vector getFilenameExt() {
		m_filenameExt = getSortedList(m_filenameExt);
		return m_filenameExt;
		
	}
	
	public Vector getFormatList() {
		return m_formatList;
	}
	
	public boolean isLessThanSize() {
		return m_isLessThanSize;	
	}
	
	public long getFileSize() {
		return m_fileSize;
	}	
	
	public Node getDomNode() {
		return m_DomNode;
	}	
	
	public boolean isUpdated() {
		return m_Updated;
	}	
	public boolean isNew() {
		return m_New;
	}	
	
	
	public void setDomNode(Node a_DomNode) {
		m_DomNode = a_DomNode;
	}	
	
	public void setName(String a_str) {
		m_name = a_str;
	}
	public void setOrder(String a_str) {
		m_order = a_str;
	}
	public void setAction(String a_str) {
		m_action = a_str;
	}
	public void setEnabled(boolean a_bool) {
		m_isEnabled =a_bool;
	}	
	public void setFixedPriority(boolean a_bool) {
		m_isFixedPriority = a_bool;
	}	
	
	public void setFilenameCheck(boolean a_bool) {
		m_isFilenameCheck =a_bool;
	}
	public void setFormatCheck(boolean a_bool) {
		m_isFormatCheck =a_bool;
	}
	
	
	public void setSizeCheck(boolean a_bool) {
		m_isSizeCheck =a_bool;
	}
	
	public void setFilenameExt(Vector a_vec) {
		m_filenameExt = a_vec;
	}
	public void setFormatList(Vector a_vec) {
		m_formatList = a_vec;
	}
	
	public void setLessThanSize( boolean a_bool) {
		m_isLessThanSize = a_bool;
	}	
	
	public void setFileSize( long a_file) {
		m_fileSize = a_file;
	}	
	
	public void setUpdated() {
		m_Updated =true;
	}	
	public void setNew() {
		m_New =true;
	}	
	
	public void addFormat (String a_str) {
		m_formatList.add(a_str);
	}

	public void addFilename(String a_str) {
		m_filenameExt.add (a_str);
	}
	
	/**
	 * Fills the fields from the Attr children of m_DomNode. Filenames and formats are appended to
	 * the existing lists, so calling this twice on one object lists each entry twice.
	 */
	public void loadRule() {
		
		m_name = DOMUtil.getNamedAttr(m_DomNode,"RuleName");	
		String order = DOMUtil.getNamedAttr(m_DomNode,"Order");	
		// A FIRST or FINAL order forces fixed priority and enables the rule, but an enabled
		// attribute, when present, still decides the final state below.
		if (order.compareTo(FIRST) ==0 || order.compareTo(FINAL) ==0) {
			m_isFixedPriority = true;	
			m_isEnabled = true;
		}
		m_order = order;
		
		// enabled is optional in the rule
		String enabled = DOMUtil.getNamedAttr(m_DomNode,"enabled");
		// Only the value 1 enables; any other present value disables, and an absent one keeps the
		// current state.
		if (enabled != null ) {
			setEnabled(enabled.compareTo("1")==0);	
		}
		
		
		this.setAction (DOMUtil.getNamedAttr(m_DomNode,"Action"));
		this.setFormatCheck ( DOMUtil.getNamedAttr(m_DomNode,"FormatCheck").compareTo("1") ==0);
		this.setSizeCheck (DOMUtil.getNamedAttr(m_DomNode,"SizeCheck").compareTo("1") == 0);
		this.setFilenameCheck (DOMUtil.getNamedAttr(m_DomNode,"FilenameCheck").compareTo("1") ==0);
		
		String isLess = DOMUtil.getNamedAttr(m_DomNode,"SizeType");
		// Any value other than less means greater; an absent SizeType keeps the current setting.
		if (isLess != null ){
            if (isLess.compareTo("less") ==0) {
                this.setLessThanSize( true );
            }  else {
                this.setLessThanSize( false);
            }

        }
		
		String fileSize = DOMUtil.getNamedAttr(m_DomNode,"SizeLimit");
		if (fileSize != null && fileSize.length() > 0) {
		 // SizeLimit must be a decimal within long range, or parseLong throws and the filenames and
		 // formats are not read. An empty SizeLimit keeps the current size.
		 this.setFileSize(Long.parseLong(fileSize));
		}
		
		// Reads FILENAME1, FILENAME2 and so on, stopping at the first number for which
		// getNamedAttr returns null; with FILENAME1 and FILENAME3 but no FILENAME2, only FILENAME1
		// is read.
		String filenameKey = "FILENAME";
		StringBuffer fileKey = new StringBuffer(filenameKey);
		int num = 1;
		fileKey.append(num);

		String extension = DOMUtil.getNamedAttr(m_DomNode,fileKey.toString());
		while (extension != null) {
			this.addFilename(extension);
			num++;
			// Cuts the buffer back to the bare prefix so the new number replaces the old one, e.g.
			// FILENAME9 becomes FILENAME10 rather than FILENAME910.
			fileKey.delete(filenameKey.length(),fileKey.length());
			fileKey.append(num);
		
			extension = DOMUtil.getNamedAttr(m_DomNode,fileKey.toString());
				
		}
		
		
		String formatKey = "FORMAT";
		StringBuffer keyBuf = new StringBuffer(formatKey);
		num = 1;
		keyBuf.append(num);

		String format = DOMUtil.getNamedAttr(m_DomNode,keyBuf.toString());
		while (format != null) {
			this.addFormat(format);
			num++;
			keyBuf.delete(formatKey.length(),keyBuf.length());
			keyBuf.append(num);
		
			format = DOMUtil.getNamedAttr(m_DomNode,keyBuf.toString());
				
		}

        // The Unrecognised flag becomes a list entry appended after all FORMATn values;
        // saveFormatItems and createXMLRule turn it back into the flag.
        format = DOMUtil.getNamedAttr(m_DomNode,"Unrecognised");
        if (format != null  && format.compareTo("1") ==0) {
                this.addFormat("UNRECOGNISED");
        }

		
		
	}
	
	/**
	 * Removes the Attr children named prefix1, prefix2 and upward, stopping at the first missing
	 * number, so entries after a numbering gap stay in the element.
	 */
	private void deleteNamedChildrenOfPrefix(Node a_node, String a_prefix) {
	    int num = 1;
        boolean finished = false;

        while (!finished) {
            // locate the next numbered child with this prefix, e.g.
            //  <Attr name="FILENAME1" value="doc"/>
            Node deleteNode = DOMUtil.locateNodeByAttribute(a_node,"Attr","name",new StringBuffer(a_prefix).append(num).toString());

            if (deleteNode != null) {
                a_node.removeChild(deleteNode);
            } else {
                finished = true;
            }
            num++;
        }

		
	}
	
	/**
	 * Clears the old FILENAMEn children first so a shorter list leaves no stale numbers, then
	 * writes one entry per filename, numbered from 1 in the current list order.
	 */
	public void saveFileNames() {

        deleteNamedChildrenOfPrefix(m_DomNode,"FILENAME");

        int num =1;

		for (int i =0 ; i< m_filenameExt.size() ; i++){

		
				StringBuffer keyBuf = new StringBuffer ("FILENAME");  
				keyBuf.append(num);
		
				DOMUtil.setAttrFromNode(m_DomNode, keyBuf.toString(), (String) m_filenameExt.get(i));
				num++;
		} 
		    
	}
	
	public void saveFormatItems() {

		deleteNamedChildrenOfPrefix(m_DomNode,"FORMAT");

        int num =1;

        // Reset to 0 before the loop so the flag ends as 1 only if the list still holds the
        // UNRECOGNISED marker.
        DOMUtil.setAttrFromNode(m_DomNode, "Unrecognised", "0");

		for (int i =0 ; i< m_formatList.size() ; i++){

            String format = (String) m_formatList.get(i);

            // The marker gets no FORMATn entry and does not advance num; for G_JPEG, UNRECOGNISED,
            // G_GIF this writes FORMAT1=G_JPEG, FORMAT2=G_GIF and Unrecognised=1.
            if (format.compareTo("UNRECOGNISED") == 0) {
                DOMUtil.setAttrFromNode(m_DomNode, "Unrecognised", "1");
        
            } else {

                StringBuffer keyBuf = new StringBuffer ("FORMAT");                
			    keyBuf.append(num);
		    	DOMUtil.setAttrFromNode(m_DomNode, keyBuf.toString(), format);
			    num++;
            }

		}
		
	    
	}
	
	/**
	 * Rewrites every stored field into m_DomNode, booleans as 1 or 0 and the size type as less or
	 * greater, then replaces both lists. Fixed priority is not written because loadRule derives it
	 * from Order.
	 */
	public void saveWholeRuleXML() {

		DOMUtil.setAttrFromNode(m_DomNode,"RuleName", m_name);
		DOMUtil.setAttrFromNode(m_DomNode,"Order", m_order);
		DOMUtil.setAttrFromNode(m_DomNode,"Action", m_action);

        if (m_isEnabled)
            DOMUtil.setAttrFromNode(m_DomNode,"enabled", "1");
        else
            DOMUtil.setAttrFromNode(m_DomNode,"enabled", "0");

        if (m_isFormatCheck)
                    DOMUtil.setAttrFromNode(m_DomNode,"FormatCheck", "1");
                else
                    DOMUtil.setAttrFromNode(m_DomNode,"FormatCheck", "0");

        if (m_isFilenameCheck)
                    DOMUtil.setAttrFromNode(m_DomNode,"FilenameCheck", "1");
                else
                    DOMUtil.setAttrFromNode(m_DomNode,"FilenameCheck", "0");

        if (m_isSizeCheck)
                    DOMUtil.setAttrFromNode(m_DomNode,"SizeCheck", "1");
                else
                    DOMUtil.setAttrFromNode(m_DomNode,"SizeCheck", "0");

        if (m_isLessThanSize) {
        	 DOMUtil.setAttrFromNode(m_DomNode,"SizeType", "less");
        } else {
             DOMUtil.setAttrFromNode(m_DomNode,"SizeType", "greater");
        }

        // Always set the size in bytes
        DOMUtil.setAttrFromNode(m_DomNode,"SizeLimit", Long.toString(m_fileSize));

		saveFileNames();
		saveFormatItems();
        
	}

    /**
     * Sort the vector alphabetically
     */
    static public Vector getSortedList(Vector a_vec) {
		// Builds a new vector by insertion: each item goes before the first already placed item
		// that is greater ignoring case, otherwise at the end, so equal items keep their input
		// order. For doc, Exe, bat the steps are doc, then doc Exe, then bat doc Exe.
		Vector sortedVec = new Vector();
		
		// Add each item in from original alphabetically
		for (int count=0; count < a_vec.size(); count++)
		{
			boolean added = false;
			
			// Order each item properly
			Object strObj = a_vec.get(count);
			// Items are compared by toString, so any object type is accepted, but a null element
			// throws NullPointerException here.
			String str1 = strObj.toString();
		
			// Find the item thats bigger alphabetically
			for (int i=0; i <sortedVec.size();i++) {
				String str2 = sortedVec.get(i).toString();
				if (str1.compareToIgnoreCase(str2)<0)
				{
					sortedVec.insertElementAt(strObj, i);
					added =true;
					break;
				}	
			}
			if (!added)
				sortedVec.add(strObj);
		}
		return sortedVec;

	}
    
    /**
     * Prints every field to standard output, one line per value and one line per list entry.
     */
    public void testOutput() {
        
        System.out.println("Name:" + m_name);
        System.out.println("Order:" + m_order);
        System.out.println("Action:" + m_action );
        System.out.println("Enabled:" + m_isEnabled);
        System.out.println("FixedPri:" + m_isFixedPriority );
        System.out.println("FilenameChk:" + m_isFilenameCheck);
        System.out.println("FormatChk:" + m_isFormatCheck);
        System.out.println("SizeChk:" + m_isSizeCheck );
        System.out.println("Filename:" );
        for (int i =0;i<m_filenameExt.size();i++) {
            System.out.println(m_filenameExt.get(i));
            
        }
        System.out.println("Formats:" );
        for (int i =0;i< m_formatList.size();i++) {
            System.out.println(m_formatList.get(i));
            
        }
        
        System.out.println("IsLess:" + m_isLessThanSize);
        System.out.println("Size:" + m_fileSize );
        
        
        
    }
 
 
}
