package interfaces;

	/**
	 * The basic node presentation in the left-pane, shown as the first item
	 * in the right-pane.
	 *
	 */
	public interface ILeftPaneNode {
		/**
		 * Takes no arguments, so each node must know its own help context.
		 */
		public void doContextHelp();
	}
