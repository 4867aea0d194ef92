/*
 * Builds an ActionPickerDialog, gives it an action set parsed from an XML string whose MAIL/DOS
 * filter type lists only primary actions, and checks that getActions then returns
 * ESERVICES:REPLACE alone, in parentheses, although ESERVICES:ALLOWTHRU is listed too.
 */
package lanrafen;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Locale;

import javax.swing.JDialog;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class ActionPickerDialogTest
{
  @Test
  public void filterTypeWithoutSecondaryActionsRecordsTheDefaultAction() throws Exception
  {
    ActionPickerDialog picker = new ActionPickerDialog((JDialog) null, "", false, null, Locale.ENGLISH);
    picker.m_ActionsNode = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
        "<ActionSet><PolicyType value=\"MAIL\"><FilterType value=\"DOS\"><PrimaryActions>"
        + "<Action ID=\"ESERVICES:REPLACE\" name=\"Replace with an alert\"/>"
        + "<Action ID=\"ESERVICES:ALLOWTHRU\" name=\"Allow through\"/>"
        + "</PrimaryActions></FilterType></PolicyType></ActionSet>")));
    // The parsed XML has no SecondaryActions element under this filter type.
    picker.addInfectedActionGroups("MAIL", "DOS");
    assertEquals("(ESERVICES:REPLACE)", picker.getActions());
    picker.dispose();
  }
}
