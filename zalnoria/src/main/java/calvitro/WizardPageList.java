package calvitro;

import java.util.Vector;

/**
 * WizardPageList handles the association of WizardPages with their respective
 * names and also controls the order of the pages to be encountered.
 *
 * <P>
 * This class is used by the Wizard class. It is not designed to be used by other
 * classes.
 * </P>
 *
*/
public class WizardPageList
                extends Vector {

    /**
     * Used to to keep track of the WizardPages. Order counts, it is a list. Also
     * controls the motion around the list by keeping track of the current page.
     */
    public WizardPageList() {
    }

    /**
     * It is called to add a page to the page list.
     *
     * @param page    the WizardPage to be added
     * @param id      the name to associate with this item
     */
    public void add(WizardPage page,String id) {
        // Each element is a WizardPageData pairing the page with its id. Ids are not checked for
        // duplicates, and the new page does not become current.
        super.add(new WizardPageData(page,id));
    }

    /**
     * Returns the current page.
     *
     * @return the WizardPage object that is currently displayed
     */
    public WizardPage  current() {
        return getCurrent().page;
    }

    /**
     * Returns the id name of the current page.
     *
     * @return the id of the current WizardPage
     */
    public String getCurrentId() {
        // elementAt throws if currentPage is out of range, for example on an empty list.
        return getCurrent().id;
    }


    int currentPage = 0;

    /**
     * Returns the index of the current page.
     *
     * @return the current index
     */
    public
    int getCurrentIndex() {
        return currentPage;
    }

    /**
     * Sets the current page index to <code>index</code>.
     *
     * @param index
     *            the index to use as the current index
     */
    public
    void setCurrentIndex(
                    int index) {
        // No range check and no page hooks run here. Later calls to current() throw if the index
        // is outside the list.
        currentPage = index;
    }

    /**
     * Moves forward in the list of pages by <code>steps</code> amount.
     * <P>
     * Calls beforeExitPage() and beforeExitToNextPage() on the current page.
     * </P>
     * <P>
     * Calls onEnterPage() and onEnterFromPreviousPage() on the target page.
     * </P>
     */
    public
    boolean forwardBy(
                    int steps) {
        // check that we have enough steps to take
        if (pagesToGo() < steps) {
            // The range is checked before any hook, so a move that is too long never triggers the
            // exit hooks.
            return false;
        }

        // our page lets us leave one page by this step
        if (!current().beforeExitPage()) {
            return false;
        }

        // our page lets us go to the next page
        if (!current().beforeExitToNextPage()) {
            return false;
        }

        // The index changes first, so both enter hooks run on the target page: onEnterPage first,
        // then onEnterFromPreviousPage.
        currentPage += steps;
        current().onEnterPage();
        current().onEnterFromPreviousPage();
        return true;
    }

    /**
     * Moves forward in the list of pages by one.
     */
    public
    boolean next() {
        return forwardBy( 1 );
    }

    /**
     * Moves backwards in the list of pages by <code>steps</code> amount.
     * <P>
     * Calls beforeExitPage() and beforeExitToPreviousPage() on the current page.
     * </P>
     * <P>
     * Calls onEnterPage() and onEnterFromNextPage() on the target page.
     * </P>
     */
    public
    boolean backwardBy(
                    int steps) {
        // check that we are not on the 0th page
        if (getCurrentIndex() == 0) {
            // This returns false at index 0 even for zero steps.
            return false;
        }

        // check that we have enough steps to go back
        if (getCurrentIndex() < steps) {
            return false;
        }

        // our page lets us leave one page by this step
        if (!current().beforeExitPage()) {
            return false;
        }

        // our page lets us go to the previous page
        if (!current().beforeExitToPreviousPage()) {
            return false;
        }

        // As in forwardBy, the enter hooks run on the target page only after the index has moved.
        currentPage -= steps;
        current().onEnterPage();
        current().onEnterFromNextPage();
        return true;
    }

    /**
     * Moves backwards in the list of pages by one.
     */
    public
    boolean previous() {
        return backwardBy( 1 );
    }

    /**
     * Returns the number of pages left to travel
     *
     * @return the number of pages left to travel
     */
    public
    int pagesToGo() {
        // For example, 5 pages at index 3 leave 1 to go. An empty list gives -1.
        return size() - getCurrentIndex() - 1;
    }

    /**
     *   Returns the data entry of the current page.
     */
    private WizardPageData getCurrent() {
        return (WizardPageData)elementAt(currentPage);
    }

    /**
     * Is this the last page in the wizard. Returns true, if this the last page
     * in the wizard.
     *
     * @return      true, if this is the last page
     */
    public
    boolean isLast() {
        // False on an empty list, where pagesToGo is -1.
        return pagesToGo() == 0;
    }


    /**
     * Is this the first page in the wizard. Returns true, if this the first
     * page in the wizard.
     *
     *  @return      true, if this is the first page
     */
    public
    boolean isFirst() {
        // True on an empty list as well, since the index starts at 0.
        return getCurrentIndex() == 0;
    }

    private
    class WizardPageData {
        public
        WizardPage page;
        public
        String id;
        public
        WizardPageData(
                        WizardPage p,
                        String nm) {
            page = p;
            id = nm;
        };
    }
}
