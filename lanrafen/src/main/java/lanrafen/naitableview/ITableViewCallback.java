/*
 * Callbacks that a table view uses to report clicks on rows, on their edit, enable and help
 * controls, and on hyperlinks, and to save and later restore the sort order, split position and
 * column widths.
 */
package lanrafen.naitableview;

import java.awt.Point;

import javax.swing.event.HyperlinkEvent;

public interface ITableViewCallback
  {
   void onClick(Object treeobject,int x,int y);
   void onDoubleClick(Object treeobject,int x,int y);
   void onRightClick(Object treeobject,int x,int y,Point screenPoint);
   void onHyperlinkClick(HyperlinkEvent e);
   void onClickEdit(Object treeobject,int x,int y);
   void onClickEnabled(Object treeobject,int x,int y);
   void onClickHelp(Object treeobject,int x,int y);
   void storeSortData(int iColumn,boolean fAscending);
   void storeSplitPosition(int iPos);
   void storeColumnWidths(int[] iPos);
   int restoreSplitPosition();
   int[] restoreColumnWidths();
  }
