package ralnevio;

import interfaces.IApplicationHelper;
import interfaces.ISettings;

import java.awt.Frame;
import java.util.Locale;

import javax.swing.JPanel;

import lanrafen.PoliciesXML;
import lanrafen.naitableview.JNAITableViewPanel;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Node;

/************************************************
Public Interface for embedding the application.
*************************************************/

	public class NAIEServicesUI
	{
		/**
		 * Every call forwards to this one pane. The constructor creates it, so it is never null.
		 */
		EServicesPane mainPane = null;
		
		public NAIEServicesUI()
		{
			mainPane = new EServicesPane();
		}

		/**
		 * setSize and setLocale forward to the pane's applySize and applyLocale, not to the
		 * pane's own Component methods setSize and setLocale.
		 */
		public void setSize(int w, int h){mainPane.applySize(w,h);}

		public void setParentFrame(Frame outerFrame) {mainPane.setParentFrame(outerFrame);}

		public void setTreeBackground (java.awt.Color c) {mainPane.setTreeBackground(c);}

		public void setRightPaneBackground (java.awt.Color c) {mainPane.setRightPaneBackground(c);}

		public void setBannerColor (java.awt.Color bkgnd, java.awt.Color fgnd) {mainPane.setBannerColor(bkgnd,fgnd);}

		public void setAppletBackground (java.awt.Color c) {mainPane.setAppletBackground(c);}

		public void setTableHeaderBackground (java.awt.Color c) {mainPane.setTableHeaderBackground(c);}

		public void setAllowKoreanFormats(boolean bAllow){mainPane.setAllowKoreanFormats(bAllow);}

		public void setShowGlobal(boolean bShowGlobal){mainPane.setShowGlobal(bShowGlobal);}

		public void setShowPolicies(boolean bShowPolicies){mainPane.setShowPolicies(bShowPolicies);}

		public void setShowAuxIdentities(boolean bShowAuxIdentities){mainPane.setShowAuxIdentities(bShowAuxIdentities);}

		public void setShowGlobalAsPolicy(boolean bShowGlobalAsPolicy){mainPane.setShowGlobalAsPolicy(bShowGlobalAsPolicy);}

		public void setExpandTreeOnInit(boolean bExpandTreeOnInit){mainPane.setExpandTreeOnInit(bExpandTreeOnInit);}

		public void setLocale(Locale l){mainPane.applyLocale(l);}
		
		public void setPolicyDocument(org.w3c.dom.Document doc){mainPane.setPolicyDocument(doc);}

		public void setRulesDocument(org.w3c.dom.Document doc){mainPane.setRulesDocument(doc);}

		public void setCodebase(String path){mainPane.setCodebase(path);}

		public void setPluginResourceList(java.io.InputStream in){mainPane.setPluginResourceList(in);}

		public void setProductHelper(IApplicationHelper helper){mainPane.setProductHelper(helper);}

		public void setReadOnly(boolean bReadOnly){mainPane.setReadOnly(bReadOnly);}
	
		public void setAllowPolicyManagement(boolean newval){mainPane.setAllowPolicyManagement(newval);}

		public void setShowContextHelp(boolean bShowContextHelp){mainPane.setShowContextHelp(bShowContextHelp);}

		/**
		 * Both targets are static, so this affects every pane in the process. Policy-level help is
		 * on exactly when the top-level button is hidden.
		 */
		public void setShowTopLevelHelpButton(boolean b){JNAITableViewPanel.showHelpButton(b); AbstractSettings.setPolicyLevelHelp(!b);}

		public void setShowBanner(boolean bShowBanner){mainPane.setShowBanner(bShowBanner);}

		/**
		 * The limit is passed on together with the flag, and this class does not check it.
		 */
		public void setRestrictPolicies(boolean bRestrictPolicies, int nMaxPolicies){mainPane.setRestrictPolicies(bRestrictPolicies, nMaxPolicies);}

		public void init(){mainPane.init();}

		/**
		 * Returns the same pane that the setters configure, for the caller to embed directly.
		 */
		public JPanel getPanel () {return mainPane;}
	
		/** Reloads the pane with new policy and rules documents. */
		public void Reload( org.w3c.dom.Document _policyData, org.w3c.dom.Document _rulesData )
		{
			mainPane.Reload(_policyData, _rulesData);
		}

		/** Not implemented; always returns false. */
		public boolean losingAppContext(){System.out.println("losing AppContext not implemented"); return false;}

		public void addDisabledSettings(String policyname){mainPane.addDisabledSettings(policyname);}

		/**
		   show a messagebox or popup with the specified information
		   and return the user's choice as an integer.
		**/
		public int showDialog(boolean	showCancelButton, String titlebar, String message, String	help_resource_key, String	context_help_text ){return mainPane.showDialog(showCancelButton, titlebar, message, help_resource_key, context_help_text);}

		/** Not implemented; always returns null. */
		public ISettings getPane (String pane) 
		{
			System.out.println("getPane not implemented"); 
			return null;
		}

		
		/**
        create a new domain and return the node created
        **/
		public Node createDomain(String au, boolean ag){return mainPane.createDomain(au, ag);}

		/** Not implemented; always returns null. */
		public Node createPolicy(Node	par,	String	name, String	id, String	description){System.out.println("createPolicy not implemented"); return null;}

		/** conduct an action on whatever pane is currently active **/
		public void doToolbarAction(String name, String deletePlugin){mainPane.doToolbarAction(name, deletePlugin);}

		/** perform the named task on the pane **/
		public boolean doTask(String todo){return mainPane.doTask(todo);}

		/** remove all references to an ID in all policy settings in the entire permanent set of policies
		**/
		public void removeAllPoliciesForIdentity(String id){mainPane.removeAllPoliciesForIdentity(id);}

		/** remove all references to an ID in all policy settings in the passed in document
		**/
		public static void removeAllPoliciesForIdentity(org.w3c.dom.Document policy_doc, String id){PoliciesXML.removeIdentity(policy_doc, id);}

		/** rename all references to an ID in all policy settings in the entire permanent set of policies
		**/
		public void renameAllPoliciesForIdentity(String oldid, String newid){mainPane.renameAllPoliciesForIdentity(oldid, newid);}

		/** rename all references to an ID in all policy settings in the passed in document
		**/
		public static void renameAllPoliciesForIdentity(org.w3c.dom.Document policy_doc, String oldid, String newid){PoliciesXML.renameIdentity(policy_doc, oldid, newid);}

		public void addPolicySettingDependency(String policyname, String settingname, String value){mainPane.addPolicySettingDependency(policyname, settingname, value);}
	}
