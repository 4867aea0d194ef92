/*
 * Shows the quarantine's mailbox users as an HTML page of links, U_NCOLS to a row and grouped
 * under a heading for each initial letter, and opens the WSSpam panel for the clicked user.
 * RefreshUserList takes the user map from the workspace key SPAM::USERS and calls GetUserList only
 * when the refresh button forces it or the key is missing. The map is keyed by raw mailbox name.
 * Each link carries U_PROTO plus that name, and hyperlinkUpdate strips the prefix to look the user
 * up, storing it under SPAM::CUSER before switching panels. startPanel turns automatic logout off
 * and stopPanel turns it back on.
 */
package com.torvelia.webshield.panels.manage_emails;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.components.WSHTMLEditorKit;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.panels.WSBasePanel;

import java.awt.event.ActionEvent;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 *
 * Panel to select a SPAM user (quarantine management).
 *
 */

public class WSSpamUsers extends WSBasePanel implements WSCallbackAdminRequest, HyperlinkListener
{
	/**
	 * Number of user cells in each table row; also the COLSPAN of each letter heading.
	 */
	private final int		U_NCOLS = 3;
	/**
	 * Prefix of every user link; hyperlinkUpdate ignores links without it and uses the rest as the
	 * map key.
	 */
	private final String	U_PROTO = "user:";

	// core modules.
	private WSAppInterface		m_Application = null;

	// refresh button.
	private JButton		m_Refresh = null;
	// user list.
	private JEditorPane	m_UsersList = null;
	// progress indicator object.
	private WSProgressIndicator	m_Progress = null;
	// panel title.
	private JEditorPane	m_Title = null;
	// UI status.
	private boolean	m_Enabled = true;


	/**
	 * WSPanel interface implementation : initPanel().
	 *
	 */
	public void initPanel(WSAppInterface a_Application, WSUIAccess a_Access)
	{
		super.initPanel(a_Application, a_Access);
		m_Application = a_Application;

		// refresh button.
		m_Refresh = (JButton)getComponent("TitleButton1");
		m_UsersList = (JEditorPane)getComponent("UserList");
		m_Progress = m_Application.getProgressIndicator();

		m_UsersList.setOpaque(true);
        m_UsersList.setContentType("text/html;charset=UTF-8");
        m_UsersList.setEditable(false);
        m_UsersList.addHyperlinkListener(this);
        m_UsersList.setEditorKit(new WSHTMLEditorKit());

        // Rules go into the document's own stylesheet, with fonts supplied by the application
        // under the named keys.
        StyleSheet l_Styles = ((HTMLDocument)m_UsersList.getDocument()).getStyleSheet();
        l_Styles.addRule("BODY {background-color:#91BBD3}");
        l_Styles.addRule("H2 {" + m_Application.getHtmlFont("PARAMB") + "}");
        l_Styles.addRule("TD {" + m_Application.getHtmlFont("PARAMS") + "}");

        // Placeholder body shown until RefreshUserList builds the list.
        m_UsersList.setText("<br><p align='center'><b></b></p>");

		m_Title = (JEditorPane)getComponent("HeaderText");
        m_Title.setEditorKit(new WSHTMLEditorKit());

        StyleSheet l_TitleStyles = ((HTMLDocument)m_Title.getDocument()).getStyleSheet();
        l_TitleStyles.addRule("BODY {background-color:#FFFFFF; " + m_Application.getHtmlFont("PARAMN") + "}");
        l_TitleStyles.addRule("H1 {" + m_Application.getHtmlFont("TITLE") + "}");
	}

	/**
	 * WSPanel interface implementation : startPanel().
	 *
	 */
	public void startPanel()
	{
		super.startPanel();
		// prevents application from disconnecting while we're doing this long process.
		m_Application.enableAutomaticLogout(false);
		// Both changes are undone in stopPanel.
		m_Application.setDirtyLogoutFlag(true);

		// Not forced, so a map cached under SPAM::USERS is reused; the maintenance panel removes
		// that key so a fetch happens again.
		RefreshUserList(false);
	}

	/**
	 * WSPanel interface implementation : stopPanel().
	 *
	 */
	public void stopPanel()
	{
		// enables application to disconnect again.
		m_Application.enableAutomaticLogout(true);
		m_Application.setDirtyLogoutFlag(false);
		m_Application.setAppEnabled(true);

		super.stopPanel();
	}

	/**
	 * actionPerformed().
	 *
	 */
	public void actionPerformed(ActionEvent event)
	{
		// refresh button.
		if ("TitleButton1".equalsIgnoreCase(event.getActionCommand()))
			RefreshUserList(true);
	}

	/**
	 * WSCallbackAdminRequest interface implementation : DimeRecordCallback().
	 *
	 */
	public void DimeRecordCallback(WSRequest a_Request, WSDimeRecord a_Record)
	{
	}

	/**
	 * WSCallbackAdminRequest interface implementation : ProgressCallback().
	 *
	 */
	public void ProgressCallback(WSRequest a_Request, int a_Done, String a_Msg)
	{
		// Each report only steps the indicator; the count and message are not used.
		m_Progress.getIndicator().stepProgress();
	}

	/**
	 * WSCallbackAdminRequest interface implementation : CompleteCallback().
	 *
	 */
	public void CompleteCallback(WSRequest a_Request)
	{
		m_Progress.setVisible(false);
		// Re-enables the application, which was disabled at the start of GetUserList.
		m_Application.setAppEnabled(true);

		EnableUI(true);
	}

	/**
	 * Enable/disable panel controls.
	 *
	 */
	public void EnableUI(boolean a_Enm)
	{
		// Kept so hyperlinkUpdate ignores clicks while the list is being fetched.
		m_Enabled = a_Enm;

		m_Refresh.setEnabled(a_Enm);
		m_UsersList.setEnabled(a_Enm);
	}


	/**
	 * Get/refresh spam user list.
	 *
	 */
	private void RefreshUserList(boolean a_Force)
	{
		try
		{
			WSMainFrame.setWaitCursor();
			m_Title.setText(getLocalStrings().loadString("HEADER_TITLE_NO_USER"));

			TreeMap l_Users = (TreeMap)m_Application.getWorkspace().get("SPAM::USERS");
			// An empty fetched map is cached too, so the empty page keeps showing until the
			// refresh button is used.
			if (a_Force || (null == l_Users))
			{
				l_Users = GetUserList();
				m_Application.getWorkspace().put("SPAM::USERS", l_Users);
			}

			if (!l_Users.isEmpty())
			{
				// user list page.
				StringWriter l_Page = new StringWriter();
				char l_LastChar = 0;
				int l_Col = 0;

				// sort user list.
				l_Users.entrySet().iterator();
				UserSortElt[] l_SortedUsers = new UserSortElt[l_Users.size()];
				int k = 0;
				for (Iterator it = l_Users.values().iterator(); it.hasNext(); k++)
				{
					WSQuUser l_Usr = (WSQuUser)it.next();
					l_SortedUsers[k] = new UserSortElt(l_Usr);
				}
				// Sorted by display name, case-insensitive, while the map itself is ordered by
				// mailbox name.
				Arrays.sort(l_SortedUsers);

				m_Title.setText(getLocalStrings().loadString("HEADER_TITLE_USERS"));
				l_Page.write("<TABLE width='100%'>\n");
				for (int i = 0; i < l_SortedUsers.length; ++i)
				{
					WSQuUser l_Usr = l_SortedUsers[i].m_usr;

					// The heading letter is the upper-cased first character of the sort key, so
					// "alice" and "Adam" share the heading A.
					char l_NewChar = Character.toUpperCase(l_SortedUsers[i].m_sortKey.charAt(0));
					if (l_NewChar != l_LastChar)
					{
						l_LastChar = l_NewChar;
						// Closes a row left partly filled by the previous letter. Trace with 3
						// columns: two A users leave l_Col at 2, so the first B user writes </TR>,
						// resets l_Col to 0 and then writes its heading.
						if (0 != l_Col % U_NCOLS)
						{
							l_Page.write("</TR>");
							l_Col = 0;
						}

						l_Page.write("<TR><TD COLSPAN='" + U_NCOLS + "'><H2>" + escapeHtml(String.valueOf(l_LastChar)) + "</H2>\n</TD></TR>\n");
					}

					// start new row.
					if (0 == (l_Col % U_NCOLS))
						l_Page.write("<TR>");

					// The href and the text are escaped separately: the href keeps the raw mailbox
					// name as the map key, and the text shows the decoded user name. A count of
					// -1, the default WSQuUser uses when count is absent, prints nothing.
					l_Page.write("<TD><a href='" + escapeHtml(U_PROTO + l_Usr.getMailbox()) + "'>" + escapeHtml(l_Usr.getUser()) + "</a>");
					if (l_Usr.getCount() >= 0)
						l_Page.write(" (" + l_Usr.getCount() + ")");
					l_Page.write("</TD>");
					// new row end.
					if ((l_Col % U_NCOLS) == (U_NCOLS - 1))
						l_Page.write("</TR>");
					// Example: the third user in a row sits at l_Col 2 and closes the row, and
					// moving to 3 makes the next user open a new one.
					l_Col++;
				}
				l_Page.write("</TABLE>\n");
				m_UsersList.setText(l_Page.toString());
			}
			else
			{
				m_Title.setText(getLocalStrings().loadString("HEADER_TITLE_NO_USER"));
				m_UsersList.setText("<br><p align='center'><b></b></p>");
			}
		}
		finally
		{
			// The wait cursor is reset even if fetching or building the page throws.
			WSMainFrame.setNormalCursor();
		}
	}

	/**
	 * Null becomes "". All five HTML-special characters are escaped, so values can sit inside the
	 * single-quoted href; for example "a<b>" becomes "a&lt;b&gt;".
	 */
	private static String escapeHtml(String a_Text)
	{
		if (null == a_Text)
			return "";
		StringBuffer l_Out = new StringBuffer(a_Text.length());
		for (int i = 0; i < a_Text.length(); ++i)
		{
			char c = a_Text.charAt(i);
			switch (c)
			{
				case '&':	l_Out.append("&amp;");	break;
				case '<':	l_Out.append("&lt;");	break;
				case '>':	l_Out.append("&gt;");	break;
				case '"':	l_Out.append("&quot;");	break;
				case '\'':	l_Out.append("&#39;");	break;
				default:	l_Out.append(c);		break;
			}
		}
		return l_Out.toString();
	}

	private TreeMap GetUserList()
	{
		TreeMap l_Users = null;

		// The panel and application stay disabled until CompleteCallback re-enables them.
		EnableUI(false);
		m_Progress.setIndicatorText(getLocalStrings().loadString("GET_USERS"));
		m_Progress.setVisible(true);
		m_Application.setAppEnabled(false, true);

		WSAdminRequest l_Request = m_Application.getAdminRequest();
		WSRequest l_ProcReq = null;

		// Callbacks go to this panel; the result is read right after the call returns, through
		// isSuccessful and getResponseContent.
		l_ProcReq = l_Request.reqQuarantineUserList(this, true);
		// A fresh empty map is returned when the request fails or has no response, so the caller
		// shows the no-user page.
		l_Users = new TreeMap();
		if ((null != l_ProcReq) && (l_ProcReq.isSuccessful()))
		{
			Document l_Response = null;

			// reply received: process completed.
			l_Response = l_Request.getResponseContent(l_ProcReq);
			if (null != l_Response)
			{
				// //user matches user elements at any depth of the response.
				NodeIterator l_UsrIter = WSXmlUtils.selectMultiNode(l_Response.getDocumentElement(), "//user");
				if (null != l_UsrIter)
				{
					while(true)
					{
						Node l_Node = l_UsrIter.nextNode();
						if (null == l_Node)
							break;

						// true asks WSQuUser for the decoded display name, but the raw mailbox
						// name stays the key, so a repeated mailbox replaces the earlier entry.
						WSQuUser l_Usr = new WSQuUser((Element)l_Node, true);
						if (null != l_Usr)
							l_Users.put(l_Usr.getMailbox(), l_Usr);
					}
				}
			}
		}

		return l_Users;
	}

	public void hyperlinkUpdate(HyperlinkEvent event)
    {
		// Clicks are ignored while the panel is disabled, as during a fetch.
		if (!m_Enabled)
			return;

        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            String l_UrlDesc = event.getDescription();
            if (l_UrlDesc.startsWith(U_PROTO))
            {
				// The cached map is read again here, so a link works only while SPAM::USERS still
				// holds that user.
				TreeMap l_Users = (TreeMap)m_Application.getWorkspace().get("SPAM::USERS");
				if (null != l_Users)
				{
		            WSQuUser l_User = (WSQuUser)l_Users.get(l_UrlDesc.substring(U_PROTO.length()));
		            if (null != l_User)
		            {
		            	// WSSpam reads SPAM::CUSER in SetupUser, so the user must be stored before
		            	// the page switch.
		            	m_Application.getWorkspace().put("SPAM::CUSER", l_User);
		            	m_Application.setPageContents("com.torvelia.webshield.panels.manage_emails", "WSSpam", null);
		            }
				}
            }
        }
    }

    /**
     * Pairs a user with the key used to order and group the list.
     */
    private static  class  UserSortElt implements Comparable
    {
		String		m_sortKey;
		WSQuUser	m_usr;

		UserSortElt(WSQuUser a_usr)
		{
			m_usr = a_usr;
			// sort by stripping leading quotes from user name.
			m_sortKey = m_usr.getUser();
			// Only one leading double quote is removed, and only if something follows it:
			// "\"Bob\"" sorts as "Bob\"", while a lone quote stays as it is.
			if (m_sortKey.startsWith("\"") && (m_sortKey.length() > 1))
				m_sortKey = m_sortKey.substring(1);
		}

		public int compareTo(Object a_other)
		{
			// The comparison ignores case. Arrays.sort on objects is stable, so users with equal
			// keys keep the map's mailbox-name order.
			return m_sortKey.compareToIgnoreCase(((UserSortElt)a_other).m_sortKey);
		}
	};
}
