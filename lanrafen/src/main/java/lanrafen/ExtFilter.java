package lanrafen;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter accepting files with a single extension
 */
public class ExtFilter extends javax.swing.filechooser.FileFilter {
    /**
     * The file extension this filter accepts
     */
    private String m_Ext;

    /**
     * Human readable form of the file filter extension
     */
    private String m_Desc;

    /**
     * Constructor
     *
     * @param theExt  The extension this filter will accept
     * @param theDesc The human readable definition for the filter rules
     */
    public ExtFilter(String theExt, String theDesc) {
        m_Ext = theExt;
        m_Desc = theDesc;

        // Only what follows the last dot is kept. "*.txt" and ".txt" both become "txt", while
        // "txt" stays as given.
        int dotIndex = m_Ext.lastIndexOf('.');

        if (-1 != dotIndex) {
            m_Ext = m_Ext.substring(dotIndex + 1);
        }

        // For example, ("*.txt", "Text files") gives "Text files (*.txt)".
        m_Desc = new StringBuffer().append(m_Desc).append(" (*.").append(m_Ext).append(")").toString();
    }

    /**
     * Helper method to insure a proper filename
     *
     * @param theFile The file to check
     * @return The new filename if it didnt have an extension, The same filename
     * otherwise
     */
    public File CheckExt(File theFile) {
        String filename = theFile.getName();
        // Any dot counts as an extension. "notes.bak" is returned unchanged, while "notes" becomes
        // "notes.txt" in the same parent.
        if (-1 == filename.lastIndexOf('.')) {
            theFile = new File(theFile.getParent(), new StringBuffer().append(filename).append(".").append(
                    m_Ext).toString());
        }

        return theFile;
    } // CheckExt

    /**
     * See if the passed file is accepted by this filter  Undocumented side
     * affect: It is assumed that if the extension does not match, but the file
     * is Directory, it is accepted.
     *
     * @param f The file to check
     * @return True if the file is accepted, FALSE otherwise
     */
    public boolean accept(File f) {
        // Directories are accepted whatever their name, so the chooser can still navigate.
        boolean ret = f.isDirectory();

        if (!ret) {
            String name = f.getName();
            int dotIndex = name.lastIndexOf('.');

            if (-1 != dotIndex) {
                if (name.substring(dotIndex + 1).equals(m_Ext)) {
                    ret = true;
                } else {
                    if (name.substring(dotIndex + 1).equalsIgnoreCase(m_Ext)) {
                        // A case-only mismatch is accepted only where File.equals ignores case.
                        // "a.TXT" passes on Windows and fails on case-sensitive systems.
                        File temp = new File(f.getParent(), new StringBuffer().append(name.substring(0,
                                dotIndex + 1)).append(m_Ext).toString());
                        if (temp.equals(f)) {
                            ret = true;                        }
                    }
                }
            }
        }

        return ret;
    } // accept

    /**
     * Get the description of this file filter
     *
     * @return The description of this file filter in human readable form
     */
    public String getDescription() {
        return m_Desc;
    } // getDescription
} // ExtFilter
