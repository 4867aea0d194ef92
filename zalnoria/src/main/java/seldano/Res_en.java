/*
 * Holds the English text for the rule-group views: toolbar tooltips, HTML help panes, file-chooser
 * labels, and the titles and messages of the import, export and paste dialogs. getContents returns
 * the whole key/value table. Keys pair up by suffix, each _Text message with its _Title caption,
 * and the key set matches the German, Spanish and French bundles entry for entry.
 */
package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 * Its suffix marks English in the language-suffix scheme that Java's ResourceBundle naming uses.
 */
public class Res_en extends ShortcutResourceBundle
{
    /**
     * Each row is a key followed by its value. The export file name exportedrules.xml is identical
     * in every bundle. In ImportReplace_Text, {0} follows the imported-group label and {1} the
     * existing-group label, while ExportErr_Text and ImportErr_Text each take a single argument
     * after a newline. The HTML strings use BODY bgcolor and FONT tags, and the grey wrapper in
     * SummaryText and RuleGroupsBegin must stay in step if the colour changes.
     */
    static final Object[][] contents = new String[][] {
        { "RuleSet.AddGroup",           "Create Rule Group" },
        { "RuleSet.Export",             "Export" },
        { "RuleSet.Import",             "Import" },

        { "General.Paste",              "Paste" },

        { "SummaryText",                "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" +
                                        "<B>Rule Groups</B> contain a collection of content <B>rules</B>.  These " +
                                        "rules or groups can be applied to policies by <B>dragging</B> into the " +
                                        "required policy or by using the <B>Add Settings</B> option on the " +
                                        "toolbar - <B>Actions</B> will also be assigned at this stage." +
                                        "</FONT></BODY></HTML>"             },

        { "RuleGroupsBegin",            "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"    },
        { "RuleGroupsHTMLText",         "<B>Rule Groups</B><P>The <B>Rule Groups</B> node contains all the " +
                                        "groups of <B>content rules</B>. To show all the " +
                                        "rule groups, click the '+' symbol.<P> To come into effect, rules must " +
                                        "be assigned to a <B>policy</B>. When you assign a rule, you may also specify the action " +
                                        "that will be taken.<P>To assign an entire rule group to a " +
                                        "policy quickly, drag the rule group's icon upwards and drop it onto the "+
                                        "policy icon."                                  },
        { "RuleGroupsEnd",              "</FONT></BODY></HTML>"                    },

        { "PasteNothing_Text",          "There are no rule groups to paste." },
        { "PasteNothing_Title",         "Nothing Suitable To Paste" },

        { "ExportChooser",              "Choose Export File" },
        { "XML_Files",                  "XML Files" },
        { "Overwrite_Text",             "The specified file exists. Do you want to overwrite it?" },
        { "Overwrite_Title",            "Confirm Overwrite" },
        { "ExportErr_Text",             "Error writing the export file:\n{0}" },
        { "ExportErr_Title",            "Error Writing File" },

        { "ImportChooser",              "Choose Import File" },
        { "NotFound_Text",              "The specified file does not exist." },
        { "NotFound_Title",             "File Not Found" },
        { "ImportErr_Text",             "Error reading the import file:\n{0}" },
        { "ImportErr_Title",            "Error Reading File" },
        { "ImportParseErr_Text",        "Error parsing the import file:\n" +
                                         "File: {0}\n" +
                                         "Line: {1} Column: {2}\n{3}" },
        { "ImportParseErr_Title",       "Error Parsing File" },
        { "ImportNothing_Text",         "There are no rule groups to import." },
        { "ImportNothing_Title",        "Nothing Suitable To Import" },
        { "ImportReplace_Text",         "Import Rule Group: {0}\n" +
                                        "Existing Rule Group: {1}\n" +
                                        "The above rule groups have the same ID and need to be combined.\n" +
                                        "Do you want to replace existing rules with the imported rules?" },
        { "ImportReplace_Title",        "Replace Existing Rules" },

        { "AllYes",                     "Yes to All" },
        { "AllNo",                      "No to All" },
        { "Cancel",                     "Cancel" },
        { "Yes",                        "Yes" },
        { "No",                         "No" },

        { "Information",                "Information" },
        { "TooManyRules",               "The total rules of {0} and {1} is more than 1000 rules. This group will be ignored" },

        { "shorttext",                  "Expand the <B>Rule Groups</B> tree node and select" +
                                        " a rule group node to view content rules" },
        { "exportedrules",              "exportedrules.xml" },
    };

    /**
     * Returns the static array rather than a copy, so no table is built per call and every caller
     * shares the same rows.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
