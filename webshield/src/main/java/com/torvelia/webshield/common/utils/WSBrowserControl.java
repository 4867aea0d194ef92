package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.applets.AppletUtils;
import com.torvelia.webshield.data.WSMainFrame;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Opens a URL in the system browser: rundll32 on Windows, otherwise a launch script from the
 * configured script directory. State is static, so concurrent calls share m_URL.
 */
public class WSBrowserControl
{
    /**
     * used to identify the windows platform.
     */
    private static final String WIN_ID = "Windows";
    /**
     * The program used to open a url under windows.
     */
    private static final String WIN_PATH = "rundll32";
    /**
     * The flag to display a url.
     */
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
    /**
     * The script that launches the browser under unix.
     */
    private static final String UNIX_BROWSER_SCRIPT = "ws_launch_browser";

    /**
     * The URL to display.
     */
    private static String m_URL = null;

    /**
     * Display a url in the system browser.
     * 
     * @param url the url to display
     */
    public static void displayURL(String url)
    {

        // Must be set before displayUrlUnix runs, which copies it before starting the job; a later
        // call overwrites it.
        m_URL = url;

        boolean windows = isWindowsPlatform();
        String cmd = null;
        try
        {
            if (windows)
            {
                cmd = WIN_PATH + " " + WIN_FLAG + " " + m_URL;
                // The array form of exec passes the URL as one argument, so spaces in it are not
                // split. The cmd string above only feeds the log message.
                Runtime.getRuntime().exec(new String[]
                { WIN_PATH, WIN_FLAG, m_URL });
            }
            else
            {
                // A false result, whether from a script failure, a missing ScriptDir or an
                // exception, shows an error dialog with the URL filled into the message.
                if (!displayUrlUnix())
                {
                    String failMessage = WSMainFrame.getApplication().getGlobalStrings().loadString("DISPLAY_URL_FAILED_LINUX");
                    JOptionPane.showMessageDialog(WSMainFrame.getFrame(), MessageFormat.format(failMessage,
                            new Object[]
                    {url}), WSMainFrame.getApplication().getGlobalStrings().loadString("BROWSER_ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch (IOException x)
        {
            // couldn't exec browser
            System.out.print("WSBrowserControl: Could not invoke a Windows browser, command=" + cmd);
            System.out.println(" exception: " + x);
        }
    }

    /**
     * Start the browser on Unix by running the launch script from the configured script directory. Waits for the
     * script to complete and returns true if its output begins with SUCCESS, false otherwise. Must be called on the
     * AWT thread. Accesses member variable m_URL.
     */
    private static boolean displayUrlUnix()
    {
        // foxtrot's Worker.post runs the job off the event thread and keeps dispatching AWT events
        // until it finishes, so the GUI stays responsive while the script runs.
        final String url = m_URL;
        return ((Boolean) Worker.post(new Job()
        {
            public Object run()
            {
                Boolean result = Boolean.FALSE;
                String cmd = null;
                try
                {
                    String scDirectory = WSMainFrame.getApplication().getConfiguration("ScriptDir");
                    // With no ScriptDir configured nothing is executed and the result stays false.
                    if (null != scDirectory)
                    {
                        String script = scDirectory + "/" + UNIX_BROWSER_SCRIPT;
                        cmd = script + " " + url;
                        final Process proc = Runtime.getRuntime().exec(new String[]
                        { script, url });
                        // Drain stderr on its own thread so the script cannot block on a full pipe.
                        new Thread()
                        {
                            public void run()
                            {
                                try
                                {
                                    AppletUtils.CopyInToString(proc.getErrorStream());
                                }
                                catch (Exception x)
                                {
                                }
                            }
                        }.start();
                        String output = AppletUtils.CopyInToString(proc.getInputStream());
                        proc.waitFor();
                        if (null != output)
                        {
                            // "SUCCESS" must start the output: "OK SUCCESS" counts as failure.
                            if (output.indexOf("SUCCESS") == 0)
                            {
                                result = Boolean.TRUE;
                            }
                        }
                    }
                }
                catch (Exception x)
                {
                    System.out.print("WSBrowserControl: Could not invoke a Unix browser, command=" + cmd);
                    System.out.println(" exception: " + x);
                }
                return result;
            }
        })).booleanValue();
    }

    /**
     * Try to determine whether this application is running under Windows or some other platform by examing the "os.name"
     * property.
     * 
     * @return true if this application is running under a Windows OS
     */
    public static boolean isWindowsPlatform()
    {

        String os = System.getProperty("os.name");
        // Matches names such as "Windows XP"; a missing property counts as non-Windows.
        if (os != null && os.startsWith(WIN_ID))
        {
            return true;

        }

        else
        {

            return false;
        }
    }

}
