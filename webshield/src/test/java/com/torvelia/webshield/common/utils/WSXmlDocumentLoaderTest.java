/*
 * Tests document loading through the admin request in the demo connection mode. Before each test a
 * new applet is made the frame, with US as the default locale, ConnMode demo and an initialised
 * admin request; after each test that request is stopped. Names are passed comma-separated, and a
 * loaded document can be addressed in XPath by its name as a prefix. A single unknown name makes
 * the whole load fail, and the menu document's item texts are looked up as keys of a separate menu
 * string table.
 */
package com.torvelia.webshield.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.data.WSMainFrame;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Documents fetched through the admin request from the demo appliance (-c demo). */
public class WSXmlDocumentLoaderTest {

    WSMainApplet app;

    @Before
    public void demoApplication() {
        Locale.setDefault(Locale.US);
        app = new WSMainApplet();
        WSMainFrame.setFrame(app);
        app.addConfiguration("ConnMode", "demo");
        app.setAPPCodeBase("https://localhost");
        app.getAdminRequest().init(app, false);
    }

    @After
    public void stop() {
        app.getAdminRequest().stop();
    }

    @Test
    public void namedDocumentsAreLoadedUnderTheirNames() {
        // The "machine:" prefix in the XPath picks the document named machine out of getDocuments.
        app.updateDocuments("machine,access");

        assertEquals("1", WSXmlUtils.getValueFromXPath(app.getDocuments(),
            "machine://Settings[@name='initialization']/Attr[@name='Initialized']/@value"));
        assertNotNull(app.getDocument("access"));
    }

    @Test
    public void oneUnknownNameLoadsNothing() {
        // machine exists and no_such_document does not; the loader reports failure and keeps no
        // documents at all, machine included.
        WSXmlDocumentLoader loader = new WSXmlDocumentLoader(app.getAdminRequest(), "machine,no_such_document");

        assertFalse(loader.isSuccessful());
        assertTrue(loader.getDocuments().isEmpty());
    }

    @Test
    public void menuItemTextsResolveInTheMenuStringTable() {
        Document menu = WSXmlDocuments.LoadXmlFileAsDocument(null, app.getAdminRequest(), "menu_0");
        WSStringResources strings = new WSStringResources();
        // The menu string table is loaded through the admin request from the applet's code base
        // and GUI locale, with an empty string as the fourth argument.
        assertTrue(strings.loadResourcesEx(app.getAdminRequest(), app.getAPPCodeBase(), app.getGUILocale(), "", "menu_strings_0"));

        Element item = (Element) menu.getElementsByTagName("Item").item(0);
        // The first Item's text attribute is used as a key. loadStringEx gives null for a missing
        // key, so a non-null result shows the table holds it.
        assertNotNull(strings.loadStringEx(item.getAttribute("text")));
    }
}
