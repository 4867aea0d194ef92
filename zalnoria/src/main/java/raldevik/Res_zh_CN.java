/*
 * Supplies a fixed table of string resources for the zh_CN locale, pairing ASCII keys with
 * Unicode-escaped display text for buttons, dialog titles and messages, menu actions, column
 * headers, confirmation prompts and an HTML help panel about rule groups. The only behaviour is
 * getContents, which hands back the static contents array built once when the class is
 * initialised. Each row of that array is a key/value pair, with the key first and the text second.
 * How rows are searched by key is left to the ShortcutResourceBundle superclass. Nothing changes
 * after class initialisation, so calls need no particular order.
 */
package raldevik;

import lanrafen.ShortcutResourceBundle;

/**
 * The _zh_CN suffix follows the ResourceBundle naming convention, in which a base name plus
 * language and country codes names a locale-specific variant. The class adds no lookup logic of
 * its own and only supplies its table through getContents.
 */
public class Res_zh_CN extends ShortcutResourceBundle
{

    /**
     * The constructor does no work. A public no-argument constructor is what lets a bundle class
     * be created reflectively from its name, so it should stay public and parameterless if the
     * class is loaded that way.
     */
    public Res_zh_CN()
    {
    }

    /**
     * Returns the whole key/value table rather than the text for a single key. Each inner array
     * has length two, with the key at index 0 and its text at index 1. For example,
     * getContents()[0][0] is "buttonOK_Text" and getContents()[0][1] is that button's text.
     * Repeated calls always yield the same array, because the field is static and final and is
     * assigned only once.
     */
    public Object[][] getContents()
    {
        // The static array itself is returned, not a copy. Any caller that writes into a row
        // therefore changes the text that every later caller sees, for as long as the class stays
        // loaded.
        return contents;
    }

    /**
     * The array is typed Object[][] but created as String[][], so its rows have the runtime type
     * String[]. Storing a non-String there, such as contents[0][1] = Integer.valueOf(1), throws
     * ArrayStoreException. Each key must appear once to map to one text; DeleteRule_1_Text and
     * DeleteRule_n_Text are separate entries. RuleGroupBegin opens HTML, BODY and FONT tags, and
     * RuleGroupEnd closes them in reverse order, so RuleGroupHTMLText forms a complete document
     * only between the two. Some values embed \n to put the message on two lines.
     */
    static final Object contents[][] = new String[][] {
        {
            "buttonOK_Text", "\u786E\u5B9A"
        }, {
            "buttonCancel_Text", "\u53D6\u6D88"
        }, {
            "labelGroupName_Text", "\u8F93\u5165\u7EC4\u540D\u79F0(&N):"
        }, {
            "TitleEdit", "\u7F16\u8F91\u89C4\u5219\u7EC4"
        }, {
            "TitleAdd", "\u521B\u5EFA\u89C4\u5219\u7EC4"
        }, {
            "labelSelect_Text", "\u9009\u62E9\u8981\u5BFC\u51FA\u7684\u89C4\u5219\u7EC4\u548C\u89C4\u5219:"
        }, {
            "TitleExport", "\u9009\u62E9\u8981\u5BFC\u51FA\u7684\u9879\u76EE"
        }, {
            "RuleGroup.AddRule", "\u521B\u5EFA\u5185\u5BB9\u89C4\u5219"
        }, {
            "RuleGroup.AddGroup", "\u521B\u5EFA\u89C4\u5219\u7EC4"
        }, {
            "RuleGroup.EditName", "\u91CD\u547D\u540D\u89C4\u5219\u7EC4"
        }, {
            "RuleGroup.EditRule", "\u7F16\u8F91\u5185\u5BB9\u89C4\u5219"
        }, {
            "RuleGroup.DeleteRule", "\u5220\u9664\u5185\u5BB9\u89C4\u5219"
        }, {
            "RuleGroup.DeleteGroup", "\u5220\u9664\u89C4\u5219\u7EC4"
        }, {
            "RuleGroup.AssignRule", "\u5206\u914D\u89C4\u5219"
        }, {
            "General.Cut", "\u526A\u5207"
        }, {
            "General.Copy", "\u590D\u5236"
        }, {
            "General.Paste", "\u7C98\u8D34"
        }, {
            "General.Delete", "\u5220\u9664(&D)"
        }, {
            "Properties", "\u7F16\u8F91(&E)"
        }, {
            "ColRule", "\u89C4\u5219\u540D\u79F0"
        }, {
            "ColDesc", "\u8BF4\u660E"
        }, {
            "RuleGroupBegin", "<HTML><BODY><FONT color=black>"
        }, {
            "RuleGroupHTMLText", "<B>\u89C4\u5219\u7EC4</B><P>\u89C4\u5219\u7EC4\u662F\u6307\u4E00\u7EC4<B>\u5185\u5BB9\u89C4\u5219</B>\u3002 \u4E0A\u9762\u7684\u7A97\u683C\u663E\u793A\u4E86\u8BE5\u7EC4\u5185\u7684\u89C4\u5219\u3002 \u4F7F\u7528\u4E0A\u9762\u5DE5\u5177\u680F\u4E2D\u7684\u56FE\u6807\u53EF\u4EE5\u521B\u5EFA\u3001\u5206\u914D\u3001\u5220\u9664\u548C\u7F16\u8F91\u5185\u5BB9\u89C4\u5219\u3002<P>\u8981\u4F7F\u89C4\u5219\u751F\u6548\uFF0C\u5219\u5FC5\u987B\u5C06\u89C4\u5219\u5206\u914D\u81F3<B>\u7B56\u7565</B>\u3002 \u5728\u5206\u914D\u89C4\u5219\u65F6\uFF0C\u53EF\u80FD\u8FD8\u9700\u6307\u5B9A\u8981\u91C7\u53D6\u7684<B>\u52A8\u4F5C</B>\u3002<P>\u8981\u5C06\u6574\u4E2A\u89C4\u5219\u7EC4\u5FEB\u901F\u5206\u914D\u7ED9\u7B56\u7565\uFF0C\u8BF7\u5411\u4E0A\u62D6\u52A8\u89C4\u5219\u7EC4\u56FE\u6807\u5E76\u5C06\u5176\u653E\u81F3\u7B56\u7565\u56FE\u6807\u3002<P>\u5217\u8BF4\u660E:<UI><LI><B>\u89C4\u5219\u540D\u79F0:</B> \u89C4\u5219\u7684\u540D\u79F0\u3002 \u5F53\u626B\u63CF\u9879\u4E0E\u5185\u5BB9\u89C4\u5219\u76F8\u5339\u914D\u65F6\uFF0C\u7528\u6237\u4F1A\u5728\u66FF\u6362\u8BE5\u9879\u7684\u6240\u6709\u6D88\u606F\u4E2D\u770B\u5230\u6B64\u540D\u79F0\u3002<LI><B>\u8BF4\u660E:</B> \u7528\u6237\u770B\u4E0D\u5230\u8BE5\u89C4\u5219\u7684\u6B64\u9879\u5B8C\u6574\u8BF4\u660E\u3002</UI>"
        }, {
            "RuleGroupEnd", "</FONT></BODY></HTML>"
        }, {
            "NameExists_Text", "\u5DF2\u5B58\u5728\u540C\u540D\u7684\u5176\u5B83\u89C4\u5219\u7EC4\u3002\n\u60A8\u5FC5\u987B\u9009\u62E9\u552F\u4E00\u7684\u540D\u79F0\u624D\u80FD\u7EE7\u7EED\u3002"
        }, {
            "NameExists_Title", "\u9009\u62E9\u5176\u5B83\u540D\u79F0"
        }, {
            "SelectRule_Text", "\u60A8\u5FC5\u987B\u5148\u9009\u62E9\u5185\u5BB9\u89C4\u5219\u3002"
        }, {
            "SelectRule_Title", "\u9700\u8981\u9009\u62E9\u5185\u5BB9\u89C4\u5219"
        }, {
            "ChooseRule_Text", "\u60A8\u5FC5\u987B\u5148\u6307\u660E\u5185\u5BB9\u89C4\u5219\u3002"
        }, {
            "ChooseRule_Title", "\u9700\u8981\u5185\u5BB9\u89C4\u5219"
        }, {
            "PasteNothing_Text", "\u6CA1\u6709\u89C4\u5219\u7EC4\u6216\u5185\u5BB9\u89C4\u5219\u53EF\u7C98\u8D34\u3002"
        }, {
            "PasteNothing_Title", "\u6CA1\u6709\u9002\u5408\u7C98\u8D34\u7684\u5185\u5BB9"
        }, {
            "DeleteRule_1_Text", "\u662F\u5426\u786E\u5B9A\u8981\u5220\u9664\u6B64\u5185\u5BB9\u89C4\u5219\uFF1F"
        }, {
            "DeleteRule_n_Text", "\u662F\u5426\u786E\u5B9A\u8981\u5220\u9664\u8FD9\u4E9B\u5185\u5BB9\u89C4\u5219\uFF1F"
        }, {
            "DeleteRule_Title", "\u786E\u8BA4\u5185\u5BB9\u89C4\u5219\u5220\u9664"
        }, {
            "DeleteSomeRule_1_Text", "\u6709\u4E9B\u9009\u5B9A\u7684\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\uFF0C\u4E0D\u80FD\u88AB\u5220\u9664\n\u662F\u5426\u8981\u5220\u9664\u672A\u4F7F\u7528\u7684\u5185\u5BB9\u89C4\u5219\uFF1F"
        }, {
            "DeleteSomeRule_n_Text", "\u6709\u4E9B\u9009\u5B9A\u7684\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\uFF0C\u4E0D\u80FD\u88AB\u5220\u9664\n\u662F\u5426\u8981\u5220\u9664\u672A\u4F7F\u7528\u7684\u5185\u5BB9\u89C4\u5219\uFF1F"
        }, {
            "DeleteSomeRule_Title", "\u786E\u8BA4\u5185\u5BB9\u89C4\u5219\u5220\u9664"
        }, {
            "DeleteNoRules_Text", "\u9009\u5B9A\u7684\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\uFF0C\u4E0D\u80FD\u88AB\u5220\u9664\u3002"
        }, {
            "DeleteNoRules_Title", "\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\u4E2D"
        }, {
            "CutSomeRules_Text", "\u6709\u4E9B\u9009\u5B9A\u7684\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\uFF0C\u672A\u88AB\u5220\u9664\u3002"
        }, {
            "CutSomeRules_Title", "\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\u4E2D"
        }, {
            "CutInUse_Text", "\u6709\u4E9B\u9009\u5B9A\u7684\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\uFF0C\u5FC5\u987B\u5C06\u5176\u5B58\u50A8\u81F3\n\u89C4\u5219\u7EC4\uFF0C\u4EE5\u514D\u5BFC\u81F4\u4F7F\u7528\u5B83\u4EEC\u7684\u7B56\u7565\u65E0\u6548\u3002"
        }, {
            "CutInUse_Title", "\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\u4E2D"
        }, {
            "DeleteGroup_Text", "\u662F\u5426\u786E\u5B9A\u8981\u5220\u9664\u6B64\u89C4\u5219\u7EC4\uFF1F"
        }, {
            "DeleteGroup_Title", "\u786E\u8BA4\u89C4\u5219\u7EC4\u5220\u9664"
        }, {
            "DeleteNoGroup_Text", "\u6B64\u89C4\u5219\u7EC4\u6216\u5176\u5185\u5BB9\u89C4\u5219\u6B63\u5728\u4F7F\u7528\uFF0C\u4E0D\u80FD\u88AB\u5220\u9664\u3002"
        }, {
            "DeleteNoGroup_Title", "\u89C4\u5219\u7EC4\u6B63\u5728\u4F7F\u7528\u4E2D"
        }, {
            "InfectedTitle", "\u53D1\u73B0\u7981\u7528\u5185\u5BB9\u65F6\uFF0C\u8BF7\u91C7\u53D6\u4EE5\u4E0B\u52A8\u4F5C(&W):"
        }, {
            "AssignTitle", "\u5206\u914D\u89C4\u5219\u7EC4"
        }, {
            "SelectActions", "\u9009\u62E9\u52A8\u4F5C"
        }, {
            "DuplicateRule", "\u662F\u5426\u8981\u8986\u76D6\u7B56\u7565\u4E2D\u91CD\u590D\u7684\u89C4\u5219"
        }, {
            "Information", "\u4FE1\u606F"
        }, {
            "SelectedRules", "\u4EC5\u5206\u914D\u9009\u5B9A\u7684\u89C4\u5219(&A)"
        }, {
            "EntireGroup", "\u5206\u914D\u6574\u4E2A\u89C4\u5219\u7EC4(&E)"
        }, {
            "SelectStatements", "\u81F3\u4EE5\u4E0B\u7B56\u7565(&T):"
        }, {
            "AndAlso", "\u4EE5\u53CA(&N):"
        }, {
            "TooManyRules", "\u89C4\u5219\u592A\u591A\uFF0C\u65E0\u6CD5\u7C98\u8D34\u3002  \u6BCF\u4E2A\u89C4\u5219\u7EC4\u5305\u542B\u7684\u89C4\u5219\u6570\u4E0D\u5F97\u8D85\u8FC7 1000"
        }, {
            "TooManyRules2", "\u6B64\u89C4\u5219\u7EC4\u4E2D\u7684\u89C4\u5219\u592A\u591A\u3002  \u8BF7\u91CD\u65B0\u7EC4\u7EC7\u60A8\u7684\u89C4\u5219\u7EC4\uFF0C\u4F7F\u5176\u5305\u542B\u7684\u89C4\u5219\u6570\u4E0D\u8D85\u8FC7 1000\u3002"
        }, {
            "TooManyRules3", "\u8FD9\u4E9B\u5185\u5BB9\u89C4\u5219\u5C1A\u672A\u6DFB\u52A0\u5230\u7B56\u7565\uFF0C\u56E0\u4E3A\u5C06\u8D85\u8FC7\u6240\u5141\u8BB8\u7684\u7B56\u7565\u9879\u76EE\u6570 1000\u3002"
        }, {
            "NameInvalid_Text", "\u6B64\u89C4\u5219\u540D\u79F0\u65E0\u6548\u3002\n\u60A8\u5FC5\u9700\u9009\u62E9\u65B0\u540D\u79F0\u624D\u80FD\u7EE7\u7EED\u3002"
        }, {
            "NameInvalid_Title", "\u9009\u62E9\u5176\u5B83\u540D\u79F0"
        }, {
            "SameRule", "\u5355\u4E2A\u89C4\u5219\u53CA\u5176\u5305\u542B\u7684\u89C4\u5219\u7EC4\u4E0D\u80FD\u5171\u5B58\u4E8E\u540C\u4E00\u7B56\u7565\u9648\u8FF0"
        }, {
            "AssignmentSummary", "\u5206\u914D\u60C5\u51B5\u6458\u8981:"
        }, {
            "AssignedTo", "\u5DF2\u5206\u914D\u81F3"
        }, {
            "Action", "\u52A8\u4F5C"
        }, {
            "NoPoliciesSelected", "\u672A\u9009\u4E2D\u4EFB\u4F55\u7B56\u7565\u3002"
        }, {
            "AllContainedPolicies", ""
        }, {
            "ConfirmAllSelected", "\u662F\u5426\u8981\u9009\u4E2D\u6B64\u8282\u70B9\u4E0B\u7684\u6240\u6709\u7B56\u7565\uFF1F"
        }, {
            "ConfirmAllDeselected", "\u662F\u5426\u8981\u53D6\u6D88\u9009\u4E2D\u6B64\u8282\u70B9\u4E0B\u7684\u6240\u6709\u7B56\u7565\uFF1F"
        }, {
            "ConfirmSelection", "\u786E\u8BA4\u9009\u62E9"
        }, {
            "ConfirmDeselection", "\u786E\u8BA4\u53D6\u6D88\u9009\u62E9"
        }, {
            "Yes", "\u662F"
        }, {
            "YesToAll", "\u5168\u662F"
        }, {
            "No", "\u5426"
        }, {
            "Global", "\u5168\u5C40"
        }, {
            "TakeAction", "\u91C7\u53D6\u4EE5\u4E0B\u52A8\u4F5C(&T):"
        }
    };
}
