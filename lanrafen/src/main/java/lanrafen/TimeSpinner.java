package lanrafen;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;

import javax.swing.Action;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TextUI;

/** 
 * This is a special control used for editing times. It combines a
 * {@link TimeField} with a {@link javax.swing.JScrollBar} for spinning the value.
 * Use methods getText and setText for editing the time and 
 * {@link #getTimeField} to retrieve the edit field.
 */
public class TimeSpinner extends JPanel 
{
	/** scroll bar for spinning the time up or down quickly */
	JScrollBar scrollBar = new JScrollBar();
	
	// fixed width of the spin scroll bar, in pixels
	private static final int SPIN_WIDTH = 12;
	
	/** 
	 * This is a hack to fire state changed notifications when the scroll bar's model
	 * changes and it doesn't matter where in the range the change occurs, only the
	 * value changes.
	 */
	private static class Spinner extends DefaultBoundedRangeModel 
	{
		/**
		 * Range -1..1 with the value 0 except during a notification, when it is the spin
		 * direction.
		 */
		private int m_Dir = 0;
		public Spinner() { super(0, 0, -1, 1); }
		/** Only paying attention to +1 or -1 here, all other values are for reseting, 
		 *  firing an state changed notification and then resetting m_Dir to 0.  */
		public int getValue() { return m_Dir; }
		public void setValue(int val) 
		{
			// Fires once with the direction and then resets. Calls made during the notification
			// see m_Dir set and are ignored.
			if ( (0 != val) && (0 == m_Dir) ) // set direction and fire now, then reset
			{
				m_Dir = (val > 0 ? 1 : -1);
				fireStateChanged();
				m_Dir = 0;
			}
		}
	}
	
	private static class NoBorderTimeField extends TimeField
	{
		public NoBorderTimeField() { }
		/** Make sure component doesn't override border. */
		public void setUI( TextUI u )
		{
			super.setUI(u);
			setBorder(null);
		}
	}
	/** holds the widget's value */
	TimeField timeField = new NoBorderTimeField();
	
	private Action m_Inc, m_Dec; // cached actions for time field 
	
	public TimeSpinner() 
	{
		try 
		{
			jbInit();
			// Installed after jbInit so the Spinner replaces any model the bar has from its own
			// setup.
			scrollBar.setModel(new Spinner());
			// Looked up by name from the field's action map. Either may be null, which is checked
			// before use.
			m_Inc = timeField.getActionMap().get("caret-up");
			m_Dec = timeField.getActionMap().get("caret-down");
		}
		catch(Exception e) 
		{
			// Errors are only printed, and the widget is left partly set up.
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception 
	{
		// Negative so each arrow step carries the opposite sign to the default. A zero block
		// increment makes track clicks set 0, which Spinner ignores.
		scrollBar.setUnitIncrement(-1);
		scrollBar.setBlockIncrement(0);
		// No layout manager; doLayout positions both children by hand.
		setLayout(null);
		add(timeField, null);
		add(scrollBar, null);
		scrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent e) 
			{
				scrollBar_adjustmentValueChanged(e);
			}
		});
		addFocusListener(new java.awt.event.FocusAdapter() 
		{
			public void focusGained(FocusEvent e) 
			{
				this_focusGained(e);
			}
		});
	}
	/** Retrieves the time string */
	public String getText() { return timeField.getText(); }
	/** Sets the time string */
	public void setText(String t) { timeField.setText(t); }
	/** Retrieves the the embedded {@link TimeField} component */
	public TimeField getTimeField() {return timeField; }
	/** 
	 * Retrieves the preferred size of the compoment based on the sizes 
	 * of its parts, unless a preferred size has been set.
	 */
	public Dimension getPreferredSize() 
	{
		if (isPreferredSizeSet()) 
			return super.getPreferredSize();
		Insets insets = this.getInsets();
		Dimension dim = timeField.getPreferredSize();
		// Example: a 60x20 field with insets of 2 on every side gives 76x24.
		return new Dimension( SPIN_WIDTH + dim.width + insets.left + insets.right,
			dim.height + insets.top + insets.bottom);
	}
	/** Overridden so we can lay out the scroll bar and edit field. */
	public void doLayout() 
	{
		Insets insets = this.getInsets();
		Dimension size = this.getSize();
		timeField.setLocation(insets.left, insets.top);
		// The field takes all inner width except the spin bar, which is pinned to the right inner
		// edge.
		timeField.setSize(size.width - SPIN_WIDTH - insets.left - insets.right,
			size.height - insets.top - insets.bottom );
		scrollBar.setLocation(size.width - SPIN_WIDTH - insets.right, insets.top);
		scrollBar.setSize(SPIN_WIDTH, size.height - insets.top - insets.bottom);
		super.doLayout();
	}
	/** Enables or disables the widget */
	public void setEnabled(boolean en) 
	{
		super.setEnabled(en);
		timeField.setEnabled(en);
		scrollBar.setEnabled(en);
	}
	/** 
	 * Overridden so the widget as a whole gets the text field border.
	 */
	protected void setUI(ComponentUI newUI) 
	{
		super.setUI(newUI);
		this.setBorder(UIManager.getBorder("TextField.border"));
	}
	/** Handles change in scroll bar value, which really only occurs on increment/decrement requests. */
	void scrollBar_adjustmentValueChanged(AdjustmentEvent e) 
	{
		// Only Spinner's notification produces +1 or -1 here.
		if ( 0 != e.getValue() ) // ignore tracking
		{
			timeField.requestFocus();
			Action actToDo = (e.getValue() > 0) ? m_Inc : m_Dec;
			if ((null != actToDo) && actToDo.isEnabled()) // perform edit
				actToDo.actionPerformed(new ActionEvent(timeField, ActionEvent.ACTION_PERFORMED, null));
		}
	}
	/** Handles when focus is obtained */
	void this_focusGained(FocusEvent e) { timeField.requestFocus(); }
}
