/*
 * Supplies English interface text as a static table of key/value rows, built once at class load
 * and returned by getContents. Its keys match those in the German, Spanish, French and Japanese
 * files, in the same order, so a key looked up here has a counterpart in each of them. Several
 * values end with a trailing space, such as "Time: ", "Action: " and the "Inherit_from_the" text
 * ending in "of ". That space is part of the returned string. Letters preceded by '&' are stored
 * exactly as written.
 */
package talrenix;

import lanrafen.ShortcutResourceBundle;

/**
 * This class provides a localized set of resources for English.
 */
public class Res_en extends ShortcutResourceBundle {
    /**
     * The localized key/value pairs.
     */
    static final Object[][] contents = new String[][] { { "OK", "OK" }, { "Cancel", "Cancel" }, { "Inherit_from_the",
                    "Inherit from the Global Settings rather than use a local copy of " }, { "these_settings", "these settings" },
                    { "Use_Global", "Use Global" }, { "Error", "Error" }, { "NoItem", "No item is selected" },
                    { "AvailableSettings", "&Available settings:" }, { "AV", "Anti-Virus Settings" }, { "AS", "Anti-Spam Settings" },
                    { "FF", "File Filtering Settings" }, { "MF", "Mail Size Filtering Settings" },
                    { "SameTime", "There is already an item with this time range" },
                    { "SameRule", "An individual rule and its containing rule group cannot co-exist in the same policy statement" },
                    { "ItemApplies", "**REPLACED WITH Time**" }, { "TimeLabel", "Time: " }, { "ActionLabel", "Action: " },
                    { "AllTheTime", "All the time" }, { "FileInfected", "When a file is infected do: " }, { "FileTriggered", "When the rule is triggered do: " },
                    { "FileCleaned", "When a file as been cleaned do: " }, { "FileReplaced", "When a file has be replaced do: " },
                    { "AttemptClean", "Attempt &cleaning" }, { "InfectedAction", "Act&ion to take when infected:" }, { "CleanAction", "Action to take on &successful clean:" },
                    { "AttemptClean2", "Attempt to clean" }, { "CleanFail", "If cleaning fails: " }, { "TakeTheFollowingAction", "&Take the following action: " },
                    { "CleanFail2", "If cleaning fails &take the following action: " }, { "On_infection", "When a virus is found: " },
                    { "On_trigger", "&When a rule is triggered: " }, { "On_cleaning", "When a file has been cleaned do: " }, { "Properties", "&Properties:" },
                    { "AddSettings", "Add Settings" }, { "RuleGroup", "A set of content rules" }, { "NameNotFound", "Name not found" }, { "AndAlso", "&And also:" },
                    { "ModifySettings", "Edit Settings" }, { "Information", "Information" },
                    { "TooManyItems", "There must be no more than 1000 items in a policy please de-select some items" },
                    { "SameRuleGlobal", "This item already exists within the policy" }, { "AlertLabel", "Alert: " },
                    { "StandardReplacement", "Content scanner replacement text" }, { "UniqueReplacement", "Custom" }, { "NotApplicable", "Not applicable" } };

    /**
     * Returns the contents of this ResourceBundle.
     * 
     * @return the contents
     */
    public Object[][] getContents() {
        // Hands out the shared static array directly rather than a copy. Writing into one of its
        // rows alters the English text seen by all later callers. Only String values fit, because
        // the array was created as String[][], and any other type throws ArrayStoreException.
        return contents;
    }

}
