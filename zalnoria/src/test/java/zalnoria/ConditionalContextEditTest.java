/*
 * Exercises the phrase dialogs against a small rule document parsed from a template with the
 * phrase markup spliced in. The first test runs the whole chain: EditRule shown modally on the
 * event thread, its first rendered link activated, the edit dialog changed and confirmed, then
 * EditRule confirmed. The other two build the add or edit dialog directly on the event thread and
 * inspect the DOM element it returns. Swing work goes through onEdt, or through invokeLater where
 * a modal dialog would block, and waitShowing polls until the expected window appears.
 */
package zalnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import interfaces.ISettings;

import java.awt.Window;
import java.io.StringReader;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The rule editor's phrase dialog, driven as EditRule and the rule group pane drive it. */
public class ConditionalContextEditTest {

    /**
     * %s is replaced by the phrase markup, so each test decides the children of the single CFRule.
     * Single quotes keep the Java string free of escapes.
     */
    static final String RULES =
        "<RuleSet name='Rule Groups' package='seldano'>"
        + "<RuleGroup ID='RG1' name='Group' package='raldevik' type='ContentRule'>"
        + "<Rule ID='R1' name='Offers' description='' enabled='1'><ConditionRule><CFRule>%s</CFRule></ConditionRule></Rule>"
        + "</RuleGroup></RuleSet>";

    /**
     * Markup that is not well formed makes parse throw, so the test fails before any dialog is
     * built.
     */
    static Document rules(String phrase) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(String.format(RULES, phrase))));
    }

    /**
     * RULES holds exactly one CFRule, so item(0) is that element.
     */
    static Element cfRule(Document doc) {
        return (Element) doc.getElementsByTagName("CFRule").item(0);
    }

    /**
     * Blocks the test thread until the job has run on the event thread. An exception thrown by the
     * job comes back from get wrapped in ExecutionException.
     */
    static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    /**
     * Polls every 50 ms for up to 200 rounds, about ten seconds, and returns the first window of
     * the type that is showing. A window that exists but is hidden is skipped.
     */
    static <T extends Window> T waitShowing(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void phraseEditedThroughTheDialogEndsUpInTheRule() throws Exception {
        final Document doc = rules("<Match text='cheap' case='nocare' isstart='care' isend='care'/>");
        final EditRule editor = onEdt(new Callable<EditRule>() {
            public EditRule call() {
                EditRule e = new EditRule();
                e.applyLocale(Locale.US);
                e.setDOMNode(doc.getElementsByTagName("Rule").item(0), null);
                return e;
            }
        });
        // doModal blocks until the editor closes, so it cannot go through onEdt. That would hold
        // this thread until the dialog closed, which only this thread can trigger.
        FutureTask<Integer> modal = new FutureTask<Integer>(new Callable<Integer>() {
            public Integer call() { return editor.doModal(ISettings.DLGTYPE_SETTINGS); }
        });
        SwingUtilities.invokeLater(modal);     // the modal editor runs on the event thread, as in the program
        // The rendered text is read only after the editor is showing.
        waitShowing(EditRule.class);

        // click the phrase link, as the user does
        final Matcher link = Pattern.compile("href=\"?([0-9a-z]+)").matcher(onEdt(new Callable<String>() {
            public String call() { return editor.ruleView.getText(); }
        }));
        // Only the first href is used, quoted or not, and the captured value stops at the first
        // character that is not a digit or lowercase letter.
        link.find();
        // Activating the link opens another modal dialog, so the event is posted with invokeLater
        // and the test then polls for that dialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The event carries no URL, only the description, which holds the captured href
                // value.
                editor.ruleView_hyperlinkUpdate(new HyperlinkEvent(editor.ruleView, HyperlinkEvent.EventType.ACTIVATED, null, link.group(1)));
            }
        });
        final ConditionalContextListEditDialog dialog = waitShowing(ConditionalContextListEditDialog.class);
        onEdt(new Callable<Object>() {
            public Object call() {
                dialog.phraseText.setText("free offer");
                // Unchecking ignoreCase is what turns the stored case from nocare to care.
                dialog.ignoreCase.setSelected(false);
                dialog.okButton.doClick();
                return null;
            }
        });
        onEdt(new Callable<Object>() {
            public Object call() {
                editor.buttonOK.doClick();
                return null;
            }
        });
        // The modal result is awaited for at most ten seconds, so an editor that stays open fails
        // the test with a timeout instead of hanging it.
        assertEquals(Integer.valueOf(ISettings.STATUS_OK), modal.get(10, TimeUnit.SECONDS));

        Element match = (Element) cfRule(doc).getElementsByTagName("Match").item(0);
        assertEquals("free offer", match.getAttribute("text"));
        assertEquals("care", match.getAttribute("case"));
        // The edited phrase replaces the original instead of being added beside it, so one Match
        // remains.
        assertEquals(1, doc.getElementsByTagName("Match").getLength());
    }

    /** Add mode: the overriding OK handler appends a new phrase; the edit-mode replace does not run. */
    @Test
    public void addDialogAppendsANewPhraseToTheCondition() throws Exception {
        final Document doc = rules("<Match text='cheap' case='nocare' isstart='care' isend='care'/>");
        Element added = onEdt(new Callable<Element>() {
            public Element call() {
                // The dialog has no owner and is never shown, yet clicking OK still runs its
                // handler.
                ConditionalContextListAddDialog dialog = new ConditionalContextListAddDialog(null, "Insert Phrase", true);
                dialog.applyLocale(Locale.US);
                // The new phrase is appended as a child of this CFRule.
                dialog.setParentNode(cfRule(doc));
                dialog.phraseText.setText("discount");
                dialog.okButton.doClick();
                return dialog.getOutputDOMRoot();
            }
        });
        assertNotNull(added);
        assertEquals(cfRule(doc), added.getParentNode());
        assertEquals(2, cfRule(doc).getElementsByTagName("Match").getLength());
        // The existing cheap phrase stays first, and the new Match follows it.
        assertEquals("cheap", ((Element) cfRule(doc).getFirstChild()).getAttribute("text"));
        assertEquals("discount", added.getAttribute("text"));
    }

    /** Edit mode with context words: they are carried into the rebuilt phrase under the chosen condition. */
    @Test
    public void contextWordsAreKeptWhenTheConditionChanges() throws Exception {
        // The phrase is an AndRule whose first Match is the phrase itself, and pills is its
        // context word.
        final Document doc = rules("<AndRule name='cheap'><Match text='cheap' case='nocare' isstart='care' isend='care'/>"
            + "<Match text='pills' case='nocare' isstart='care' isend='care'/></AndRule>");
        Element rebuilt = onEdt(new Callable<Element>() {
            public Element call() {
                ConditionalContextListEditDialog dialog = new ConditionalContextListEditDialog(null, "Edit Phrase", true);
                dialog.applyLocale(Locale.US);
                dialog.setSourceDOMRoot((Element) cfRule(doc).getFirstChild());
                dialog.conditionCombo.setSelectedIndex(1);     // ANY
                dialog.okButton.doClick();
                return dialog.getOutputDOMRoot();
            }
        });
        // The rebuilt element takes the old AndRule's place, so CFRule still has a single child.
        assertEquals(rebuilt, cfRule(doc).getFirstChild());
        assertEquals(1, cfRule(doc).getChildNodes().getLength());
        // After rebuilding, the phrase Match comes first and the context word sits inside an
        // OrRule, following the chosen condition.
        Element or = (Element) rebuilt.getElementsByTagName("OrRule").item(0);
        assertEquals("pills", ((Element) or.getFirstChild()).getAttribute("text"));
        assertEquals("cheap", ((Element) rebuilt.getFirstChild()).getAttribute("text"));
    }
}
