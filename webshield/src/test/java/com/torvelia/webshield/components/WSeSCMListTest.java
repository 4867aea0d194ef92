/*
 * Tests deleting one entry of an eSCM list component taken from the "escm/FtpProtocol" container
 * layout. The list is filled from a List element whose Attr children are named 0, 1 and 2. Row 0
 * is selected and removed through mouse-release events, and the list is written back into the same
 * element. The result must hold the remaining values in their old order, renumbered from 0.
 */
package com.torvelia.webshield.components;

import static org.junit.Assert.assertEquals;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.ui.WSBaseContainer;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** An eSCM List edited in a settings dialog layout, as WSBaseSettingsDialog builds and saves it. */
public class WSeSCMListTest {

    /**
     * dispatchEvent delivers a single-click MOUSE_RELEASED at (1,1), without modifiers, straight
     * to the component's listeners on the calling thread.
     */
    static void release(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
    }

    @Test
    public void deletedItemLeavesTheOthersRenumberedInOrder() throws Exception {
        Locale.setDefault(Locale.US);
        WSMainApplet app = new WSMainApplet();
        WSMainFrame.setFrame(app);
        WSBaseContainer container = new WSBaseContainer();
        // The container is built with an action listener that does nothing and an empty string
        // table.
        container.initContainer(app, (ActionListener) e -> { }, null, "escm/FtpProtocol", new WSStringResources());
        WSeSCMList list = (WSeSCMList) container.getComponent("FunctionDenied");

        String xml = "<List name='FunctionDenied'><Attr name='0' value='SITE'/>"
            + "<Attr name='1' value='DELE'/><Attr name='2' value='RMD'/></List>";
        Element node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
        // true loads the element's Attr values into the list; the false call below writes the list
        // back into the same element.
        list.DoDataExchange(true, node);

        // Row 0 (SITE) is selected, and the table gets its release before the remove button does,
        // in the order a user's clicks would produce.
        list.m_Table.setRowSelectionInterval(0, 0);
        release(list.m_Table);
        release(list.m_RemoveButton);
        list.DoDataExchange(false, node);

        // After SITE is removed, DELE moves from name 1 to name 0 and RMD from name 2 to name 1.
        NodeList attrs = node.getElementsByTagName("Attr");
        assertEquals(2, attrs.getLength());
        assertEquals("0", ((Element) attrs.item(0)).getAttribute("name"));
        assertEquals("DELE", ((Element) attrs.item(0)).getAttribute("value"));
        assertEquals("1", ((Element) attrs.item(1)).getAttribute("name"));
        assertEquals("RMD", ((Element) attrs.item(1)).getAttribute("value"));
    }
}
