/*
 * Supplies Korean interface text as a static table of key and text rows that getContents returns
 * whole. The "_ko" suffix on the class name follows the base-name-plus-locale form that
 * java.util.ResourceBundle lookup uses. The 57 keys match Res_ja in name and order, and only the
 * second column differs. Text is written as backslash-u escapes that Java converts before
 * compiling, and the class keeps no state besides the table.
 */
package lanrafen;

/**
 * The class adds nothing but the table and its accessor, so any further lookup behaviour comes
 * from ShortcutResourceBundle. Hex digits in the escapes below are read without regard to case.
 * For example, "buttonAdd_Text" writes its first escape in lowercase and its second in uppercase,
 * yet they give the same two characters that end "timeRangeTitleAdd", which is written all in
 * uppercase.
 */
public class Res_ko extends ShortcutResourceBundle
{
    /**
     * Rows are {key, text}, and the array is created as String[][] though typed Object[][], so
     * storing a non-String into a row throws ArrayStoreException. Labels carry a "(&" plus one
     * character suffix that the NoShort and NS rows omit, for example "hour24_Text" ends "(&2)"
     * while "hour24_TextNS" stops before it. "Switch_Text" puts escaped quotes (backslash-quote)
     * around the "appliesToAll_Text" wording minus "(&E)". "EndBeforeStartTime" is folded at
     * compile time from seven constant pieces, and the sixth ends in "\n\n", leaving a blank line
     * before the last piece.
     */
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text",                    "\uD655\uC778"},
        {"buttonCancel_Text",                "\uCDE8\uC18C"},
        {"actions",                          "\uC561\uC158"},
        
        {"appliesToAll_Text",                "\uC804\uCCB4 \uD56D\uBAA9\uC5D0 \uC801\uC6A9(&E)"},
        {"appliesToSelected_Text",           "\uc120\ud0dd\ud55c \ud56d\ubaa9\uc5d0 \uc801\uc6a9(&S)"},
        {"labelChooseApplies_Text",          "\ud30c\uc77c \ud615\uc2dd(&F):"},
        {"labelSelectedApplies_Text",        "\ub2e4\uc74c \ud615\uc2dd\uc5d0 \ub0b4\uc6a9 \uaddc\uce59\uc774 \uc801\uc6a9\ub428:"},
        {"buttonAll_Text",                   "\ubaa8\ub450 \uc120\ud0dd(&A)"},
        {"buttonNone_Text",                  "\uC9C0\uC6B0\uAE30(&C)"},

        {"buttonAll_Text2",                  "\ubaa8\ub450 \uc120\ud0dd(&L)"},
        {"buttonNone_Text2",                 "\uC9C0\uC6B0\uAE30(&R)"},
                                                
        {"appliesTitle",                     "\ud30c\uc77c \ud615\uc2dd"},
        
        {"Switch_Text",                      "\uc778\uc2dd\ub41c \ubaa8\ub4e0 \ud615\uc2dd\uc744 \uc120\ud0dd\ud558\uc168\uc2b5\ub2c8\ub2e4.\n"
                                           + "\"\uC804\uCCB4 \uD56D\uBAA9\uC5D0 \uC801\uC6A9\" \uC635\uc158\uc740 \uc54c \uc218 \uc5c6\ub294 \ud615\uc2dd\uc744 \ucd94\uac00\ub85c \ud3ec\ud568\ud569\ub2c8\ub2e4.\n"
                                           + "\ub300\uc2e0 \"\uC804\uCCB4 \uD56D\uBAA9\uC5D0 \uC801\uc6a9\" \uc0ac\uc6a9\uc73c\ub85c \uc804\ud658\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"},
        {"Switch_Title",                     "\uBAA8\uB4E0 \uD615\uC2DD\uC73C\uB85C \uC804\uD658"},                                                                        

        {"Sunday",                           "\uC77C\uC694\uC77C(&U)"},
        {"Monday",                           "\uC6D4\uC694\uC77C(&M)"},
        {"Tuesday",                          "\uD654\uC694\uC77C(&E)"},
        {"Wednesday",                        "\uC218\uC694\uC77C(&W)"},
        {"Thursday",                         "\uBAA9\uC694\uC77C(&T)"},
        {"Friday",                           "\uAE08\uC694\uC77C(&R)"},
        {"Saturday",                         "\uD1A0\uC694\uC77C(&A)"},
        
        {"Selected_days",                    "\uC120\uD0DD\uD55C \uB0A0\uC9DC:\n"},
        {"timeRangeTitleAdd",                "\uC2DC\uAC04 \uCD94\uAC00"},
        {"timeRangeTitleEdit",               "\uC2DC\uAC04 \uD3B8\uC9D1"},
        {"labelTimeName_Text",               "\uc774\ub984(&N):"},
        {"hour24_Text",                      "24\uC2DC\uAC04(&2)"},
        {"hour24_TextNS",                    "24\uC2DC\uAC04"},
        {"hourSelected_Text",                "\uC120\uD0DD\uD55C \uC2DC\uAC04(&H)"},
        {"labelStartTime_Text",              "\uC2DC\uC791 \uC2DC\uAC04(&S)"},
        {"labelEndTime_Text",                "\uc885\ub8cc \uc2dc\uac04(&F):"},
        {"TimeMod_Text",                     "\uc774 \uc2dc\uac04 \uc81c\ud55c\uc744 \uc0ac\uc6a9\ud558\ub294 \ubaa8\ub4e0 \uc815\ucc45\uc740 \uc0ac\uc6a9\uc790\uac00 \ubcc0\uacbd\ud558\ub294 \uac83\uc5d0 \ub530\ub77c \uc601\ud5a5\uc744 \ubc1b\uc2b5\ub2c8\ub2e4.\n"
                                           + "\uadf8\ub798\ub3c4 \ubcc0\uacbd\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"},
        {"TimeMod_Title",                    "\ud3b8\uc9d1 \ub0b4\uc6a9 \ud655\uc778"},
        {"NameExists_Text",                  "\uac19\uc740 \uc774\ub984\uc744 \uac00\uc9c4 \ub610 \ub2e4\ub978 \uc2dc\uac04 \uc81c\ud55c\uc774 \uc874\uc7ac\ud569\ub2c8\ub2e4.\n"
                                           + "\uacc4\uc18d\ud558\ub824\uba74 \uace0\uc720\ud55c \ub2e4\ub978 \uc774\ub984\uc744 \uc120\ud0dd\ud574\uc57c \ud569\ub2c8\ub2e4."},
        {"NameExists_Title",                 "\ub2e4\ub978 \uc774\ub984 \uc120\ud0dd"},
        {"timeAll_Text",                     "\ud56d\uc0c1(&L)"},
        {"timeSelected_Text",                "\uc120\ud0dd\ud55c \uc2dc\uac04(&S)"},
        {"labelName_Text",                   "\uc774\ub984(&N):"},
        {"buttonRemove_Text",                "\uc0ad\uc81c(&D)"},
        {"buttonEdit_Text",                  "\ud3b8\uc9d1(&E)"},
        {"buttonAdd_Text",                   "\ucd94\uAC00(&A)"},
        {"labelSummary_Text",                "\uc694\uc57d:"},
        {"timePickerTitle",                  "\uc2dc\uac04"},
        {"RefExists_Text",                   "\uc774 \uc2dc\uac04 \uc81c\ud55c\uc740 \ud604\uc7ac \uc0ac\uc6a9\ub418\uace0 \uc788\uc2b5\ub2c8\ub2e4.\n"
                                           + "\uc9c0\uae08\uc740 \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
        {"RefExists_Title",                  "\uC81C\uAC70 \uC2E4\uD328"},
        {"SundayNoShort",                    "\uC77C\uC694\uC77C"},
        {"MondayNoShort" ,                   "\uC6D4\uC694\uC77C"},
        {"TuesdayNoShort",                   "\uD654\uC694\uC77C"},
        {"WednesdayNoShort",                 "\uC218\uC694\uC77C"},
        {"ThursdayNoShort",                  "\uBAA9\uC694\uC77C"},
        {"FridayNoShort",                    "\uAE08\uC694\uC77C"},
        {"SaturdayNoShort",                  "\uD1A0\uC694\uC77C"},                
        {"SelectDirectory",                  "\uB514\uB809\uD1A0\uB9AC \uC120\uD0DD"},
        {"InvalidTimeRange",                 "\uc120\ud0dd\ud55c \uc2dc\uac04 \ubc94\uc704\uc5d0\uc11c \uc2dc\uc791 \ubc0f \uc885\ub8cc \uc2dc\uac04\uc740 \n"
                                           + "\uac19\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc885\ub8cc \uc2dc\uac04\uc774 \ub2e4\uc74c \ub0a0\uc744 \ub098\ud0c0\ub0bc \uacbd\uc6b0 \n"
                                           + "\uc885\ub8cc \uc2dc\uac04\uc740 \uc2dc\uc791 \uc2dc\uac04\ubcf4\ub2e4 \uc791\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4."},
        {"EndBeforeStartTime",               "\uc2dc\uc791 \uc2dc\uac04\uc774 \uc885\ub8cc \uc2dc\uac04\ubcf4\ub2e4 \ub098\uc911\uc77c \uacbd\uc6b0, \uc2dc\uac04 \uc81c\ud55c\uc740\n"
                                           + "\ub0a0\uc9dc \ub0b4\uc5d0\uc11c \ub450 \uae30\uac04\uc73c\ub85c \uad6c\ubd84\ub418\uc5b4 \uc801\uc6a9\ub429\ub2c8\ub2e4.\n"
                                           + "\uccab \ubc88\uc9f8 \uae30\uac04\uc740 \ub0a0\uc9dc\uc758 \uc2dc\uc791 \uc2dc\uc810\uc5d0\uc11c \uc2dc\uc791\ub418\uace0\n"
                                           + "\uc9c0\uc815\ub41c \uc885\ub8cc \uc2dc\uac04\uc5d0 \uc885\ub8cc\ud569\ub2c8\ub2e4.\n"
                                           + "\ub450 \ubc88\uc9f8 \uae30\uac04\uc740 \uc9c0\uc815\ub41c \uc2dc\uc791 \uc2dc\uac04\uc5d0 \uc2dc\uc791\ub418\uace0\n"
                                           + "\ub0a0\uc9dc\uc758 \uc885\ub8cc \uc2dc\uc810\uc5d0\uc11c \uc885\ub8cc\ud569\ub2c8\ub2e4.\n\n"
                                           + "\uc774\uac83\uc774 \uc758\ub3c4\ud55c \ub3d9\uc791\uc785\ub2c8\uae4c?"},
        {"ConfirmRangeTitle",                "\uc120\ud0dd\ud55c \uc2dc\uac04 \ubc94\uc704 \ud655\uc778"},        
        {"OnlyASCII",                        "\uc774 \ud544\ub4dc\uc5d0\ub294 ASCII \uac12\ub9cc \ud5c8\uc6a9\ub429\ub2c8\ub2e4."},
        {"OnlyASCIITitle",                   "\uc798\ubabb\ub41c \ub370\uc774\ud130 \ud56d\ubaa9"},                
    };

    /**
     * Returns the static array itself rather than a copy, so all callers share it. A write such as
     * contents[1][1] = "x" through the result would change the "buttonCancel_Text" text seen by
     * every later caller. Because the table is filled during class initialisation, this may be
     * called at any time, with no earlier setup step.
     */
    public Object[][] getContents()
    {
	// The final modifier only stops the field from being reassigned, so the same mutable array
	// comes back on every call. Multi-line values here are split with "\n", and "Selected_days"
	// ends with one, so anything appended to it begins on its own line.
	return contents;
    }

}
