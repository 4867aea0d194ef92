/*
 * Attribute names and DisclaimerType codes that the settings dialog reads from and writes to the
 * policy's XML node.
 */
package lordezo;

public interface XMLStrings extends lanrafen.XMLStrings {

	public String NAME = "Disclaimers";

	public String SETTINGSTYPE = "MireRel";
	public String DISCLAIMERTYPE = "DisclaimerType";
	public String BREAKSIGNATURE = "BreakSigForDisclaimers";
	public String DISCLAIMERTEXT = "DisclaimerText";
	
	/**
	 * A missing or unrecognised DisclaimerType value loads as inline.
	 */
	public String DISCLAIMINLINE = "1";
	public String DISCLAIMAFTER = "2";
	public String DISCLAIMBEFORE = "3";
}
