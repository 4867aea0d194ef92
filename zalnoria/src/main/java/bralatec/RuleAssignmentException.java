/*
 * Exception whose message is formatted once at construction from a pattern, with the policy name
 * as {0} and the rule or group name as {1}.
 */
package bralatec;

import lanrafen.ResourceMessageFormat;

public class RuleAssignmentException extends Exception {
    String m_errorText;
    
    public RuleAssignmentException(String policyName, String ruleGroupName, String pattern) {
        m_errorText = ResourceMessageFormat.format(pattern, new Object[] {policyName, ruleGroupName});
    }
    
    public String getMessage() {
        return m_errorText;
    }
}
