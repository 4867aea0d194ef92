package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.data.WSMainFrame;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Utility class to load/saved files using the File Chooser dialog.
 */
public class WSFileChooser
{
    /**
     * The file last selected by the user
     */
    private File m_FileSelected = null;

    /**
     * Open the file-chooser dialog to ask where to save the file
     * 
     * @param sFileName -- the suggested file name
     * @param filter -- the file name filter, optional
     * @return - true if the user approved a file, and confirmed overwriting it if it already exists.
     */
    public boolean getFileToSave(String sFileName, FileFilter filter)
    {
        boolean bSuccess = false;

        // The suggested file sits at the file system root: "report.txt" becomes "/report.txt" on
        // Unix.
        String sSuggestedPath = System.getProperty("file.separator") + sFileName;
        JFileChooser fc = new JFileChooser();

        if (filter != null)
        {            
            fc.setFileFilter(filter);
        }
        
        fc.setSelectedFile(new File(sSuggestedPath));
        
        int returnVal = fc.showSaveDialog(WSMainFrame.getFrame());
        
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            // Kept even if the user then declines to overwrite, so getSelectedFile can return a
            // file while this method returns false.
            m_FileSelected = fc.getSelectedFile();
            
            if (m_FileSelected.exists())
            {
                int res = JOptionPane.showConfirmDialog(WSMainFrame.getFrame(), "Overwrite file? " + m_FileSelected.toString(),
                                                        "Warning", JOptionPane.YES_NO_OPTION);
                // Choosing No or closing the confirm dialog leaves the result false.
                if (res == JOptionPane.YES_OPTION)
                {
                    bSuccess = true;
                }
            }
            else
            {
                bSuccess = true;
            }
        }

        return bSuccess;
    }

    /**
     * Open the file-chooser dialog to find where to load the file
     * 
     * @param sFileName - the suggested file name
     * @param filter - the file name filter, optional
     * @return true if the user approved a file that exists.
     */
    public boolean getFileToLoad(String sFileName, FileFilter filter)
    {
        boolean bSuccess = false;

        String sSuggestedPath = System.getProperty("file.separator") + sFileName;
        // Any exception from the dialog is swallowed and returns false.
        try
        {
            // Unlike the save dialog, this one opens at the file system root.
            JFileChooser fc = new JFileChooser(System.getProperty("file.separator"));

                        
            if (filter != null)
            {
                fc.setFileFilter(filter);
            }

            fc.setSelectedFile(new File(sSuggestedPath));
            // Show open dialog; this method does not return until the dialog is closed
            int retval = fc.showOpenDialog(WSMainFrame.getFrame());

            if (retval == JFileChooser.APPROVE_OPTION)
            {
                m_FileSelected = fc.getSelectedFile();

                // A typed name that does not exist returns false, although the file is still
                // recorded as selected.
                if (m_FileSelected.exists())
                {
                    bSuccess = true;
                }
            }
        }
        catch (Exception e)
        {
        }

        return bSuccess;
    }

    /**
     * Get the file that was selected by the user
     * 
     * @return the selected file, or null if none was selected
     */
    public File getSelectedFile()
    {
        // Null only until the first approved choice; a later cancel keeps the previous file.
        return m_FileSelected;
    }
}
