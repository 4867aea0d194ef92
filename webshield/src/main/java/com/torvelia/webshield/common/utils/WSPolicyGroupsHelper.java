package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.interfaces.WSAppInterface;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WSPolicyGroupsHelper {

    private WSAppInterface m_Application = null;

    private WSStringResources m_GStringTable = null;

    //Constants for the supported categories.
    private final String m_strDirectoryPattern = "[\\u000080-\\uFFFFFF[^\"]]+";

    private final String m_strEmailAddrPattern = "[^\"]+";

    private final String m_strIPOrDomainPattern = "[^\"]+";

    //Localized internal name members
    private String m_strDirectoryType = null;

    private String m_strEmailAddrType = null;

    private String m_strConnectionType = null;

    private String m_strSenderIn = null;

    private String m_strSenderNotIn = null;

    private String m_strRecipientIn = null;

    private String m_strRecipientNotIn = null;

    private String m_strSenderIs = null;

    private String m_strSenderIsNot = null;

    private String m_strRecipientIs = null;

    private String m_strRecipientIsNot = null;

    private String m_strConnectionFrom = null;

    private String m_strConnectionNotFrom = null;

    private String m_strConnectionTo = null;

    private String m_strConnectionNotTo = null;

    public WSPolicyGroupsHelper(WSAppInterface argApplication) {

        m_Application = argApplication;

        m_GStringTable = m_Application.getGlobalStrings();

        //Load the internal categories once
        m_strDirectoryType = m_GStringTable.loadString("GROUP_DIRECTORY");
        m_strEmailAddrType = m_GStringTable.loadString("GROUP_EMAIL");
        m_strConnectionType = m_GStringTable.loadString("GROUP_CONNECTION");

        //Load the rule strings for each category once
        m_strSenderIn = m_GStringTable.loadString("SENDER_IN");
        m_strSenderNotIn = m_GStringTable.loadString("SENDER_NOT_IN");
        m_strRecipientIn = m_GStringTable.loadString("RECIPIENT_IN");
        m_strRecipientNotIn = m_GStringTable.loadString("RECIPIENT_NOT_IN");
        m_strSenderIs = m_GStringTable.loadString("SENDER_IS");
        m_strSenderIsNot = m_GStringTable.loadString("SENDER_IS_NOT");
        m_strRecipientIs = m_GStringTable.loadString("RECIPIENT_IS");
        m_strRecipientIsNot = m_GStringTable.loadString("RECIPIENT_IS_NOT");
        m_strConnectionFrom = m_GStringTable.loadString("CONNECTION_FROM");
        m_strConnectionNotFrom = m_GStringTable.loadString("CONNECTION_NOT_FROM");
        m_strConnectionTo = m_GStringTable.loadString("CONNECTION_TO");
        m_strConnectionNotTo = m_GStringTable.loadString("CONNECTION_NOT_TO");

    }

    public String ConvertRuleToDescription(String argRule, boolean argHighlight) {
        String strFoundDescription = null;

        argRule = argRule.trim();
        //Sender IN Rule
        strFoundDescription = getDescriptiveTextForRule("^\\(efrom IN \"(" + m_strDirectoryPattern + ")\"\\)$", m_strSenderIn, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Sender NOT IN Rule
        strFoundDescription = getDescriptiveTextForRule("^NOT \\(efrom IN \"(" + m_strDirectoryPattern + ")\"\\)$", m_strSenderNotIn, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Recipient IN Rule
        strFoundDescription = getDescriptiveTextForRule("^\\(eto IN \"(" + m_strDirectoryPattern + ")\"\\)$", m_strRecipientIn, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Recipient NOT IN Rule
        strFoundDescription = getDescriptiveTextForRule("^NOT \\(eto IN \"(" + m_strDirectoryPattern + ")\"\\)$", m_strRecipientNotIn, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Sender IS Rule
        strFoundDescription = getDescriptiveTextForRule("^\\(efrom IS \"(" + m_strEmailAddrPattern + ")\"\\)$", m_strSenderIs, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Sender IS NOT Rule
        strFoundDescription = getDescriptiveTextForRule("^NOT \\(efrom IS \"(" + m_strEmailAddrPattern + ")\"\\)$", m_strSenderIsNot, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Recipient IS Rule
        strFoundDescription = getDescriptiveTextForRule("^\\(eto IS \"(" + m_strEmailAddrPattern + ")\"\\)$", m_strRecipientIs, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Recipient IS NOT Rule
        strFoundDescription = getDescriptiveTextForRule("^NOT \\(eto IS \"(" + m_strEmailAddrPattern + ")\"\\)$", m_strRecipientIsNot, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Connection FROM Rule
        strFoundDescription = getDescriptiveTextForRule("^\\(con FROM \"(" + m_strIPOrDomainPattern + ")\"\\)$", m_strConnectionFrom, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Connection NOT FROM Rule
        strFoundDescription = getDescriptiveTextForRule("^NOT \\(con FROM \"(" + m_strIPOrDomainPattern + ")\"\\)$", m_strConnectionNotFrom, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Connection TO Rule
        strFoundDescription = getDescriptiveTextForRule("^\\(con TO \"(" + m_strIPOrDomainPattern + ")\"\\)$", m_strConnectionTo, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Connection NOT TO Rule
        strFoundDescription = getDescriptiveTextForRule("^NOT \\(con TO \"(" + m_strIPOrDomainPattern + ")\"\\)$", m_strConnectionNotTo, argRule, argHighlight);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Return the original Rule given if we can't parse it
        return argRule;
    }

    public String getDescriptiveTextForRule(String argPattern, String argText, String argRule, boolean argHighlight) {
        String strFoundDescription = null;
        Pattern pattern = Pattern.compile(argPattern);
        String sourceString = argRule;

        //Match the Rule against a Pattern
        Matcher matcher = pattern.matcher(sourceString);
        //Check for a match
        if (matcher.find()) {
            String strDesc = matcher.group(1);
            if (argHighlight && (strDesc.startsWith(" ") || strDesc.endsWith(" "))) {
                strDesc = "<font color='red'>'" + strDesc + "'</font>";
            }
            strFoundDescription = formatText1(argText, strDesc);
        }

        return strFoundDescription;
    }

    public String ExtractRuleValue(String argRule) {
        String strFoundDescription = null;

        argRule = argRule.trim();
        //Sender IN Rule
        strFoundDescription = getValueForRule("^\\(efrom IN \"(" + m_strDirectoryPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Sender NOT IN Rule
        strFoundDescription = getValueForRule("^NOT \\(efrom IN \"(" + m_strDirectoryPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Recipient IN Rule
        strFoundDescription = getValueForRule("^\\(eto IN \"(" + m_strDirectoryPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Recipient NOT IN Rule
        strFoundDescription = getValueForRule("^NOT \\(eto IN \"(" + m_strDirectoryPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Sender IS Rule
        strFoundDescription = getValueForRule("^\\(efrom IS \"(" + m_strEmailAddrPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Sender IS NOT Rule
        strFoundDescription = getValueForRule("^NOT \\(efrom IS \"(" + m_strEmailAddrPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Recipient IS Rule
        strFoundDescription = getValueForRule("^\\(eto IS \"(" + m_strEmailAddrPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Recipient IS NOT Rule
        strFoundDescription = getValueForRule("^NOT \\(eto IS \"(" + m_strEmailAddrPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Connection FROM Rule
        strFoundDescription = getValueForRule("^\\(con FROM \"(" + m_strIPOrDomainPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Connection NOT FROM Rule
        strFoundDescription = getValueForRule("^NOT \\(con FROM \"(" + m_strIPOrDomainPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Connection TO Rule
        strFoundDescription = getValueForRule("^\\(con TO \"(" + m_strIPOrDomainPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }
        //Connection NOT TO Rule
        strFoundDescription = getValueForRule("^NOT \\(con TO \"(" + m_strIPOrDomainPattern + ")\"\\)$", argRule);
        if (null != strFoundDescription) {
            return strFoundDescription;
        }

        //Return an empty value if we can't parse the Rule
        return "";
    }

    public String getValueForRule(String argPattern, String argRule) {
        String strFoundDescription = null;
        Pattern pattern = Pattern.compile(argPattern);
        String sourceString = argRule;

        //Match the Rule against a Pattern
        Matcher matcher = pattern.matcher(sourceString);
        //Check for a match
        if (matcher.find()) {
            strFoundDescription = matcher.group(1);
        }

        return strFoundDescription;
    }

    public String getRuleType(int argInt) {
        switch (argInt) {
            case 0:
            case 1:
            case 2:
            case 3:
                return "directory";
            case 4:
            case 5:
            case 6:
            case 7:
                return "email";
            case 8:
            case 9:
            case 10:
            case 11:
                return "connection";
            default:
                return null;
        }
    }

    public int getRuleType(String argRule) {
        if (argRule.indexOf("efrom IN") >= 0) {
            if (argRule.trim().startsWith("NOT")) {
                return 1;
            } else {
                return 0;
            }
        }
        if (argRule.indexOf("eto IN") >= 0) {
            if (argRule.trim().startsWith("NOT")) {
                return 3;
            } else {
                return 2;
            }
        }
        if (argRule.indexOf("efrom IS") >= 0) {
            if (argRule.trim().startsWith("NOT")) {
                return 5;
            } else {
                return 4;
            }
        }
        if (argRule.indexOf("eto IS") >= 0) {
            if (argRule.trim().startsWith("NOT")) {
                return 7;
            } else {
                return 6;
            }
        }
        if (argRule.indexOf("con FROM") >= 0) {
            if (argRule.trim().startsWith("NOT")) {
                return 9;
            } else {
                return 8;
            }
        }
        if (argRule.indexOf("con TO") >= 0) {
            if (argRule.trim().startsWith("NOT")) {
                return 11;
            } else {
                return 10;
            }
        }
        return -1;
    }

    public String createRule(int argRuleType, String argString) {
        String strFoundDescription = null;
        switch (argRuleType) {
            case 0:
                strFoundDescription = formatText1(" (efrom IN \"{0}\")", argString);
                return strFoundDescription;
            case 1:
                strFoundDescription = formatText1("NOT (efrom IN \"{0}\")", argString);
                return strFoundDescription;
            case 2:
                strFoundDescription = formatText1(" (eto IN \"{0}\")", argString);
                return strFoundDescription;
            case 3:
                strFoundDescription = formatText1("NOT (eto IN \"{0}\")", argString);
                return strFoundDescription;
            case 4:
                strFoundDescription = formatText1(" (efrom IS \"{0}\")", argString);
                return strFoundDescription;
            case 5:
                strFoundDescription = formatText1("NOT (efrom IS \"{0}\")", argString);
                return strFoundDescription;
            case 6:
                strFoundDescription = formatText1(" (eto IS \"{0}\")", argString);
                return strFoundDescription;
            case 7:
                strFoundDescription = formatText1("NOT (eto IS \"{0}\")", argString);
                return strFoundDescription;
            case 8:
                strFoundDescription = formatText1(" (con FROM \"{0}\")", argString);
                return strFoundDescription;
            case 9:
                strFoundDescription = formatText1("NOT (con FROM \"{0}\")", argString);
                return strFoundDescription;
            case 10:
                strFoundDescription = formatText1(" (con TO \"{0}\")", argString);
                return strFoundDescription;
            case 11:
                strFoundDescription = formatText1("NOT (con TO \"{0}\")", argString);
                return strFoundDescription;
            default:
                return null;
        }
    }

    public String formatText1(String strPattern, String arg1) {
        Object[] param = new Object[1];
        param[0] = arg1;
        return MessageFormat.format(strPattern, param);
    }

    public String formatText2(String strPattern, String arg1, String arg2) {
        Object[] param = new Object[2];
        param[0] = arg1;
        param[1] = arg2;
        return MessageFormat.format(strPattern, param);
    }

    public String[] getRulesList() {
        String[] returnSTring = new String[12];
        returnSTring[0] = formatText1(m_strSenderIn, m_strDirectoryType);
        returnSTring[1] = formatText1(m_strSenderNotIn, m_strDirectoryType);
        returnSTring[2] = formatText1(m_strRecipientIn, m_strDirectoryType);
        returnSTring[3] = formatText1(m_strRecipientNotIn, m_strDirectoryType);
        returnSTring[4] = formatText1(m_strSenderIs, m_strEmailAddrType);
        returnSTring[5] = formatText1(m_strSenderIsNot, m_strEmailAddrType);
        returnSTring[6] = formatText1(m_strRecipientIs, m_strEmailAddrType);
        returnSTring[7] = formatText1(m_strRecipientIsNot, m_strEmailAddrType);
        returnSTring[8] = formatText1(m_strConnectionFrom, m_strConnectionType);
        returnSTring[9] = formatText1(m_strConnectionNotFrom, m_strConnectionType);
        returnSTring[10] = formatText1(m_strConnectionTo, m_strConnectionType);
        returnSTring[11] = formatText1(m_strConnectionNotTo, m_strConnectionType);
        return returnSTring;
    }

}
