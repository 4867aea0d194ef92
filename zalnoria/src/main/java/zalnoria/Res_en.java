/*
 * English string table whose keys all other language tables must repeat. Values feed labels,
 * dialog titles and confirmation messages, and {0} and {1} are positional placeholders the caller
 * fills.
 */
package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * A class for representing English-specific strings.
 */
public class Res_en extends ShortcutResourceBundle {
    /**
     * Some values carry their own spacing so callers can join them directly. For example, " or"
     * starts with a space, and "Is found in: " and "The Simple Phrase: " end with one. Delete_nP
     * places the phrase count in {1}, not {0}, matching Delete_nC_nP where {0} counts conditions.
     * The_distance_field ends with "at least ", which leaves room for the caller to append the
     * minimum number.
     */
    static final Object[][] contents = {
    { "OK", "OK" },
    { "Cancel", "Cancel" },
    { "TitleAdd", "New Content Rule" },
    { "TitleEdit", "Edit Content Rule" },
    { "ruleNameLabel_Text", "Rule &Name:" },
    { "ruleDescLabel_Text", "&Rule Description:" },
    { "buttonAddCond_Text", "Add &Condition" },
    { "buttonAddPhrase_Text", "Insert &Phrase" },
    { "buttonDelete_Text", "&Delete" },
    { "First_Condition", "This rule will trigger when:" },
    { "Not_First_Condition", "And when:" },
    { "Complex_Phrase", "The Complex Phrase: " },
    { "Simple_Phrase", "The Simple Phrase: " },
    { "Phrase_Join", " or" },
    { "Applies", "Is found in: " },
    { "Edit_Phrase", "Edit Phrase" },
    { "Add_Phrase", "Add Phrase" },
    { "No_Selection_Title", "No Selection" },
    { "No_Selection", "Please select one or more phrases to delete." },
    { "Delete_Title", "Confirm Deletion" },
    { "Delete_1P", "Do you want to delete this phrase?" },
    { "Delete_1C", "Do you want to delete this condition?" },
    { "Delete_nP", "Number of phrases selected: {1}\nDo you want to delete these phrases?" },
    { "Delete_nC", "Number of conditions selected: {0}\nDo you want to delete these conditions?" },
    { "Delete_nC_nP", "Number of entire conditions selected: {0}\nNumber of additional phrases selected: {1}\nDo you want to delete these conditions and phrases?" },
    { "NameExists_Text", "Another rule exists with the same name.\nYou must choose a unique name in order to proceed." },
    { "NameExists_Title", "Choose Another Name" },
    { "Add", "&Add" },
    { "Remove", "&Delete" },
    { "Edit", "&Edit" },
    { "Error", "Error" },
    { "Delete_Phrase", "Delete Phrase" },
    { "When_ANY_of_0_1_", "When ANY of [{0}] {1}" },
    { "When_ALL_of_0_1_", "When ALL of [{0}] {1}" },
    { "When_NONE_of_0_1_", "When NONE of [{0}] {1}" },
    { "Match", "Match" },
    { "Unknown_when_0_1_", "Unknown, when [{0}] {1}" },
    { "are_present", "are present" },
    { "are_near_within_1", "are near within {1} characters" },
    { "are_nearby", "are nearby" },
    { "Enter_a_name_for_this1", "Enter a name for this list" },
    { "Banned_phrase", "&Trigger if word or phrase is present:" },
    { "Context", "Additionally &look for the following words or phrases:" },
    { "Select_a_condition", "Select a &condition for the contextual words:" },
    { "Search_contextual", "Within a &block of characters:" },
    { "Ends_with_word", "E&nds with" },
    { "Starts_with_word", "&Starts with" },
    { "Ignore_Case", "&Ignore case" },
    { "Ban_if_ALL_of_the", "Trigger if ALL of the phrases are present" },
    { "Ban_if_ANY_of_the", "Trigger if ANY of the phrases are present" },
    { "Ban_if_NONE_of_the", "Trigger if NONE of the phrases are present" },
    { "Match_pattern", "&Use wildcards" },
    { "Advanced", "Ad&vanced" },
    { "Add_Banned_Phrase", "Add Banned Phrase" },
    { "Edit_Banned_Phrase", "Edit Banned Phrase" },
    { "Do_you_want_to_delete2", "Do you want to delete this phrase from the context?" },
    { "Minimum_required", "The minimum required distance for this is {0} characters. Please adjust the value." },
    { "Distance_requested", "Distance requested " },
    { "The_distance_field", "The \"Within a block of characters\" field does not contain a meaningful number. Please enter a value of at least " },
    { "Distance_field", "Within a block of characters field requires a value." },
    { "Do_you_want_to_lose", "Do you want to lose the additional list of phrases?" },
    { "Confirm_loss_of", "Confirm loss of context" },
    { "Confirm_blank", "Confirm blank field" },
    { "Invalid_blank_entry", "There is nothing to match" },
    { "NotValidPattern", "There must be some alpha-numeric characters in this phrase" },
    { "Match_Text", "&Match Text:" },
    { "AddCond_Title", "Add Condition" },
    { "AddPhrase_Title", "Insert Phrase" },
    };

    /**
     * Hands back the static array directly, without copying it.
     */
    public Object[][] getContents() { return contents; }
}
