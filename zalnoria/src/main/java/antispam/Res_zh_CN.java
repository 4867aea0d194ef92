/*
 * Supplies a fixed table of display text for a spam-filter settings interface, grouped by screen:
 * the main frame, the action dialog, the white and black lists, the rules, the language check, the
 * scores and the advanced limits. Each row is a two-element pair, with a lookup key first and its
 * text second. The text is written as Unicode escapes, and long entries are joined with + so the
 * compiler folds them into one constant. The table lives in one static field and is handed out
 * unchanged through getContents, the only method.
 */
package antispam;

import lanrafen.ShortcutResourceBundle;

/** AS Resources -- Chinese */
public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * Declared as Object[][] but built as a String[][], so every value in it must be a String:
     * Java checks array stores at run time and putting any other type into a row throws
     * ArrayStoreException.
     */
    static final Object[][] contents = new String[][] {

        // Strings for the main frame
        {"Main_DialogTitle", "\u53CD\u5783\u573E\u90AE\u4EF6"},
        {"Main_Configures_AS_Settings", "\u914D\u7F6E\u53CD\u5783\u573E\u90AE\u4EF6\u8BBE\u7F6E"},
        {"Main_PaneSystemSettings", "\u7CFB\u7EDF\u8BBE\u7F6E"},
        {"Main_PaneSummarySettings", "\u914D\u7F6E\u6458\u8981"},
        {"Main_CheckGlobal", "\u4F7F\u7528\u8BBE\u7F6E\u6765\u6E90(&U):"},
        {"Main_CheckSpamScanOn", "\u542F\u7528\u53CD\u5783\u573E\u90AE\u4EF6\u626B\u63CF(&E)"},
        {"Main_CheckVerboseLogging", "\u542F\u7528\u8BE6\u7EC6\u8BB0\u5F55(&V)"},
        {"Main_LabelLists", "\u767D\u540D\u5355\u548C\u9ED1\u540D\u5355"},
        {"Main_LabelWhiteFrom", "\u53D1\u4EF6\u4EBA\u767D\u540D\u5355:"},
        {"Main_LabelWhiteTo", "\u6536\u4EF6\u4EBA\u767D\u540D\u5355:"},
        {"Main_LabelBlackFrom", "\u53D1\u4EF6\u4EBA\u9ED1\u540D\u5355:"},
        {"Main_LabelBlackTo", "\u6536\u4EF6\u4EBA\u9ED1\u540D\u5355:"},
        {"CheckWhiteFrom", "\u53D1\u4EF6\u4EBA\u767D\u540D\u5355"},
        {"CheckWhiteTo", "\u6536\u4EF6\u4EBA\u767D\u540D\u5355"},
        {"CheckBlackFrom", "\u53D1\u4EF6\u4EBA\u9ED1\u540D\u5355"},
        {"CheckBlackTo", "\u6536\u4EF6\u4EBA\u9ED1\u540D\u5355"},
        {"Main_LabelCustomRules", "\u7981\u7528\u89C4\u5219"},
        {"Main_LabelRules", "\u672A\u7981\u7528\u4EFB\u4F55\u89C4\u5219\u3002"},
        {"Main_LabelRulesSome", "\u89C4\u5219\u5DF2\u7981\u7528\u3002"},
        {"Main_LabelAction", "\u52A8\u4F5C"},
        {"Main_LabelPrefix", "\u5728\u5783\u573E\u90AE\u4EF6\u7684\u4E3B\u9898\u524D\u52A0\u524D\u7F00:"},
        {"Main_LabelIndicator", "\u6DFB\u52A0\u5783\u573E\u90AE\u4EF6\u6307\u793A\u5668:"},
        {"Main_LabelReport", "\u6DFB\u52A0\u62A5\u544A:"},
        {"Main_FirstLabelDiscard", "\u5982\u679C\u5783\u573E\u90AE\u4EF6\u5206\u6570\u81F3\u5C11\u4E3A"},
        {"Main_FirstLabelDiscardOff", "\u57FA\u4E8E\u7B2C\u4E00\u5206\u6570\u7684\u52A8\u4F5C: "},
        {"Main_SecondLabelDiscardOff", "\u57FA\u4E8E\u7B2C\u4E8C\u5206\u6570\u7684\u52A8\u4F5C: "},
        { "Off", "\u5173\u95ED"},
        {"Main_ButtonChangeAction", "\u66F4\u6539(&N)..."},
        {"Main_ButtonChangeLists", "\u66F4\u6539(&C)..."},
        {"Main_ButtonChangeRules", "\u66F4\u6539(&A)..."},
        {"Main_UseGlobal", "\u7EE7\u627F\u8BBE\u7F6E\u81EA(&I):"},
        {"Main_TheseSettingsApply", "\u65F6\u95F4:"},
        {"Main_AllTheTime", "\u4E00\u76F4"},
        {"Main_NumberRangeError", "\u6570\u503C\u8D85\u51FA\u8303\u56F4\u3002  \u5B58\u50A8\u9ED8\u8BA4\u503C"},
        {"Main_ThirdLabelDiscardOff", "\u57FA\u4E8E\u7B2C\u4E09\u5206\u6570\u7684\u52A8\u4F5C: "},

        // Strings for the Action settings dialog
        {"Action_DialogTitle", "\u52A8\u4F5C"},
        {"Action_PaneMarkSettings", "\u6807\u8BB0\u8BBE\u7F6E"},
        {"Action_PaneReportSettings", "\u9644\u52A0\u62A5\u544A(&A):"},
        {"Action_PaneDiscardSettings", "\u57FA\u4E8E\u9608\u503C\u7684\u52A8\u4F5C"},
        {"Action_PrefixSubject", "\u5728\u5783\u573E\u90AE\u4EF6\u7684\u4E3B\u9898\u524D\u52A0\u524D\u7F00(&P):"},
        {"Action_AddIndicator", "\u6DFB\u52A0\u5783\u573E\u90AE\u4EF6\u5206\u6570\u6307\u793A\u5668(&I):"},
        {"Action_ReportAlways", "\u59CB\u7EC8"},
        {"Action_ReportNever", "\u4ECE\u4E0D"},
        {"Action_ReportSpamOnly", "\u4EC5\u9650\u4E8E\u5783\u573E\u90AE\u4EF6"},
        {"Action_Verbose", "\u8BE6\u7EC6\u62A5\u544A(&V)"},
        {"Action_LabelLanguage", "\u62A5\u544A\u8BED\u8A00(&L):"},
        {"Action_Language_English", "\u82F1\u8BED"},
        {"Action_Language_German", "\u5FB7\u8BED"},
        {"Action_Language_French", "\u6CD5\u8BED"},
        {"Action_Language_Spanish", "\u897F\u73ED\u7259\u8BED"},
        {"Action_Language_Japanese", "\u65E5\u8BED"},
        {"Action_Discard", "\u5F53\u5783\u573E\u90AE\u4EF6\u5206\u6570\u81F3\u5C11\u4E3A(&S):"},
        {"Threshold", "\u5783\u573E\u90AE\u4EF6\u62A5\u544A\u9608\u503C\u4E3A(&T):"},
        {"Reporting", "\u62A5\u544A:"},
        {"PropertiesSummary", "\u5C5E\u6027\u6458\u8981(&R):"},

        // Strings for Lists management dialog
        {"Lists_DialogTitle", "\u767D\u540D\u5355\u548C\u9ED1\u540D\u5355"},
        {"Lists_Description",
         "\u9009\u62E9\u201C\u767D\u540D\u5355\u201D\u6216\u201C\u9ED1\u540D\u5355\u201D\u9009\u9879\u5361\uFF0C\u7136\u540E\u6DFB\u52A0\u3001" +
         "\u7F16\u8F91\u6216\u5220\u9664\u6761\u76EE\u3002 \u8981\u542F\u7528\u6216\u7981\u7528\u540D\u5355\u6761\u76EE\uFF0C\u8BF7\u5355" +
         "\u51FB\u5176\u5DE6\u8FB9\u7684\u5BF9\u5E94\u590D\u9009\u6846\u3002"},
        {"Lists_TabbedPaneWhite", "\u767D\u540D\u5355"},
        {"Lists_TabbedPaneBlack", "\u9ED1\u540D\u5355"},
        {"Lists_LabelWhiteFrom", "\u53D1\u4EF6\u4EBA(&F):"},
        {"Lists_LabelWhiteTo", "\u6536\u4EF6\u4EBA(&T):"},
        {"Lists_ButtonAddWhiteFrom", "\u6DFB\u52A0(&A)..."},
        {"Lists_ButtonEditWhiteFrom", "\u7F16\u8F91(&E)..."},
        {"Lists_ButtonRemoveWhiteFrom", "\u5220\u9664(&R)"},
        {"Lists_ButtonAddWhiteTo", "\u6DFB\u52A0(&D)..."},
        {"Lists_ButtonEditWhiteTo", "\u7F16\u8F91(&I)..."},
        {"Lists_ButtonRemoveWhiteTo", "\u5220\u9664(&M)"},
        {"Lists_LabelBlackFrom", "\u53D1\u4EF6\u4EBA(&F):"},
        {"Lists_LabelBlackTo", "\u6536\u4EF6\u4EBA(&T):"},
        {"Lists_ButtonAddBlackFrom", "\u6DFB\u52A0(&A)..."},
        {"Lists_ButtonEditBlackFrom", "\u7F16\u8F91(&E)..."},
        {"Lists_ButtonRemoveBlackFrom", "\u5220\u9664(&R)"},
        {"Lists_ButtonAddBlackTo", "\u6DFB\u52A0(&D)..."},
        {"Lists_ButtonEditBlackTo", "\u7F16\u8F91(&I)..."},
        {"Lists_ButtonRemoveBlackTo", "\u5220\u9664(&M)"},
        {"Lists_AddToList",
         "\u8F93\u5165\u8981\u6DFB\u52A0\u7684\u7535\u5B50\u90AE\u4EF6\u5730\u5740" +
         "\uFF08\u5982\u6709\u5FC5\u8981\u53EF\u4F7F\u7528\u901A\u914D\u7B26\uFF09:"},
        {"Lists_EditList",
         "\u8F93\u5165\u8981\u7F16\u8F91\u7684\u7535\u5B50\u90AE\u4EF6\u5730\u5740" +
         "\uFF08\u5982\u6709\u5FC5\u8981\u53EF\u4F7F\u7528\u901A\u914D\u7B26\uFF09:"},
        {"Lists_AddToWhiteFromTitle","\u6DFB\u52A0\u81F3\u767D\u540D\u5355\u7684\u201C\u53D1\u4EF6\u4EBA\u201D\u5B57\u6BB5"},
        {"Lists_AddToWhiteToTitle","\u6DFB\u52A0\u81F3\u767D\u540D\u5355\u7684\u201C\u6536\u4EF6\u4EBA\u201D\u5B57\u6BB5"},
        {"Lists_AddToBlackFromTitle","\u6DFB\u52A0\u81F3\u9ED1\u540D\u5355\u7684\u201C\u53D1\u4EF6\u4EBA\u201D\u5B57\u6BB5"},
        {"Lists_AddToBlackToTitle","\u6DFB\u52A0\u81F3\u9ED1\u540D\u5355\u7684\u201C\u6536\u4EF6\u4EBA\u201D\u5B57\u6BB5"},
        {"Lists_EditToWhiteFromTitle","\u7F16\u8F91\u53D1\u4EF6\u4EBA\u767D\u540D\u5355"},
        {"Lists_EditToWhiteToTitle","\u7F16\u8F91\u6536\u4EF6\u4EBA\u767D\u540D\u5355"},
        {"Lists_EditToBlackFromTitle","\u7F16\u8F91\u53D1\u4EF6\u4EBA\u9ED1\u540D\u5355"},
        {"Lists_EditToBlackToTitle","\u7F16\u8F91\u6536\u4EF6\u4EBA\u9ED1\u540D\u5355"},
        {"Lists_RemoveQuestion","\u662F\u5426\u786E\u5B9A\u8981\u5220\u9664\u6240\u9009\u7684\u9879\uFF1F"},
        {"Lists_DuplicateRule", "\u4E0D\u80FD\u6DFB\u52A0\u91CD\u590D\u7684\u89C4\u5219\u540D\u79F0\u3002"},

        // Strings for rule management dialog
        {"Rules_DialogTitle", "\u7981\u7528\u89C4\u5219"},
        {"Rules_LabelRules", "\u7981\u7528\u89C4\u5219(&D):"},
        {"Rules_ButtonAddRule", "\u6DFB\u52A0(&A)..."},
        {"Rules_ButtonEditRule", "\u7F16\u8F91(&E)..."},
        {"Rules_ButtonRemoveRule", "\u5220\u9664(&R)"},

        // Strings for rule enter/edit dialog
        {"Rule_DialogTitle", "\u6DFB\u52A0\u89C4\u5219"},
        {"Rule_PaneDescription", "\u89C4\u5219\u8BF4\u660E"},
        {"Rule_PaneDefinition", "\u89C4\u5219\u5B9A\u4E49"},
        {"Rule_PaneScore", "\u89C4\u5219\u5206\u6570"},
        {"Rule_LabelName","\u540D\u79F0(&N):"},
        {"Rule_LabelDescription", "\u8BF4\u660E(&D):"},
        {"Rule_LabelAppliesTo", "\u5E94\u7528\u89C4\u5219\u81F3(&A):"},
        {"Rule_LabelRule", "\u89C4\u5219(&R):"},
        {"Rule_LabelScore", "\u5206\u6570(&S):"},
        {"Rule_DisabledRuleEnter", "\u8F93\u5165\u7981\u7528\u89C4\u5219\u7684\u540D\u79F0:"},
        {"Rule_DisabledRuleAdd", "\u6DFB\u52A0\u7981\u7528\u89C4\u5219"},
        {"Rule_DisabledRuleEdit", "\u7F16\u8F91\u7981\u7528\u89C4\u5219"},
        {"ScoreIndicator", "\u5206\u6570\u6307\u793A\u5668(&I):"},
        {"AddScoreIndicator", "\u6DFB\u52A0\u5783\u573E\u90AE\u4EF6\u5206\u6570\u6307\u793A\u5668(&N):"},
        {"OnlyASCII", "\u6B64\u5B57\u6BB5\u53EA\u5141\u8BB8 ASCII \u503C"},
        {"OK", "\u786E\u5B9A"},
        {"Cancel", "\u53D6\u6D88"},

        { "Enabled", "\u5F00\u542F"},

        { "Information", "\u4FE1\u606F"},

        { "Disabled", "\u5173\u95ED"},

        { "Entries", "\u6761\u76EE"},

        { "Error", "\u9519\u8BEF"},

        { "ReportAlways", "\u59CB\u7EC8"},

        { "ReportNever", "\u4ECE\u4E0D"},

        { "ReportSpamOnly", "\u4EC5\u9650\u4E8E\u5783\u573E\u90AE\u4EF6"},

        { "ReportNonSpamOnly", "\u4EC5\u9650\u4E8E\u975E\u5783\u573E\u90AE\u4EF6"},

        // Strings used for the language check
        { "AllowableLanguages", "\u5141\u8BB8\u7684\u8BED\u8A00"},
        { "Alllanguages", "\u5141\u8BB8\u6240\u6709\u8BED\u8A00\u3002"},
        { "Somelanguages", "\u79CD\u8BED\u8A00\u5DF2\u5141\u8BB8\u3002"},
        { "AllowAllLanguages", "\u5141\u8BB8\u6240\u6709\u8BED\u8A00\uFF08\u7981\u7528\u8BED\u8A00\u68C0\u67E5\uFF09"},
        { "SelLang", "\u5141\u8BB8\u63A5\u6536\u7684\u8BED\u8A00:"},
        { "SelectLanguages", "\u9009\u62E9\u8BED\u8A00"},
        // Strings used for the score settings
        {"High", "\u9AD8 (15)"},
        {"Med", "\u4E2D (10)"},
        {"Low", "\u4F4E (5)"},
        {"Custom", "\u81EA\u5B9A\u4E49"},
        {"CustomScore", "\u81EA\u5B9A\u4E49\u5206\u6570(&C):"},
        {"RuleName", "\u89C4\u5219\u540D\u79F0"},
        {"Description", "\u8BF4\u660E"},
        {"Score", "\u5206\u6570"},
        {"EnterChoose", "\u8F93\u5165\u89C4\u5219\u540D\u79F0\u6216" +
         "\u4ECE\u5217\u8868\u4E2D\u9009\u62E9(&E):"},
        {"ChooseName", "\u9009\u62E9\u89C4\u5219\u540D\u79F0(&C):"},

        // The directive 'take the following action'.
        {"TakeAction", "\u91C7\u53D6\u4EE5\u4E0B\u52A8\u4F5C(&T):"},
        {"AndAlso", "\u4EE5\u53CA(&A):"},
        {"ActionExists", "\u6B64\u503C\u5DF2\u6709\u57FA\u4E8E\u5206\u6570\u7684\u52A8\u4F5C\u3002"},

        {"ThresholdError", "\u5206\u6570\u8D85\u51FA\u8303\u56F4\u3002  " +
         "\u8BF7\u8F93\u5165\u4ECB\u4E8E 0.0 \u548C 99.0 \u4E4B\u95F4\u7684\u503C"},
        {"EmptyValue", "\u5FC5\u987B\u8F93\u5165\u4E00\u4E2A\u503C\u3002"},
        {"EmptySubject", "\u5FC5\u987B\u4E3A\u201C\u4E3B\u9898\u524D\u7F00\u201D\u8F93" +
         "\u5165\u4E00\u4E2A\u503C\u3002"},
        {"DupeValue", "\u5DF2\u5B58\u5728\u5177\u6709\u6B64\u5730\u5740\u7684\u9879" +
         "\u76EE\u3002"},
        // This error will be seen when a date range has already been used
        {"TimeExists", "\u5DF2\u6709\u53CD\u5783\u573E\u90AE\u4EF6\u8BBE\u7F6E" +
         "\u4F7F\u7528\u6B64\u65F6\u95F4\u9650\u5236"},

        {"TitleExport", "\u9009\u62E9\u8981\u5BFC\u51FA\u7684\u540D\u5355"},
        {"TitleImport", "\u9009\u62E9\u8981\u5BFC\u5165\u7684\u540D\u5355"},
        {"SelectExport", "\u9009\u62E9\u8981\u5BFC\u51FA\u7684\u540D\u5355:"},
        {"SelectImport", "\u9009\u62E9\u8981\u5BFC\u5165\u7684\u540D\u5355:"},
        {"whiteto.list", "whiteto.list"},
        {"whitefrom.list", "whitefrom.list"},
        {"blackfrom.list", "blackfrom.list"},
        {"blackto.list", "blackto.list"},
        {"SelectPath", "\u9009\u62E9\u8DEF\u5F84:"},
        {"FileError", "\u5C1D\u8BD5\u5199\u6587\u4EF6\u65F6\u51FA\u9519:"},
        {"FileReadError", "\u5C1D\u8BD5\u8BFB\u6587\u4EF6\u65F6\u51FA\u9519:"},
        {"Browse", "\u6D4F\u89C8"},
        {"NoList","\u8BF7\u81F3\u5C11\u9009\u62E9\u4E00\u4E2A\u540D\u5355\u3002"},
        {"BadSelection","\u60A8\u9009\u62E9\u7684\u540D\u5355\u5C06\u4E92\u76F8\u62B5\u6D88\u3002"},
        {"Import", "\u5BFC\u5165"},
        {"Export", "\u5BFC\u51FA"},

        {"WarningAllowThrough", "\u201C\u5141\u8BB8\u901A\u8FC7\u201D\u52A8\u4F5C" +
         "\u5C06\u4E0D\u626B\u63CF\u4EFB\u4F55\u5783\u573E\u90AE\u4EF6\u3002"},

        { "AdvancedDialogTitle", "\u9AD8\u7EA7\u8BBE\u7F6E"},
        { "AdvancedButton", "\u9AD8\u7EA7..."},
        { "SpamScanRestrictions", "\u5783\u573E\u90AE\u4EF6\u626B\u63CF\u9650\u5236:"},
        { "MaxMailSizeLabel", "\u5783\u573E\u90AE\u4EF6\u626B\u63CF\u7684\u6700\u5927\u90AE\u4EF6\u5927\u5C0F: "},
        { "MaxSpamHeaderLabel", "\u6DFB\u52A0\u7684\u5783\u573E\u90AE\u4EF6\u5934\u7684\u6700\u5927\u5BBD\u5EA6: "},
        { "MaxReportedRules", "\u62A5\u544A\u7684\u6700\u5927\u89C4\u5219\u6570: "},
        { "AddCheckedToNonSpam", "\u90AE\u4EF6\u4E0D\u662F\u5783\u573E\u90AE\u4EF6\u65F6\u4F7F\u7528\u66FF" +
                                      "\u4EE3\u7684\u90AE\u4EF6\u5934\u540D\u79F0"},
        { "CustomMailHeader", "\u81EA\u5B9A\u4E49\u7684\u90AE\u4EF6\u5934:"},
        { "HeaderName", "\u90AE\u4EF6\u5934\u540D\u79F0: " },
        { "HeaderValue", "\u90AE\u4EF6\u5934\u503C: " },
        { "AddHeaderTo", "\u6DFB\u52A0\u90AE\u4EF6\u5934\u81F3: " },
        { "Kilobytes", "KB"},
        { "Bytes", "\u5B57\u8282"},
        { "InvalidHeaderName", "\u65E0\u6548\u7684\u90AE\u4EF6\u5934\u540D\u79F0" },
        { "errorMaxMailLimit", "\u5783\u573E\u90AE\u4EF6\u626B\u63CF\u7684" +
                               "\u6700\u5927\u90AE\u4EF6\u5927\u5C0F\u5FC5\u987B\u5927\u4E8E\u96F6" },
        { "errorMaxWidthLimit", "\u90AE\u4EF6\u5934\u5BBD\u5EA6\u5FC5\u987B\u5927\u4E8E" +
                                " 40 \u4E2A\u5B57\u7B26\u624D\u80FD\u4FDD\u8BC1\u53EF" +
                                "\u8BFB\u6027\u548C\u6709\u6548\u6027\u3002" },
        { "errorMaxReportedLimit", "\u6240\u62A5\u544A\u89C4\u5219\u7684" +
                                   "\u6570\u76EE\u5FC5\u987B\u5927\u4E8E\u96F6\u3002" },


    };
    
    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the text for every later lookup.
     */
    public Object[][] getContents() {
        // The table is a static final field, so it is built once when the class initializes, and
        // every instance of this bundle returns the same reference. The final modifier stops the
        // field from being reassigned but does not stop writes into its rows. Each row read from
        // the table is a String[] at run time, so a caller can cast row[0] or row[1] to String
        // without a ClassCastException.
        return contents;
    }
}
