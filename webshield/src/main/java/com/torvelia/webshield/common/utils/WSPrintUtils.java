/*
 * Prints one Swing component across as many pages as its scaled height needs. print shows the
 * printer dialog, builds a pageable over the component with the default page format, disables the
 * application and shows a progress indicator, runs the job through a Foxtrot Worker, then restores
 * the earlier state and reports any error. The constructor fixes the scale and page count, and
 * getPrintable gives each page a TranslatedPrintable that shifts the drawing up by that page's
 * offset.
 */
package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.data.WSMainFrame;

import foxtrot.Job;
import foxtrot.Worker;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class WSPrintUtils implements Pageable {
    private JComponent m_Component = null;

    /**
     * Static and shared by all print calls; the anonymous Job reads it, so it must be set before
     * Worker.post runs.
     */
    private static PrinterJob m_PrintJob = null;

    private PageFormat m_PageFormat;

    private int m_iPageCount;

    private double m_dScaleFactor;

    private double m_dWidth, m_dHeight;

    public static void print(JComponent c) {
        //Printout
        m_PrintJob = PrinterJob.getPrinterJob();
        if (m_PrintJob.printDialog()) {
            PageFormat page = m_PrintJob.defaultPage();
            WSPrintUtils pageable = new WSPrintUtils(c, page);
            m_PrintJob.setPageable(pageable);

            //Prepare the ProgressIndicator for printing
            boolean bIndicatorPreviouslyVisible = WSMainFrame.getApplication().getProgressIndicator().isVisible();
            WSMainFrame.getApplication().getProgressIndicator().setVisible(true);
            String strText = WSMainFrame.getApplication().getGlobalStrings().loadString("PRINTING");
            WSMainFrame.getApplication().getProgressIndicator().setIndicatorText(strText);

            // The returned value is kept and passed back after printing, so the application
            // returns to whatever enabled state it had before.
            boolean bWAEnabled = WSMainFrame.getApplication().setAppEnabled(false);

            //Do the printing
            Object printResult = Worker.post(new Job() {
                public Object run() {
                    try {
                        // Print errors are logged and returned, so the restore steps still run.
                        m_PrintJob.print();
                    } catch (Exception e) {
                        System.out.println("WSPrintUtils: Error printing " + e);
                        return e;
                    }
                    return null;
                }
            });

            //Reset the ProgressIndicator
            WSMainFrame.getApplication().setAppEnabled(bWAEnabled);
            WSMainFrame.getApplication().getProgressIndicator().setVisible(bIndicatorPreviouslyVisible);

            // printResult is null when printing succeeded and holds the caught exception when it
            // failed.
            if (printResult instanceof Exception) {
                JOptionPane.showMessageDialog(null, printResult.toString(), "Error", JOptionPane.ERROR_MESSAGE);
            }

        }
    }

    public WSPrintUtils(JComponent c, PageFormat pageFormat) {
        m_Component = c;
        m_PageFormat = pageFormat;
        Rectangle bounds = c.getBounds();

        m_dWidth = m_PageFormat.getImageableWidth();
        m_dHeight = m_PageFormat.getImageableHeight();
        // Capped at 1.0 so a narrow component is never enlarged; an imageable width of 468 and a
        // component width of 936 give 0.5.
        m_dScaleFactor = Math.min(m_dWidth / bounds.width, 1.0);

        // Ceiling division on truncated ints: a 2000-pixel-high component at scale 0.5 is 1000
        // units, and a 648-unit page gives 1 full page plus a remainder of 352, so 2 pages.
        m_iPageCount = (int) (bounds.height * m_dScaleFactor) / (int) m_dHeight;
        if ((int) (bounds.height * m_dScaleFactor) % (int) m_dHeight != 0) {
            m_iPageCount++;
        }
    }

    public int getNumberOfPages() {
        return m_iPageCount;
    }

    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        if (pageIndex >= m_iPageCount) {
            throw new IndexOutOfBoundsException();
        }
        return m_PageFormat;
    }

    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        if (pageIndex >= m_iPageCount) {
            throw new IndexOutOfBoundsException();
        }
        // Page offset converted back to unscaled component units, because print applies it after
        // scaling; page 1 with height 648 and scale 0.5 starts at 1296.
        double y = pageIndex * m_dHeight / m_dScaleFactor;
        return new TranslatedPrintable(y);
    }

    public class TranslatedPrintable implements Printable {
        double originY;

        public TranslatedPrintable(double theOriginY) {
            originY = theOriginY;
        }

        /**
         * Checks the system properties to see if the platform is Windows.
         */
        boolean isWindowsPlatform() {
            String strOsName = System.getProperty("os.name");
            if (strOsName != null && strOsName.startsWith("Windows")) {
                return true;
            }
            return false;
        }

        /**
         * The order matters: move to the imageable corner, scale, then shift by -originY in scaled
         * space so only this page's slice lands on the paper.
         */
        public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
            Graphics2D g2 = (Graphics2D) g;

            // move to the corner
            g2.translate(pf.getImageableX(), pf.getImageableY());

            // scale the panel to fit the page
            g2.scale(m_dScaleFactor, m_dScaleFactor);

            // translate to show only one pages's worth of our panel
            g2.translate(0, -originY);
            // now all drawing on g2 will be appropriately offset

            if (isWindowsPlatform()) {
                // On Windows paint directly with double-buffering disabled
                boolean wasBuffered = m_Component.isDoubleBuffered();
                // Disabling double buffering makes paint draw straight onto the printer graphics;
                // the previous setting is restored afterwards.
                m_Component.setDoubleBuffered(false);
                m_Component.paint(g2);
                m_Component.setDoubleBuffered(wasBuffered);
            } else {
                m_Component.printAll(g2);
            }
            String strText = WSMainFrame.getApplication().getGlobalStrings().loadString("PRINTING_PAGE");
            // page is zero-based, so it is shown as page + 1 out of the total count.
            strText = MessageFormat.format(strText, new Object[] { new Integer(page + 1), new Integer(m_iPageCount) });
            WSMainFrame.getApplication().getProgressIndicator().setIndicatorText(strText);

            // Always reports the page as present, because getNumberOfPages and getPrintable
            // already bound the page range.
            return PAGE_EXISTS;
        }
    }
}
