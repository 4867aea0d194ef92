package calvitro;

/**
 * The interface used to enable actions to be taken when the Wizard completes.
 * This interface is used by the Wizard class. It is not designed to be used by
 * other classes.
 */
public
interface WizardListener {

    /**
     * Called when a wizard is finished and the finish button is pressed.
     */
    void wizardCompleted();

    /**
     * Called when the status text for the wizard changes from one page to
     * another.
     *
     * @param statusText    the new status message
     */
    void setStatusText(String statusText);

    /**
     * Called when the previous button changes states.
     *
     * @param enabled       is the previous button enabled.
     */
     void setPreviousButtonEnabled( boolean enabled );

    /**
     * Called when the next button changes states.
     *
     * @param enabled       is the next button enabled.
     */
     void setNextButtonEnabled( boolean enabled );

    /**
     * Called when the finish button changes states.
     *
     * @param enabled       is the finish button enabled.
     */
     void setFinishButtonEnabled( boolean enabled );
}
