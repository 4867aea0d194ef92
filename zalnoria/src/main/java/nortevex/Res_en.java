/*
 * Holds the English (en) strings for the same Res family, with the same seven keys. ResourceBundle
 * chooses this class for English locales by its _en suffix, while German, Spanish, French,
 * Japanese, Korean and Simplified Chinese lookups go to their own sibling classes.
 */
package nortevex;

import java.util.ListResourceBundle;

/** English resource bundle
 */
public class Res_en extends ListResourceBundle
{
  /**
   * AuxIdsBegin opens HTML, BODY and FONT tags, giving a grey background and black text, and it is
   * identical in every bundle here. Swing renders component text that starts with <html> as HTML,
   * so this prefix has to come first.
   */
  static final Object[][] contents = new String[][] {
      {"New_Group",       "Create Group"},
      {"Copy",       "Copy"},
      {"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
      {"AuxIdsHTMLText",  "<B>Auxiliary Groups</B><P>The <B>Auxiliary Groups</B> node contains all the auxiliary groups that you have created.<P>An <B>identity</B> might be a department, a management level, a domain, or some other distinction used by the product.<P>An <B>auxiliary group</B> is a group of identities that you specify. This grouping of identities provides a convenient means of creating a specific policy for members of more than one identity.<P>If an item to be scanned belongs to all identities of an auxiliary group, and a policy exists for that auxiliary group, then that policy shall be applied to the item to be scanned.<P>For example, if two identities, 'Manager' and 'IT Staff' exist within your organisation, and a specific policy is required for the IT manager, an auxiliary group 'IT Managers' could be created. To show all the auxiliary groups, click the '+' symbol."},
      {"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
      {"Enter_Group_Name", "Enter Group Name"},

			{"shorttext",    "Expand the <B>Auxiliary Groups</B> node to view all previously created auxiliary groups."},


  };
  /**
   * Returns the shared static array itself. ListResourceBundle reads it once, on first lookup, to
   * build its table, so changes made to the array after that are not seen.
   */
  public Object[][] getContents() {
    return contents;
  }
}
