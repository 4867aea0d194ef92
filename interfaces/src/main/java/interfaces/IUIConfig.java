package interfaces;

import java.awt.Color;
import java.awt.Frame;
import java.util.Vector;

	/**
	 * Getters only, so configuration is read through this type and never set by it.
	 */
	public interface IUIConfig {
		public boolean getShowGlobal();
		public boolean getShowPolicies();
		public boolean getShowPoliciesAsGlobal();
		public boolean getShowIdentities();
		
		public Color getAppletBackground();
		public Color getRightPaneBackground();
		public Color getBannerColor();
		public Color getBannerTextColor();
		public Color getTableHeaderBackground();
		
		public boolean getShowBanner();
		
		public boolean getAllowPolicyManagement();

		public boolean getAllowKoreanFormats();

		public boolean getShowContextHelp();

		/**
		 * If true, don't show all policies, but just one.
		 */
		public boolean getRestrictPolicies();
		
		public int getPolicyCount();
		
		public Frame getParentFrame();
		
		public boolean getReadOnly();

		/**
		 * Raw Vector, so the element type is undeclared and callers cast each entry.
		 */
		public Vector getDisabledSettings();
		
		/**
		 * Returned dependent policies apply to the named settings page.
		 * @param sPolicyName
		 * @param sSettingsName
		 * @return A vector of policies that depend on this setting going ON.
		 */
		public Vector getDependentPolicies(String sPolicyName,String sSettingsName);
		
	}
