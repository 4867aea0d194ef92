package com.torvelia.webshield.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

/**
 * Monitors the progress of some operation and if needed displays a
 * ProgressDialog so the user can monitor and/or cancel the operation.
 */
public class WSProgressMonitor
{
    /**
     * The top-most monitor of a chain. Children share its start time and dialog.
     */
    private WSProgressMonitor m_root;
    private JDialog m_dialog;
    private JOptionPane m_pane;
    private JProgressBar m_myBar;
    private JLabel m_noteLabel;
    private Component m_parentComponent;

    private String m_note;
    private Object[] m_cancelOption = null;
    private Object m_message;

    private long m_T0;
    /**
     * Defaults: decide after 0.5 s, and pop up only if the whole job is predicted to take at least
     * 2 s.
     */
    private int m_millisToDecideToPopup = 500;
    private int m_millisToPopup = 2000;

    private int m_min;
    private int m_max;
    private int m_v;

    /**
     * m_lastDisp is the last value that was displayed or evaluated. The bar and the popup check
     * react only to steps of at least m_reportDelta.
     */
    private int m_lastDisp;
    private int m_reportDelta;

    /**
     * Volatile, because the dialog listeners set this on the event thread while the worker polls
     * isCanceled().
     */
    private volatile boolean m_cancelled = false;
    
    /**
     * With progress stalled below the next step, a popup is forced once 15 s have passed since the
     * start.
     */
    private static final int MAX_TIME_MS = 15000;
    
    /**
     * Constructs a progress monitor.
     *
     * @param parentComponent  the parent component for the dialog box
     * @param message the message to display in the dialog box
     * @param note the little note to display in the dialog box
     * @param min the lower bound of the range
     * @param max the upper bound of the range
     */
    public WSProgressMonitor(Component parentComponent,  Object message, String note, int min, int max) {
        this(parentComponent, message, note, min, max, null);
    }


    /**
     * Constructs a progress monitor that shares the start time and dialog
     * of the given monitor's root, if any.
     */
    private WSProgressMonitor(Component parentComponent,  Object message, String note, int min, int max, WSProgressMonitor root ) {
        m_min = min;
        m_max = max;

        m_parentComponent = parentComponent;
        // setup cancel button
        m_cancelOption = new Object[1];
        m_cancelOption[0] = UIManager.getString("OptionPane.cancelButtonText");

        // Steps are 1% of the range, at least 1. For example, 0..1000 gives 10, and 0..50 gives 0,
        // raised to 1. Later setMinimum or setMaximum calls do not recompute this.
        m_reportDelta = ((m_max - m_min) / 100);
        if( m_reportDelta < 1 ){
           m_reportDelta = 1;
        }
         
        
        m_v = min;

        m_message = message;
        m_note = note;

        if( root != null ){
           // Chains are flattened, so every child refers directly to the top-most root.
           m_root = root.m_root != null ? root.m_root : root;
           m_T0 = m_root.m_T0;
           m_dialog = m_root.m_dialog;
           // uses root's dialog
        } else {
           m_T0 = System.currentTimeMillis();
        }

    }

    /**
     * Specifies the amount of progress.  Usually it's the number
     * of completed tasks amount the total tasks.  Therefore, it
     * should be in the range of min and max.
     * <p>
     * If this number is equal or larger than max, it will the close dialog.
     */
    public void setProgress(int nv)  {
        m_v = nv;
        // Reaching or passing the maximum closes the dialog and skips all other work.
        if( nv >= m_max ){
            close();
            return;
        }

        if ( m_myBar != null ){
           if ( nv >= (m_lastDisp + m_reportDelta) ){
              m_lastDisp = nv;
              m_myBar.setValue( nv );
           }
           
        } else {

           // Elapsed time is measured from the root's start, not from this monitor's creation.
           long et = (int)(System.currentTimeMillis() - m_T0);
           boolean popup = false;
           if( nv >= (m_lastDisp + m_reportDelta) ){
              m_lastDisp = nv;
   
              if (et >= m_millisToDecideToPopup) {
                  int predictedTime;
                  // At the minimum nothing can be extrapolated, and this also avoids dividing by
                  // zero.
                  if (nv > m_min) {
                      // Projects the total duration. For example, 600 ms elapsed at 20 of 0..100
                      // gives 600*100/20 = 3000 ms, which is at least 2000, so the dialog pops up.
                      predictedTime = (int)( (et * (m_max - m_min)) / (nv - m_min) );
                  } else {
                      predictedTime = m_millisToPopup;
                  }
   
                  popup = predictedTime >= m_millisToPopup;
              }
           } else {
              if( et > MAX_TIME_MS ){
                 popup = true;
              }
           }
              
           if( popup ){

              // Once m_myBar exists, later calls only move the bar and never build a second
              // dialog.
              m_lastDisp = nv;

              m_myBar = new JProgressBar();
              m_myBar.setMinimum( m_min );
              m_myBar.setMaximum( m_max );
              m_myBar.setValue( nv );
              
              if (m_note != null) {
                  m_noteLabel = new JLabel(m_note);
              }

              Object[] display;

              display = new Object[] {
                                      m_message,
                                      m_noteLabel,
                                      m_myBar };
              
              m_pane =  new ProgressOptionPane(display);

              m_dialog = m_pane.createDialog( m_parentComponent, 
                                     UIManager.getString("ProgressMonitor.progressText"));
              
              // The dialog is modeless, so this returns at once and the caller's work continues.
              m_dialog.show();
           }
        }
    }

    /**
     * It identifies the operation has been done and so it will close
     * the ProgressDialog if it's been shown.
     */
    public void close() {
        // m_myBar is cleared, so a later setProgress below the maximum runs the popup decision
        // again, still timed from the original start.
        if (m_dialog != null) {
            m_dialog.setVisible(false);
            m_dialog.dispose();
            m_dialog = null;
            m_pane = null;
            m_myBar = null;
        }
    }

    /**
     * Specifies the minimum value of the range.
     *
     * @return the minimum value
     */
    public int getMinimum() {
        return m_min;
    }

    /**
     * Specifies the minimum value of the range.
     * @param m the new minimum value
     */
    public void setMinimum(int m) {
        m_min = m;
    }

    /**
     * Specifies the maximum value of the range.
     *
     * @return the maximum value
     */
    public int getMaximum() {
        return m_max;

    }

    /**
     * Specifies the maximum value of the range.
     * @param m the new maximum value
     */
    public void setMaximum(int m) {
        if (m_myBar != null) {
            m_myBar.setMaximum(m);
        }
        m_max = m;
    }

    /**
     * Indicate the progress operation is being canceled.
     * The programmer can query this and really cancel the operation.
     */
    public void cancel() {
        // This only sets the flag. It does not close a visible dialog.
        m_cancelled = true;
    }


    /**
     * Returns true if the user hits the Cancel button in the progress dialog.
     *
     * @return boolean if operation was to be canceled
     */
    public boolean isCanceled() {
        return m_cancelled;
    }


    /**
     * Specifies the time it should wait before it decides to pop
     * up a progress dialog.
     * <p>
     * The default is 500 milliseconds.
     *
     * @param millisToDecideToPopup millisecond interval
     */
    public void setMillisToDecideToPopup(int millisToDecideToPopup) {
        m_millisToDecideToPopup = millisToDecideToPopup;
    }

    /**
     * Specifies the time it should wait before it decides to pop
     * up a progress dialog.
     * <p>
     * The default is 500 milliseconds.
     *
     * @return millisecond interval
     */

    public int getMillisToDecideToPopup() {
        return m_millisToDecideToPopup;
    }

    /**
     * Specifies the time it should wait until the dialog pops up in
     * case it needs to pop up.
     * <p>
     * The default is 2000 milliseconds.
     *
     * @param millisToPopup millisecond interval
     */
    public void setMillisToPopup(int millisToPopup) {
        m_millisToPopup = millisToPopup;
    }

    /**
     * Specifies the time it should wait until the dialog pops up in
     * case it needs to pop up.
     * <p>
     * The default is 2000 milliseconds.
     *
     * @return millisecond interval
     */
    public int getMillisToPopup() {
        return m_millisToPopup;
    }

    /**
     * Sets a little note to display in the dialog box next to
     * the progress bar.
     *
     * Changing this note will affect a dialog box that is already showing.
     *
     * This is useful to display such info as the currently file being
     * processed.
     * @param note the note to display
     */
    public void setNote(String note) {
        m_note = note;
        if (m_noteLabel != null) {
            m_noteLabel.setText(note);
        }
    }

    /**
     * Returns the note.
     * @return the note.
     */
    public String getNote() {
        return m_note;
    }

    
    /**
     * An option pane whose only option is the look-and-feel's cancel text.
     */
    private class ProgressOptionPane extends JOptionPane {
       
        ProgressOptionPane(Object messageList) {
            super(messageList,
                  JOptionPane.INFORMATION_MESSAGE,
                  JOptionPane.DEFAULT_OPTION,
                  null,
                  m_cancelOption,
                  null);

        }

        public int getMaxCharactersPerLineCount() {
            // Message text is wrapped at 60 characters per line.
            return 60;
        }

        public JDialog createDialog(Component parentComponent, String title) {
        
            final JDialog dialog;

            Frame frame = JOptionPane.getFrameForComponent(parentComponent);
            // Modeless, so the operation being monitored is not blocked while the dialog shows.
            dialog = new JDialog(frame, title, false);
    
            Container contentPane = dialog.getContentPane();

            contentPane.setLayout(new BorderLayout());
            contentPane.add(this, BorderLayout.CENTER);
            dialog.pack();
            dialog.setLocationRelativeTo(parentComponent);

            dialog.addWindowListener(new WindowAdapter() {
                    boolean gotFocus = false;
                    public void windowClosing(WindowEvent we) {
                        // Closing the window counts as cancelling.
                        setValue(m_cancelOption[0]);
                        m_cancelled = true;                        
                    }

                    public void windowActivated(WindowEvent we) {
                        // Once window gets focus, set initial focus
                        if (!gotFocus) {
                            selectInitialValue();
                            gotFocus = true;
                        }
                    }
                });
    
            this.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent event) {
                        // With Cancel as the only option, any value change from this pane counts
                        // as a cancel. Once the dialog is hidden, further changes are ignored.
                        if( dialog.isVisible() &&
                            event.getSource() == ProgressOptionPane.this &&
                            (event.getPropertyName().equals(VALUE_PROPERTY) ||
                             event.getPropertyName().equals(INPUT_VALUE_PROPERTY))){
                            
                            m_cancelled = true;

                            dialog.setVisible(false);
                            dialog.dispose();
                        }

                    }                    
                });
            return dialog;
        }
        
    }
     
}
