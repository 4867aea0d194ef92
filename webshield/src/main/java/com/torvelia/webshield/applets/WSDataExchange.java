package com.torvelia.webshield.applets;

import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * The Data Exchange class moves XML fragments between an applet and
 * the documents loaded for it. The base class provides the default
 * behaviour.
 * 
 *
 */
public class WSDataExchange
{
    
    WSAppletBase m_Applet = null;
    
    /**
     * This is the same table object the applet held when this object was created. Edits made by
     * PutFragment land in it and are written by SaveXmlDocuments.
     */
    Hashtable m_Docs = null;

    WSDataExchange(
            WSAppletBase applet,
            Hashtable docs)
    {
        m_Applet = applet;
        m_Docs = docs;
  }

    /**
     * Log a specific message.
     * 
     * @param m
     */
    public void AppletLog(String m)
    {
        System.out.println(m);
    }


	/**
	 * Create a new empty document.
	 * 
	 * @return the new document, or null if no document builder is available
	 */
 public static Document CreateNewDocument()
 {
     try
     {
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         DocumentBuilder db = dbf.newDocumentBuilder();
         return (db.newDocument());
     }
     catch (ParserConfigurationException pce)
     {
         return (null);
     }
 }
    
  public Document GetFragment(String file, String nodeid)
  {
      // Returns an empty document when the file is not loaded or no node matches, and null only if
      // no builder is available.
      Document doc = CreateNewDocument();
      
      // Bail out if the hashtable is not available or no work document
      if (null == m_Docs || null == doc)
          return (doc);
      
      // If the file name is not specified then use the default
      if (null == file)
      {
          // If the parameter is absent too, Hashtable.get(null) below throws NullPointerException.
          file = m_Applet.getParameter("XMLFile");
      }
       
      // If the node id is not specified then use the default from paramter
      if (null == nodeid)
      {
          nodeid = m_Applet.getParameter("NodeID");
      }
          
      
      Document src = (Document)m_Docs.get(file);
      if (null != src)
      {
          try
          {
              String path = 
                  "//*[@ID='" + nodeid + "']";
              Node found = 
                  WSXmlUtils.selectSingleNode(src, path);
              if (null != found)
              {
                  // Deep copy; the loaded document is not changed, and the copied element becomes
                  // the root of the new document.
                  Node imported = doc.importNode(found, true);
                  doc.appendChild(imported);
              }
          }
          catch (Exception e)
          {
              System.out.println("GetFragment: Exception" + e.getMessage());
          }
      }
      
      return (doc);
  }
    
  /**
   * The target node is replaced in place inside the shared document. Nothing reaches storage until
   * SaveXmlDocuments runs.
   */
  public boolean PutFragment(Document data, String file, String nodeid)
  {
      boolean bReturn = false;
      
      // Bail out if the hashtable is not available or no work document
      if (null == m_Docs || null == data)
          return (bReturn);
      
      // If the file name is not specified then use the default
      if (null == file)
      {
          file = m_Applet.getParameter("XMLFile");
      }
       
      // If the node id is not specified then use the default from paramter
      if (null == nodeid)
      {
          nodeid = m_Applet.getParameter("NodeID");
      }
          
      Document dest = (Document)m_Docs.get(file);

      // Bail out if file not already loaded
      if (null == dest)
          return (bReturn);
      
      // Replace the node with the required ID in the destination document
      // by a copy of the root element of the supplied data.
      
      try
      {
          String path = 
              "//*[@ID='" + nodeid + "']";
          // A missing target leaves the destination unchanged.
          Node target = WSXmlUtils.selectSingleNode(dest, path);
          if (null != target)
          {
              Element root = data.getDocumentElement();
              Node replacement = dest.importNode(root, true);
              
              // Now need to replace the node for the new one.
              Node parent = target.getParentNode();
              if (null != parent)
              {
                  // replaceChild takes the new node first and the old node second.
                  parent.replaceChild(replacement, target);
                  bReturn = true;
              }
          }
      }
      catch (Exception e)
      {
          System.out.println("GetFragment: Exception" + e.getMessage());
      }
      
      
      return (bReturn);
  }
          
    
    public String GetErrorText() {return ("");}
             
       
}
