/*
 * Shows a dialog that asks the user to pick identities, using a panel from the application helper,
 * with a prompt label above it and OK and Cancel buttons below. The constructor loads the strings
 * for the given locale, builds the fixed layout in jbInit, puts the helper's panel in the centre
 * and packs the dialog. OK closes the dialog only when the panel's saveAndValidate returns true.
 * Once the dialog has closed, callers read IsOK and getIDPanel to get the outcome and the chosen
 * data.
 */
package ralderen;

import interfaces.IApplicationHelper;
import interfaces.IIdentityPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.MultilineLabel;
import lanrafen.ShortcutResourceBundle;

import org.w3c.dom.Node;

public class AddIdentityDialog extends CSEDialog {

  /**
   * English default set when the field is initialised; the constructor replaces it with the
   * locale's bundle before jbInit reads any string.
   */
  ShortcutResourceBundle res =
    (ShortcutResourceBundle) ResourceBundle.getBundle("ralderen.Res_en");
  
  JPanel mainPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel okPanel = new JPanel();
  JButton buttonOK = new JButton();
  JButton buttonCancel = new JButton();

  /**
   * Null until addIDPanel runs; the OK handler calls saveAndValidate on it.
   */
  IIdentityPanel m_IdPanel = null;
  Node m_PolicyNode = null;

  /**
   * Set to true only after OK passes validation; Cancel, or closing by other means, leaves it
   * false.
   */
  boolean m_IsOK = false;
  
  IApplicationHelper m_Helper = null;

  MultilineLabel labelChoose = new MultilineLabel();

  /**Construct the dialog*/

  public AddIdentityDialog(Frame parent, String title, boolean modal, IApplicationHelper helper, Locale locale)
  {
	  super(parent, title, modal);
	  // Any setup exception is printed and swallowed, so the constructor can return a dialog that
	  // is only partly built.
	  try
	  {
		  // Load the resource bundle for the requested locale
		  res = (ShortcutResourceBundle) ResourceBundle.getBundle("ralderen.Res", locale);
		  setLocale(locale);
		  
		  m_Helper = helper;
		  
		  // jbInit must run first: it gives mainPanel its BorderLayout, which addIDPanel needs to
		  // place the identity panel in the centre.
		  jbInit();
		  addIDPanel();
			this.addKeyListener(new CloseOnEscape());
		  // pack must come before show, because centreDialog works from the packed size returned
		  // by getSize.
		  pack();
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
  }

  void addIDPanel()
  {
  	// The dialog keeps the interface, not just its Swing panel, so that OK can ask it to save and
  	// validate.
  	m_IdPanel = m_Helper.getIdentityPanel();
  	
  	JPanel panel = m_IdPanel.getPanel();
  	
  	mainPanel.add(panel, BorderLayout.CENTER);
  }

  //Construct the dialog
  public AddIdentityDialog()
  {
    // A null locale makes ResourceBundle.getBundle throw NullPointerException, which the
    // constructor catches and prints, so this dialog gets none of its components.
    this(null, "", true, null, null);
  }
  /**Component initialization*/

  void jbInit() throws Exception
  {
    mainPanel.setLayout(borderLayout1);
    okPanel.setBorder(BorderFactory.createEtchedBorder());
    okPanel.setMinimumSize(new Dimension(10, 35));
    okPanel.setPreferredSize(new Dimension(10, 38));
    buttonOK.setMaximumSize(new Dimension(150, 27));
    buttonOK.setMinimumSize(new Dimension(73, 27));
    buttonOK.setPreferredSize(new Dimension(80, 25));
    buttonOK.setText(res.getString("OK"));
    buttonOK.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        buttonOK_actionPerformed();
      }
    });
    buttonCancel.setMaximumSize(new Dimension(150, 11));
    buttonCancel.setPreferredSize(new Dimension(80, 25));
    buttonCancel.setMargin(new Insets(2, 7, 2, 7));
    buttonCancel.setText(res.getString("Cancel"));
    buttonCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed();
      }
    });
    // Not resizable, so the dialog keeps the size pack gave it.
    setResizable(false);
    labelChoose.setMargin(new Insets(5, 5, 5, 5));
    labelChoose.setText(res.getString("SelectIdentity"));
    getContentPane().add(mainPanel);
    okPanel.add(buttonOK, null);
    okPanel.add(buttonCancel, null);
    // The NORTH and SOUTH slots are filled here; addIDPanel later fills CENTER.
    mainPanel.add(labelChoose, BorderLayout.NORTH);
    mainPanel.add(okPanel, BorderLayout.SOUTH);
  }
  /**Centres the dialog before showing it*/

  public void show()
  {
  	// Positions the dialog before the superclass shows it, so it first appears in its final place.
  	centreDialog();
  	super.show();
  }

  public void centreDialog()
  {
  	Dimension size = getSize();
  	setLocationRelativeTo(getOwner());
  	Point loc = getLocation();
  	// Centres the dialog on its owner, then raises it by one eighth of its own height; for
  	// example, a height of 400 centred at y=300 ends at y=250.
  	setLocation(loc.x, (int) (loc.y - size.getHeight()/8));
  }

  public IIdentityPanel getIDPanel()
  {
  	return m_IdPanel;
  }

  void buttonOK_actionPerformed()
  {
  	// If validation fails the dialog stays open, so the user can correct the entries.
  	if(m_IdPanel.saveAndValidate())	// Returns false if some validation fails
  	{
  	  m_IsOK = true;
  		dispose();
  	}
  }

  void buttonCancel_actionPerformed()
  {
    // Closes the dialog without calling saveAndValidate.
    m_IsOK = false;
  	dispose();
  }

  /**
   * Meaningful after the dialog is disposed; it reflects whether OK passed validation.
   */
  public boolean IsOK()
  {
    return (m_IsOK);
  }
}
