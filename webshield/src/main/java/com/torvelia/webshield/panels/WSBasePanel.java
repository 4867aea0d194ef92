package com.torvelia.webshield.panels;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;
import com.torvelia.webshield.interfaces.WSPanelInterface;
import com.torvelia.webshield.ui.WSBaseContainer;
import com.torvelia.webshield.ui.WSUIBuilder;
import com.torvelia.webshield.ui.WSUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;

import javax.swing.InputVerifier;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 基本面板
 *
 */
public class WSBasePanel implements WSPanelInterface,
		ActionListener, MouseListener, KeyListener, HyperlinkListener,
	    ItemListener, ListSelectionListener
{
  /**
   * 调用应用的引用
   */
  private WSAppInterface m_Application = null;  
  
  /**
   * 包含容器的滚动面板
   */
  private JScrollPane m_Scroll = null;
  
  /**
   * 包含控制组件的面板
   */
  private WSBaseContainer m_Container = new WSBaseContainer();  
  
  /**
   * 获取面板的类名
   * @return String 面板的类名
   */
  protected String getClassName()
  {
    return WSUIFactory.getClassName( this.getClass().getName() );
  }
  
  /**
   * 获取面板的滚动容器
   * @return Component 滚动容器
   */  
  public Component getContainer()
  {
    return m_Scroll;
  }
  
  /**
   * 获取用于打印的容器
   * @return Component 打印容器
   */  
  public Component getPrintContainer()
  {
    // Prints the scroll pane unless a subclass overrides this.
    return getContainer();
  }

  /**
   * 获取面板中的组件
   * @param sID String 组件的标识符
   * @return Component 组件（失败返回null）
   */
  public Component getComponent(String sID)
  {
    Component obj = null;
    try
    {
      // Any failure, including an unknown ID, is reported as null rather than thrown.
      obj = m_Container.getComponent(sID);
    }
    catch( Exception e )
    {
    }
    return obj;
  }

  public WSAppInterface getApplication()
  {
    return m_Application;    
  }
  
  public Hashtable getWorkArea()
  {
    Hashtable objWorkArea = null;
    try
    {
      // Returns null if the builder or its work area cannot be obtained.
      objWorkArea = m_Container.getUIBuilder().getWorkArea();
    }
    catch( Exception e )
    {
    }
    return objWorkArea;
  }
  
  public WSUIBuilder getUIBuilder()
  {
    WSUIBuilder objUIBuilder = null;
    try
    {
      objUIBuilder = m_Container.getUIBuilder();
    }
    catch( Exception e )
    {
    }
    return objUIBuilder;
  }
  
  public WSStringResources getLocalStrings()
  {
    WSStringResources objStrings = null;
    WSUIBuilder objUIBuilder = this.getUIBuilder();
    if( null != objUIBuilder )
    {
      objStrings = objUIBuilder.getLocalStrings();
    }
    return objStrings;
  }
  
  /**
   * 设置组件的缺省值
   * @param objSource Document
   * @param objTarget JTextField
   */
  public static void SetDefaultComponentValue( Document objSource, JTextField objTarget  )
  {
    String sComponentXPath = (String)objTarget.getClientProperty( "xpath" );
    String sUINodePath = WSXmlUtils.getValueFromXPath( objSource
      , sComponentXPath.substring(sComponentXPath.indexOf('/')) + "/@value" );
    if( null != sUINodePath && null != objTarget )
    {
      objTarget.setText( sUINodePath );
      InputVerifier objInputVerifier = objTarget.getInputVerifier();
      if( null != objInputVerifier )
      {
        // The verifier runs on the newly loaded text so it reacts to the default value as it would
        // to typed input. Its boolean result is ignored.
        objInputVerifier.verify( objTarget );
      }
    }
  }  
  
  /**
   * 获取服务属性值
   * @param sServiceName String
   * @param sPropertyName String
   * @return String
   */
  public String getServicePropertyText(String sServiceName, String sPropertyName)
  {
    String sValue = null;
    // The "webshield:" prefix picks the document to search. The XPath selects the property's text
    // node, so a property with no text yields null just like a missing property.
    String sPropertyXPath = "webshield://Service[@name='" + sServiceName + "']/Property[@cname='" + sPropertyName + "']/text()";
    Node objNode = WSXmlUtils.getNodeFromXPath( m_Application.getDocuments(), sPropertyXPath );
    if( null != objNode )
    {
      sValue = objNode.getNodeValue();
    }
    return sValue;
  }
  
  /**
   * 获取配置值
   * @param sRoot String
   * @param sSettings String
   * @param sAttribute String
   * @return String
   */
  public String getSettingsValue(String sRoot, String sSettings, String sAttribute)
  {
    String sValue = null;
    // sRoot picks the settings document. The value comes from the matched Attr element's "value"
    // attribute, which DOM returns as an empty string when that attribute is absent.
    String sSettingsXPath = sRoot + "://Settings[@name='" + sSettings + "']/Attr[@name='" + sAttribute + "']";
    Node objNode = WSXmlUtils.getNodeFromXPath( m_Application.getDocuments(), sSettingsXPath );
    if( null != objNode )
    {
      sValue = ((Element)objNode).getAttribute( "value" );
    }
    return sValue;
  }
  
  /**
   * 设置服务属性值
   * @param sServiceName String
   * @param sPropertyName String
   * @param sValue String
   * @return boolean
   */
  public boolean setServicePropertyText(String sServiceName, String sPropertyName, String sValue)
  {
    boolean fRet = false;
    String sPropertyXPath = "webshield://Service[@name='" + sServiceName + "']/Property[@cname='" + sPropertyName + "']/text()";
    Node objNode = WSXmlUtils.getNodeFromXPath( m_Application.getDocuments(), sPropertyXPath );
    if( null != objNode )
    {
      // Only an existing text node is changed. No node is created when the property is missing or
      // empty, and false is returned instead.
      objNode.setNodeValue( sValue );
      fRet = true;
    }
    return fRet;
  }
  
  /**
   * 设置配置值
   * @param sRoot String
   * @param sSettings String
   * @param sAttribute String
   * @param sValue String
   * @return boolean
   */
  public boolean setSettingsValue(String sRoot, String sSettings, String sAttribute, String sValue)
  {
    boolean fRet = false;
    String sSettingsXPath = sRoot + "://Settings[@name='" + sSettings + "']/Attr[@name='" + sAttribute + "']";
    Node objNode = WSXmlUtils.getNodeFromXPath( m_Application.getDocuments(), sSettingsXPath );
    if( null != objNode )
    {
      ((Element)objNode).setAttribute( "value", sValue );
      fRet = true;
    }
    return fRet;
  }
  
  /**
   * 初始化面板
   * @param objApplication WSAppInterface
   *        WSUIAccess objUIAccess
   *        String sXmlFileName
   */  
  public void initPanel( WSAppInterface objApplication, WSUIAccess objUIAccess, String sXmlFileName )
  {
    // initPanel must run before any method that reads m_Application, such as the service and
    // settings accessors or getHelp.
    m_Application = objApplication;
    m_Container.initContainer( objApplication, this, objUIAccess, sXmlFileName );
    m_Scroll = new JScrollPane( m_Container.getContainer() );
  }
  
  /**
   * 初始化面板
   * @param objApplication WSAppInterface
   *        WSUIAccess objUIAccess
   */
  public void initPanel( WSAppInterface objApplication, WSUIAccess objUIAccess )
  {
    m_Application = objApplication; 
    m_Container.initContainer( objApplication, this, objUIAccess, getClassName() );
    m_Scroll = new JScrollPane( m_Container.getContainer() );
    // Only this overload raises the vertical scroll step to 30. Panels built from an explicit XML
    // file name keep the Swing default.
    m_Scroll.getVerticalScrollBar().setUnitIncrement( 30 );
  }
  
  /**
   * 启动面板
   */  
  public void startPanel()
  {
    // Stored values are loaded into the components before the container starts.
    m_Container.LoadComponentData();
    m_Container.startContainer();
  }
  
  /**
   * 停止面板
   */  
  public void stopPanel()
  {
    // Component values are saved while the container is still running, before it stops.
    m_Container.SaveComponentData();
    m_Container.stopContainer();
  }
  
  /**
   * 销毁面板
   *
   */
  public void destroyPanel()
  {
    m_Container.destroyContainer();
  }
  
  /**
   * 校验面板
   * @return boolean
   */ 
  public boolean validatePanel()
  {
    return m_Container.ValidateComponentData();
  }
  
  /**
   * 获取帮助信息
   * @return String
   */ 
  public String getHelp()
  {
    String sReturn = null;
    // Locale.toString gives forms such as "en_US", which name the help subdirectory.
    String sLocale = m_Application.getGUILocale().toString();
    String sClassName = getClassName();
    // This makes sClassName start with exactly one slash. "a/b/MyPanel" keeps "/MyPanel", and
    // "MyPanel" becomes "/MyPanel", giving for example
    // "/com/torvelia/webshield/res/qhelp/zh_CN/MyPanel.html".
    int index = sClassName.lastIndexOf('/');
    if( index>=0 )
    {
      sClassName = sClassName.substring( index );
    }
    else
    {
      sClassName = "/" + sClassName;
    }
    sReturn = WSJarResources.getJarResourceString( "/com/torvelia/webshield/res/qhelp/"
      + sLocale + sClassName + ".html" );
    // A missing help page for the GUI locale falls back to the en_US page. The result is still
    // null if that page is missing too.
    if( sReturn==null )
    {
      sReturn = WSJarResources.getJarResourceString( "/com/torvelia/webshield/res/qhelp/"
        + "en_US" + sClassName + ".html" );
    }
    return sReturn;
  }
  
  /**
   * Invoked when an action occurs. 
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e)
  {

  }
  
  /**
   * Invoked when a mouse button has been released on a component.
   * @param e MouseEvent
   */  
  public void mouseReleased(MouseEvent e)
  {
    // Of the mouse callbacks, only button release is passed to the container. The others are
    // no-ops for subclasses to override.
    m_Container.HandleMouseEvent( e );
  }

  /**
   * Invoked when the mouse button has been clicked (pressed and released) 
   * on a component.
   * @param e MouseEvent
   */ 
  public void mouseClicked(MouseEvent e)
  {
    
  }
  
  /**
   * Invoked when a mouse button has been pressed on a component.
   * @param e MouseEvent
   */ 
  public void mousePressed(MouseEvent e)
  {
    
  }
  
  /**
   * Invoked when the mouse enters a component. 
   * @param e MouseEvent
   */ 
  public void mouseEntered(MouseEvent e)
  {
    
  }
  
  /**
   * Invoked when the mouse exits a component. 
   * @param e MouseEvent
   */ 
  public void mouseExited(MouseEvent e)
  {
    
  }
     
  /**
   * Invoked when a key has been pressed. 
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e)
  {
    
  }
  
  /**
   * Invoked when a key has been released. 
   * @param e KeyEvent
   */
  public void keyReleased(KeyEvent e)
  {
    
  }
  
  /**
   * Invoked when a key has been typed. 
   * @param e KeyEvent
   */
  public void keyTyped(KeyEvent e)
  {
    
  }
    
  /**
   * 连接响应事件
   * @param e HyperlinkEvent
   */
  public void hyperlinkUpdate(HyperlinkEvent e)
  {
    
  }
  
  /**
   * Invoked when an item has been selected or deselected. 
   * @param e ItemEvent
   */
  public void itemStateChanged(ItemEvent e)
  {
    m_Container.HandleItemEvent( e );
  }
  
  /**
   * Called whenever the value of the selection changes. 
   * @param e ListSelectionEvent
   */
  public void valueChanged(ListSelectionEvent e)
  {
    
  }
  
}
