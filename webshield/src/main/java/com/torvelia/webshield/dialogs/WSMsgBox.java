/*
 * Wraps JOptionPane to show OK, Yes/No, Yes/No/Cancel and All/Some/Cancel message boxes whose
 * button labels come from a string resource. The int MessageBox shows the dialog and returns the
 * raw option index. The boolean overloads reduce that index to "first button chosen". MessageBoxEx
 * remaps it to 1, 0 or 2. A null or empty title is replaced by a fixed application title.
 */
package com.torvelia.webshield.dialogs;

import com.torvelia.webshield.common.utils.WSStringResources;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class WSMsgBox
{

    public WSMsgBox()
    {
    }

    /**
     * Returns the index of the pressed button (0, 1 or 2), or JOptionPane.CLOSED_OPTION (-1) if
     * the dialog is closed. The OK type always returns 0, and an unknown type shows nothing and
     * returns 0.
     */
    public static int MessageBox(Frame frame, WSStringResources resources, String title, String msgText, int msgType, int msgIcon)
    {
		int retval = 0;
		String appTitle = (title == null || title.length() == 0) ? "WebShield Appliance" : title;
		Object resourceObj[];
        switch(msgType)
        {
        case WSMSGBOX_TYPE_OK:
            JOptionPane.showMessageDialog(frame,
                                          msgText,
                                          appTitle,
                                          msgIcon);
			return 0;

        case WSMSGBOX_TYPE_YESNO:
		    resourceObj = new Object[2];
			resourceObj[0] = resources.loadString("YES");
			resourceObj[1] = resources.loadString("NO");
            
            retval = JOptionPane.showOptionDialog(frame,
			                                       msgText,
									               appTitle,
									               JOptionPane.YES_NO_OPTION,
									               msgIcon,
									               null,
									               resourceObj,
                                                   resourceObj[1]);
            break;

        case WSMSGBOX_TYPE_YESNOCANCEL:
		    resourceObj = new Object[3];
			resourceObj[0] = resources.loadString("YES");
			resourceObj[1] = resources.loadString("NO");
			resourceObj[2] = resources.loadString("CANCEL");
        
		    retval = JOptionPane.showOptionDialog(frame,
			                              msgText,
			                              appTitle,
			                              JOptionPane.YES_NO_CANCEL_OPTION,
			                              msgIcon,
			                              null,
			                              resourceObj,
			                              resourceObj[2]);
			break;
		// ALL, SOME and CANCEL take the Yes, No and Cancel positions, so the result is 0 for ALL,
		// 1 for SOME and 2 for CANCEL.
		case WSMSGBOX_TYPE_ALLSOMECANCEL:
		    resourceObj = new Object[3];
			resourceObj[0] = resources.loadString("ALL");
			resourceObj[1] = resources.loadString("SOME");
			resourceObj[2] = resources.loadString("CANCEL");
        
		    retval = JOptionPane.showOptionDialog(frame,
			                                      msgText,
				                                  appTitle,
				                                  JOptionPane.YES_NO_CANCEL_OPTION,
				                                  msgIcon,
				                                  null,
				                                  resourceObj,
				                                  resourceObj[2]);
			break;

        default:
			break;
        }
        return retval;
    }

    public static boolean MessageBox(Frame frame, WSStringResources resources, String msgText, int msgType)
    {
		boolean ret = true;
        // The empty title makes the dialog use the default application title.
        int reply = MessageBox(frame, resources, "", msgText, msgType, JOptionPane.WARNING_MESSAGE);
		switch(msgType)
		{
		case WSMSGBOX_TYPE_OK:
		default:
			break;

		case WSMSGBOX_TYPE_YESNO:
		case WSMSGBOX_TYPE_YESNOCANCEL:
		case WSMSGBOX_TYPE_ALLSOMECANCEL:
			// True only for the first button; any other button or a closed dialog (-1) gives
			// false. OK and unknown types always give true.
			ret = reply == 0;
			break;
		}
		return ret;
	}

    public static boolean MessageBox(Frame frame, WSStringResources resources, String title, String msgText, int msgType)
    {
		boolean ret = true;
        int reply = MessageBox(frame, resources, title, msgText, msgType, JOptionPane.WARNING_MESSAGE);
		switch(msgType)
		{
		case WSMSGBOX_TYPE_OK:
		default:
			break;

		case WSMSGBOX_TYPE_YESNO:
		case WSMSGBOX_TYPE_YESNOCANCEL:
		case WSMSGBOX_TYPE_ALLSOMECANCEL:
			ret = reply == 0;
			break;
		}
		return ret;
	}

    public static int MessageBoxEx(Frame frame, WSStringResources resources, String title, String msgText, int specifyType)
    {
		int reply = MessageBox(frame, resources, title, msgText, specifyType, JOptionPane.WARNING_MESSAGE);
        // The default 2 covers any unlisted reply; e.g. pressing "NO" (reply 1) returns 0, "YES"
        // returns 1, and closing the dialog returns 2.
        int msgType = 2;
		switch(reply)
		{
		default:
			break;

		case 0:
			msgType = 1; //YES
			break;

		case 1:
			msgType = 0; //NO
			break;

        case JOptionPane.CLOSED_OPTION:
		case 2:
			msgType = 2; //CANCEL or closed
			break;
		}
		return msgType;
	}

    public static boolean InvalidEntryMessageBox(Frame frame, WSStringResources resources, String from, String text, int msgType)
    {
		boolean ret = true;
        // The source goes in parentheses after the text, e.g. text "Invalid value" from "Port"
        // shows "Invalid value (Port)".
        int reply = MessageBox(frame, resources, null, (new StringBuilder()).append(text).append(" (").append(from).append(")").toString(), msgType, JOptionPane.WARNING_MESSAGE);
		switch(msgType)
		{
		case WSMSGBOX_TYPE_OK:
		default:
			break;

		case WSMSGBOX_TYPE_YESNO:
		case WSMSGBOX_TYPE_YESNOCANCEL:
		case WSMSGBOX_TYPE_ALLSOMECANCEL:
			ret = reply == 0;
			break;
		}
		return ret;
	}

	/**
	 * These values select the case branches of the int MessageBox; any other value shows no
	 * dialog.
	 */
	public static final int WSMSGBOX_TYPE_OK = 1;
    public static final int WSMSGBOX_TYPE_YESNO = 2;
    public static final int WSMSGBOX_TYPE_YESNOCANCEL = 3;
    public static final int WSMSGBOX_TYPE_ALLSOMECANCEL = 4;
}
