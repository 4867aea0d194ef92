package antispam;

/**
 * Represents a line of data in the Rule config setting.
 * Is used for display purposes in the table within the rules
 * dialog that lists each rule name, description and score.
 *
 */
public class RuleData
{
    /**
     * The rule name.
     */
    public String m_Name = null;

    /**
     * The description of the rule.
     */
    public String m_Description = null;

    /**
     * The score for the rule.
     */
    public String m_Score = null;

    /**
     * Creates a RuleData object.
     *
     * @param name The rule name.
     * @param description The rule description.
     * @param score The score for the rule.
     */
    public RuleData(String name, String description, String score)
    {
        // Values are stored as given, with no copying or checks. The score is kept as text.
        m_Name = name;
        m_Description = description;
        m_Score = score;
    }
}
