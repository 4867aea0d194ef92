package calvitro;

import javax.swing.JComponent;

/**
 * A WizardPage is the super class used to derive all pages used in the Wizard
 * component.
 *
 * <P>
 * The Wizard will call the methods in this class when the user invokes the
 * forward or backwards buttons on the wizard.
 * </P>
 *
 * <P>
 * All these methods of the derived classes should provide functionality based
 * upon the state of the interaction with the user and optionally, the state of
 * other wizard pages.
 * </P>
 *
 * <P>
 * This class is used by the Wizard class. It is not designed to be used by
 * other classes, except for the derived WizardPage objects.
 * </P>
 */
public class WizardPage extends JComponent {

    /**
     * A reference to the wizard for accessing common wizard functions.
     */
    Wizard wizard;

    /**
     * Updates the wizard buttons based on the returned value from the
     * canGoForward method.
     */
    protected
    void updateButtons() {
        // wizard must be non-null. Pages whose canGoForward result changes must call this, or the
        // buttons keep their old state.
        wizard.updateButtons();
    }

    /**
     * The default constructor.
     *
     * @param wizard
     *            a reference to the parent wizard
     */
    public WizardPage(Wizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Is the user allowed to go forwards.
     *
     * <P>
     * It is called as part of the
     * {@link Wizard#updateButtons()} processing.
     * </P>
     *
     * @return whether the user is allowed to move onto the next page
     */
    public
    boolean canGoForward() {
        // This is queried on every Wizard.updateButtons call, and only for the current page.
        return true;
    }

    /**
     * Called when the page is entered.
     * <P>
     * The wizard banner text is set to the return value of
     * <code>getTitle()</code>
     * </P>
     * <P>
     * The more specific onEnterFrom functions are called after this one.
     * </P>
     */
    public
    void onEnterPage() {
        // Overrides that skip super.onEnterPage leave the previous page's banner text in place.
        wizard.setBannerText( getTitle() );
    }

    /**
     * Called when the page is entered from the previous page, after
     * onEnterPage().
     */
    public
    void onEnterFromPreviousPage() {

    }

    /**
     * Called when the page is entered from the next page, after
     * onEnterPage().
     */
    public
    void onEnterFromNextPage() {

    }

    /**
     * Returns 1 by default.
     * <P>
     * If the default behaviour is not desired then this function can be
     * overridden for specific wizards.
     * </P>
     * <P>
     * This function in particular is created to allow the desired behaviour of
     * skipping over pages.
     * </P>
     *
     * @return how many pages to jump when moving forwards
     */
    public
    int stepsForward() {
        // If the result exceeds the pages left, forwardBy refuses the move. For example, 3 steps
        // from index 1 of 4 pages fails because only 2 remain.
        return 1;
    }

    /**
     * Returns 1 by default.
     * <P>
     * If the default behaviour is not desired then this function can be
     * overridden for specific wizards.
     * </P>
     * <P>
     * This function in particular is created to allow the desired behaviour of
     * skipping over pages.
     * </P>
     *
     * @return how many pages to jump when moving backwards
     */
    public
    int stepsBackward() {
        // If the result exceeds the current index, backwardBy refuses the move. For example, 2
        // steps from index 1 fails.
        return 1;
    }

    /**
     * Called just before the page is exited.
     *
     * @return whether the user is allowed to leave the page, default returns
     *         true
     */
    public
    boolean beforeExitPage() {
        // Exit hooks run in this order: beforeExitPage first, then the direction-specific hook. A
        // false result here stops the move before the second hook is called.
        return true;
    }

    /**
     * Called just before the page is exited if the page is being exited to go
     * to the next page or to finish the wizard.
     *
     * @return whether the user is allowed to move forward while leaving
     *         the current page
     */
    public
    boolean beforeExitToNextPage() {
        // Also called by Wizard.onFinishButton, after beforeExitPage returns true.
        return true;
    }

    /**
     * Called just before the page is exited if the page is being exited to go
     * to the previous page.
     *
     * @return whether the user is allowed to move back while leaving
     *         the current page
     */
    public
    boolean beforeExitToPreviousPage() {
        return true;
    }

    /**
     * Returns the title of the <code>WizardPage</code> page. This will be the
     * text that displays in banner of this page.
     *
     * @return the text to display in the banner when this page appears
     */
    public String getTitle() {
        return null;
    }

    /**
     * Returns the wizard in which this <code>WizardPage</code> page
     * appears.
     *
     * @return the wizard in which this page appears
     */
    protected
    Wizard getWizard() {
        return wizard;
    }
}
