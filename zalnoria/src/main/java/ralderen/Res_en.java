/*
 * English strings for the ralderen bundle, which AddIdentityDialog loads by name as its default
 * before switching to the locale's bundle. The keys here are the set that the German, Spanish and
 * French classes match.
 */
package ralderen;

import lanrafen.ShortcutResourceBundle;

public class Res_en  extends ShortcutResourceBundle
{
  /**
   * Several keys, such as AuxGroups.Add and AuxGroups.DeleteId, also appear as fixed action
   * command strings in the menu and toolbars, so renaming a key means changing those lookups too.
   */
  static final Object[][] contents =
    {
      {"OK", "OK"},
      {"Cancel", "Cancel"},
      {"You_must_select_at", "You must select at least one item"},
      {"Error", "Error"},
      {"Question", "Question"},
      {"Information", "Information"},
      {"SelectOne", "You must select at least one item"},
      {"SelectIdentity", "Select Identities"},
   		{"AuxGroups.New", "Create Group"},
		  {"AuxGroups.Add", "Add Identities"},
		  {"AuxGroups.DeleteId", "Delete Identity"},
		  {"AuxGroups.DeleteGroup", "Delete Group"},
      {"AuxGroupBegin","<HTML><BODY><FONT color=black>"},
    	{"AuxGroupHTMLText","<B>Auxiliary Identity</B><P>An <B>identity</B> might be a department," +
                      " a management level, a domain, or some other distinction used by the" +
                      " product.<P>An <B>auxiliary identity</B> is a group of identities that you" +
                      " specify. This grouping of identities provides a convenient means of" +
                      " creating a specific policy for members of more than one identity.<P>"},
      {"AuxGroupEnd","</FONT></BODY></HTML>"},
      {"AddIdentities", "Add Identities"},
      {"WantDelete", "Are you sure you wish to delete this item?"},
      {"EnterGroup", "Enter Group Name"},
      {"NewGroup", "Create Group"},
    
      {"General.Copy", "Copy"},
      {"General.Cut", "Cut"},
      {"General.Paste", "Paste"},
      {"General.Delete", "Delete"},

      {"Name", "Name"},
      {"ConfirmDelete", "Confirm Delete"}
    };

  /**
   * Returns the shared static table itself, not a copy.
   */
  public Object [][] getContents()
  {
    return contents;
  }
}
