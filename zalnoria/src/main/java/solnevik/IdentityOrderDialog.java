/*
 * Shows and edits the order of the entries listed in a policy's Order element within an XML DOM.
 * The constructor builds the Swing layout and then calls loadData, which finds the policy node,
 * splits the Order value on commas and matches each ID to an Identity or RefAuxGroup under a
 * PolicyStatement to get a label. The Up and Down buttons reorder m_OrderData, the same Vector the
 * list shows, and updateButtons keeps them enabled only where a move is possible. OK writes the
 * IDs back into the Order value and sets the flag read by isOK. Cancel and Escape leave the DOM as
 * it was.
 */
package solnevik;

import com.borland.jbcl.layout.VerticalFlowLayout;

import interfaces.IApplicationHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import lanrafen.CSEDialog;
import lanrafen.CloseOnEscape;
import lanrafen.DOMUtil;
import lanrafen.NodeMenuItem;
import lanrafen.ShortcutResourceBundle;
import lanrafen.StringUtils;
import lanrafen.settings.AbstractSettings;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import resources.Resources;

/**
 * Implements ActionListener only to receive the F1 help binding set up in
 * setupKeyMappingsToActions.
 */
public class IdentityOrderDialog extends CSEDialog implements ActionListener
{
    /**
     * Only a default. The constructor replaces it with the bundle for the requested locale.
     */
    ShortcutResourceBundle res = (ShortcutResourceBundle)ResourceBundle.getBundle("solnevik.Res_en");
    JPanel mainPanel = new JPanel();
    JPanel okPanel = new JPanel();
    JButton buttonOK = new JButton();
    JButton buttonCancel = new JButton();
    JPanel helpPanel = new JPanel();
    JPanel midPanel = new JPanel();
    JButton buttonHelp = new JButton();

    /**
     * Set true only by OK, after the Order node has been rewritten. Callers read it through isOK
     * once the dialog closes.
     */
    boolean m_OK = false;
    /**
     * Holds one NodeMenuItem per resolved Order ID, in display order. The list model and both move
     * handlers share this same Vector.
     */
    Vector  m_OrderData = new Vector();
    IApplicationHelper m_Helper = null;
    /**
     * Either a Policy reference, resolved through the domain, or a node whose parent is the policy
     * itself.
     */
    Node    m_CurNode = null;
    /**
     * Set by loadData, and also used by saveAndValidate to find the Order child to rewrite.
     */
    Node    m_PolicyNode = null;
    /**
     * Matched against the name attribute of Domain elements in getDomain.
     */
    String  m_Domain = null;
    ImageIcon m_HelpIcon = null; 

    JPanel orderPanel = new JPanel();
    JButton buttonUp = new JButton();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel buttonPanel = new JPanel();
    JButton buttonDown = new JButton();
    JList listOrder = new JList();
    JScrollPane listOrderScroll = new JScrollPane();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JLabel labelDesc = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();

    /**
     * This action command ties the F1 binding to actionPerformed.
     */
    final static String KEYPRESS_HELP = "Help_Key";
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    BorderLayout borderLayout2 = new BorderLayout();

    /**
     * Every exception in setup is caught and printed, so construction never fails. It can leave a
     * dialog that has only partial layout or data.
     */
    public IdentityOrderDialog( Frame frame, String title, boolean modal, IApplicationHelper helper , Node curNode , String domain , Locale locale)
    {
        super(frame, title, modal);

       try
       {
          // Replaces the English default with the bundle for the requested locale. If this throws,
          // the remaining steps are skipped.
          res = (ShortcutResourceBundle) ResourceBundle.getBundle("solnevik.Res",locale);
          setLocale(locale);
          m_Helper= helper;
          m_CurNode = curNode;
          m_Domain  = domain;
          m_HelpIcon = new ImageIcon(resources.Resources.getJarResourceFile("Help.gif"));
          buttonHelp.setIcon(m_HelpIcon);
          // When the settings report policy-level help, this dialog hides its own help button.
          buttonHelp.setVisible( !AbstractSettings.getPolicyLevelHelp() );
          jbInit();
          addKeyListener( new CloseOnEscape() );
          setupKeyMappingsToActions();
          // This pack happens before loadData fills the list. The scroll pane has a fixed
          // preferred size, and show packs again in any case.
          pack();

          loadData();
       }
       catch(Exception e)
       {
          e.printStackTrace();
       }
    }

    public IdentityOrderDialog()
    {
        // getBundle throws on a null locale. The catch in the main constructor then only prints
        // it, so this instance has no layout and no data.
        this((Frame)null, "", false,null,null,null,null);
    }

    void loadData()
    {
        Vector orderValues;
        String attrValue;

        try
        {
            // A Policy node is resolved to the Policy with the same ID under this dialog's domain.
            // Any other node is taken to be a child of the policy.
            if( m_CurNode.getNodeName().compareTo("Policy") == 0 )
            {
                // If the document has no PolicySet root, m_PolicyNode stays null and the later
                // lookups run on that null.
                Node setNode = DOMUtil.getRoot( m_CurNode.getOwnerDocument() , "PolicySet" );
                if( setNode != null )
                {
                    // This can return null when no Domain has the name m_Domain.
                    Node domainNode = getDomain( setNode );
                    String policyRefID = DOMUtil.getAttr( m_CurNode , "ID" );
                    Node policiesNode = DOMUtil.getNode( domainNode , "Policies" );

                    m_PolicyNode = DOMUtil.locateNodeWithID( policiesNode , "Policy" , policyRefID );
                }
            }
            else
            {
                // For this branch the current node must be a direct child of the policy element.
                m_PolicyNode = m_CurNode.getParentNode();
            }

            // Load current order
            Node orderNode = DOMUtil.getNode( m_PolicyNode , "Order" );

            attrValue = DOMUtil.getAttr( orderNode , "value" );

            // Each ID in the resulting Vector becomes at most one list entry. Duplicate IDs give
            // duplicate entries.
            orderValues = StringUtils.commaListToVector(attrValue);

            // Each ID in the Order list is matched against the PolicyStatement children, an
            // Identity first, then a RefAuxGroup. The first statement that matches ends the
            // search. IDs that match nothing get no list entry, so OK writes an Order without
            // them.
            for( int i=0; i< orderValues.size(); i++ )
            {
                Node psNode;

                // The policy's child list is scanned again from the start for each ID, so the work
                // grows with IDs times children.
                NodeList psTempNodeList = m_PolicyNode.getChildNodes();

                boolean finished = false;

                for( int j =0; j< psTempNodeList.getLength() && finished == false; j++ )
                {
                    psNode = psTempNodeList.item(j);

                    if( psNode.getNodeType() == Node.ELEMENT_NODE )
                    {
                        if( psNode.getNodeName().compareTo("PolicyStatement") == 0 )
                        {
                            // The Identity match takes precedence. RefAuxGroup is tried only when
                            // no Identity in this statement carries the ID.
                            Node identityNode = DOMUtil.locateNodeWithID( psNode , "Identity" , (String)orderValues.get(i) );

                            if( identityNode != null )
                            {
                                String identityName = DOMUtil.getAttr( identityNode , "name" );
                                // The label is the identity's name, and the Order ID is kept as
                                // the second argument so it can be written back.
                                m_OrderData.add( new NodeMenuItem( identityName , (String)orderValues.get(i) ) );
                                finished = true;
                            }
                            else
                            {
                                Node auxGroupNode = DOMUtil.locateNodeWithID( psNode  , "RefAuxGroup" , (String)orderValues.get(i) );
                                if( auxGroupNode != null )
                                {
                                    // The ID is read back from the matched element. This equals
                                    // the Order ID being sought, assuming locateNodeWithID matches
                                    // on that attribute.
                                    String groupID = DOMUtil.getAttr( auxGroupNode , "ID" );
                                    // This may return null, and the null becomes the item's label.
                                    String groupName = locateAuxGroupName( m_PolicyNode , groupID );
                                    m_OrderData.add( new NodeMenuItem( groupName , (String)orderValues.get(i) ) );
                                    finished = true;
                                }

                            }
                        }
                    }
                }
            }

            // setListData keeps this same Vector as the list model. The move buttons edit
            // m_OrderData directly, and the list reads it live.
            listOrder.setListData( m_OrderData );

            // No item is selected right after loading, so both move buttons start disabled.
            updateButtons();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            // Any failure while loading disables OK. saveAndValidate can then not run on a policy
            // that was never resolved, and only Cancel closes the dialog.
            buttonOK.setEnabled( false );
        }
    }

    /**
     * The button state comes from the selected index and the model size. Every selection change
     * and every move must call this, or the buttons go stale.
     */
    private void updateButtons()
    {
        if( listOrder.getSelectedIndex() == -1 )
        {
            buttonDown.setEnabled( false );
            buttonUp.setEnabled( false );
        }
        else
        {
            boolean upEnabled = true;
            boolean downEnabled = true;

            // With one item, it is both first and last, so both buttons are disabled.
            if( listOrder.getSelectedIndex() == 0 )
            {
                upEnabled = false;
            }

            // With three items, only index 2 is last. Selecting it leaves Up enabled and disables
            // Down.
            if( listOrder.getSelectedIndex() == ( listOrder.getModel().getSize() - 1 ) )
            {
                downEnabled = false;
            }

            buttonUp.setEnabled( upEnabled );
            buttonDown.setEnabled( downEnabled );
        }
    }


    /**
     * Static, so it depends only on its arguments and not on the dialog's fields. It returns the
     * AuxGroup's name, or null when the grandparent, the AuxIdentities child or the matching
     * AuxGroup is missing.
     */
    public static String locateAuxGroupName( Node policyNode , String id )
    {
        // This climbs two levels above the policy node. Both parents must exist, or getParentNode
        // on null throws.
        Node policySet = policyNode.getParentNode().getParentNode();
        Node auxIdentities;

        if( policySet != null )
        {
            // The AuxIdentities element is looked up on the grandparent of the policy node, not on
            // the policy node itself.
            auxIdentities = DOMUtil.getNode( policySet , "AuxIdentities" );

            if( auxIdentities != null )
            {
                Node auxGroup = DOMUtil.locateNodeWithID( auxIdentities , "AuxGroup" , id );

                if( auxGroup != null )
                {
                    return( DOMUtil.getAttr( auxGroup , "name" ) );
                }
            }
         }
         return( null );
    }

    /**
     * Only direct children of policySet are examined. Domain elements nested deeper are never
     * found.
     */
    public Node getDomain( Node policySet )
    {
        NodeList domainNodes = policySet.getChildNodes();

        for( int i = 0; i< domainNodes.getLength(); i++ )
        {
            Node domainNode = domainNodes.item(i);

            if( domainNode.getNodeType() == Node.ELEMENT_NODE )
            {
                if( domainNode.getNodeName().compareTo( "Domain" ) == 0 )
                {
                    // With a null m_Domain, compareTo throws. Only the first Domain element whose
                    // name matches is returned; otherwise the result is null.
                    if( DOMUtil.getAttr( domainNode , "name" ).compareTo( m_Domain ) == 0 )
                    {
                        return( domainNode );
                    }
                }
            }
        }

        return( null );
    }

    /**
     * This joins item actions with commas: actions "a" and "b" become "a,b". No items give an
     * empty value. Nothing is written when there is no Order child.
     */
    void saveAndValidate()
    {
        // A comma follows each action. For actions "a" and "b" the buffer holds "a,b," until the
        // trim below.
        StringBuffer newOrderString = new StringBuffer();
        NodeMenuItem curItem;

        for( int i= 0; i< m_OrderData.size() ; i++ )
        {
            curItem = (NodeMenuItem)m_OrderData.get(i);

            newOrderString.append( curItem.getAction() );
            newOrderString.append( "," );
        }

        // Remove trailing comma if any
        if( newOrderString.length() > 0 && newOrderString.charAt( newOrderString.length() -1 ) == ',' )
        {
            newOrderString.deleteCharAt( newOrderString.length() -1 );
        }

        // The cast needs the Order child to be an Element, as getNode returns a Node.
        Element orderNode = (Element)DOMUtil.getNode( m_PolicyNode , "Order" );
        if( orderNode != null )
        {
            orderNode.setAttribute( "value" , newOrderString.toString() );
        }
    }

    /**
     * The size is read before moving, so the dialog must already be packed, as show does.
     */
    public void centreDialog()
    {
        Dimension frameSize = getSize();
        setLocationRelativeTo(getOwner());

        Point curPoint = getLocation();
        // Centred on the owner, then raised by an eighth of the dialog height. A 400-pixel-high
        // dialog moves up 50 pixels.
        setLocation( (int)curPoint.getX() , (int)( curPoint.getY() - (frameSize.getHeight() / 8 ) ) );
        return;

    }

    public void show()
    {
        // pack must come first, because centreDialog reads the current size.
        pack();
        centreDialog();
        // For a modal dialog this call blocks until dispose, so isOK can be read right after show
        // returns.
        super.show();
    }

    /**
     * False after Cancel, Escape or closing the window, and also when OK was never pressed.
     */
    public boolean isOK()
    {
        return( m_OK );
    }

    /**
     * This only builds and wires components. The data is loaded later by loadData, after the
     * layout exists.
     */
    void jbInit() throws Exception
    {
        setResizable( false );
        mainPanel.setLayout(borderLayout2);

        buttonOK.setPreferredSize( new Dimension(80 , 25 ) );
        buttonOK.setText( res.getString("OK") );
        buttonOK.addActionListener
          (    new java.awt.event.ActionListener()
               {   public void actionPerformed( ActionEvent e )
                   { buttonOK_actionPerformed();  }
               }
          );

        // Tab from Cancel goes back to the list, which closes the focus cycle among the dialog's
        // controls.
        buttonCancel.setNextFocusableComponent(listOrder);
        buttonCancel.setPreferredSize( new Dimension(80 , 25 ) );
        buttonCancel.setMargin(new Insets(2, 7, 2, 7));
        buttonCancel.setText( res.getString("Cancel") );
        buttonCancel.addActionListener
        (
            new java.awt.event.ActionListener()
            {   public void actionPerformed( ActionEvent e )
                {  buttonCancel_actionPerformed();  }
            }
        );

        buttonHelp.setMargin(new Insets(2, 7, 2, 7));
        buttonUp.setMargin(new Insets(2, 7, 2, 7));
        buttonDown.setMaximumSize(new Dimension(150, 25));
        buttonDown.setMargin(new Insets(2, 7, 2, 7));
        // Single selection matters because the move handlers and updateButtons act on one selected
        // index only.
        listOrder.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        listOrder.setVisibleRowCount( 7 );

        // Keyboard navigation changes the selection without any selection listener being
        // installed, so key release refreshes the buttons.
        listOrder.addKeyListener
        (    new KeyAdapter()
             {   public void keyReleased( KeyEvent e )
                 {  listOrder_keyReleased();   }
             }
        );

        // Mouse clicks change the selection the same way, so the buttons are refreshed on mouse
        // release.
        listOrder.addMouseListener
        (   new MouseAdapter()
            {   public void mouseReleased( MouseEvent e )
                {   listOrder_mouseReleased();  }
            }
        );

        okPanel.add(buttonOK, null);
        okPanel.add(buttonCancel, null);

        buttonHelp.setBorder(null);
        buttonHelp.setMaximumSize(new Dimension(16, 16));
        buttonHelp.setMinimumSize(new Dimension(16, 16));
        buttonHelp.setPreferredSize(new Dimension(16, 16));
        buttonHelp.setBorderPainted(false);
        buttonHelp.setFocusPainted(false);
        buttonHelp.addActionListener
          (    new java.awt.event.ActionListener()
               {   public void actionPerformed( ActionEvent e )
                   { buttonHelp_actionPerformed(); }
               }
          );

        buttonUp.setMaximumSize(new Dimension(150, 25));
        buttonUp.setText( res.getFilteredString("Move_Up") );
        buttonUp.setMnemonic( res.getMneumonic("Move_Up") );
        buttonUp.addActionListener
        (
            new java.awt.event.ActionListener()
            {   public void actionPerformed( ActionEvent e )
                {   buttonUp_actionPerformed();     }
            }
        );

        buttonPanel.setLayout(verticalFlowLayout2);
        buttonDown.setText( res.getFilteredString("Move_Down") );
        buttonDown.setMnemonic( res.getMneumonic("Move_Down") );
        buttonDown.addActionListener
        (
            new java.awt.event.ActionListener()
            {   public void actionPerformed( ActionEvent e )
                {   buttonDown_actionPerformed();   }
            }
        );

        buttonPanel.add(buttonUp, null);
        buttonPanel.add(buttonDown, null);

        orderPanel.setLayout(borderLayout1);

        labelDesc.setText( res.getString("Change_the_order_in") );

        // A fixed preferred size keeps the list area the same however many entries were loaded.
        listOrderScroll.setPreferredSize( new Dimension( 180 , 140 ) );
        listOrderScroll.getViewport().add(listOrder, null);

        orderPanel.add( listOrderScroll, BorderLayout.CENTER );
        orderPanel.add(buttonPanel, BorderLayout.EAST);

        midPanel.add(labelDesc, null);
        midPanel.add(orderPanel, null);

        helpPanel.setLayout(gridBagLayout1);
        // The weightx of 1.0 with EAST anchor pushes the 16-pixel icon to the right edge. The
        // right inset is 9 pixels.
        helpPanel.add(buttonHelp, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 9), 0, 10));

        midPanel.setBorder(BorderFactory.createEtchedBorder());
        midPanel.setLayout(verticalFlowLayout3);
        okPanel.setBorder(BorderFactory.createEtchedBorder());

        // OK and Cancel sit at the bottom, the help icon at the top, and the description with the
        // list in the centre.
        mainPanel.add(okPanel , BorderLayout.SOUTH );
        mainPanel.add(helpPanel, BorderLayout.NORTH);
        mainPanel.add(midPanel, BorderLayout.CENTER);
        getContentPane().add(mainPanel);
    }

    private void setupKeyMappingsToActions()
    {
        // The final true binds F1 to key release. The action reaches actionPerformed below with
        // KEYPRESS_HELP as its command.
        mainPanel.registerKeyboardAction( this , KEYPRESS_HELP ,
            KeyStroke.getKeyStroke( KeyEvent.VK_F1 , 0 , true ) ,
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    }

    public void actionPerformed( ActionEvent e )
    {
        // Any other command reaching this listener is ignored.
        if( e.getActionCommand().compareTo( KEYPRESS_HELP ) == 0 )
        {
            buttonHelp_actionPerformed();
        }
    }

    /**
     * The button is enabled only while an item other than the first is selected, since
     * updateButtons governs it.
     */
    void buttonUp_actionPerformed()
    {
        int selectedIndex = listOrder.getSelectedIndex();

        if( selectedIndex > 0 )
        {
            // For [A, B, C] with C selected, C is removed and inserted at index 1. The result is
            // [A, C, B], and the selection follows to index 1.
            Object tempItem = m_OrderData.get( selectedIndex );
            m_OrderData.remove( selectedIndex );
            m_OrderData.insertElementAt( tempItem , selectedIndex -1 );

            // The model fires no change event for the direct Vector edit, so selection and repaint
            // are updated by hand.
            listOrder.setSelectedIndex( selectedIndex - 1 );
        }

        listOrder.repaint();

        updateButtons();
    }

    void buttonDown_actionPerformed()
    {
        int selectedIndex = listOrder.getSelectedIndex();

        // The button is enabled only while an item other than the last is selected. For [A, B, C]
        // with A selected, the result is [B, A, C].
        if( selectedIndex < (m_OrderData.size() -1 ))
        {
            Object tempItem = m_OrderData.get( selectedIndex );
            m_OrderData.remove( selectedIndex );
            m_OrderData.insertElementAt( tempItem , selectedIndex+1 );

            // Like the Up case, the model fires no change event, so selection and repaint are set
            // here by hand.
            listOrder.setSelectedIndex( selectedIndex + 1 );
        }

        listOrder.repaint();

        updateButtons();
    }

    void buttonOK_actionPerformed()
    {
        m_OK = true;
        // The Order value is written before dispose, so a caller that sees isOK true finds the DOM
        // already updated.
        saveAndValidate();
        dispose();
    }

    void buttonCancel_actionPerformed()
    {
        // Escape and window closing also leave m_OK false, and the Order node is then untouched.
        m_OK = false;
        dispose();
    }

    void buttonHelp_actionPerformed()
    {
        // Opens the help topic for changing policy statement order through the helper passed to
        // the constructor.
        m_Helper.doHelp( "POLICYSTATEMENT/CHANGEORDER" );
    }

    /**
     * Keeps the move buttons in step with a selection made by mouse.
     */
    void listOrder_mouseReleased()
    {
        updateButtons();
    }

    /**
     * Keeps the move buttons in step with a selection made from the keyboard.
     */
    void listOrder_keyReleased()
    {
        updateButtons();
    }

}
