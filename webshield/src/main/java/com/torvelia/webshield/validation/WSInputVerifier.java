/*
 * Checks Swing text fields and text areas and colours their background to show validation state:
 * white for normal, light green for changed and red for invalid. Each component carries a
 * WSValidation object in its "validation" client property and may carry an "origvalue" property.
 * verify compares the current value with "origvalue" to pick the base colour, then
 * componentValidation runs the validator; on failure it sets a localized tooltip and the red
 * colour. The localized strings are shared statically and are loaded only by the constructor, so
 * the static methods depend on an instance having been created first.
 */
package com.torvelia.webshield.validation;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WSInputVerifier
    extends InputVerifier
{
    private static final Color m_NormalColor = new Color(255, 255, 255);

    private static final Color m_ChangedColor = new Color(220, 255, 220);

    private static final Color m_ErrorColor = new Color(255, 80, 80);

    /**
     * Shared by all instances and static methods. It is loaded once, by whichever constructor
     * first finds it unloaded.
     */
    private static WSStringResources m_ValidationStrings = new WSStringResources();

    public WSInputVerifier(WSAppInterface wsai)
    {
        // The guard stops each new verifier from reloading the resources. wsai is only
        // dereferenced when loading is still needed.
        if (!m_ValidationStrings.areStringsLoaded())
            m_ValidationStrings.loadResources(null, wsai.getGUICodeBase(), wsai.getGUILocale(), "WSValidation");
    }

    private static void setBGColor(JComponent input, Color newColor)
    {
        input.setBackground(newColor);
        input.repaint();
    }

    public boolean verify(JComponent input)
    {
        boolean bResult = true;
        // Disabled components always pass, and their background is left as it is.
        if (input.isEnabled())
        {
            WSValidation wsv = (WSValidation) input.getClientProperty("validation");
            if (null != wsv)
            {
                Color bgColor = m_NormalColor;
                // A non-null result means the value differs from "origvalue". That makes green the
                // base colour, which a failed validation then replaces with red.
                String newValue = hasChanged(input);
                if (null != newValue)
                {
                    bgColor = m_ChangedColor;
                }

                // Only text components produce text. For a checkbox originalText stays null, so
                // componentValidation skips validation, applies the normal or changed colour and
                // returns true.
                String originalText = null;
                if (input instanceof JTextField)
                {
                    JTextField tf = (JTextField) input;
                    originalText = tf.getText();
                }
                if (input instanceof JTextArea)
                {
                    JTextArea tf = (JTextArea) input;
                    originalText = tf.getText();
                }

                // Passing true lets the validator's doVerify decide whether validation runs at
                // all.
                bResult = componentValidation(input, originalText, bgColor, true);
            }
        }
        return bResult;
    }

    /**
     * Returns "" for a null input or a component that is not a text component. It also revalidates
     * without consulting doVerify and resets the background to white or red, which drops any
     * changed colour.
     */
    public static String getText(JComponent input)
    {
        String originalText = "";
        if (null != input)
        {
            if (input instanceof JTextField)
            {
                JTextField tf = (JTextField) input;
                originalText = tf.getText();
            }
            if (input instanceof JTextArea)
            {
                JTextArea tf = (JTextArea) input;
                originalText = tf.getText();
            }
            componentValidation(input, originalText, m_NormalColor, false);
        }
        return originalText;
    }

    /**
     * Returns the current value when it differs from "origvalue", otherwise null; it also returns
     * null when no "origvalue" is set. A checkbox maps to "onstate"/"offstate", or to "1"/"0" by
     * default. For example, with "origvalue" "1" and an unchecked box with no "offstate", the
     * current value is "0", so "0" is returned. Any other component type compares as "".
     */
    public static String hasChanged(JComponent input)
    {
        String newValue = null;
        String origValue = (String) input.getClientProperty("origvalue");
        if (null != origValue)
        {
            String currentValue = "";
            if (input instanceof JTextField)
            {
                JTextField tf = (JTextField) input;
                currentValue = tf.getText();
            }
            if (input instanceof JTextArea)
            {
                JTextArea tf = (JTextArea) input;
                currentValue = tf.getText();
            }
            if (input instanceof JCheckBox)
            {
                JCheckBox cb = (JCheckBox) input;
                if (cb.isSelected())
                {
                    String onState = (String) input.getClientProperty("onstate");
                    if (null != onState)
                    {
                        currentValue = onState;
                    }
                    else
                    {
                        currentValue = "1";
                    }
                }
                else
                {
                    String offState = (String) input.getClientProperty("offstate");
                    if (null != offState)
                    {
                        currentValue = offState;
                    }
                    else
                    {
                        currentValue = "0";
                    }
                }
            }

            if (null == origValue || !origValue.equals(currentValue))
            {
                if (WSMainFrame.debugHigh())
                {
                    System.out.println("hasChanged: Orig " + origValue + " != New " + currentValue);
                }
                newValue = currentValue;
            }
        }
        return newValue;
    }

    /**
     * Sets the background on every call, even when there is no validator or no text. In that case
     * bgColor is applied unchanged and true is returned.
     */
    private static boolean componentValidation(JComponent input, String originalText, Color bgColor, boolean bVerify)
    {
        boolean bResult = true;

        WSValidation wsv = (WSValidation) input.getClientProperty("validation");
        if (null != wsv && null != originalText)
        {
            // When called from the verifier, validation only runs if the validator asks for it
            if (bVerify)
            {
                if (wsv.doVerify())
                {
                    bResult = wsv.doValidation(originalText);
                }
            }
            else
            {
                bResult = wsv.doValidation(originalText);
            }

            if (bResult)
            {
                input.setToolTipText(null);
            }
            else
            {
                String ttiptext = "";
                String type = wsv.getType();
                // The tooltip is the "validation" string, a space, then the type's message with
                // {0} and {1} filled from the validator's arguments, plus any 7-bit or 8-bit note.
                // If the type has no message, the tooltip is left as it was, but the colour still
                // turns red.
                String sv = m_ValidationStrings.loadStringEx("validation");
                String errorMsg = m_ValidationStrings.loadStringEx(type);
                if (null != errorMsg)
                {
                    ttiptext = MessageFormat.format(errorMsg, new Object[]
                    { wsv.getArgument0(), wsv.getArgument1() });

                    if (wsv.m_bOnly7Bit)
                        ttiptext += " " + m_ValidationStrings.loadStringEx("7bit_only");
                    if (wsv.m_bOnly8Bit)
                        ttiptext += " " + m_ValidationStrings.loadStringEx("8bit_only");
                    input.setToolTipText(sv + " " + ttiptext);
                }
                bgColor = m_ErrorColor;
            }
        }
        setBGColor(input, bgColor);
        return bResult;
    }

    /**
     * Reads the validator's own isValid without rerunning validation. Components without a
     * validator count as valid.
     */
    public static boolean isValid(JComponent input)
    {
        WSValidation wsv = (WSValidation) input.getClientProperty("validation");
        if (null != wsv)
        {
            return wsv.isValid();
        }
        return true;
    }

    /**
     * Only components that have a validator are restored to white. Their tooltip is not cleared.
     */
    public static void reset(JComponent input)
    {
        WSValidation wsv = (WSValidation) input.getClientProperty("validation");
        if (null != wsv)
        {
            setBGColor(input, m_NormalColor);
        }
    }
}
