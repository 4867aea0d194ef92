/*
 * A JTree that is its own drag source, drop target and drag source listener, for dragging
 * PolicyMutableTreeNode rows onto other rows of the same tree. A drag gesture stores the selected
 * node in dragNode and builds a translucent ghost image of its row. dragOver then looks up a
 * Settings class for the hovered node, accepts or rejects the drag, sets isDropable for the source
 * cursor, and toggles expansion of a row hovered for one second. drop reads dragNode again, hands
 * its DOM node to the target's settings through SettingsContainer, refreshes the LeftPane tree,
 * and clears the drag state that dragExit also clears.
 */
package ralnevio;

import interfaces.ISettings;

import java.awt.AlphaComposite;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import lanrafen.DOMUtil;
import lanrafen.PolicyMutableTreeNode;

public class DragAndDropTree
    extends JTree implements DragGestureListener, DropTargetListener,
    DragSourceListener {
  DragSource dragSource = null;
  DragSourceContext dragSourceContext = null;

  /**
   * Distance from the dragged row's top-left corner to the pointer at drag start, so the
   * hand-painted ghost stays where it was grabbed; pressing at (40, 25) on a row whose bounds
   * start at (20, 18) gives (20, 7).
   */
  Point _ptOffset = new Point();
  BufferedImage _imgGhost = null;
  private Rectangle2D _raCueLine = new Rectangle2D.Float();
  /**
   * Area of the last hand-painted ghost, repainted to erase it before the next one is drawn or
   * when the drag leaves.
   */
  private Rectangle2D _raGhost = new Rectangle2D.Float();
  private javax.swing.Timer _timerHover = null;
  TreePath _pathLast = null;
  /**
   * Set by dragGestureRecognized and read by dragOver and drop instead of the Transferable's data,
   * so only drags started in this tree find a node; drop resets it to null.
   */
  PolicyMutableTreeNode dragNode = null;
  LeftPane leftPane = null;
  /**
   * Written by the drop-target dragOver and read by the drag-source dragOver and dragExit to pick
   * the cursor.
   */
  boolean isDropable = false;

  public DragAndDropTree(LeftPane p_leftPane) {
    leftPane = p_leftPane;

    dragSource = DragSource.getDefaultDragSource();
    DragGestureRecognizer dgr = dragSource.
        createDefaultDragGestureRecognizer(
        this, //component where drag originates
        DnDConstants.ACTION_COPY_OR_MOVE, //actions
        this); //drag gesture listener

    dgr.setSourceActions(dgr.getSourceActions() & ~4);

    // One-shot, one-second timer that flips the hovered row between expanded and collapsed;
    // dragOver restarts it whenever the hovered path changes.
    _timerHover = new javax.swing.Timer(1000, new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        if (isExpanded(_pathLast)) {
          collapsePath(_pathLast);
        } else {
          expandPath(_pathLast);
        }
      }
    });
    _timerHover.setRepeats(false);

    new DropTarget(this, this);
  }

  /**
   * Returns the last node of the selection path when that path is selected, otherwise null.
   */
  DefaultMutableTreeNode getSelectedNode() {
    TreePath selectionPath = getSelectionPath();
    if (isPathSelected(selectionPath)) {
      return (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
    }
    return null;

  }

  /**
   * Requires the tree's nodes to be PolicyMutableTreeNode, which serve directly as the
   * Transferable; with no selected node no drag starts.
   */
  public void dragGestureRecognized(DragGestureEvent dge) {
//Get the selected node as a Transferable Object
    dragNode = (PolicyMutableTreeNode) getSelectedNode();
    if (dragNode != null) {
      Transferable trans = dragNode;

      Point ptDragOrigin = dge.getDragOrigin();
      TreePath path = getSelectionPath();
      Rectangle raPath = getPathBounds(path);

      // Capture the offset, we'll need for painting
      _ptOffset.setLocation(ptDragOrigin.x - raPath.x, ptDragOrigin.y - raPath.y);
      // Builds the ghost and also keeps it in _imgGhost for dragOver to draw by hand.
      Image img = createDragImage(path, raPath);

      // Drags start with a no-drop cursor, the move variant for a move action; the drag-source
      // dragOver switches it once isDropable is known.
      Cursor cursor = DragSource.DefaultCopyNoDrop;
      int action = dge.getDragAction();
      if (action == DnDConstants.ACTION_MOVE) {
        cursor = DragSource.DefaultMoveNoDrop;
      }
      dragSource.startDrag(dge, cursor, img, new Point(5, 5),
                           trans, this);

    }
  }

  /**
   * Renders the node with the tree's own cell renderer as an unselected, unfocused row (the
   * renderer must return a JLabel), sized to the row's bounds, into an ARGB image at 50 percent
   * opacity.
   */
  Image createDragImage(TreePath p_path, Rectangle p_raPath) {
    JLabel label;
    label = (JLabel) getCellRenderer().getTreeCellRendererComponent(
        this, p_path.getLastPathComponent(), false, isExpanded(p_path),
        getModel().isLeaf(p_path.getLastPathComponent()),
        0, false);

    label.setSize( (int) p_raPath.getWidth(),
                  (int) p_raPath.getHeight());

    _imgGhost = new BufferedImage( (int) p_raPath.getWidth(),
                                  (int) p_raPath.getHeight(),
                                  BufferedImage.TYPE_INT_ARGB_PRE);
    Graphics2D g2d = _imgGhost.createGraphics();
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));

    label.paint(g2d);

    Icon icon = label.getIcon();
    int nStartOfText = icon == null ? 0 : icon.getIconWidth() +
        label.getIconTextGap();
    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_OVER, 0.5f));
    g2d.dispose();
    return _imgGhost;
  }

  /**
   * The drop point must lie on a row, since getPathForLocation gives null between or below rows
   * and that rejects the drop, unlike dragOver, which uses the closest row. Once accepted, the
   * drop is reported complete even when doDropInto refuses, after telling the user; only an
   * exception reports it as failed.
   */
  public void drop(DropTargetDropEvent p_evt) {
    boolean accepted = false;
    try {
      Transferable tr = p_evt.getTransferable();
      if (tr.isDataFlavorSupported(PolicyMutableTreeNode.INFO_FLAVOR)) {
        PolicyMutableTreeNode node = dragNode;

        Point pt = p_evt.getLocation();
        TreePath path = getPathForLocation(pt.x, pt.y);
        if (path != null && dragNode != null) {
          p_evt.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
          accepted = true;
          PolicyMutableTreeNode targetNode = (PolicyMutableTreeNode)
              path.getLastPathComponent();

          SettingsContainer settingsCont = new SettingsContainer(targetNode,
              leftPane, false);

          if (settingsCont.hasSettings()) {
            if (!settingsCont.getSettingsObject().doDropInto(node.getDOMNode())) {
              JOptionPane.showMessageDialog(this, LeftPane.res.getString(
                  "CantDrop"),
                                            LeftPane.res.getString
                                            ("Information"),
                                            JOptionPane.INFORMATION_MESSAGE);
            }
            // The tree view is refreshed only when the target had settings, whether or not
            // doDropInto took the node.
            leftPane.updateTreeView();
          }
          else {
            JOptionPane.showMessageDialog(this, LeftPane.res.getString(
                "CantDrop"),
                                          LeftPane.res.getString("Information"),
                                          JOptionPane.INFORMATION_MESSAGE);
          }
          p_evt.dropComplete(true);
        } //if
        else {
          p_evt.rejectDrop();
        }
      } //if
      else {
        p_evt.rejectDrop();

      }
    } //try
    catch (Exception ex) {
      ex.printStackTrace();
      if (accepted) {
        p_evt.dropComplete(false);
      } else {
        p_evt.rejectDrop();
      }
    }

    // Cleared on every path, including rejection and exceptions, so a later drag starts without a
    // stale node or a pending expand.
    dragNode = null;
    _timerHover.stop();
    _pathLast = null;
  }

  public void dragExit(DropTargetEvent p_evt) {
    // The next dragOver then restarts the timer, even on the same row.
    _timerHover.stop();
    _pathLast = null;
    // Without native drag images the ghost was painted straight onto the tree, so its last area is
    // repainted to erase it.
    if (!DragSource.isDragImageSupported()) {
      repaint(_raGhost.getBounds());
    }

  }

  public void dropActionChanged(DropTargetDragEvent p_evt) {
  }

  public void dropActionChanged(DragSourceDragEvent p_evt) {
  }

  public void dragOver(DropTargetDragEvent p_evt) {
    Point pt = p_evt.getLocation();

    // The same hovered path keeps the timer running, so resting one second on a row toggles it;
    // paths are compared by reference.
    TreePath path = getClosestPathForLocation(pt.x, pt.y);
    if (path != _pathLast) {
      _pathLast = path;
      _timerHover.restart();
    }

    PolicyMutableTreeNode targetNode = (PolicyMutableTreeNode)
        path.getLastPathComponent();

    // Acceptance depends only on canDropInto, while isDropable also needs the target's DOM node to
    // be in the "Content Settings" policy, so a drag can be accepted yet still show the no-drop
    // cursor.
    ISettings settingsObject = getSettingsObject(path);

    isDropable = false;
    if (settingsObject != null) {
      settingsObject.setUIConfig(leftPane.appConfig);
      if (dragNode != null && settingsObject.canDropInto(dragNode.getDOMNode())) {
        p_evt.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
        if (DOMUtil.isSettingsInPolicy(targetNode.getDOMNode(), "Content Settings")) {
          isDropable = true;
        }
      } else {
        p_evt.rejectDrag();
      }
    } else {
      p_evt.rejectDrag();
    }

    Graphics2D g2 = (Graphics2D) getGraphics();
    // When the platform cannot show the drag image, the previous ghost area is repainted first and
    // the image is then drawn at the pointer minus _ptOffset.
    if (!DragSource.isDragImageSupported()) {
      paintImmediately(_raGhost.getBounds());
      _raGhost.setRect(pt.x - _ptOffset.x, pt.y - _ptOffset.y,
                       _imgGhost.getWidth(),
                       _imgGhost.getHeight());
      g2.drawImage(_imgGhost,
                   AffineTransform.getTranslateInstance(_raGhost.getX(),
          _raGhost.getY()),
                   null);
    }
    else {
      paintImmediately(_raCueLine.getBounds());
    }
    g2.dispose();
  }

  /**
   * Loads a class named after the node's package attribute plus ".Settings", e.g. "a.b" gives
   * "a.b.Settings", through its no-argument constructor; any failure returns null, which dragOver
   * treats as a rejection.
   */
  ISettings getSettingsObject(TreePath p_treePath) {
    ISettings ret = null;

    String packageName = DOMUtil.getAttr(((PolicyMutableTreeNode)
                                          p_treePath.getLastPathComponent()).
                                         getDOMNode(), "package");
    String className = packageName + ".Settings";

    try {
      Class classObj = null;
      classObj = Class.forName(className);
      if (classObj != null) {
        ret = (ISettings) classObj.newInstance();
      }
    }
    catch (Exception ex) {
      ret = null;
    }

    return ret;
  }

  /**
   * Drag-source side: sets the cursor from the isDropable flag that the drop-target dragOver last
   * wrote.
   */
  public void dragOver(DragSourceDragEvent p_evt) {
    if (isDropable) {
      p_evt.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
    }
    else {
      p_evt.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
    }
  }

  public void dragEnter(DropTargetDragEvent p_evt) {
  }

  public void dragEnter(DragSourceDragEvent p_evt) {
  }

  public void dragDropEnd(DragSourceDropEvent p_evt) {
  }

  /**
   * Keeps the same cursor choice when the drag leaves a target, so the flag from the last hovered
   * row still decides it.
   */
  public void dragExit(DragSourceEvent p_evt) {
    if (isDropable) {
      p_evt.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
    }
    else {
      p_evt.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
    }

  }

}
