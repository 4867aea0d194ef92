/*
 * Swing file-chooser filter that accepts directories when allowed, and otherwise any file whose
 * lowercased path contains a match for one of the regular expressions compiled in the constructor.
 */
package com.torvelia.webshield.common.utils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.filechooser.FileFilter;

public class WSGeneralFileFilter extends FileFilter {
    private String m_strDescription = null;
    private Pattern[] m_listPatterns = null;
    private boolean m_bAllowDirs = true;

    public WSGeneralFileFilter(String strDescription, String[] pstrPatterns, boolean bAllowDirs) {
      m_strDescription = strDescription;
      m_bAllowDirs = bAllowDirs;
      if (null != pstrPatterns) {
        m_listPatterns = new Pattern[pstrPatterns.length];
        for (int nIdx = 0; nIdx < pstrPatterns.length; nIdx++) {
          // An invalid pattern throws PatternSyntaxException here, at construction rather than
          // while browsing.
          m_listPatterns[nIdx] = Pattern.compile(pstrPatterns[nIdx]);
        }
      }
    }


    public boolean accept(File f) {
        if ((true == m_bAllowDirs) && f.isDirectory()) {
          return true;
        }
        if (null != m_listPatterns) {
            Pattern pattern = null;

            // The full path is lowercased and searched with find, so patterns must be lowercase
            // and match anywhere unless anchored; e.g. \.txt$ accepts C:\Docs\A.TXT.
            String strFilename = f.toString().toLowerCase();
            Matcher m = null;
            for (int nIdx = 0; nIdx < m_listPatterns.length; nIdx++) {
              pattern = m_listPatterns[nIdx];
              if (null != pattern) {
                  m = pattern.matcher(strFilename);
                  if (m.find()) return true;
              }
            }
            return false;
        }
        // With no patterns only directories can pass.
        return false;
    }

    public String getDescription() {
      return m_strDescription;
    }
}
