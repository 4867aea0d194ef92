/*
 * Shows identities from DialogIDManager in a multi-select list with a localized label, and records
 * the chosen ones on request. Either constructor loads the list, optionally filtered by type, and
 * then lays it out. saveData copies the selected IdentityObjects into selData, which
 * getSelectedItems returns.
 */
package ralnevio;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import lanrafen.CSEDialog;

public class IdentityPanel extends JPanel {
   JScrollPane identityListScroll = new JScrollPane();
   JList identityList = new JList();
   Vector listData = null;
   Vector selData = new Vector();
   Border border1;
   VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
   JLabel forIdentityLabel = new JLabel();

   /**
    * Construct the panel
    */
   public IdentityPanel() {
      // A load or layout failure is only printed, leaving the panel empty or partly built.
      try {
         listData = DialogIDManager.loadIdentities();
         identityList.setListData(listData);
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * Constructor that accepts a filter for identities (types)
    *
    * @param parFilter : The filter string
    */
   public IdentityPanel(String parFilter)
   {
        try
        {
            listData = DialogIDManager.loadIdentities(parFilter);
            identityList.setListData(listData);
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
   }


   //Component initialization
   private void jbInit() throws Exception
   {
       // The label text uses the locale of a new CSEDialog. If no bundle loads, or the loaded one
       // has a different language, the US English bundle is used instead; e.g. a request for
       // Korean that resolves to a bundle whose language is not "ko" is replaced by the en_US
       // bundle.
       JDialog d = new CSEDialog();
       Locale defLocale = null;
       Locale locale = d.getLocale();
       ResourceBundle res = null;
       try
       {
           res = ResourceBundle.getBundle("ralnevio.Res", locale);
       }
       catch (Exception mre)
       {
            // fall back to US English
            locale = new Locale("en","US");
            setLocale(locale);
            res = ResourceBundle.getBundle("ralnevio.Res", locale);
       }
       if (!res.getLocale().getLanguage().equals(locale.getLanguage()))
       {
           // no bundle for this language, fall back to US English
           defLocale = new Locale("en","US");
           setLocale(defLocale);
           res = ResourceBundle.getBundle("ralnevio.Res", defLocale);
       }
       forIdentityLabel.setText(res.getString("ForID"));
      border1 = BorderFactory.createEmptyBorder(5,5,5,5);
      this.setLayout(verticalFlowLayout2);
      identityList.setBackground(Color.blue);
      identityList.setForeground(Color.white);
      identityList.setBorder(BorderFactory.createLoweredBevelBorder());
      identityListScroll.setBorder(null);
      identityListScroll.setPreferredSize(new Dimension(386, 120));
      this.setBorder(BorderFactory.createEtchedBorder());
      this.setPreferredSize(new Dimension(300, 180));
      forIdentityLabel.setPreferredSize(new Dimension(62, 20));
      forIdentityLabel.setLabelFor(identityList);
      this.add(forIdentityLabel, null);
      this.add(identityListScroll, null);
      identityListScroll.getViewport().add(identityList, null);
   }

   public void saveData()
   {
       // clear the selection data
       selData.removeAllElements();
       // Indices follow the list model, which was set from listData, so each index maps to the
       // same IdentityObject; with no selection, selData stays empty.
       int [] selection = identityList.getSelectedIndices();
       for (int idx = 0; idx < selection.length; idx++)
       {
           IdentityObject o = (IdentityObject)listData.get(selection[idx]);
           selData.add(o);
       }
   }

   public Vector getSelectedItems()
   {
     // Returns the same Vector each time, so a later saveData changes what earlier callers hold.
     return selData;
   }
}
