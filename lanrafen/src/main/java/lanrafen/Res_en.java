/*
 * English texts for the lanrafen dialogs, using the same keys as the German table and handed out
 * through getContents from one static array. The ampersand falls on a letter chosen per language:
 * "S&unday" here against "S&onntag" in German. So the marked letter of each key is decided
 * separately in every file. The "EndBeforeStartTime" text spells out a rule for a start later than
 * the end: two periods in each day. For example, start 22:00 and end 06:00 covers 00:00 to 06:00
 * and then 22:00 to the end of the day.
 */
package lanrafen;

/**
 * English texts for the lanrafen dialogs as key/value rows, with the same keys as Res_de, Res_es
 * and Res_fr. Keys that differ only by a suffix are separate entries: "Sunday" and
 * "SundayNoShort", or "buttonAll_Text" and "buttonAll_Text2", each need their own row in every
 * language file.
 */
public class Res_en extends ShortcutResourceBundle
{
    /**
     * The array is declared as Object[][] but built as String[][], so by Java array covariance any
     * non-String written into a row throws ArrayStoreException. Each row is a two-element pair of
     * key then English text. "hour24_Text" and "hour24_TextNS" hold the same words with and
     * without the ampersand, so changing the wording means editing both rows. "Selected_days" ends
     * in \n, so the stored value itself finishes with a line break.
     */
    static final Object[][] contents = new String[][]
    {
        {"buttonOK_Text", "OK"},
        {"buttonCancel_Text", "Cancel"},

        {"actions", "Actions"},

        // Content Filtering
        {"appliesToAll_Text", "Apply to &everything"},
        {"appliesToSelected_Text", "Apply to &selected"},
        {"labelChooseApplies_Text", "&File formats:"},
        {"labelSelectedApplies_Text", "Content rule will be applied to these formats:"},
        {"buttonAll_Text", "Select &All"},
        {"buttonNone_Text", "&Clear"},
        {"buttonAll_Text2", "Select A&ll"},
        {"buttonNone_Text2", "Clea&r"},
        {"appliesTitle", "File Formats"},
        {"Switch_Text", "You have chosen all recognised formats.\n" +
                        "The option \"Apply to everything\" additionally includes unrecognised formats.\n" +
                        "Do you want to switch to using \"Apply to everything\" instead?"},
        {"Switch_Title", "Switch to Everything"},

        // Time filtering
        {"Sunday", "S&unday"},
        {"Monday", "&Monday"},
        {"Tuesday", "Tu&esday"},
        {"Wednesday", "&Wednesday"},
        {"Thursday", "&Thursday"},
        {"Friday", "F&riday"},
        {"Saturday", "S&aturday"},
        {"Selected_days", "Selected days:\n"},
        {"timeRangeTitleAdd", "Add Time"},
        {"timeRangeTitleEdit", "Edit Time"},
        {"labelTimeName_Text", "&Name:"},
        
        {"hour24_Text", "&24 hours"},
        {"hour24_TextNS", "24 hours"},
        {"hourSelected_Text", "Selected &hours"},
        {"labelStartTime_Text", "&Start time:"},
        {"labelEndTime_Text", "&Finish time:"},

        {"TimeMod_Text", "All policies that use this time restriction will be affected by your changes.\n" +
        "Are you sure you want to make these changes?"},
        {"TimeMod_Title", "Confirm Edit"},
        {"NameExists_Text", "Another time restriction exists with the same name.\n" +
        "You must choose a unique name in order to proceed."},
        {"NameExists_Title", "Choose Another Name"},
        {"timeAll_Text", "A&ll the time"},
        {"timeSelected_Text", "&Selected time"},
        {"labelName_Text", "&Name:"},
        {"buttonRemove_Text", "&Delete"},
        {"buttonEdit_Text", "&Edit"},
        {"buttonAdd_Text", "&Add"},
        {"labelSummary_Text", "Summary:"},
        {"timePickerTitle", "Time"},
        {"RefExists_Text", "This time restriction is currently in use.\n" +
                            "It can not be removed at this time."},
        {"RefExists_Title", "Failed to Remove"},
        
        {"SundayNoShort", "Sunday"},
        {"MondayNoShort", "Monday"},
        {"TuesdayNoShort", "Tuesday"},
        {"WednesdayNoShort", "Wednesday"},
        {"ThursdayNoShort", "Thursday"},
        {"FridayNoShort", "Friday"},
        {"SaturdayNoShort", "Saturday"},
        {"SelectDirectory", "Choose Directory"},
        {"InvalidTimeRange",
                            "The selected time range cannot have the same \n" + 
                            "start and end time. The end time can be less \n" + 
                            "than the start time indicating an end time the following day."},
        {"EndBeforeStartTime","When the start time is later than the end time, the time \n" +
                            "restriction shall be applied for two separate periods in the\n" + 
                            " day. The first period shall begin at the start of the day\n" + 
                            " and stop at the specified end time. The second period \n" +
                            "shall begin at the specified start time and stop at the \n" +
                            "end of the day.\n\n" +
                            "Is this the intended behaviour?"},

        {"ConfirmRangeTitle", "Confirm Selected Time Range"},
        {"OnlyASCII", "Only ASCII values are allowed in this field"},
        {"OnlyASCIITitle", "Invalid Data Entry"},
    };

    /**
     * Supplies the English rows as key and text pairs. The table is built once when the class
     * initializes, so calling this repeatedly costs only a field read and always yields the same
     * array object.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array directly, without copying it. Any change a caller makes
        // to a row persists for all later calls and all Res_en instances in the same class loader.
        return contents;
    }
}
