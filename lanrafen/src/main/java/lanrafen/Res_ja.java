/*
 * Supplies Japanese interface text as a static table of key and text rows that getContents returns
 * whole. The class name uses the base-name-plus-locale-suffix form that java.util.ResourceBundle
 * lookup relies on, so the "_ja" suffix is what ties this table to Japanese. All text is written
 * as backslash-u escapes, which Java turns into characters before compiling, so the source file's
 * encoding cannot change it. The class keeps no state besides the table, and Res_ko lists the same
 * 57 keys in the same order.
 */
package lanrafen;

/**
 * The class adds only the table and its accessor, so any other lookup behaviour comes from
 * ShortcutResourceBundle. Long messages in the table are joined from constant pieces with +, which
 * the compiler folds into one string constant, so no joining happens at run time. Each "\n" inside
 * a value is a line break, and "Selected_days" ends with one, so anything appended to it starts on
 * a new line.
 */
public class Res_ja extends ShortcutResourceBundle
{
    /**
     * Each row pairs a key with its Japanese text, and the key column matches Res_ko row for row.
     * The array is built as String[][] although it is typed Object[][], so by array covariance
     * storing a non-String into a row throws ArrayStoreException. Many labels end in "(&" plus one
     * character: "SundayNoShort" repeats the escapes of "Sunday" without its "(&U)", and
     * "hour24_TextNS" is "hour24_Text" without "(&2)". The seven weekday rows use U, M, E, W, T, R
     * and A, all different, and the second button pair uses L and R where the first uses A and C.
     */
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text",                           "OK"},
        {"buttonCancel_Text",                       "\u30AD\u30E3\u30F3\u30BB\u30EB"},
        {"actions",                                 "\u30A2\u30AF\u30B7\u30E7\u30F3"},
        
        {"appliesToAll_Text",                       "\u3059\u3079\u3066\u306B\u9069\u7528(&E)"},
        {"appliesToSelected_Text",                  "\u9078\u629E\u5BFE\u8C61\u306B\u9069\u7528(&S)"},
        {"labelChooseApplies_Text",                 "\u30D5\u30A1\u30A4\u30EB\u5F62\u5F0F(&F):"},
        {"labelSelectedApplies_Text",               "\u6B21\u306E\u5F62\u5F0F\u306B\u30B3\u30F3\u30C6\u30F3\u30C4 \u30EB\u30FC\u30EB\u304C\u9069\u7528\u3055\u308C\u307E\u3059\u3002"},
        {"buttonAll_Text",                          "\u3059\u3079\u3066\u3092\u9078\u629E(&A)"},
        {"buttonNone_Text",                         "\u30AF\u30EA\u30A2(&C)"},

        {"buttonAll_Text2",                         "\u3059\u3079\u3066\u9078\u629E(&L)"},
        {"buttonNone_Text2",                        "\u30AF\u30EA\u30A2(&R)"},
                
        {"appliesTitle",                            "\u30D5\u30A1\u30A4\u30EB\u5F62\u5F0F"},

        {"Switch_Text",                             "\u8A8D\u8B58\u53EF\u80FD\u306A\u30D5\u30A9\u30FC\u30DE\u30C3\u30C8\u306F\u3059\u3079\u3066\u9078\u629E\u3055\u308C\u3066\u3044\u307E\u3059\u3002\n"
                                                    + "[\u3059\u3079\u3066\u306B\u9069\u7528] \u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u4F7F\u7528\u3059\u308B\u3068\u3001\u8A8D\u8B58\u3067\u304D\u306A\u3044\u30D5\u30A9\u30FC\u30DE\u30C3\u30C8\u304C\u5BFE\u8C61\u306B\u8FFD\u52A0\u3055\u308C\u307E\u3059\u3002\n"
                                                    + "[\u3059\u3079\u3066\u306B\u9069\u7528] \u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u4F7F\u7528\u3057\u307E\u3059\u304B?"},
        {"Switch_Title",                            "[\u3059\u3079\u3066] \u306B\u5207\u308A\u66FF\u3048"},                                                                        

        {"Sunday",                                  "\u65E5\u66DC\u65E5(&U)"},
        {"Monday",                                  "\u6708\u66DC\u65E5(&M)"},
        {"Tuesday",                                 "\u706B\u66DC\u65E5(&E)"},
        {"Wednesday",                               "\u6C34\u66DC\u65E5(&W)"},
        {"Thursday",                                "\u6728\u66DC\u65E5(&T)"},
        {"Friday",                                  "\u91D1\u66DC\u65E5(&R)"},
        {"Saturday",                                "\u571F\u66DC\u65E5(&A)"},
        {"Selected_days",                           "\u9078\u629E\u3057\u305F\u66DC\u65E5:\n"},
        {"timeRangeTitleAdd",                       "\u6642\u9593\u306E\u8FFD\u52A0"},
        {"timeRangeTitleEdit",                      "\u6642\u9593\u306E\u7DE8\u96C6"},
        {"labelTimeName_Text",                      "\u540D\u524D(&N):"},
        {"hour24_Text",                             "24\u6642\u9593(&2)"},
        {"hour24_TextNS",                           "24\u6642\u9593"},
        {"hourSelected_Text",                       "\u9078\u629E\u3057\u305F\u6642\u9593(&H)"},
        {"labelStartTime_Text",                     "\u958B\u59CB\u6642\u523B(&S):"},
        {"labelEndTime_Text",                       "\u7D42\u4E86\u6642\u523B(&F):"},
        {"TimeMod_Text",                            "\u5909\u66F4\u3059\u308B\u3068\u3001\u3053\u306E\u6642\u9593\u306E\u5236\u9650\u3092\u4F7F\u7528\u3059\u308B\u3059\u3079\u3066\u306E\u30DD\u30EA\u30B7\u30FC\u306B\u5F71\u97FF\u3057\u307E\u3059\u3002\n"
                                                    + "\u5909\u66F4\u3057\u307E\u3059\u304B\uFF1F"},
        {"TimeMod_Title",                           "\u7DE8\u96C6\u306E\u78BA\u8A8D"},
        {"NameExists_Text",                         "\u540C\u3058\u540D\u524D\u306E\u6642\u9593\u306E\u5236\u9650\u304C\u5B58\u5728\u3057\u307E\u3059\u3002\n"
                                                    + "\u7D99\u7D9A\u3059\u308B\u306B\u306F\u3001\u4E00\u610F\u306E\u540D\u524D\u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
        {"NameExists_Title",                        "\u5225\u306E\u540D\u524D\u3092\u9078\u629E"},
        {"timeAll_Text",                            "\u5E38\u6642(&L)"},
        {"timeSelected_Text",                       "\u9078\u629E\u3057\u305F\u6642\u9593(&S)"},
        {"labelName_Text",                          "\u540D\u524D(&N):"},
        {"buttonRemove_Text",                       "\u524A\u9664(&D)"},
        {"buttonEdit_Text",                         "\u7DE8\u96C6(&E)"},
        {"buttonAdd_Text",                          "\u8FFD\u52A0(&A)"},
        {"labelSummary_Text",                       "\u6982\u8981:"},
        {"timePickerTitle",                         "\u6642\u9593"},
        {"RefExists_Text",                          "\u3053\u306E\u5236\u9650\u6642\u9593\u306F\u73FE\u5728\u4F7F\u7528\u3055\u308C\u3066\u3044\u307E\u3059\u3002\n"
                                                    + "\u73FE\u6642\u70B9\u3067\u306F\u524A\u9664\u3067\u304D\u307E\u305B\u3093\u3002"},
        {"RefExists_Title",                         "\u524A\u9664\u306E\u5931\u6557"},
        {"SundayNoShort",                           "\u65E5\u66DC\u65E5"},
        {"MondayNoShort",                           "\u6708\u66DC\u65E5"},
        {"TuesdayNoShort",                          "\u706B\u66DC\u65E5"},
        {"WednesdayNoShort",                        "\u6C34\u66DC\u65E5"},
        {"ThursdayNoShort",                         "\u6728\u66DC\u65E5"},
        {"FridayNoShort",                           "\u91D1\u66DC\u65E5"},
        {"SaturdayNoShort",                         "\u571F\u66DC\u65E5"},                
        {"SelectDirectory",                         "\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u306E\u9078\u629E"},
        {"InvalidTimeRange",                        "\u958B\u59CB\u6642\u523B\u3068\u7D42\u4E86\u6642\u523B\u3092\u540C\u3058\u6642\u523B\u306B\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093\u3002\n "
                                                    + "\u7D42\u4E86\u6642\u523B\u3092\u958B\u59CB\u6642\u523B\u3088\u308A\u3082\u65E9\u304F\u3057\u305F\u5834\u5408\u3001\n\u7D42\u4E86\u6642\u523B\u306F\u7FCC\u65E5\u306B\u306A\u308A\u307E\u3059\u3002"},
        {"EndBeforeStartTime",                      "\u958B\u59CB\u6642\u523B\u304C\u9078\u629E\u3057\u305F\u305D\u308C\u305E\u308C\u306E\u65E5\u4ED8\u306E\u524D\u65E5\u306B\u95A2\u9023\u4ED8\u3051\u3089\u308C\u3066\u3044\u307E\u3059\u3002\n"
                                                    + "\u7D42\u4E86\u6642\u523B\u306F\u9078\u629E\u3057\u305F\u65E5\u4ED8\u306B\u95A2\u9023\u4ED8\u3051\u3089\u308C\u3066\u3044\u307E\u3059\u3002\n"
                                                    + "\u6642\u9593\u5E2F\u306E\u8A2D\u5B9A\u306F\u3053\u308C\u3067\u3088\u308D\u3057\u3044\u3067\u3059\u304B?"},
        {"ConfirmRangeTitle",                       "\u9078\u629E\u3057\u305F\u6642\u9593\u5E2F\u306E\u78BA\u8A8D"},        
        {"OnlyASCII",                               "\u3053\u306E\u30D5\u30A3\u30FC\u30EB\u30C9\u306B\u306F ASCII \u5024\u4EE5\u5916\u306F\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093"},
        {"OnlyASCIITitle",                          "\u7121\u52B9\u306A\u30C7\u30FC\u30BF \u30A8\u30F3\u30C8\u30EA"},                
    };

    /**
     * Returns the static table itself, not a copy, so every caller shares one array. For example,
     * writing contents[0][1] = "x" through the result would change the "buttonOK_Text" text for
     * every later caller. Because the table is built in full during class initialisation, no setup
     * call has to come first.
     */
    public Object[][] getContents()
    {
	// static final stops the field from being pointed at another array, but the rows stay
	// writable, and this same reference is handed out on each call. The bracketed phrase that
	// appears twice in "Switch_Text" uses the same escapes as "appliesToAll_Text" without its
	// "(&E)", so changing one without the other leaves the two texts out of step.
	return contents;
    }
}
