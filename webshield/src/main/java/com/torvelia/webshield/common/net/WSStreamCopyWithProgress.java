package com.torvelia.webshield.common.net;

import com.torvelia.webshield.interfaces.WSCallbackTasks;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.ProgressMonitor;
import javax.swing.Timer;

/**
* <p>WSStreamCopyWithProgress reads input from one InputStream and writes it to
* to another OutputStream, displaying a progress bar while copying.
*/
public class WSStreamCopyWithProgress implements ActionListener
{
  /**
   * Constructor.
   *
   * @param  pariParent	      the parent component of the popup wait dialog
   * @param  pstrMessage      the message shown in the popup
   * @param  piSize           the total expected number of bytes
   * @param  pinStream	      the input stream from which we will read
   * @param  poutStream       the output stream to which we will write
   */

  public WSStreamCopyWithProgress(Component pariParent, String pstrMessage,
                                  int piSize, InputStream pinStream,
                                  OutputStream poutStream)
  {
    if((pinStream == null) || (poutStream == null))
    {
      return;
    }

    m_IS = pinStream;
    m_OS = poutStream;
    m_Parent = pariParent;
    m_iSize = piSize;
    m_strMessage = pstrMessage;
  }

  /**
  * Steps through copying the input to the output.  When it's done, it will
  * close the output stream as required.
  * Returns immediately; the copying is performed on a timer.
  *
  * @param  bCloseOnExit    true if the output stream should be closed when done
  */

  public void Copy(boolean bCloseOnExit) {
    Copy(bCloseOnExit, null);
  }

  /**
  * Steps through copying the input to the output.  When it's done, it will
  * close the output stream as required and hand back to the caller
  * the status (see below). Returns immediately; the copying is performed
  * on a timer.
  *
  * Note on status:
  * - If the copying completed the caller receives a
  *   WSCallbackTasks.TaskCompleteCallback() call-back.
  * - If the copying was cancelled the caller receives a
  *   WSCallbackTasks.TaskCanceledCallback() call-back.
  *
  * @param bCloseOnExit Indicator of the need to close the output stream on return
  * @param cbCallback Callback receiving the status
  */

  public void Copy(boolean bCloseOnExit, WSCallbackTasks cbCallback)
  {
    m_Callback = cbCallback;
    m_bCloseOnExit = bCloseOnExit;

    m_Progress = new ProgressMonitor( m_Parent,
                                      m_strMessage, null,
                                      0, 100);
    m_Progress.setMillisToDecideToPopup(2000); // milliseconds
    m_Progress.setProgress(0);

    // Use a timer.
    m_Timer = new Timer(20, this);
    m_Timer.setRepeats(false);
    m_Timer.start();
  }

 /**
  * isCanceled
  * Tell if the operation was canceled by the user.
  *
  * @return         True if canceled
  */
  public boolean isCanceled()
  {
    return(m_bCanceled);
  }

 /**
  * actionPerformed
  * Method called by timer to perform a step of the copying process.
  *
  * @param e       The timer event
  */
  public void actionPerformed(ActionEvent e) {
    try {
      int iRead = m_IS.read(m_Buffer, 0, BUF_SIZE);
      int iProgress = m_iProgress;

      if(iRead > 0)
      {
        m_iRead += iRead;
        m_OS.write(m_Buffer, 0, iRead);
        iProgress = (int) ((long) m_iRead * 100 / m_iSize);
      }
      if(iProgress != m_iProgress)
      {
        m_iProgress = iProgress;
        m_Progress.setProgress(m_iProgress);
      }

      if(m_Progress.isCanceled()) {
        m_bCanceled = true;
        m_OS.flush();
        if (m_bCloseOnExit) {
          m_OS.close();
        }
        if(null != m_Callback) {
          m_Callback.TaskCanceledCallback();
        }
      } else if(iRead >= 0 && m_iRead < m_iSize) {
        m_Timer.start();
      } else {
        m_Progress.close();
        m_OS.flush();
        if (m_bCloseOnExit) {
          m_OS.close();
        }
        if(null != m_Callback) {
          m_Callback.TaskCompleteCallback();
        }
      }
    } catch(Exception e2) {
      System.out.println("WSStreamCopyWithProgress Exception " +
                         e2.getMessage());
      m_bCanceled = true;
      m_Progress.close();
      if (m_bCloseOnExit) {
        try {
          m_OS.close();
        } catch(Exception e3) {
          System.out.println("WSStreamCopyWithProgress Exception " +
                             e3.getMessage());
        }
      }
      if(null != m_Callback) {
        m_Callback.TaskCanceledCallback();
      }
    }
  }

  // Constants
  private final int BUF_SIZE = 8192;
  // Local data
  private ProgressMonitor m_Progress = null;
  private WSCallbackTasks m_Callback = null;
  private Timer m_Timer = null;
  private InputStream m_IS = null;
  private OutputStream m_OS = null;
  private Component m_Parent = null;
  private String m_strMessage = null; // Popup message
  private int m_iSize = 0; // Total size
  private int m_iRead = 0; // Amount read so far
  private int m_iProgress = 0; // Last progress notified (in %)
  private byte[] m_Buffer = new byte[BUF_SIZE]; // Temp buffer
  private boolean m_bCloseOnExit = false;
  private boolean m_bCanceled = false;
 }
