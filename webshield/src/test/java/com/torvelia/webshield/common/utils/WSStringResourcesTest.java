/*
 * Tests loading string tables from the jar by base name and locale. One applet is set as the frame
 * once for the whole class. A found key gives its text, while a missing key gives the key itself
 * from loadString and null from loadStringEx. loadResources returns false for a table that does
 * not exist, and loading again with another locale replaces the entries held before.
 */
package com.torvelia.webshield.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torvelia.webshield.WSMainApplet;
import com.torvelia.webshield.data.WSMainFrame;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jar string tables, loaded as the console loads WSGlobals and the page tables (test table: test/WSStringTest). */
public class WSStringResourcesTest {

    @BeforeClass
    public static void application() {
        WSMainFrame.setFrame(new WSMainApplet());
    }

    @Test
    public void tableGivesItsStringsAndTheKeyForMissingOnes() {
        WSStringResources strings = new WSStringResources();
        assertTrue(strings.loadResources(null, "jar:/", Locale.US, "test/WSStringTest"));

        assertEquals("Caf\u00e9 status", strings.loadString("TITLE"));
        assertEquals("NO_SUCH_KEY", strings.loadString("NO_SUCH_KEY"));
        assertNull(strings.loadStringEx("NO_SUCH_KEY"));

        assertFalse(new WSStringResources().loadResources(null, "jar:/", Locale.US, "test/NoSuchTable"));
    }

    @Test
    public void localeWithoutTableFallsBackToEnglishAndReloadReplaces() {
        WSStringResources strings = new WSStringResources();
        strings.loadResources(null, "jar://", Locale.GERMANY, "test/WSStringTest");
        assertEquals("Caf\u00e9 status", strings.loadString("TITLE"));

        // Reloading the same object with FRANCE gives the French TITLE. ONLY_EN then gives null,
        // so entries of the earlier English table are not kept.
        strings.loadResources(null, "jar:/", Locale.FRANCE, "test/WSStringTest");
        assertEquals("\u00c9tat", strings.loadString("TITLE"));
        assertNull(strings.loadStringEx("ONLY_EN"));
    }
}
