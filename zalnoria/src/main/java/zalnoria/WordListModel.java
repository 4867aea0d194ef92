package zalnoria;

import javax.swing.DefaultListModel;

import org.w3c.dom.Element;

/**
 * A model used to back the main phrase list in the rule editor.<br>
 * The model stores Elements; getElementAt returns the "text" attribute of
 * each Element, cached in a shared static map.
 */
public abstract class WordListModel extends DefaultListModel implements KeyField
{
    /**
     * A "cache" mapping Elements to Strings.
     */
    private static java.util.WeakHashMap stringLookup = new java.util.WeakHashMap();

    protected abstract void refresh();

    /**
     * overridden: use the key to lookup the string.
     */
    public Object getElementAt (int index)
    {
        // compute a string value for an element

        String ret = "<Error>";  // return an error text if something threw the exception

        try
        {
            Element e = (Element)super.getElementAt(index);

            if (e != null)
            {
                // The cache is shared by every instance and is not refreshed when the "text"
                // attribute changes, so edited text only shows after clear().
                Object temp = stringLookup.get(e);
                if (temp != null)
                {
                    ret = temp.toString();
                } else
                {
                    ret = e.getAttribute("text");
                    stringLookup.put(e, ret);
                }
            }
        } catch (Exception e)
        {
        e.printStackTrace();
        }

        // A null element, a non-Element entry or any exception all yield "<Error>".
        return ret;
    }

    /**
     * Sets some other map as the cache lookup.
     */
    public void setStringLookup( java.util.WeakHashMap stringLookup )
    {
        // Although this is an instance method, it replaces the static cache used by all
        // WordListModel instances.
        WordListModel.stringLookup = stringLookup;
    }

    /**
     * gets the cache of keys->string values for other WordListModel instances.<br>
     * NOTE: the stringLookup is static, a CACHE ONLY.
     */
    public java.util.WeakHashMap getStringLookup()
    {
        return stringLookup;
    }

    /**
     * overridden to also clear the string cache
     */
    public void clear()
    {
        super.clear();
        // This empties the shared cache for every model, not just this one.
        stringLookup.clear();
    }
}
