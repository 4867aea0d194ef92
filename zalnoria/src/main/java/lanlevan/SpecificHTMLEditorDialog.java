/*
 * HTML editor dialog for one alert section, header or footer, with a "use default" checkbox placed
 * above the title. While the box is ticked the editor holds the default header or footer text from
 * AlertsXML and text editing is disabled. setHTML treats null or empty input as a request for that
 * default text, and isDefault reports the checkbox so callers can store an empty value instead.
 */
package lanlevan;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import lanrafen.AlertsXML;
import lanrafen.ShortcutResourceBundle;
import lanrafen.alerteditor.GeneralHTMLEditor;

public class SpecificHTMLEditorDialog extends GeneralHTMLEditor implements ActionListener
{
	/**
	 * Section selector; any value other than HEADER is treated as a footer.
	 */
	static final int HEADER = 0;
	static final int FOOTER = 1;

	boolean m_isHeader = false;

	JCheckBox m_defaultAlert;
	AlertsXML m_AlertsXML = null;
    	
	public SpecificHTMLEditorDialog(Dialog owner, String title, Locale editorLoc, Locale backendLoc, String textAreaLabelKey, String showAlertKey, int headerOrFooter, Hashtable imageResources) {
    	super(owner,editorLoc, imageResources);
    	
    	setTitle(title);
    	setTitleVisible(false);
    	getBodyLabel().setText(ShortcutResourceBundle.getFilteredText(textAreaLabelKey));
    	getBodyLabel().setDisplayedMnemonic(ShortcutResourceBundle.getMneumonicFromString(textAreaLabelKey));
    	m_AlertsXML = new AlertsXML(editorLoc,backendLoc);
    	m_isHeader = headerOrFooter == HEADER;
    	
    	addDefaultCheckboxPane(showAlertKey);
     	// The checkbox is new and unticked here, so editing starts enabled until a caller ticks
     	// it.
     	super.setTextEnabled(!m_defaultAlert.isSelected());
		}

       void addDefaultCheckboxPane(String title)
       {

        m_defaultAlert = new JCheckBox( ShortcutResourceBundle.getFilteredText(title) );

        m_defaultAlert.setMnemonic( ShortcutResourceBundle.getMneumonicFromString(title) );
        m_defaultAlert.setPreferredSize(new Dimension(300,25));
        m_defaultAlert.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { defaultButton_actionPerformed(); } });
        JPanel p = new JPanel();
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.LEFT);
        p.setLayout(fl);
        p.add(m_defaultAlert);
        super.addPanelAboveTitle(p);
       }

       /**
        * Does not change the checkbox; callers set it first. Example: "" loads the section's
        * default text, then enabling follows the checkbox.
        */
       public void setHTML(String s)
       {
       	if (null==s || s.equals(""))
       		setDefaultText();
       	else
       		super.setHTML(s);

     	super.setTextEnabled(!m_defaultAlert.isSelected());
       	
        }

       public boolean isDefault()
       {
       	return m_defaultAlert.isSelected();
        }

      void setDefaultText()
       {
       	if (m_isHeader)
      		super.setHTML(m_AlertsXML.getDefaultHeader());
       	else
       		super.setHTML(m_AlertsXML.getDefaultFooter());
        }

      /**
       * Ticking reloads the default text and locks editing; unticking leaves the current text in
       * place and unlocks it.
       */
      void defaultButton_actionPerformed()
      {
      		if (m_defaultAlert.isSelected())
      			setDefaultText();

         	super.setTextEnabled(!m_defaultAlert.isSelected());
      }
      
}
