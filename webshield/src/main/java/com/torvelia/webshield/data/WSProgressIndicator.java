package com.torvelia.webshield.data;

import com.torvelia.webshield.components.WSBusyAnimation;

import javax.swing.JLabel;

/**
 * 
 *	Small class to hold the controls supporting a progress indicator
 *  control set.
 *
 */

public class WSProgressIndicator {
	
	/** Flashy busy icon control */
	private WSBusyAnimation m_Indicator = null;
	
	/** Label paired with animated icon */
	private JLabel m_IndicatorText = null;
	
	/**
	 * Construct object.
	 *
	 * @param indicator animated icon control
	 * @param text label paired with animated icon
	 */
	public WSProgressIndicator(WSBusyAnimation indicator, JLabel text) {
		// Neither control may be null, since the setters use both without checks.
		m_Indicator = indicator;
		m_IndicatorText = text;
	}
	
	/**
	 * Get animated indicator control.
	 * 
	 * @return animated icon control
	 */
	public WSBusyAnimation getIndicator() {
		return m_Indicator;
	}
	
	/**
	 * Get text label associated with animated icon control.
	 * 
	 * @return label associated with animated icon control
	 */
	public JLabel getIndicatorControl() {
		return m_IndicatorText;
	}
	
	/**
	 * Set the indicator's text.
	 * 
	 * @param text new text for label (will be set into tooltips for both controls)
	 */
	public void setIndicatorText(String text) {
		// The text is set on the label and as the tooltip of both controls.
		m_IndicatorText.setText(text);
		m_IndicatorText.setToolTipText(text);
		m_Indicator.setToolTipText(text);
	}
	
	/**
	 * Set visibility state for controls.
	 * 
	 * @param vis true or false
	 */
	public void setVisible(boolean vis) {
		m_Indicator.setVisible(vis);
		m_IndicatorText.setVisible(vis);
		// Progress is reset on every visibility change, whether showing or hiding.
		m_Indicator.resetProgress();
	}
	
	/**
	 * Get visibility state for animated icon, which is assumed to be
	 * same value for both controls.
	 * 
	 * @return visibility
	 */
	public boolean isVisible() {
		// Only the icon is read, so the two stay in step only if visibility is changed through
		// setVisible.
		return m_Indicator.isVisible();
	}
}
