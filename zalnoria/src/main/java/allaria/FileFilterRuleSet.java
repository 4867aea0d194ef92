/*
 * Keeps the ordered list of file-filtering rules found under one FormatSettings or
 * RefGlobalFormatSettings element, plus a separate first (protocol) rule and final (default) rule.
 * loadRuleSet reads the element stored by setDomNode, builds a FileFilterRule for each
 * FormatSubSettings child, places it with add, and creates a default rule and its element if none
 * was read. remove and swapOrder change positions, renumber rules and mark them updated.
 * saveRuleSetXML then writes new rules as fresh elements, rewrites updated ones in place and
 * removes the elements of deleted ones. Display text comes from a static resource bundle that the
 * constructor replaces for the given locale.
 */
package allaria;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FileFilterRuleSet implements XMLStrings{
	
	/**
	 * Numbered rules in priority order; after updateRuleOrder the rule at index i has order i+1.
	 */
	Vector m_ruleItems = new Vector();
    /**
     * Rules taken out by remove whose elements saveRuleSetXML still has to delete; cleared at the
     * end of each save.
     */
    Vector m_deletedItems = new Vector();

	String m_alertText = new String();

	/**
	 * The rule whose order is FIRST, kept apart from the numbered list; null until add receives
	 * one.
	 */
	FileFilterRule protocolRule = null;
	/**
	 * The rule whose order is FINAL; loadRuleSet creates one when the XML has none.
	 */
	FileFilterRule defaultRule = null;
	/**
	 * The element accepted by setDomNode; new rule elements are appended to it and deleted ones
	 * are removed from it.
	 */
	Node m_DomFB = null;
    
    /**
     * Static, so it is shared by every instance and the locale of the last constructed instance
     * decides the text for all of them.
     */
    static ResourceBundle res = ResourceBundle.getBundle("allaria.Res_en");

    static FormatGroups m_Groups = null;

	
	public FileFilterRuleSet(Locale locale){
        res = ResourceBundle.getBundle("allaria.Res",locale);
	}
	
	
	/**
	 * Fixed-priority rules replace the current protocol or default rule, and a rule flagged fixed
	 * with any other order is stored nowhere. Other rules are placed by their numeric order.
	 */
	public void add(FileFilterRule rule) {
		String order = rule.getOrder();
		if (rule.isFixedPriority()) {
			if (order.compareTo(FileFilterRule.FIRST) ==0) {
				protocolRule = rule;		
			} else if (order.compareTo(FileFilterRule.FINAL) ==0) {
				defaultRule = rule;		
			}
		} else {
			// Add to the end
			if (order.compareTo("")==0) {
				m_ruleItems.add(rule);
                rule.setOrder(Integer.toString(m_ruleItems.size()));

			// Add to appropriate position
			} else {
				// Inserts at order-1 when that index exists, else appends without changing the
				// order string. Loading orders 2 then 1: 2 with nothing held is appended, 1 is
				// inserted at index 0, so the list ends as 1, 2. A non-numeric order makes
				// parseInt throw NumberFormatException.
				if (Integer.parseInt(rule.getOrder()) <= m_ruleItems.size()){
					m_ruleItems.insertElementAt(rule,Integer.parseInt(rule.getOrder())-1);
				} else
					m_ruleItems.add(rule);
				
			}
		}
	}
	
	/**
	 * a_pos must not be negative; positions at or past the end are ignored. The removed rule is
	 * queued for XML deletion and the remaining rules are renumbered from 1.
	 */
	public void remove(int a_pos)  {
        if (a_pos < m_ruleItems.size() && m_ruleItems.size() > 0) {
            FileFilterRule rule = (FileFilterRule) m_ruleItems.get(a_pos);

            m_deletedItems.add(rule);

            m_ruleItems.removeElementAt(a_pos);
            updateRuleOrder();
        }
		
	}

	
	public FileFilterRule get(int a_pos) {
		return (FileFilterRule ) m_ruleItems.get(a_pos);
	}
	
	public FileFilterRule getDefaultRule() {
		return defaultRule;
	}

	public FileFilterRule getProtocolRule() {
		return protocolRule;
	}
	
	public String getAlert() {
		return m_alertText;
	}
	
	public void setAlert(String a_str) {
		m_alertText = a_str;
	}

    /**
     * Rewrites each list rule's order to its 1-based index and marks every one updated, so all of
     * them are rewritten on the next save even if their position did not change.
     */
    public void updateRuleOrder() {
        for (int i=0;i< m_ruleItems.size();i++) {
            FileFilterRule rule = (FileFilterRule) m_ruleItems.get(i);
            rule.setOrder(Integer.toString(i+1));
            rule.setUpdated();
        }
    }

	/**
	 * Only pos2 is bounds-checked; pos1 must already be valid. The order strings are exchanged
	 * too, and both rules are marked updated.
	 */
	public void swapOrder( int pos1,  int pos2) {
        // Bounds checking
        if (pos2 < 0 || pos2 >= m_ruleItems.size())
            return;

        // rule1 is the rule at pos2 and rule2 the rule at pos1; e.g. swapping positions 0 and 1
        // with orders 1 and 2 leaves the former second rule at index 0 with order 1.
        FileFilterRule rule1 = (FileFilterRule) m_ruleItems.get(pos2);
        FileFilterRule rule2 = (FileFilterRule) m_ruleItems.get(pos1);

        m_ruleItems.set(pos2,m_ruleItems.get(pos1));
        m_ruleItems.set(pos1,rule1);

        // swap the order too
        String order = rule2.getOrder();
        rule2.setOrder(rule1.getOrder());
        rule1.setOrder(order);
        rule1.setUpdated();
        rule2.setUpdated();
    
    }


	public int size() {
		return m_ruleItems.size();
	}
	
	public Node getDom() {
		return m_DomFB;
	}
	
	/**
	 * Accepts only a FormatSettings or RefGlobalFormatSettings node whose package attribute is
	 * "allaria". Anything else is printed, and m_DomFB keeps its previous value.
	 */
	public void setDomNode(Node a_DomNode){
		try {
			// A wrong node name or package attribute throws into the catch below, which skips the
			// assignment.
			if (!( ((a_DomNode.getNodeName().compareTo("FormatSettings") ==0) || (a_DomNode.getNodeName().compareTo("RefGlobalFormatSettings") ==0 )) &&(DOMUtil.getAttr(a_DomNode,"package").compareTo("allaria") ==0))    )
				throw new Exception("FileFilterRuleSet.setDomNode(): WRONG PACKAGE");
			m_DomFB = a_DomNode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Places each FormatSubSettings child through add, so the list order comes from each rule's
	 * Order attribute, not from the element order.
	 */
	public void loadRuleSet() {
		
		
		NodeList l;
		int n;

		// Any exception while loading is printed and ends the scan; rules added before it stay in
		// the set.
		try {
			if ((m_DomFB!=null)&&(m_DomFB.hasChildNodes())) {
			
				l = m_DomFB.getChildNodes();

				for (n=0; n<l.getLength(); n++) {
					Node node = l.item(n);
					if (node.getNodeName().compareTo("FormatSubSettings") == 0) {
						FileFilterRule rule = new FileFilterRule(node);
						rule.loadRule();
						
						this.add(rule);
					}
				}
			}
		} catch(Exception e) {
            System.out.print(e.toString());
		}			
		
		// Without a FINAL rule in the XML, a default rule is built and its element appended to
		// m_DomFB at once, so it is not flagged new. In both branches the name comes from the
		// resource bundle, replacing any stored RuleName with the localized text.
		if (defaultRule == null) {
			defaultRule = new FileFilterRule();
			defaultRule.setName(res.getString("AllowedByDefault"));
			defaultRule.setAction("FILE FILTERING ACTION");
			defaultRule.setOrder(FileFilterRule.FINAL);
			defaultRule.setFixedPriority(true);
			defaultRule.setEnabled(true);     // default is always selected

	       // Create an element for this new rule
            createXMLRule(defaultRule);
		} else
            defaultRule.setName(res.getString("AllowedByDefault"));
	}
	
    /**
     * Saves the protocol rule, then the default rule, then the list: rules flagged new get a fresh
     * element and rules flagged updated rewrite their own element. Deletions run last.
     */
    public void saveRuleSetXML() {
	    if (protocolRule!=null) {
	        if (protocolRule.isNew())
	            createXMLRule(protocolRule);
	        else if (protocolRule.isUpdated()){

               protocolRule.saveWholeRuleXML();
            }
        }
	
	    if (defaultRule!=null) {
	        if (defaultRule.isNew())
	            createXMLRule(defaultRule);
	        else if (defaultRule.isUpdated())
                defaultRule.saveWholeRuleXML();
        }
    			
	    for (int i=0;i<m_ruleItems.size();i++) {
	        FileFilterRule rule = (FileFilterRule) m_ruleItems.get(i);
	        if (rule.isNew())
	            createXMLRule(rule);
	        else if (rule.isUpdated())
	            rule.saveWholeRuleXML();
		}
			
        // Rules flagged new are skipped; the others must still hold the element they were loaded
        // or created with.
        for (int i=0; i < m_deletedItems.size(); i++) {
            FileFilterRule rule = (FileFilterRule) m_deletedItems.get(i);
            // Not a new rule
            if (!rule.isNew())
                deleteXMLRule ( rule);
		}
        m_deletedItems.clear();

	}

    /**
     * The rule's element must be a direct child of m_DomFB; DOM removeChild throws a DOMException
     * otherwise.
     */
    public void deleteXMLRule (  FileFilterRule a_rule) {
        
        m_DomFB.removeChild(a_rule.getDomNode());
                        
    }
    
    /**
     * Builds a FormatSubSettings element from the rule, appends it to m_DomFB and makes it the
     * rule's node. A rule with a null or empty name gets no element and keeps its current node.
     */
    public void createXMLRule (  FileFilterRule a_rule) {


        if (a_rule.getName() != null && a_rule.getName().length() > 0) {
            /*
                <FormatSubSettings name="Rule">
                 <Attr name="RuleName" value="RULE NAME"/>
                 <Attr name="Order" value="1"/>
                 <Attr name="enabled" value="1"/>
                 <Attr name="Action" value="2"/>
                 <Attr name="FormatCheck" value="1"/>
                 <Attr name="SizeCheck" value="1"/>
                 <Attr name="FilenameCheck" value="1"/>
                 <Attr name="SizeType" value="less"/>
                 <Attr name="SizeLimit" value="0"/>
                 <Attr name="Unrecognised" value="0"/>
                 <Attr name="FILENAME1" value="doc"/>
                 <Attr name="FORMAT1" value="G_JPEG"/>
                 </FormatSubSettings>
                 */

            Document doc = m_DomFB.getOwnerDocument();
            Element subSettElem = doc.createElement("FormatSubSettings");
            subSettElem.setAttribute("name","Rule");

            Element nameAttrElem = doc.createElement("Attr");
            nameAttrElem.setAttribute("name","RuleName");
            nameAttrElem.setAttribute("value", a_rule.getName());

            Element orderAttrElem = doc.createElement("Attr");
            orderAttrElem.setAttribute("name","Order");
            orderAttrElem.setAttribute("value", a_rule.getOrder());

            Element enabledAttrElem = doc.createElement("Attr");
            enabledAttrElem.setAttribute("name","enabled");

            if (a_rule.isEnabled())
                enabledAttrElem.setAttribute("value", "1");
            else
                enabledAttrElem.setAttribute("value","0");

            Element actionAttrElem = doc.createElement("Attr");
            actionAttrElem.setAttribute("name","Action");
            actionAttrElem.setAttribute("value", a_rule.getAction());

            Element formatCheckAttrElem = doc.createElement("Attr");
            formatCheckAttrElem.setAttribute("name","FormatCheck");

            if (a_rule.isFormatCheck())
                formatCheckAttrElem.setAttribute("value", "1");
            else
                formatCheckAttrElem.setAttribute("value","0");

            Element sizeCheckAttrElem = doc.createElement("Attr");
            sizeCheckAttrElem.setAttribute("name","SizeCheck");

            if (a_rule.isSizeCheck())
                sizeCheckAttrElem.setAttribute("value","1");
            else
                sizeCheckAttrElem.setAttribute("value","0");

            Element sizeType = doc.createElement("Attr");
            sizeType.setAttribute("name","SizeType");

            if (a_rule.isLessThanSize())
                sizeType.setAttribute("value","less");
            else
                sizeType.setAttribute("value","greater");

            Element sizeAttrElem = doc.createElement("Attr");
            sizeAttrElem.setAttribute("name","SizeLimit");
            sizeAttrElem.setAttribute("value",new Long(a_rule.getFileSize()).toString());

            Element filenameCheckAttrElem = doc.createElement("Attr");
            filenameCheckAttrElem.setAttribute("name","FilenameCheck");

            if (a_rule.isFilenameCheck())
                    filenameCheckAttrElem.setAttribute("value","1");
            else
                    filenameCheckAttrElem.setAttribute("value","0");

            Vector fileElemVec = new Vector();

            // Add in the list of filenames
            int fileCount =0;
            // getFilenameExt sorts the list on each call, so FILENAMEn numbers follow
            // case-insensitive alphabetical order, not insertion order.
            if (a_rule.getFilenameExt().size() >0) {
                Object obj =null;

                while (fileCount < a_rule.getFilenameExt().size()) {
                    fileCount++;
                    Element fileElem = doc.createElement("Attr");
                    fileElem.setAttribute("name","FILENAME" + fileCount);
                    fileElem.setAttribute("value", (String) a_rule.getFilenameExt().get(fileCount-1));
                    fileElemVec.add(fileElem);
                }
            }


            Vector formatVec = new Vector();

            fileCount =0;

            Element unrecognised = doc.createElement("Attr");
            unrecognised.setAttribute("name","Unrecognised");
            // Starts at 0 and becomes 1 only if the format list holds the UNRECOGNISED marker.
            unrecognised.setAttribute("value", "0");

            // Add in the list of formats
            if (a_rule.getFormatList().size() >0) {
                Object obj =null;

                while (fileCount < a_rule.getFormatList().size()) {
                    fileCount++;
                    String str = (String) a_rule.getFormatList().get(fileCount-1);

                    if (str.compareTo("UNRECOGNISED") == 0) {
                        unrecognised.setAttribute("value", "1");
                    } else {
                        Element formatElem = doc.createElement("Attr");
                        // Numbered from the count of format elements already built, so the marker
                        // leaves no gap: G_JPEG, UNRECOGNISED, G_GIF gives FORMAT1=G_JPEG and
                        // FORMAT2=G_GIF. loadRule later appends the marker after both, so its list
                        // position is not kept.
                        formatElem.setAttribute("name","FORMAT" + (formatVec.size() + 1));
                        formatElem.setAttribute("value", str);

                        formatVec.add(formatElem);
                    }
                }
            }


            // Append the children
            subSettElem.appendChild(nameAttrElem);
            subSettElem.appendChild( orderAttrElem);
            subSettElem.appendChild(enabledAttrElem);
            subSettElem.appendChild(actionAttrElem);
            subSettElem.appendChild(formatCheckAttrElem);
            subSettElem.appendChild(sizeCheckAttrElem);
            subSettElem.appendChild(filenameCheckAttrElem);
            subSettElem.appendChild(sizeType);
            subSettElem.appendChild(sizeAttrElem);
            // The fixed Attr children go first, then all FILENAMEn entries, then all FORMATn
            // entries.
            subSettElem.appendChild(unrecognised);

            for (int j=0; j<fileElemVec.size();j++) {
                subSettElem.appendChild((Element) fileElemVec.get(j));
            }
            for (int j=0; j<formatVec.size();j++) {
                subSettElem.appendChild((Element) formatVec.get(j));
            }

            // Setting the node lets later saveWholeRuleXML and deleteXMLRule calls act on this
            // element.
            m_DomFB.appendChild(subSettElem);
            a_rule.setDomNode(subSettElem);

        }
        
    }
    
    /**
     * 
     * Check the name against the other rules; returns false if
     * another rule already uses it
     * 
     */   
    boolean ruleNameExists (String a_str, FileFilterRule a_rule) {
        // Returns true when the name is free. The comparison ignores case and looks only at the
        // numbered list, not at the protocol or default rule; a_rule is skipped by identity so a
        // rule can keep its own name while being edited.
        for (int i =0; i<m_ruleItems.size();i++) {
            FileFilterRule rule = (FileFilterRule) m_ruleItems.get(i);
            // Skip the rule being checked
            if (a_rule != rule )
                if (rule.getName().compareToIgnoreCase(a_str)== 0) {
                    return false;

                } 
            
        }
        return true;
    }
	
	/**
	 * Prints the alert text, then each rule through its own testOutput, with the protocol and
	 * default rules before the list.
	 */
	public void testOutput() {
		
		
		System.out.print("Alert: ");
		System.out.print(m_alertText);
		if (protocolRule!=null)
			protocolRule.testOutput();
			
		if (defaultRule!=null)
			defaultRule.testOutput();
			
		for (int i =0;i<m_ruleItems.size();i++) {
			FileFilterRule rule = (FileFilterRule) m_ruleItems.get(i);
			rule.testOutput();
			
		}	
	}
	
	 
	
}
