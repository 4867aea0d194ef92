/*
 * Handles saving logs or configuration, restoring defaults, and restoring a configuration from a
 * file. A save asks the server through the admin request with this object as callback.
 * DimeRecordCallback then streams the payload into a temp file and hands this object to the
 * copier, so TaskCompleteCallback can move the file to a user-chosen .zip and TaskCanceledCallback
 * can delete it. Restoring defaults runs a server command, and CompleteCallback logs out on
 * success. A configuration restore runs synchronously through the application. The temp file and
 * two flags carry state from an action to its later callbacks.
 */
package com.torvelia.webshield.panels;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.common.net.WSStreamCopyWithProgress;
import com.torvelia.webshield.common.utils.WSFileChooser;
import com.torvelia.webshield.common.utils.WSFileUtils;
import com.torvelia.webshield.common.utils.WSGeneralFileFilter;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.data.WSProgressIndicator;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;
import com.torvelia.webshield.interfaces.WSCallbackTasks;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class WSSysBackupRestore
    extends 
        WSBasePanel
    implements
        WSCallbackAdminRequest,
        WSCallbackTasks
    {
    /**
     * Implements log / configuration backup and configuration restore.
     * Logs and configurations are backed up as a single
     * file on the client machine.  To restore the configuration a
     * single file is chosen.
     */

    private WSAppInterface            m_Application = null;
    private WSStringResources         m_GStringTable = null;
    /**
     * Holds the copier created by DimeRecordCallback for the latest download.
     */
    private WSStreamCopyWithProgress  m_StreamCopy = null;
    /**
     * Written by DimeRecordCallback and later moved or deleted by the task callbacks. It stays
     * null until the first download, so those callbacks depend on it having run.
     */
    private File                      m_TempFile = null;
    /**
     * Only RESTORE_DEFAULTS sets this, so that CompleteCallback logs out after that command. Every
     * CompleteCallback clears it again.
     */
    private boolean                   m_bPerformLogoff = false;
    /**
     * TaskCompleteCallback reads this to pick the log or config file description and name prefix.
     * Each save action sets it before sending its request.
     */
    private boolean                   m_bSaveLogs = true;
    private WSProgressIndicator       m_Progress = null;

    public
    WSSysBackupRestore()
        {
        }

    public void
    initPanel(WSAppInterface itf, WSUIAccess uiaccess)
        {
        super.initPanel( itf, uiaccess );

        m_Application = itf;

        m_GStringTable = m_Application.getGlobalStrings();

	m_Progress = m_Application.getProgressIndicator();

        return;
        }

    public void
    actionPerformed( ActionEvent evt )
        {
        String		npIntString = evt.getActionCommand();

        // Commands are compared without regard to case, so save_logs also matches.
        if ( "SAVE_LOGS".equalsIgnoreCase( npIntString ) )
            {
	    WSAdminRequest      admreq = m_Application.getAdminRequest();

            /*
             * Perform the packaging and downloading of logs.
             */

	    if ( null != admreq )
	        {
		// The flag must be set before the request is sent, because the later save dialog reads it.
		m_bSaveLogs = true;
                admreq.reqSaveLogs( this );
	        }
            }
        else if ( "SAVE_CONFIG".equalsIgnoreCase( npIntString ) )
            {
	    WSAdminRequest      admreq = m_Application.getAdminRequest();

            /*
             * Perform the downloading of configs.
             */

	    if ( null != admreq )
	        {
		m_bSaveLogs = false;
                admreq.reqSaveConfig( this );
	        }
            }
        else if ( "RESTORE_DEFAULTS".equalsIgnoreCase( npIntString ) )
            {
	    WSAdminRequest   request = m_Application.getAdminRequest();

            /*
             * Restore the server defaults, then log off.
             */

	    if ( null != request )
	        {
		// Nothing happens unless the user answers Yes.
		if ( JOptionPane.showConfirmDialog( 
	            WSMainFrame.getFrame(), 
	            m_Application.getGlobalStrings().loadString("RESTORE_QUESTION"), 
		    getLocalStrings().loadString("RESTORE_DEFAULTS"), 
                    JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
	        {
		m_bPerformLogoff = true;
	        // The UI stays disabled and the progress stays visible until CompleteCallback for this
	        // command re-enables and hides them.
	        m_Progress.setVisible(true);
		m_Application.setAppEnabled(false);
                request.reqRunCmd( "ws_restore_defaults", this );
		}
	        }
            }
        else if ( "RESTORE_CONFIG".equalsIgnoreCase( npIntString ) )
            {
	    WSAdminRequest      admreq = m_Application.getAdminRequest();

            /*
             * Restore the configuration from a chosen file.
             */

	    if ( null != admreq )
	        {
		File		file;
		WSFileChooser   chooser = new WSFileChooser();
		String		patterns[];
		String		desc;

		patterns = new String[1];
		// This regex matches names ending in .zip in any letter case: backup.ZiP matches, but
		// backup.zip.bak does not.
		patterns[0] = "\\.[zZ][iI][pP]$";
		desc = this.getLocalStrings().loadString( "CFG_FILE_DESC" );

		if ( chooser.getFileToLoad( "*.zip",
			new WSGeneralFileFilter( desc, patterns, true ) ) )
		    {
		    file = chooser.getSelectedFile();
		    if ( null != file && file.exists() )
		        {
			if ( JOptionPane.showConfirmDialog( 
			    WSMainFrame.getFrame(), 
			    this.getLocalStrings().loadString("RESTORE_QUESTION"), 
			    this.getLocalStrings().loadString("RESTORE_CONFIG"), 
			    JOptionPane.YES_NO_OPTION ) == JOptionPane.YES_OPTION )
			    {
			    m_bPerformLogoff = false;
			    // show the progress indicator
			    m_Progress.setVisible(true);
			    // disable the application ui
			    m_Application.setAppEnabled(false);

			    // restoreDocuments runs inside this handler, so the UI is re-enabled right after
			    // it returns. On failure the progress indicator stays visible with the error text
			    // and icon.
			    if ( ! m_Application.restoreDocuments( file ) )
			        {
			        // display an error message
			        m_Progress.setIndicatorText(
					this.getLocalStrings().loadString("RESTORE_ERROR") );
				m_Progress.getIndicator().showErrorIcon();
			        }
			    else
			        {
			        m_Progress.setVisible(false);
			        }

			    // enable the application ui
		            m_Application.setAppEnabled(true);
			    }
		        }
		    }
                }
	    }

        return;
        }

    public void 
    DimeRecordCallback(
        WSRequest		request, 
        WSDimeRecord		dimeRecord
    )
        {
	FileOutputStream	filestream = null;

	if ( WSMainFrame.debugHigh() )
	    System.out.println( "WSSysBackupRestore.DimeRecordCallback " + dimeRecord.getId() + " len " + dimeRecord.getRecordPayloadLength() );

	try
	    {
	    // The temp name uses the LOGS prefix for both log and config saves. The real name is
	    // chosen later, in TaskCompleteCallback.
	    m_TempFile = File.createTempFile( "LOGS", ".ZIP" ) ;
	    filestream = new FileOutputStream( m_TempFile );
	    if ( null != filestream )
	        {
		String		progressText;

		progressText = 
			getLocalStrings().loadString("DOWNLOADING_FILES");

		m_StreamCopy = new WSStreamCopyWithProgress(
		    getContainer(),
		    progressText,
		    dimeRecord.getRecordPayloadLength(),
		    dimeRecord.getRecordPayload(),
		    filestream
                    );
		// This object is passed as the task callback, so the save dialog or the cleanup runs from
		// TaskCompleteCallback or TaskCanceledCallback.
		m_StreamCopy.Copy( true, this );
	        }
	    }
	catch ( Exception e )
	    {
	    // Failures are reported and the stream and temp file are released here, since the task
	    // callbacks will not run for them.
	    System.out.println( "WSSysBackupRestore.DimeRecordCallback exception " + e.getMessage() );
	    if ( null != filestream )
	        {
		try
		    {
		    filestream.close();
		    }
		catch ( IOException e2 )
		    {
		    }
	        }
	    if ( null != m_TempFile )
	        {
		m_TempFile.delete();
	        }
	    // A dialog, since CompleteCallback hides the progress indicator right after this.
	    String  error = m_Application.getGlobalStrings().loadString( "ERROR" );
	    JOptionPane.showMessageDialog( WSMainFrame.getFrame(), error + ": " + e.getMessage(),
		error, JOptionPane.ERROR_MESSAGE );
	    }

        return;
        }

    public void
    ProgressCallback(
        WSRequest		request, 
        int			percentDone, 
        String			bytesDownloaded
    )
        {
	// Each call that has a request advances the indicator by one step. When byte-count text is
	// given, it is shown as well.
	if ( null != request )
	    {
	    if ( null != bytesDownloaded )
	        {
		m_Progress.setIndicatorText( bytesDownloaded );
	        }
	    m_Progress.getIndicator().stepProgress();
	    }
        return;
        }

    public void
    CompleteCallback( 
        WSRequest		request
    )
        {
	if ( null != request )
	    {
	    // On success the progress is hidden, and after a defaults restore the logout is scheduled
	    // on the Swing event thread. On failure the indicator stays up with the server's error
	    // message.
	    if ( request.isSuccessful() )
	        {
		m_Progress.setVisible(false);
		if ( m_bPerformLogoff )
		    {
		    SwingUtilities.invokeLater( 
			new Runnable() 
			    {
			    public void 
		        run() 
				{
			        m_Application.performLogout( false, false );
				}
			    } 
			);
		    }
		}
	    else
	        {
		String  error = m_Application.getGlobalStrings().loadString( "ERROR" );

		m_Progress.setIndicatorText(
		    error + ": " + request.m_strErrorMsg );
	        }
	    }

	// The reset and re-enable run for every outcome, including a null request, so the next command
	// starts with the UI enabled and no pending logout.
	m_bPerformLogoff = false;

	m_Application.setAppEnabled(true);

        return;
        }

    public void
    TaskCompleteCallback()
        {
	File			                destfile;
	WSFileChooser		                chooser      = new WSFileChooser();
	WSGeneralFileFilter	                filter;
	String			                patterns[];
	String			                desc;
	String			                filePattern;
	String			                dateString;

	patterns = new String[1];
	patterns[0] = "\\.[zZ][iI][pP]$";
	// The suggested name is prefix + date-time text + .zip, with the log or config prefix chosen
	// by m_bSaveLogs.
	dateString = WSFileUtils.getFileNameFromDateTime();

	desc = this.getLocalStrings().loadString( "LOG_FILE_DESC" );
	filePattern = this.getLocalStrings().loadString( "LOG_FILE_PREFIX" );
	if ( ! m_bSaveLogs )
	    {
	    desc = this.getLocalStrings().loadString( "CFG_FILE_DESC" );
	    filePattern = this.getLocalStrings().loadString( "CFG_FILE_PREFIX" );
	    }

	filter = new WSGeneralFileFilter( desc, patterns, true );
	if ( chooser.getFileToSave( filePattern + dateString + ".zip",
		filter ) )
	    {
	    destfile = chooser.getSelectedFile();
	    if ( null != destfile )
	        {
		// Any existing target is removed before the move.
		if ( destfile.exists() )
		    {
		    destfile.delete();
		    }
		// renameTo is platform dependent and can fail, so the content is copied instead. If the
		// copy also fails, COPY_FILE_FAILED is formatted with the temp path as {0} and the target
		// as {1}.
		if ( ! m_TempFile.renameTo( destfile ) )
		    {
		    // rename failed; fall back to copying and tell the
		    // user if that fails too.

		    try 
			{
			AppletUtils.CopyFile( m_TempFile, destfile );
			}
		    catch (IOException e1)
			{
			String error;
			error = MessageFormat.format( 
			    m_Application.getGlobalStrings().loadString( "COPY_FILE_FAILED" ), 
			    m_TempFile.toString(), destfile.toString() );
			m_Application.getProgressIndicator().setIndicatorText( error );
			m_Application.getProgressIndicator().setVisible(true);
			}
		    }
		}
	    }

        // This runs whether or not a file was saved. After a successful rename the old path is
        // already gone; otherwise it removes the temp copy.
        m_TempFile.delete();

        return;
        }

    public void
    TaskCanceledCallback()
        {
        // Cancelling only discards the downloaded temp file and shows no dialog.
        m_TempFile.delete();
        return;
        }
    }
