/*
 * Shows one RuleGroup element of a policy XML document as a sortable two-column table of its Rule
 * children, and lets the user add, edit, delete, cut, copy, paste and drop rules and add, rename
 * or delete groups. setDOMNode builds a DefaultTableModel from the element, wraps it in a
 * TableSorter for the view, and sets up toolbar and menu; button, toolbar and menu commands go
 * through a static command table to the Action methods. Each row holds an Entry that wraps its
 * rule element, so row edits are mirrored on the DOM. Before rules or a group are deleted or cut,
 * their IDs are searched for references under the policies root. setLocale and setUIConfig must
 * run before setDOMNode, since populating and option updates read the shared resource bundle and
 * the UI configuration.
 */
package raldevik;

import interfaces.IApplicationHelper;
import interfaces.ILeftPaneNode;
import interfaces.ISettings;
import interfaces.ITreeListener;
import interfaces.IUIConfig;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import lanrafen.DOMUtil;
import lanrafen.GUIDGen;
import lanrafen.ShortcutResourceBundle;
import lanrafen.StringUtils;
import lanrafen.XMLResourceLoader;
import lanrafen.naitableview.ITableViewCallback;
import lanrafen.naitableview.JNAIField;
import lanrafen.naitableview.JNAITableViewPanel;
import lanrafen.naitableview.TableSorter;
import lanrafen.settings.AbstractSettings;

import zalnoria.EditRule;
import zalnoria.NodeName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import resources.Resources;

	/**
	 * Acts as the settings page, the table view's callback, the left pane node and the listener
	 * for its own toolbar buttons, so every user action on this group arrives through one of these
	 * roles.
	 */
	public class Settings implements ISettings, ITableViewCallback, ILeftPaneNode, ActionListener
	{
		/**
		 * Element and attribute names looked up in the policy XML; a group is matched by its ID or
		 * name attribute, and a group reference by its ID attribute.
		 */
		public static final String XATT_ID = "ID";
		public static final String XATT_NAME = "name";
		public static final String XATT_TYPE = "type";
		public static final String XATT_PACKAGE = "package";
		public static final String XNAME_REF = "RefRuleGroup";
		public static final String XNAME_GROUP = "RuleGroup";

		/**
		 * The RuleGroup element being shown; its direct Rule element children are the table rows.
		 */
		private Element m_XMLNode;
		/**
		 * Resource node handed to the edit dialogs and used to look up the header context prefix.
		 */
		private Node m_XMLResNode;
		/**
		 * Holds either one element or a DocumentFragment of several; null keeps Paste disabled in
		 * the menu.
		 */
		private Node m_Clipboard;
		/**
		 * Root searched by pruneUsedIDs to find rules and groups that are still referenced.
		 */
		private Node m_Policies;

		private IApplicationHelper m_Helper;
		private ITreeListener m_Tree;
		private EditRule m_EditRule;
		private Locale m_Locale = null;
		private JNAITableViewPanel m_View = new JNAITableViewPanel(this);
		private JPanel m_Panel = new JPanel();
		/**
		 * Rows in DOM order; the view shows m_Sorted, so selection indices from m_View are view
		 * rows and are converted with viewToModel before m_Model is indexed.
		 */
		private EntryTableModel m_Model;
		private TableSorter m_Sorted;
		/**
		 * Header prefix, either empty or a resource value followed by " > ".
		 */
		private String m_Context = "";
		private IUIConfig m_UIConfig = null;
		/**
		 * Icon cache shared by all instances; the flag stops repeated lookups even when the
		 * resource is missing and m_Icon stays null.
		 */
		private static ImageIcon m_Icon = null;
		private static boolean m_IconDone = false;

		/**
		 * Command string to Action map, filled once in the static block and shared by all
		 * instances.
		 */
		private static Hashtable m_Actions = new Hashtable();
		private static Vector m_ToolbarActions = new Vector();
		private static Vector m_MenuItemActions = new Vector();

		RuleGroupToolbar m_localToolbar;
		LeftPaneToolbar m_leftPaneToolbar;
		RuleGroupMenu m_localMenu;
		RuleGroupDisplayData m_uiInstanceData = null;

		/**
		 * Set by pasteNode when the 1000-row limit stopped a paste, so ActionPaste does not also
		 * report that nothing was pasted.
		 */
		boolean m_TooBig = false;

		/**
		 * Shared by every instance; the last setLocale call decides the bundle used for all text.
		 */
		public static ShortcutResourceBundle res;
		public static XMLResourceLoader xmlRes = null;

		/**
		 * Command strings; getMenuItemName also uses them as resource keys for the menu labels.
		 */
		public static final String ASSIGN_RULE = "RuleGroup.AssignRule";
		public static final String NEW_RULE = "RuleGroup.AddRule";
		public static final String MODIFY_RULE = "RuleGroup.EditRule";
		public static final String DELETE_RULE = "RuleGroup.DeleteRule";
		public static final String NEW_GROUP = "RuleGroup.AddGroup";
		public static final String EDIT_GROUP_NAME = "RuleGroup.EditName";
		public static final String DELETE_GROUP = "RuleGroup.DeleteGroup";
		public static final String CUT = "General.Cut";
		public static final String COPY = "General.Copy";
		public static final String PASTE = "General.Paste";
		public static final String DELETE = "General.Delete";


		/**
		 * Builds only the panel and view; there is no data until setDOMNode. The help button is
		 * added only when the Help.gif resource is found.
		 */
		public Settings()
		{
			m_Panel.setLayout(new GridLayout());
			m_Panel.add(m_View);
	        m_View.setHeaderIcon(getIcon());
			URL helpUrl = Resources.getJarResourceURL("Help.gif");
			if(null != helpUrl) m_View.setHelpButton( new JButton( new ImageIcon( helpUrl ) ) );
		}

		/**
		 * After any button command the enabled state of the toolbar and menu items is refreshed to
		 * match the new selection and clipboard.
		 */
		public void actionPerformed(ActionEvent e)
		{
			doAction(e.getActionCommand());
			updateOptions();
		}

		/**
		 * Runs from each setDOMNode call. In read-only mode the toolbars and menu stay null, which
		 * is why updateOptions, onRightClick and the other menu paths return early when read-only.
		 */
		public void setupLocalToolbarAndMenu()
		{
			if(m_UIConfig.getReadOnly()) return;
			m_localToolbar = new RuleGroupToolbar(this);
			m_leftPaneToolbar = new LeftPaneToolbar(this);

			m_localMenu = new RuleGroupMenu(this);
			updateOptions();
			m_View.addToolbar(m_localToolbar,0);
		}


		/**
		 * Selection-dependent items are enabled only when at least one row is selected; Paste
		 * follows whether the clipboard holds a node.
		 */
		private void updateOptions()
		{
			if(m_UIConfig.getReadOnly()) return;
			if (m_View.getSelectedIndicies().length <= 0)
			{
				m_localToolbar.getDeleteRule().setEnabled(false);
				m_localToolbar.getModifyRule().setEnabled(false);

				m_localMenu.getDeleteRule().setEnabled(false);
				m_localMenu.getCut().setEnabled(false);
				m_localMenu.getCopy().setEnabled(false);
				m_localMenu.getProperties().setEnabled(false);
			}
			else
			{
				m_localToolbar.getDeleteRule().setEnabled(true);
				m_localToolbar.getModifyRule().setEnabled(true);

				m_localMenu.getDeleteRule().setEnabled(true);
				m_localMenu.getCut().setEnabled(true);
				m_localMenu.getCopy().setEnabled(true);
				m_localMenu.getProperties().setEnabled(true);
			}

			if (getClipboardNode() == null)  //no clipboard, can't paste something that isn't there!!!
			{
				m_localMenu.getPaste().setEnabled(false);
			}
			else
			{
				m_localMenu.getPaste().setEnabled(true);
			}
		}

		/**
		 * Commands with no entry in m_Actions are ignored.
		 */
		private void doAction(String action)
		{
			Action a = (Action)m_Actions.get(action);
			if(null != a) a.invoke(this);
		}

		/**
		 * The toolbar list has ten commands and the menu list eight; edit and delete rule are
		 * toolbar-only. MODIFY_RULE passes null so the selected row is edited, and CUT passes
		 * false so rules still referenced are cut too, with a warning.
		 */
		static
		{
			m_Actions.put(NEW_RULE, new Action(){
				public void invoke(Settings i){i.ActionAddRule();}
			});
			m_Actions.put(ASSIGN_RULE, new Action(){
				public void invoke(Settings i){i.ActionAssignRule();}
			});
			m_Actions.put(NEW_GROUP, new Action(){
				public void invoke(Settings i){i.ActionAddGroup();}
			});
			m_Actions.put(MODIFY_RULE, new Action(){
				public void invoke(Settings i){i.ActionEditRule(null);}
			});
			m_Actions.put(EDIT_GROUP_NAME, new Action(){
				public void invoke(Settings i){i.ActionEditName();}
			});
			m_Actions.put(DELETE_RULE, new Action(){
				public void invoke(Settings i){i.ActionDeleteRule();}
			});
			m_Actions.put(DELETE_GROUP, new Action(){
				public void invoke(Settings i){i.ActionDeleteGroup();}
			});
			m_Actions.put(CUT, new Action(){
				public void invoke(Settings i){i.ActionCut(false);}
			});
			m_Actions.put(COPY, new Action(){
				public void invoke(Settings i){i.ActionCopy();}
			});
			m_Actions.put(PASTE, new Action(){
				public void invoke(Settings i){i.ActionPaste();}
			});
			m_ToolbarActions.add(NEW_RULE);
			m_ToolbarActions.add(ASSIGN_RULE);
			m_ToolbarActions.add(MODIFY_RULE);
			m_ToolbarActions.add(DELETE_RULE);
			m_ToolbarActions.add(NEW_GROUP);
			m_ToolbarActions.add(EDIT_GROUP_NAME);
			m_ToolbarActions.add(DELETE_GROUP);
			m_ToolbarActions.add(CUT);
			m_ToolbarActions.add(COPY);
			m_ToolbarActions.add(PASTE);
			m_MenuItemActions.add(NEW_GROUP);
			m_MenuItemActions.add(DELETE_GROUP);
			m_MenuItemActions.add(EDIT_GROUP_NAME);
			m_MenuItemActions.add(NEW_RULE);
			m_MenuItemActions.add(ASSIGN_RULE);
			m_MenuItemActions.add(CUT);
			m_MenuItemActions.add(COPY);
			m_MenuItemActions.add(PASTE);
		}

		/**
		 * One-method command object; it is static and receives the Settings instance to act on, so
		 * the shared map serves every instance.
		 */
		private static abstract class Action
		{
			public abstract void invoke(Settings i);
		}


		//////////////////////////////////////
		// Internal
		//////////////////////////////////////


		private void populate()
		{
			// Rebuilds the model from scratch each time, with column titles from the shared
			// resource bundle.
			String [] headers = {res.getString("ColRule"), res.getString("ColDesc")};
			m_Model = new EntryTableModel(headers,0);

			// Only Rule children become rows; other children are skipped.
			for(Node child = m_XMLNode.getFirstChild(); null != child; child = child.getNextSibling())
			{
				if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(NodeName.RULE.getName()))
				{
					addEntry((Element)child);
				}
			}
			// A new sorter is made for each new model, so sort state must be reapplied afterwards,
			// as setInstanceData does.
			m_Sorted = new TableSorter(m_Model);
			m_View.setModel(m_Sorted);
			m_View.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}

		public DefaultTableModel getModel()
		{
			return m_Model;
		}

		/**
		 * A row is the Entry followed by its description; keeping the Entry in column 0 lets other
		 * methods get back to the rule element. Returns false, after printing the trace, if addRow
		 * throws, and callers then skip selecting the row.
		 */
		private boolean addEntry(Element rule)
		{
			Entry e = new Entry(rule);
			Vector v = new Vector();
			boolean ok = false;
			v.add(e);
			v.add(e.getDesc());
			try
			{
				m_Model.addRow(v);
				ok = true;
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return ok;
		}

		/**
		 * Finds the row by identity with the old Entry, not by equality, and replaces both cells
		 * with a new Entry for the returned element. Returns null when no row holds oldEntry.
		 */
		private Entry updateEntry(Entry oldEntry, Element newRule)
		{
			Entry e = null;
			for(int i = 0, end = m_Model.getRowCount(); i < end; i++)
			{
				if(m_Model.getValueAt(i,0) == oldEntry)
				{
					e = new Entry(newRule);
					m_Model.setValueAt(e,i,0);
					m_Model.setValueAt(e.getDesc(),i,1);
					break;
				}
			}
			return e;
		}

		/**
		 * Created on first use and then reused. Its owner is the dialog or frame holding the
		 * panel; locale and helper are applied only at creation, so a later setLocale does not
		 * reach an existing dialog.
		 */
		private EditRule getEditRuleDialog()
		{
			if(null == m_EditRule)
			{
				Window w = SwingUtilities.windowForComponent(m_Panel);
				if(w instanceof Dialog) m_EditRule = new EditRule((Dialog)w);
				else if(w instanceof Frame) m_EditRule = new EditRule((Frame)w);
				else m_EditRule = new EditRule();
				m_EditRule.applyLocale(m_Locale);
				m_EditRule.setApplicationHelper(m_Helper);
			}
			return m_EditRule;
		}

		/**
		 * Unlike the rule dialog, a new group dialog is built on each call, with the current
		 * locale.
		 */
		private EditGroup getEditGroupDialog()
		{
			Window w = SwingUtilities.windowForComponent(m_Panel);
			EditGroup eg;
			if(w instanceof Dialog) eg = new EditGroup((Dialog)w);
			else if(w instanceof Frame) eg = new EditGroup((Frame)w);
			else eg = new EditGroup();
			eg.applyLocale(m_Locale);
			return eg;
		}

		public String getGroupName()
		{
			return DOMUtil.getAttr(getDOMNode(), XATT_NAME);
		}

		/**
		 * Converts the selection to model rows, sorts them and walks from last to first, so titles
		 * come in descending model order; for model rows 2, 0 and 5 the result is the titles of
		 * rows 5, 2 and 0. An empty selection gives an empty array.
		 */
		public Object [] getSelectedRules()
		{
			Vector rules = new Vector();
			int [] indices = m_View.getSelectedIndicies();
			if(null != indices && indices.length > 0)
			{
				int modelRow;
				// The result is not assigned; the code relies on viewToModel rewriting the array
				// to model rows.
				m_Sorted.viewToModel(indices);
				Arrays.sort(indices);
				for(int row = indices.length - 1; row >= 0; row--)
				{
					modelRow = indices[row];
					rules.add(((Entry)m_Model.getValueAt(modelRow, 0)).getTitle());
				}
			}
			return rules.toArray();
		}

		/**
		 * Searches only the direct RuleGroup children of parent and returns the first whose name
		 * matches, or null.
		 */
		public static Element getGroupByName(Node parent, String name)
		{
			Element group = null;
			Element gr;
			for(Node child = parent.getFirstChild(); null != child; child = child.getNextSibling())
			{
				if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(XNAME_GROUP))
				{
					gr = (Element)child;
					if(gr.getAttribute(XATT_NAME).equals(name))
					{
						group = gr;
						break;
					}
				}
			}
			return group;
		}

		/**
		 * Same search as getGroupByName, matching the ID attribute instead.
		 */
		public static Element getGroupByID(Node parent, String id)
		{
			Element group = null;
			Element gr;
			for(Node child = parent.getFirstChild(); null != child; child = child.getNextSibling())
			{
				if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(XNAME_GROUP))
				{
					gr = (Element)child;
					if(gr.getAttribute(XATT_ID).equals(id))
					{
						group = gr;
						break;
					}
				}
			}
			return group;
		}

		/**
		 * Replaces the ID attribute with the value GUIDGen builds from the "RG" prefix and the
		 * element.
		 */
		public static void setGroupID(Element group)
		{
			group.setAttribute(XATT_ID, new GUIDGen("RG", group).toString());
		}

		/**
		 * Non-group nodes give null, which tells callers to try the node as a rule. A deep copy is
		 * imported into the destination's document; if a sibling group has the same name,
		 * StringUtils.copyOf(i, name) is tried for i = 1, 2, ... until a free name is found. IDs
		 * are left as copied; giveUniqueIDs resolves clashes later.
		 */
		public static Element pasteGroup(Node pasteNode, Node destParent)
		{
			Element newGroup = null;
			if (Node.ELEMENT_NODE == pasteNode.getNodeType() && pasteNode.getNodeName().equals(XNAME_GROUP))
			{
				newGroup = (Element)destParent.getOwnerDocument().importNode(pasteNode, true);
				String name = newGroup.getAttribute(XATT_NAME);
				if(null != getGroupByName(destParent, name))
				{
					String test;
					for(int i = 1;;i++)
					{
						test = StringUtils.copyOf(i, name);
						if(null == getGroupByName(destParent, test)) break;
					}
					newGroup.setAttribute(XATT_NAME, test);
				}
				destParent.appendChild(newGroup);
			}
			return newGroup;
		}

		/**
		 * Pasted groups become siblings of this group, under its parent.
		 */
		private Element pasteGroup(Node pasteNode)
		{
			return pasteGroup(pasteNode, m_XMLNode.getParentNode());
		}

		/**
		 * Mirrors pasteGroup for Rule elements, renaming through EditRule with a null description
		 * on a name clash. Any exception is printed and whatever element was built so far is
		 * returned, which may be null.
		 */
		public static Element pasteRule(Node pasteNode, Node destParent)
		{
			Element newRule = null;
			try
			{
				if (Node.ELEMENT_NODE == pasteNode.getNodeType() && pasteNode.getNodeName().equals(NodeName.RULE.getName()))
				{
					newRule = (Element)destParent.getOwnerDocument().importNode(pasteNode, true);
					String name = EditRule.getRuleName(newRule);
					if(null != EditRule.getRuleByName(destParent, name))
					{
						String test;
						for(int i = 1;;i++)
						{
							test = StringUtils.copyOf(i, name);
							if(null == EditRule.getRuleByName(destParent, test)) break;
						}
						EditRule.setRuleNameDesc(newRule, test, null);
					}
					destParent.appendChild(newRule);
				}
			}
			catch(Exception e)
			{
				System.out.println("PasteRule");
				e.printStackTrace();
			}
			return newRule;
		}

		/**
		 * Pastes into this group and adds a table row for the new rule.
		 */
		private Element pasteRule(Node pasteNode)
		{
			Element newRule = pasteRule(pasteNode, m_XMLNode);
			if(null != newRule) addEntry(newRule);
			return newRule;
		}

		/**
		 * Accepts a fragment of several nodes or a single node. Each node is tried as a group
		 * first, unless allRules, then as a rule; other nodes are skipped. Before each fragment
		 * child the rows plus rules pasted so far must stay below 1000: with 998 rows and five
		 * rules, two are pasted and then the limit message stops the loop. Pasted groups do not
		 * count toward the limit.
		 */
		private boolean pasteNode(Node pasteNode, boolean allRules)
		{
			boolean pasted = false;
			m_TooBig = false;
			if(null != pasteNode)
			{
				Vector rules = new Vector();
				Vector groups = new Vector();
				int oldCount = m_Model.getRowCount();
				Element elem;
				if (Node.DOCUMENT_FRAGMENT_NODE == pasteNode.getNodeType())
				{
					Node child = pasteNode.getFirstChild();
					try
					{
						while(null != child)
						{
							// Once the limit is hit, m_TooBig is set and the remaining children
							// are not pasted.
							if(oldCount + rules.size() >= 1000)
							{
								JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("TooManyRules"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
								m_TooBig = true;
								break;
							}
							if(allRules || null == (elem = pasteGroup(child))) // If allRules then don't allow groups
							{
								if(null != (elem = pasteRule(child)))
								{
									rules.add(elem);
								}
							}
							else
							{
								groups.add(elem);
							}
							child = child.getNextSibling();
						}
					}
					catch(Exception e)
					{	// Fall through for catch
					}
				}
				else
				{
					// For a single node rules is still empty, so this only tests whether the table
					// already has 1000 rows.
					if(oldCount + rules.size() >= 1000)
					{
						JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("TooManyRules"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
						m_TooBig = true;
					}
					else if(allRules || null == (elem = pasteGroup(pasteNode))) // If allRules then don't allow groups
					{
						if(null != (elem = pasteRule(pasteNode)))
						{
							rules.add(elem);
						}
					}
					else
					{
						groups.add(elem);
					}
				}
				try
				{
					if(!groups.isEmpty() || !rules.isEmpty())
					{
						pasted = true;
						// Groups and the direct rules inside pasted groups join the rule list, so
						// giveUniqueIDs checks every pasted element against the whole document.
						rules.addAll(groups);
						addRules(groups, rules);
						giveUniqueIDs(m_XMLNode.getOwnerDocument().getDocumentElement(), rules);
					}
					// The tree shows groups, so it is refreshed only when a group was pasted.
					if(null != m_Tree  && !groups.isEmpty()) m_Tree.RefreshParentNode();
					int newCount = m_Model.getRowCount();
					// New rows were appended at model rows oldCount to newCount-1; each is mapped
					// to its view row and selected.
					if(oldCount < newCount)
					{
						m_View.clearSelection();
						while(oldCount < newCount)
						{
							int view = m_Sorted.modelToView(oldCount++);
							m_View.addSelectionInterval(view,view);
						}
					}
				}
				catch(Exception e)
				{
					System.out.println("PasteNode2");
					e.printStackTrace();
				}
			}
			return pasted;
		}

		/**
		 * Imports the Rule children of impGroup into parentNode. With replace, existing rules
		 * whose IDs match imported ones are removed, as are existing rules that no policy
		 * references; referenced ones without a match stay. For existing A, B and C, imported B
		 * and D, and policies referencing A, C and B are removed, B and D are pasted, and only D
		 * is returned, since rules replacing a kept ID are not counted as new.
		 */
		public static Vector importRules(Element impGroup, Element parentNode, boolean replace, Node policies)
		{
			Vector newRules = new Vector();
			Vector oldRules = new Vector();
			Hashtable keptRules = new Hashtable();

			for(Node child = impGroup.getFirstChild(); null != child; child = child.getNextSibling())
			{
				if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(NodeName.RULE.getName()))
				{
					oldRules.add((Element)child);
				}
			}
			if(replace)
			{
				Hashtable ids = new Hashtable();
				for(Node child = parentNode.getFirstChild(); null != child; child = child.getNextSibling())
				{
					if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(NodeName.RULE.getName()))
					{
						ids.put(EditRule.getRuleID((Element)child), child);
					}
				}
				// Now we retrieve the old rules, but only if they are not new
				for(int r = 0;r < oldRules.size(); r++)
				{
					String id = EditRule.getRuleID((Element)oldRules.get(r));
					// Removing the ID from ids keeps the matched rule out of the reference check,
					// so it is removed whether or not it is referenced.
					Element oldRule = (Element)ids.remove(id); // If we will preserve it, remove it
					if(null != oldRule)
					{
						keptRules.put(id, oldRule);
					}
				}
				// With found false, every referenced ID is removed, leaving ids holding only the
				// unreferenced rules.
				pruneUsedIDs(policies, ids, false);
				Vector toDelete = new Vector();
				toDelete.addAll(ids.values());
				toDelete.addAll(keptRules.values());
				for(Enumeration e = toDelete.elements(); e.hasMoreElements();)
				{
					Element node = (Element)e.nextElement();
					node.getParentNode().removeChild(node);
				}
			}
			for(int r = 0;r < oldRules.size(); r++)
			{
				Element newRule = pasteRule((Element)oldRules.get(r), parentNode);
				if(null != newRule)
				{
					// keptRules.remove returns non-null only the first time an ID is met, so each
					// replaced rule is left out of the result once.
					if(null == keptRules.remove(EditRule.getRuleID(newRule)))
					{
						newRules.add(newRule);
					}
				}
			}
			return newRules;
		}

		/**
		 * Walks the subtree depth first. At a RuleRef the rule ID and at a RefRuleGroup the ID
		 * attribute is removed from ids; empty IDs are ignored. Returns true if anything in the
		 * subtree was removed. With found false the whole tree is walked and every referenced ID
		 * removed; with found true the walk stops at the first hit. Non-element nodes are not
		 * matched but their children are still visited.
		 */
		public static boolean pruneUsedIDs(Node policies, Hashtable ids, boolean found)
		{
			boolean have = false;
			if(Node.ELEMENT_NODE == policies.getNodeType())
			{
				String id = null;
				Element elem = (Element)policies;
				if(elem.getNodeName().equals(NodeName.RULEREF.getName()))
				{
					id = EditRule.getRuleID(elem);
				}
				else if(elem.getNodeName().equals(XNAME_REF))
				{
					id = elem.getAttribute(XATT_ID);
				}
				if(null != id && 0 != id.length())
				{
					if(null != ids.remove(id))
					{
						have = true;
					}
				}
			}
			if(!(found && have)) // Quit if we aready found and only want one
			{
				for(Node child = policies.getFirstChild(); null != child; child = child.getNextSibling())
				{
					if(pruneUsedIDs(child, ids, found))
					{
						have = true;
						if(found) break;
					}
				}
			}
			return have;
		}

		/**
		 * Adds only the direct Rule children of each group, in document order, after whatever
		 * rules already holds.
		 */
		public static void addRules(Vector groups, Vector rules)
		{
			for(int g=0;g<groups.size();g++)	
			{
				Node child = ((Element)groups.get(g)).getFirstChild();
				try
				{
					while(null != child)
					{
						if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(NodeName.RULE.getName()))
						{
							rules.add((Element)child);
						}
						child = child.getNextSibling();
					}
				}
				catch(Exception e)
				{
					System.out.println("addRules");
					e.printStackTrace();
				}
			}
		}

		/**
		 * Walks the whole tree; when a Rule or RuleGroup carries an ID held in the keep tables by
		 * a different element, the kept element gets a new ID and leaves the table, so each is
		 * renamed at most once. Meeting the kept element itself changes nothing. Descent stops
		 * once both tables are empty.
		 */
		private static void giveUniqueIDs(Node policies, Hashtable keepGroups, Hashtable keepRules)
		{
			Element elem;
			if(Node.ELEMENT_NODE == policies.getNodeType())
			{
				elem = (Element)policies;
				if(elem.getNodeName().equals(NodeName.RULE.getName()))
				{
					String id = EditRule.getRuleID(elem);
					Element keep = (Element)keepRules.get(id);
					if(null != keep && elem != keep)
					{
						EditRule.setRuleID((Element)keepRules.remove(id));
					}
				}
				else if(elem.getNodeName().equals(XNAME_GROUP))
				{
					String id = elem.getAttribute(XATT_ID);
					Element keep = (Element)keepGroups.get(id);
					if(null != keep && elem != keep)
					{
						setGroupID((Element)keepGroups.remove(id));
					}
				}
			}
			if(!keepGroups.isEmpty() || !keepRules.isEmpty())
			{
				for(Node child = policies.getFirstChild(); null != child; child = child.getNextSibling())
				{
					giveUniqueIDs(child, keepGroups, keepRules);
				}
			}
		}

		/**
		 * Goes through the list from last to first. Empty IDs get a new ID at once. For a
		 * duplicate ID within the list, put returns the element stored before, which is later in
		 * the list, and that one gets a new ID: for R1 and R2 both with ID x, R2 is renamed and R1
		 * kept. The tree walk then renames R1 if another element in the document also uses x.
		 */
		public static void giveUniqueIDs(Node policies, Vector parsedDupes)
		{
			Hashtable keepGroups = new Hashtable();
			Hashtable keepRules = new Hashtable();

			for(int i = parsedDupes.size() - 1; i >= 0; i--)
			{
				Element elem = (Element)parsedDupes.get(i);
				if(elem.getNodeName().equals(NodeName.RULE.getName()))
				{
					String id = EditRule.getRuleID(elem);
					if(0 == id.length() || null != (elem = (Element)keepRules.put(id, elem)))
					{
						EditRule.setRuleID(elem);
					}
				}
				else if(elem.getNodeName().equals(XNAME_GROUP))
				{
					String id = elem.getAttribute(XATT_ID);
					if(0 == id.length() || null != (elem = (Element)keepGroups.put(id, elem)))
					{
						setGroupID(elem);
					}
				}
			}
			giveUniqueIDs(policies, keepGroups, keepRules);
		}

		/**
		 * Collects the IDs of every rule in the group plus the group's own ID and stops at the
		 * first reference found. If any is referenced the group may not be deleted and an info
		 * message shows when always is set; otherwise a yes/no prompt decides when galert is set,
		 * and true is returned without a prompt when it is not.
		 */
		private boolean checkDeleteGroup(boolean galert, boolean always)
		{
			boolean ok = true;
			Hashtable ids = new Hashtable();

			for(int i = 0; i < m_Model.getRowCount(); i++)
			{
				Entry entry = (Entry)m_Model.getValueAt(i, 0);
				ids.put(EditRule.getRuleID(entry.getNode()),entry);
			}
			ids.put(m_XMLNode.getAttribute(XATT_ID), m_XMLNode);
			if(pruneUsedIDs(m_Policies, ids, true))
			{
				ok = false;
				if(always)
				{
					 JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("DeleteNoGroup_Text"), res.getString("DeleteNoGroup_Title"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else if(galert)
			{
				ok = (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("DeleteGroup_Text"), res.getString("DeleteGroup_Title"), JOptionPane.YES_NO_OPTION));
			}
			return ok;
		}

		/**
		 * Maps each selected rule's ID to its position in sIndices. If references were found, the
		 * remaining positions are sorted and rebuilt into the unreferenced view rows, in selection
		 * order: for selection 4, 1 and 7 with row 1 referenced the result is 4 and 7. An empty
		 * result may show a message; a declined prompt gives null. If nothing is referenced the
		 * same array object comes back, which ActionCut tests by identity.
		 */
		private int[] checkDeleteRules(int[] sIndices, boolean gcheck, boolean always)
		{
			int[] indices = sIndices;

			Hashtable ids = new Hashtable();
			for(int i = 0; i < indices.length; i++)
			{
				ids.put(EditRule.getRuleID(((Entry)m_Sorted.getValueAt(indices[i], 0)).getNode()),new Integer(i));
			}
			if(pruneUsedIDs(m_Policies, ids, false))
			{	 // If it needed to be pruned:
				Object [] sorted = ids.values().toArray();
				Arrays.sort(sorted);
				indices = new int[sorted.length];
				for(int i = 0; i<sorted.length; i++)
				{
					indices[i] = sIndices[((Integer)sorted[i]).intValue()];
				}
				if(0 == indices.length)
				{
					if(always)
					{
						JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel),
							res.getString("DeleteNoRules_Text"), res.getString("DeleteNoRules_Title"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
				else if(gcheck && JOptionPane.YES_OPTION!=JOptionPane.showConfirmDialog(SwingUtilities.windowForComponent(m_Panel),
					res.getString(1 == indices.length ? "DeleteSomeRule_1_Text" : "DeleteSomeRule_n_Text"), res.getString("DeleteSomeRule_Title"), JOptionPane.YES_NO_OPTION) )
				{
					indices = null;
				}
			}
			else if(gcheck && JOptionPane.YES_OPTION!=JOptionPane.showConfirmDialog(SwingUtilities.windowForComponent(m_Panel),
				res.getString(1 == indices.length ? "DeleteRule_1_Text" : "DeleteRule_n_Text"), res.getString("DeleteRule_Title"), JOptionPane.YES_NO_OPTION) )
			{
				indices = null;
			}
			return indices;
		}

		//////////////////////////////////////
		// ISettings
		//////////////////////////////////////

		public void setLocale(Locale locale)
		{
			// Replaces the static bundle, so the new locale applies to every instance.
			m_Locale = locale;
			res = (ShortcutResourceBundle) ResourceBundle.getBundle("raldevik.Res", m_Locale);
		}

		public void setRootDocuments(Node policies, Node arms)
		{
			// Only the policies root is kept; the second argument is not stored.
			m_Policies = policies;
		}

		/**
		 * The table is rebuilt only when the element changes, and the context prefix is recomputed
		 * only when the resource node changes. A null resource node or lookup gives an empty
		 * prefix; otherwise a value Text gives a header of Text > followed by the group name.
		 */
		public void setDOMNode(Node node, Node xnsNode)
		{
			if(m_XMLNode != node)
			{
				m_XMLNode = (Element)node;
				populate();
			}
			if(m_XMLResNode !=  xnsNode)
			{
				m_Context = null;
				m_XMLResNode = xnsNode;
				if(null != m_XMLResNode)
				{
					xmlRes = new XMLResourceLoader(m_XMLResNode);
					m_Context = xmlRes.getValue("Rule Groups");
				}
				if(null != m_Context) m_Context += " > ";
				else m_Context = "";
			}
			m_View.setHeaderText(getDisplayName());
			if (m_UIConfig.getShowContextHelp()) {
			    m_View.setHtmlText(getSummaryText());
			} else {
				m_View.setShowHtml(false);
			}
			m_View.setHeaderColor(m_UIConfig.getBannerColor());
			m_View.setShowHeader(m_UIConfig.getShowBanner());
			setupLocalToolbarAndMenu();
		}

	    /**
	     * Expects a non-null RuleGroupDisplayData. Registering this object as the sorter's
	     * callback makes later sort changes arrive in storeSortData; the saved column and
	     * direction are then applied with a re-sort.
	     */
	    public void setInstanceData(Object o)
		{
			m_uiInstanceData = (RuleGroupDisplayData)o;
		    m_View.restoreSettings();
			TableSorter model = (TableSorter)m_View.getModel();
			model.setTableCallback(this);
			model.setSortAscending(m_uiInstanceData.getSortAscending());
			model.setSortColumn(m_uiInstanceData.getSortColumn());
			model.reSort();
		}

		public Node getDOMNode()
		{
			return m_XMLNode;
		}

		public Node getPolicyDoc()
		{
			return m_Policies;
		}

		/**
		 * Reads the type attribute of Policy under GlobalSettings under the PolicySet root; null
		 * when there is no GlobalSettings node.
		 */
		public String getPolicyType()
		{
			Node child = DOMUtil.getNode(DOMUtil.getRoot(getPolicyDoc(), "PolicySet"), "GlobalSettings");
			if(null != child)
			{
				child = DOMUtil.getNode(child, "Policy");
				return DOMUtil.getAttr(child, "type");
			}
			return null;
		}

		public JNAITableViewPanel getView()
		{
			return m_View;
		}

		public Locale getLocale()
		{
			return m_Locale;
		}

		public void setApplicationHelper(IApplicationHelper helper)
		{
			m_Helper = helper;
		}

		public IApplicationHelper getApplicationHelper()
		{
			return m_Helper;
		}

		public void setTreeListener(ITreeListener listener)
		{
			m_Tree = listener;
		}

		public JPanel getPanel()
		{
			return m_Panel;
		}
		/**
		 * Wraps two resource strings after a fixed HTML prefix for the context help pane.
		 */
		public String getSummaryText() {
			return "<HTML><BODY marginwidth=\"5\"><FONT color=black face=San Serif,MS San Serif,Verdana>"+this.res.getString("RuleGroupHTMLText")+this.res.getString("RuleGroupEnd");
		}


		public String getSettingsName()
		{
			return DOMUtil.getAttr(getDOMNode(), XATT_NAME);
		}

		/**
		 * The context prefix from setDOMNode followed by the group's name attribute.
		 */
		public String getDisplayName()
		{
			return m_Context + m_XMLNode.getAttribute(XATT_NAME);
		}

		/**
		 * The icon is looked up once for all instances; later calls return the cached value, null
		 * if the resource was not found.
		 */
		public ImageIcon getIcon()
		{
			if (! m_IconDone)
			{
				URL iconUrl = Resources.getJarResourceURL("ContentRuleGroup.gif");
				if(null != iconUrl) m_Icon = new ImageIcon(iconUrl);
				m_IconDone = true;
			}
			return m_Icon;
		}

		/**
		 * Must come before setDOMNode and the toolbar and menu methods, which all read m_UIConfig.
		 */
		public void setUIConfig(IUIConfig conf)
		{
			m_View.setBackground(conf.getRightPaneBackground());
			m_UIConfig = conf;
		}

		//////////////////////////////////////
		// ISettings Toolbar
		//////////////////////////////////////

		public Vector getToolbarActions()
		{
			// Read-only mode gives null here and zero menu items below, so no editing commands are
			// offered.
			if(m_UIConfig.getReadOnly()) return null;
			return m_ToolbarActions;
		}

		public void doToolbarAction(String action)
		{
			doAction(action);
		}

		//////////////////////////////////////
		// ISettings Menu
		//////////////////////////////////////

		public int getMenuCount()
		{
			if(m_UIConfig.getReadOnly()) return 0;
			return m_MenuItemActions.size();
		}

		/**
		 * The label is the resource string keyed by the command at index i of m_MenuItemActions.
		 */
		public String getMenuItemName(int i)
		{
			return res.getString((String)m_MenuItemActions.get(i));
		}

		public String getMenuItemAction(int i)
		{
			return (String)m_MenuItemActions.get(i);
		}

		public void doMenuAction(String action)
		{
			doAction(action);
		}

		//////////////////////////////////////
		// ISettings Clipboard
		//////////////////////////////////////

		public Node getClipboardNode()
		{
			return m_Clipboard;
		}

		public void setClipboardNode(Node node)
		{
			m_Clipboard = node;
		}

		/////////////////////////////////////
		// ISettings DragDrop
		/////////////////////////////////////

		// Dropped nodes are pasted as rules only
		public boolean doDropInto(Node node)
		{
			return pasteNode(node, true);
		}

		public int getEnabledState(){return STATE_NOT_RELEVANT;}

		// None of that below
		public void setCodebase(String codebase){};
		public void setLeftPane(javax.swing.JPanel w){};
		public void setParentPanel(javax.swing.JPanel w){};

		public boolean hasApply()
		{
			return false;
		}

		public void doApply()
		{
		}

		public void setEnabledState(boolean enable){}

		public boolean hasDialog(int index)
		{
			return false;
		}

		public int doModal(int index)
		{
			return 0;
		}

		public boolean hasModified()
		{
			return false;
		}
		/**
		 * The left pane toolbar, null in read-only mode or before setDOMNode.
		 */
		public javax.swing.JToolBar getToolbar()
		{
			return m_leftPaneToolbar;
		}

		/**
		 * Accepts only nodes named exactly Rule; any exception while reading the name, such as a
		 * null node, counts as no.
		 */
		public boolean canDropInto( Node sourceNode )
		{
			try{
				if(0 != sourceNode.getNodeName().compareTo("Rule")) return false;
			}
			catch(Exception ex) { return false; }
			return true;
		}

		public Object getInstanceData(){
			return m_uiInstanceData;
		}


		public void doContextHelp()
		{
			m_Helper.doHelp("CONTEXT_RULEGROUP");
		}
		public void onDoubleClick( Object fieldSelected, int row, int col){
			onClickEdit(fieldSelected,row,col);
		}
		/**
		 * Opens the rule editor for the clicked Entry only when the row argument is 0.
		 */
		public void onClickEdit( Object fieldSelected, int row, int col){
			if (0 == row) ActionEditRule((Entry)fieldSelected);
		}
		/**
		 * Toggling writes the new state into the rule element through Entry.toggleState; ignored
		 * when read-only.
		 */
		public void onClickEnabled( Object fieldSelected, int row, int col){
			if(m_UIConfig.getReadOnly()) return;
			if ( 0 == row )	((Entry)fieldSelected).toggleState();
		}
		public void onClickHelp( Object fieldSelected, int row, int col){
			if(null != m_Helper) m_Helper.doHelp("RULEGROUP");
		}
		/**
		 * Refreshes the enabled items for the new selection and shows rule help when policy-level
		 * help is on and a field was clicked.
		 */
		public void onClick( Object fieldSelected, int row, int col){
			updateOptions();
			if(AbstractSettings.getPolicyLevelHelp() && fieldSelected instanceof JNAIField )
			{
				m_Helper.doHelp("RULEGROUP/EDITRULE");
			}

		}
		/**
		 * Options are updated before the menu is shown so its items match the clicked selection,
		 * and again after.
		 */
		public void onRightClick( Object fieldSelected, int row, int col, java.awt.Point pnt){
			if(m_UIConfig.getReadOnly()) return;
			updateOptions();
			m_localMenu.setBorderPainted(true);
			m_localMenu.show(m_View, (int)pnt.getX(), (int) pnt.getY());
			m_localMenu.setRequestFocusEnabled(true);
			m_localMenu.requestFocus();
			m_localMenu.grabFocus();
			m_localMenu.setVisible(true);
			updateOptions();
		}
		public void onHyperlinkClick( javax.swing.event.HyperlinkEvent hev){}
		/**
		 * The display data is created here if needed, so sort, split and column state can be
		 * stored before setInstanceData supplies saved data.
		 */
		public void storeSortData( int col, boolean asc){
			if (m_uiInstanceData == null)
				m_uiInstanceData = new RuleGroupDisplayData();
			m_uiInstanceData.m_sortColumn = col;
			m_uiInstanceData.m_sortAscending = asc;
		}
		public void storeSplitPosition(int d){
			if (m_uiInstanceData == null)
				m_uiInstanceData = new RuleGroupDisplayData();
			m_uiInstanceData.m_splitPane = d;
		}
		public void storeColumnWidths( int[] w){
			if (m_uiInstanceData == null)
				m_uiInstanceData = new RuleGroupDisplayData();
			m_uiInstanceData.m_Columns = w;
		}
		/**
		 * Returns -1 when nothing has been stored.
		 */
		public int restoreSplitPosition(){
			int p = -1;
			if (m_uiInstanceData != null)
				p = m_uiInstanceData.m_splitPane;
			return p;
		}
		public int[] restoreColumnWidths(){
			int[] i = null;
			if (m_uiInstanceData != null)
				i = m_uiInstanceData.m_Columns;
			return i;
		}

		//////////////////////////////////////
		// Actions
		//////////////////////////////////////

		protected void ActionAddRule()
		{
			// The rule is built outside the group and appended only when the dialog returns OK, so
			// a cancel leaves the group unchanged. At 1000 rows a message is shown instead.
			if(m_Model.getRowCount() < 1000)
			{
				Element ruleNode = m_XMLNode.getOwnerDocument().createElement(NodeName.RULE.getName());
				// Hold the new rule in a temporary fragment while it is edited
				m_XMLNode.getOwnerDocument().createDocumentFragment().appendChild(ruleNode);
				EditRule e = getEditRuleDialog();
				e.setDOMNode(ruleNode, m_XMLResNode);
				e.setCheckNode(m_XMLNode);
				if(ISettings.STATUS_OK == e.doModal(ISettings.DLGTYPE_SETTINGS))
				{
					ruleNode = (Element)e.getDOMNode();
					// Appending moves the element out of the holding fragment into the group.
					m_XMLNode.appendChild(ruleNode);
					if(addEntry(ruleNode))
					{ // Select the new rules
						// The new row is the last model row; it is mapped to its view row before
						// selecting.
						m_View.setSelectedIndex(m_Sorted.modelToView(m_Model.getRowCount()-1));
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("TooManyRules2"), res.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
			}
		}

		/**
		 * The dialog creates the new group under this group's parent, and the tree is refreshed
		 * only if the dialog saved.
		 */
		protected void ActionAddGroup()
		{
			EditGroup eg = getEditGroupDialog();
			eg.createDOMNode(m_XMLNode.getParentNode(), m_XMLResNode);
			eg.show();
			if(null != m_Tree && eg.wasDataSaved()) m_Tree.RefreshParentNode();
		}

		protected void ActionAssignRule()
		{
	    	AssignRuleDialog asd = new AssignRuleDialog(m_UIConfig.getParentFrame(), "Assign Rule", true, this);
	    	asd.show();
		}

		/**
		 * A null entry means the selected row, read through the sorted view model. If neither
		 * gives an Entry, a message asks the user to pick a rule. On OK the row is swapped for the
		 * element the dialog returns.
		 */
		protected void ActionEditRule(Entry entry)
		{
			if(m_UIConfig.getReadOnly()) return;
			if(null == entry)
			{
				int r = m_View.getSelectedIndex();
				Object o = m_View.getModel().getValueAt(r,0);
				if(o instanceof Entry) entry = (Entry)o;
			}
			if(null == entry)
			{
				JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("ChooseRule_Text"), res.getString("ChooseRule_Title"), JOptionPane.INFORMATION_MESSAGE );
			}
			else
			{
				EditRule e = getEditRuleDialog();
				e.setDOMNode(entry.getNode(), m_XMLResNode);
				if(ISettings.STATUS_OK == e.doModal(ISettings.DLGTYPE_SETTINGS))
				{
					updateEntry(entry, (Element)e.getDOMNode());
				}
			}
		}

		/**
		 * Edits this group's own element, then refreshes the selected tree node if the dialog
		 * saved.
		 */
		protected void ActionEditName()
		{
			EditGroup eg = getEditGroupDialog();
			eg.setDOMNode(m_XMLNode, m_XMLResNode);
			eg.show();
			if(null != m_Tree  && eg.wasDataSaved()) m_Tree.RefreshSelectedNode();
		}


		/**
		 * Referenced rules are filtered out and the user confirms. Rows are removed from the
		 * highest model index down so earlier removals do not shift later ones, and each rule
		 * element is removed from its parent too.
		 */
		protected void ActionDeleteRule()
		{
			int[] indices = m_View.getSelectedIndicies();
			if(null == indices || 0 == indices.length)
			{
				JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("SelectRule_Text"), res.getString("SelectRule_Title"), JOptionPane.INFORMATION_MESSAGE );
			}
			else
			{
				indices = checkDeleteRules(indices, true, true);
				if(null != indices && 0 != indices.length)
				{
					int modelRow;
					m_Sorted.viewToModel(indices);
					Arrays.sort(indices);
					for(int row = indices.length - 1; row >= 0; row--)
					{
						modelRow = indices[row];
						Entry entry = (Entry)m_Model.getValueAt(modelRow, 0);
						m_Model.removeRow(modelRow);
						Element node = entry.getNode();
						node.getParentNode().removeChild(node);
					}
				}
			}
		}

		/**
		 * Removes the group element and its tree node only when nothing in it is referenced and
		 * the user confirmed.
		 */
		protected void ActionDeleteGroup()
		{
			if(checkDeleteGroup(true, true))
			{
				m_XMLNode.getParentNode().removeChild(m_XMLNode);
				if(null != m_Tree) m_Tree.RemoveCurrentNodeFromTree();
			}
		}

		/**
		 * With allRules, referenced rules are excluded from the cut; without it, as the CUT
		 * command runs, all selected rules are cut and only the flag used records, by array
		 * identity, that some were referenced. No prompts are shown here.
		 */
		protected void ActionCut(boolean allRules)
		{
			int[] indices = m_View.getSelectedIndicies();
			if(null == indices || 0 == indices.length)
			{
				return;
			}

			int origCount = indices.length;
			boolean used = false;
			if(allRules)
			{
				indices = checkDeleteRules(indices, false, true);
			}
			else
			{
				used = (indices != checkDeleteRules(indices, false, false));
			}
			if(null == indices || 0 == indices.length)
			{
				return;
			}
			// Elements are detached in selection order while the view rows are still valid, before
			// any row is removed.
			m_Clipboard = m_XMLNode.getOwnerDocument().createDocumentFragment();
			for (int i = 0; i < indices.length; i++)
			{
				Element rule = ((Entry)m_Sorted.getValueAt(indices[i], 0)).getNode();
				m_Clipboard.appendChild(rule.getParentNode().removeChild(rule));
			}
			int modelRow;
			m_Sorted.viewToModel(indices);
			Arrays.sort(indices);
			// Rows are removed from the highest model index down so the remaining indices stay
			// correct.
			for(int row = indices.length - 1; row >= 0; row--)
			{
				modelRow = indices[row];
				m_Model.removeRow(modelRow);
			}
			// A single cut leaves the bare element on the clipboard rather than a one-child
			// fragment.
			if(1 == indices.length)
			{
				m_Clipboard = m_Clipboard.removeChild(m_Clipboard.getFirstChild());
			}
			// A smaller count than selected can only come from the allRules filter; otherwise a
			// warning follows if a cut rule was referenced.
			if(indices.length != origCount)
			{
				JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("CutSomeRules_Text"), res.getString("CutSomeRules_Title"), JOptionPane.INFORMATION_MESSAGE);
			}
			else if(used)
			{
				JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel), res.getString("CutInUse_Text"), res.getString("CutInUse_Title"), JOptionPane.WARNING_MESSAGE);
			}
		}


		/**
		 * With no selection the whole group is deep-cloned, and pasting it then adds a renamed
		 * sibling group. With a selection, deep clones of the rules go into a fragment, or a
		 * single rule is stored alone.
		 */
		protected void ActionCopy()
		{
			int[] indices = m_View.getSelectedIndicies();
			if(null == indices || 0 == indices.length)
			{
				m_Clipboard = m_XMLNode.cloneNode(true);
			}
			else
			{
				m_Clipboard = m_XMLNode.getOwnerDocument().createDocumentFragment();
				for (int i = 0; i < indices.length; i++)
				{
					Entry entry = ((Entry)m_Sorted.getValueAt(indices[i], 0));
					m_Clipboard.appendChild(entry.getNode().cloneNode(true));
				}
				if(1 == indices.length)
				{
					m_Clipboard = m_Clipboard.removeChild(m_Clipboard.getFirstChild());
				}
			}
		}

		/**
		 * The clipboard is not cleared, so it can be pasted again; each paste renames and re-IDs
		 * clashing items. The message is skipped when the row limit stopped the paste, since that
		 * already showed its own message.
		 */
		protected void ActionPaste()
		{
			System.gc();
			if(!pasteNode(m_Clipboard, false) && !m_TooBig)
			{
				JOptionPane.showMessageDialog(SwingUtilities.windowForComponent(m_Panel),
					res.getString("PasteNothing_Text"), res.getString("PasteNothing_Title"), JOptionPane.INFORMATION_MESSAGE );
			}
			System.gc();
		}

		/**
		 * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called
		 * inside an expression.
		 */
		static Class classForName(String className) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		/**
		 * Class objects filled on first use by getColumnClass.
		 */
		private static Class entryClass;

		private static Class objectClass; // Base API class

		////////////////////////////////////////
		// Inner classes
		public static class Entry extends JNAIField
		{
			private Element m_Rule;

			public Entry(Element rule)
			{
				super(EditRule.getRuleName(rule), EditRule.getRuleIcon(), EditRule.getRuleState(rule));
				m_Rule = rule;
			}

			public Element getNode()
			{
				return m_Rule;
			}
			public String getDesc()
			{
				return EditRule.getRuleDesc(m_Rule);
			}
			/**
			 * Flips the cell only when checkable and writes the new state back into the rule
			 * element, so the table and the DOM agree.
			 */
			public void toggleState()
			{
				if(isCheckable())
				{
					setSelected(!isSelected());
					EditRule.setRuleState(m_Rule, isSelected());
				}
			}
		}

		/**
		 * Column 0 reports the Entry class and others Object. Cells are never editable; changes go
		 * through the dialogs and toggleState.
		 */
		private static class EntryTableModel extends DefaultTableModel
		{
			public EntryTableModel(Object[] obj, int i)
			{
				super(obj, i);
			}
			public Class getColumnClass(int c)
			{
				return(0 == c ? (entryClass == null? (entryClass = classForName("raldevik.Settings$Entry")) : entryClass) : (objectClass == null? (objectClass = classForName("java.lang.Object")) : objectClass));
			}

			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		}
		////////////////////////////////////
	}
