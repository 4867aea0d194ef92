package calvitro;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lanrafen.ResourceMessageFormat;
import lanrafen.ShortcutResourceBundle;

import resources.Resources;

/**
 * An all-in-one document-centric wizard that
 * uses a simple card layout to display
 * {@link WizardPage}s.
 *
 * <P >The WizardPages are added to this wizard
 * using
 * {@link #addPage(WizardPage, String)}.
 * </P>
 *
 * <P >The id must be unique because it is used
 * to link the pages in the wizard page list.</P>
 *
 * <P >Text is set based on the locale passed
 * to the constructor.</P>
 *
 * <P >This component fits nicely into a tabbed
 * pane, or another layout as desired.</P>
 *
 * <P><B>Example:</B></P>
 *
 * <PRE>
 * <code>    Wizard wizard = <mark>new</mark> Wizard(Locale.getDefault(), <mark>true</mark>);<i>
 * //This will show the bottom panel.
 * //This panel will not be shown if false is sent instead.</i>
 * <i>//Add the first page to the wizard.</i>
 * wizard.addPage(<mark>new</mark> FirstWizardPage(wizard), <i>"firstPage"</i>);
 * <i>//Add the second page to the wizard.</i>
 * wizard.addPage(<mark>new</mark> SecondWizardPage(wizard), <i>"secondPage"</i>);
 * <i>//Set the colors for the banner.</i>
 * wizard.setBannerColor(<mark>new </mark>Color(153,153,255),Color.white);
 * <i>//Set the text in the banner.</i>
 * wizard.setBannerText(<i>"This is the wizard banner."</i>);
 * <i>//Set the wizard to perform an action when it is completed.</i>
 * wizard.setListener(<mark>new </mark>WizardListener() {
 *     <mark>public void </mark>wizardCompleted() {
 *         onWizardCompleted();
 *     }
 *     <mark>public void </mark>setStatusText(String statusText) {
 *     }
 *     <mark>public void </mark>setPreviousButtonEnabled(<mark>boolean </mark>enabled){}
 *     <mark>public void </mark>setNextButtonEnabled(<mark>boolean </mark>enabled){}
 *     <mark>public void </mark>setFinishButtonEnabled(<mark>boolean </mark>enabled){}
 * });
 * <i>// Put the completed Wizard into a new Panel, or
 * // another component as desired.</i>
 * <mark>new</mark> JFrame().setContentPane(wizard);
 * </code>
 *
 * </PRE>
 */
public
class Wizard
    extends
        JComponent
    implements
        KeyListener {
    /**
     * The resource bundle holding the localized texts of this wizard.
     */
    ShortcutResourceBundle res;

    JPanel
        centerPanel = new JPanel(),
        bottomPanel = new JPanel(),
        mainPanel = new JPanel();

    CardLayout cardLayout1 = new CardLayout();
    JButton
        cancelButton = new JButton(),
        finishButton = new JButton(),
        nextButton = new JButton(),
        previousButton = new JButton();

    JLabel
        pageTitle = new JLabel(),
        pageNumberLabel = new JLabel();

    BorderLayout
        borderLayout1 = new BorderLayout(),
        borderLayout2 = new BorderLayout(),
        borderLayout3 = new BorderLayout();

    JPanel movementButtons = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel bannerPanel = new JPanel();
    JButton helpButton = new JButton();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel paddingLabel = new JLabel();

    WizardListener wizardListener;

    /**
     * Key listener callbacks. Pressing the Escape key cancels the wizard.
     */
    public
    void keyReleased(
                    KeyEvent e) {
    }

    public
    void keyPressed(
                    KeyEvent e) {
        // Only the escape shortcut is built in at this time
        if (KeyEvent.VK_ESCAPE == e.getKeyCode()) {
            onCancelButton();
        }
    }

    public
    void keyTyped(
                    KeyEvent e) {
    }

    /**
     *   Creates the wizard using the resources of the given locale. The
     *   bottom panel with the buttons is hidden if addBottomPanel is false.
     *
     */
    public Wizard(Locale locale, boolean addBottomPanel) {
        // This line is outside the try. A missing bundle throws MissingResourceException, and a
        // bundle that is not a ShortcutResourceBundle throws ClassCastException out of the
        // constructor.
        res = (ShortcutResourceBundle)ResourceBundle.getBundle("calvitro.Res",locale);
        try {
            jbInit();
            // Exceptions from layout setup or from loading the help icon are only printed, so the
            // wizard is still constructed.
            if(addBottomPanel==false)bottomPanel.setVisible(false);
            // This runs after jbInit, so it replaces the empty icon that jbInit put on the help
            // button.
            helpButton.setIcon(new ImageIcon(Resources.getJarResourceFile("Help.gif")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No pages exist yet, so the label shows index 0 + 1 against a size of 0. addPage
        // refreshes the label again.
        updatePageLabel();
        updateButtons();
    }


    /**
     *  Sets the listener that is notified of the wizard's status and
     *  completion.
     *
     * @param aWizardListener  The listener to be used.
     *
     */
    public void setListener( WizardListener aWizardListener ) {
        wizardListener = aWizardListener;
    }

    /**
     *  Sets the colors used to paint the banner area. This area is the title of
     *  the page currently being drawn.
     *
     * @param background   The background color to be used.
     * @param foreground   The foreground color to be used.
     *
     */


    public void setBannerColor(
                    Color background,
                    Color foreground) {

        bannerPanel.setBackground( background );
        helpButton.setBackground( background );
        pageTitle.setBackground( background );
        bannerPanel.setForeground( foreground );
        pageTitle.setForeground( foreground );
    }

    /**
     *  Sets the text draw in the banner area. This area is the title of the
     *  page currently being drawn.
     *
     * @param bannerText   The text to be shown.
     *
     */
    public void setBannerText(
                    String bannerText) {
        pageTitle.setText( bannerText );
        // The title always takes the banner panel's foreground, so colors set through
        // setBannerColor survive a text change.
        pageTitle.setForeground( bannerPanel.getForeground
            () );

    }


    /**
     * Set the icon to be displayed in the banner portion of the wizard.
     *
     * @param icon The icon to be used.
     */
    public void setBannerIcon(
                    ImageIcon icon) {
        pageTitle.setIcon( icon );

    }

    /**
     * Controls the enabled on the next button for this wizard. In general, it
     * is recommended that WizardPage.canGoForward() be used.
     *
     * @param enabled Is the next button enabled.
     *
     */
    final void setNextButtonEnabled(
                    boolean enabled) {
        // The listener receives the same value as the button and is told first. This pattern
        // repeats for the previous and finish buttons.
        if (wizardListener != null) {
            wizardListener.setNextButtonEnabled( enabled );
        }

        nextButton.setEnabled( enabled );
    }

    /**
     * Controls the enabled on the previous button for this wizard.
     *
     * @param enabled   is the previous button enabled.
     *
     */
    final void setPreviousButtonEnabled(
                    boolean enabled) {
        if (wizardListener != null) {
            wizardListener.setPreviousButtonEnabled( enabled );
        }

        previousButton.setEnabled( enabled );
    }

    /**
     * Controls the enabled on the finish button for this wizard.
     *
     * @param enabled   is the finish button enabled.
     *
     */
    final void setFinishButtonEnabled(
                    boolean enabled) {
        if (wizardListener != null) {
            wizardListener.setFinishButtonEnabled( enabled );
        }

        finishButton.setEnabled( enabled );
    }

    /**
     * Causes the page title to be updated to match the name
     * of the current page.
     *
     */
    public void updatePageTitle() {
        // The default WizardPage.getTitle returns null, which leaves the banner empty.
        setBannerText( pages.current().getTitle() );
    }

    /**
     * Causes the page number to be updated and logs the status of the wizard
     * with the WizardListener. The text is built from the page_n_of_m resource.
     */
    final void updatePageLabel() {

        // The index is zero-based, so index 1 of 3 pages gives the arguments 2 and 3, shown as
        // "Page 2 of 3".
        Object[] messageArguments = {new Integer(pages.getCurrentIndex()+1), new Integer( pages.size())};
        String temp = ResourceMessageFormat.format(res.getFilteredString("page_n_of_m"), messageArguments);
        pageNumberLabel.setText( temp );

        if (wizardListener != null) {
            wizardListener.setStatusText( temp );
        }
    }

    /**
     * Returns the locale of the resource bundle in use.
     *
     * @return The locale used to select the resources bundle.
     *
     */
    public Locale getLocale() {
        // This is the locale of the bundle that was actually found. After fallback it can be less
        // specific than the locale passed to the constructor.
        return res.getLocale();
    }

    /**
     *   The list of WizardPages.
     *
     */
    WizardPageList pages = new WizardPageList();


    /**
     * Adds a WizardPage to this Wizard. The order in which the pages are added
     * determines the order in which the pages are displayed by default.
     *
     */
    protected void addPage(WizardPage page,String pageId) {
        // The same id names the card in the CardLayout and the entry in the list, so cl.show can
        // find the page. The first card added is the one shown, which matches list index 0.
        mainPanel.add(page,pageId);
        pages.add( page, pageId );
        updatePageLabel();
        updateButtons();
    }

    /**
     * Returns the id name of the current page.
     *
     */
    String getCurrentPageId() {
        return pages.getCurrentId();
    }

    /**
     * Returns the current page.
     *
     */
    WizardPage getCurrentPage() {
        return pages.current();
    }

    /**
     * Updates the button with the correct enabled status based on the testing
     * done below.
     */
    void updateButtons() {

        // size() > 0 is tested before current(), because elementAt(0) on an empty list throws.
        // Next also requires a following page and the page's consent.
        setNextButtonEnabled(
                        pages.size() > 0
                        && !pages.isLast()
                        && pages.current().
                        canGoForward() );

        setPreviousButtonEnabled(
                        pages.size() > 0
                        && !pages.isFirst() );

        // On an empty list isLast is false, because pagesToGo is 0 - 0 - 1 = -1. current() is
        // therefore never reached there.
        setFinishButtonEnabled(
                        pages.isLast()
                        && (pages.size() == 0 || pages.current().canGoForward()));
    }

    /**
     * Called when the cancel button is invoked.
     */
    public void onCancelButton() {

        Window thisWindow = SwingUtilities.windowForComponent(this);
        // Only Yes disposes the window that contains the wizard. No, or closing the dialog, leaves
        // everything open.
        if(JOptionPane.showConfirmDialog(thisWindow,  // Component (frame)
                                         res.getString("cancelWizard_Text"),  // Prompt
                                         res.getString("cancelWizard_Title"),  // Title
                                         JOptionPane.YES_NO_OPTION)
            == JOptionPane.YES_OPTION){
            thisWindow.dispose();
        }
    }

    /**
     * Called when the next button is invoked.
     */
    public void onNextButton() {
        // forwardBy runs the page's exit hooks and can refuse the move. The label, buttons and
        // card are refreshed either way; after a refusal they show the unchanged page.
        pages.forwardBy(pages.current().stepsForward());
        updatePageLabel();
        updateButtons();
        String newId = pages.getCurrentId();
        // The card is switched after the move, because it reads the new current id.
        CardLayout cl  = (CardLayout)mainPanel.getLayout();
        cl.show(mainPanel,newId );
    }

    /**
     * Called when the previous button is invoked.
     */
    public void onPreviousButton() {
        pages.backwardBy(pages.current().stepsBackward());
        updatePageLabel();
        updateButtons();
        String newId = pages.getCurrentId();
        CardLayout cl  = (CardLayout)mainPanel.getLayout();
        cl.show(mainPanel,newId );
    }

    /**
     * Call to goto a page X number of pages back.
     */
    public void doPageBack(int steps) {
        // This uses the given step count instead of the page's stepsBackward, but it still goes
        // through backwardBy's range check and exit hooks.
        pages.backwardBy( steps );
        updatePageLabel();
        updateButtons();
        String newId = pages.getCurrentId();
        CardLayout cl  = (CardLayout) mainPanel.getLayout();
        cl.show( mainPanel, newId );
    }

    /**
     * Called when the finish button is invoked.
     */
    public void onFinishButton(ActionEvent e) {
        // These are the same exit checks a forward move uses. Finishing does not change the page
        // or card, and nothing happens without a listener.
        if (!pages.current().beforeExitPage()) {
            return;
        }

        if (!pages.current().beforeExitToNextPage()) {
            return;
        }

        if (wizardListener != null) {
            wizardListener.wizardCompleted();
        }
    }

    //Component initialization
    private void jbInit() throws Exception {
        setLayout(borderLayout2);
        centerPanel.setLayout(borderLayout1);
        mainPanel.setLayout(cardLayout1);
        cancelButton.setMargin(new Insets(2, 7, 2, 7));
        // The cancel button gets text but no mnemonic; Escape, through keyPressed, gives the same
        // confirmation.
        cancelButton.setText(res.getFilteredString("buttonCancel_Text"));
        cancelButton.addActionListener(new
                java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onCancelButton();
                    }
                });
        finishButton.setMargin(new Insets(2, 7, 2, 7));
        finishButton.setText(res.getFilteredString("buttonFinish_Text"));
        finishButton.setMnemonic(res.getMneumonic("buttonFinish_Text"));
        finishButton.addActionListener(new
                java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onFinishButton(e);
                    }
                });
        nextButton.setMargin(new Insets(2, 7, 2, 7));
        nextButton.setText(res.getFilteredString("next__"));
        nextButton.setMnemonic(res.getMneumonic("next__"));
        nextButton.addActionListener(new
                java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onNextButton();
                    }
                });
        previousButton.setMargin(new Insets(2, 7, 2, 7));
        previousButton.setText(res.getFilteredString("__previous"));
        previousButton.setMnemonic(res.getMneumonic("__previous"));
        previousButton.addActionListener(new
                java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onPreviousButton();
                    }
                });
        bottomPanel.setLayout(borderLayout3);
        movementButtons.setLayout(flowLayout1);
        bannerPanel.setLayout(borderLayout4);

        helpButton.setBorder(null);
        // The help button has no border and a fixed size of 16 by 16, sized for the icon loaded
        // later in the constructor.
        helpButton.setPreferredSize(new Dimension(16, 16));
        helpButton.setRequestFocusEnabled(false);
        helpButton.setFocusPainted(false);
        helpButton.setIcon(new ImageIcon());
        helpButton.setMargin(new Insets(2, 7, 2, 7));
        pageTitle.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
        paddingLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
        // The four spaces act as left padding, so the banner title does not touch the edge.
        paddingLabel.setText("    ");

        bannerPanel.add(pageTitle,  BorderLayout.CENTER);
        bannerPanel.add(paddingLabel,  BorderLayout.WEST);
        // Zero gaps keep the previous, next and finish buttons packed together. They are added in
        // that left-to-right order below.
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        bottomPanel.setBorder(BorderFactory.createEtchedBorder());
        // Only the height of 26 matters in the NORTH position; BorderLayout stretches the width.
        bannerPanel.setPreferredSize(new Dimension(10, 26));
        centerPanel.add(mainPanel, BorderLayout.CENTER);
        centerPanel.add(bannerPanel,  BorderLayout.NORTH);
        movementButtons.add(previousButton, null);
        movementButtons.add(nextButton, null);
        movementButtons.add(finishButton, null);
        bottomPanel.add(pageNumberLabel, BorderLayout.WEST);
        bottomPanel.add(cancelButton, BorderLayout.EAST);
        bottomPanel.add(movementButtons, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);
        add(centerPanel, BorderLayout.CENTER);
    }
}
