package lanrafen;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Keys whose text contains '&' serve both as display text and as a mnemonic source. Only the first
 * '&' in a string counts.
 */
public abstract class ShortcutResourceBundle extends ListResourceBundle
{
    public abstract Object[][] getContents();

    //Given a key, Return the string after removing the first '&' character. The string is obtained from the Resource Bundle
    //The string can be used directly to populate non-GUI controls.
    public String getFilteredString(String sKey)
    {
        // A missing key throws MissingResourceException, and a non-String value throws
        // ClassCastException.
        String string = this.getString(sKey);
        StringBuffer temp = new StringBuffer(string);
        // Only the first '&' is removed, so "a&&b" becomes "a&b".
        int pos = string.indexOf('&');
        if (pos!= -1)
        {
            temp.deleteCharAt(pos);
        }
        return temp.toString();
    }
    
    //Given a key, Return the character following '&' if any, else return nullchar
    public char getMneumonic(String sKey)
    {
        String string = this.getString(sKey);
        int pos = string.indexOf('&');
        // A trailing '&' has no following character, so it yields char 0, the same result as
        // having no '&'.
        if ((pos== -1) || (pos== string.length()-1))
            return (char)0;
        return string.charAt(pos+1);
    }


    
        //Given a key, Return the position of & char if any
    public int getMnemonicPos(String sKey)
    {
        String string = this.getString(sKey);
        // Gives -1 when there is no '&'. Otherwise this index is also where the mnemonic character
        // sits in the filtered text. For example, "全选(&A)" gives 3, and 'A' is at index 3 of
        // "全选(A)".
        return string.indexOf('&');
    }
    
    //Overloaded. Filters & from the text and sets the mneumonic if the label is attached to a component.
    public void setText(JLabel uiLabel, String sKey)
    {
        String string = this.getString(sKey);
        uiLabel.setText(getFilteredText(string));
        // The displayed mnemonic is set only when the label is attached to a component, because
        // the mnemonic acts by focusing that component.
        if ( null != uiLabel.getLabelFor() )
        {
            uiLabel.setDisplayedMnemonic(getMneumonicFromString(string));
        }
    }
    
    //Overloaded. Filters & from the text and sets the mneumonic also 
    public void setText(AbstractButton uiButton, String sKey)
    {
        String string = this.getString(sKey);
        uiButton.setText(getFilteredText(string));
        // Passes char 0 when the text has no usable '&'.
        uiButton.setMnemonic(getMneumonicFromString(string));
    }
    
    
    //Returns the bundle itself if it is a ShortcutResourceBundle, else wraps it in one
    public static ShortcutResourceBundle getBundle(java.util.ResourceBundle bundle)
    {
        ShortcutResourceBundle returnvalue;
        try
            {
                // A null bundle passes the cast and is returned as null.
                returnvalue = (ShortcutResourceBundle) bundle;
            }
        catch(ClassCastException e)
            {
                // The wrapper has no entries of its own, so every lookup falls through to the
                // wrapped bundle.
                returnvalue = new RedirectBundle(bundle);
            }
        return returnvalue;
    }
    private static class RedirectBundle extends ShortcutResourceBundle
    {
        private static Object[][] m_nothing = new Object[0][];
        public RedirectBundle(ResourceBundle parent) { setParent(parent); }
        public Object[][] getContents() { return m_nothing; }
    }

    //-----------------------------  Helper methods   
    
        //Given a string, Return the Mneumonic. Scans for & and returns the next char
    public static char getMneumonicFromString(String sText)
    {
        int pos = sText.indexOf('&');
        if ((pos== -1) || (pos== sText.length()-1))
            return (char)0;
        return sText.charAt(pos+1);
    }
        //Given a string, strips out the first '&' character, else returns the same string
    public static String getFilteredText(String sText)
    {
        StringBuffer sbText = new StringBuffer(sText);
        int pos = sText.indexOf('&');
        if (pos!= -1)
        {
            sbText.deleteCharAt(pos);
        }
        return sbText.toString();
    }
    
}
