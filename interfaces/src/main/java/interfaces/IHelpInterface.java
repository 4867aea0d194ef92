package interfaces;

	/**
	 * Implementers supply the help identifier for their own instance.
	 */
	public interface IHelpInterface {

	    /**
	     * get help ID for this instance
	     */
	    public String getHelpId();
	}
