/*
 * Keeps an in-memory set of XML DOM documents and raw binary blobs, keyed by name, that are loaded
 * from and saved back through an admin request object. Loading goes through WSXmlDocumentLoader
 * and either replaces the maps or merges into them. Saving turns each document into a DIME record
 * using a shared static transformer and sends the batch with reqPutConfig, allowing up to three
 * failed attempts. A separate backup map holds deep copies of documents so that edits can be
 * rolled back with restoreBackupDocuments. Constructing an instance sets up the static transformer
 * that the static save helpers also rely on.
 */
package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.common.net.WSAdminRequest;
import com.torvelia.webshield.common.net.WSDimeRecord;
import com.torvelia.webshield.common.net.WSRequest;
import com.torvelia.webshield.data.WSMainFrame;
import com.torvelia.webshield.interfaces.WSCallbackAdminRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WSXmlDocuments
{
   /**
    * Maps a name to its parsed Document. A first load replaces it wholesale; an update or restore
    * merges into it.
    */
   private Hashtable m_Documents = new Hashtable();

   /**
    * Maps a name to raw bytes. These are sent only when SaveXmlDocuments is called with allBinary,
    * and the map is emptied after a successful save.
    */
   private Hashtable m_Binaries = new Hashtable();

   /**
    * Holds deep-copied documents. While it is non-empty, both backup methods return at once, so it
    * keeps the state from the first backup since the last clear or restore.
    */
   private Hashtable m_Backup = new Hashtable();

   /**
    * Static, so every instance and every static helper shares it, and each new instance replaces
    * it.
    */
   private static Transformer m_Transformer = null;

   public WSXmlDocuments()
   {
      TransformerFactory tf = TransformerFactory.newInstance();

      // Now use the TransformerFactory to create a new Transformer
      try
      {
         m_Transformer = tf.newTransformer();
      }
      catch (TransformerConfigurationException e)
      {
         System.out.println("WSXmlDocuments: Exception getting XML transformer " + e.getMessage());
      }
      // These output properties apply to every document serialized by
      // CreateDimeRecordFromDocument: UTF-8 encoding, indented output and the xml output method.
      m_Transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      m_Transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      m_Transformer.setOutputProperty(OutputKeys.METHOD, "xml");
   }

   /**
    * Returns the field itself, so changes the caller makes to the map also change this object's
    * contents.
    */
   public Hashtable getDocuments()
   {
      return m_Documents;
   }

   public Hashtable getBinaries()
   {
      return m_Binaries;
   }

   public Document getDocument(String key)
   {
      return (Document) m_Documents.get(key);
   }

   public byte[] getBinary(String key)
   {
      return (byte[]) m_Binaries.get(key);
   }

   public void LoadXmlDocuments(WSAdminRequest reqAdm, String title)
   {
      LoadXmlDocuments(reqAdm, title, true);
   }

   public void UpdateXmlDocuments(WSAdminRequest reqAdm, String title)
   {
      LoadXmlDocuments(reqAdm, title, false);
   }

   /**
    * When first is true, both maps are emptied before loading and, if the loader succeeds,
    * replaced by the loader's maps; if it fails, they stay empty. When first is false, loaded
    * entries are merged in, overwriting entries with the same name and keeping the rest.
    * Exceptions are only logged, so the caller gets no failure signal.
    */
   public void LoadXmlDocuments(WSAdminRequest reqAdm, String title, boolean first)
   {
      try
      {
         if (first)
         {
            m_Documents.clear();
            m_Binaries.clear();
         }
         WSXmlDocumentLoader loader = new WSXmlDocumentLoader(reqAdm, title);

         if (loader.isSuccessful())
         {
            if (first == false)
            {
               m_Documents.putAll(loader.getDocuments());
               m_Binaries.putAll(loader.getBinaries());
            }
            else
            {
               m_Documents = loader.getDocuments();
               m_Binaries = loader.getBinaries();
            }
         }
      }
      catch (Exception e)
      {
         System.out.println("LoadXmlDocuments " + e.getMessage());
      }
   }

   /**
    * Merges the file's documents and binaries into the current maps, replacing same-named entries.
    * It returns true only if the loader succeeds and no exception occurs.
    */
   public boolean RestoreXmlDocuments(WSAdminRequest reqAdm, File file)
   {
      try
      {
         WSXmlDocumentLoader loader = new WSXmlDocumentLoader(reqAdm, file);

         if (loader.isSuccessful() == false)
            return false;

         m_Documents.putAll(loader.getDocuments());
         m_Binaries.putAll(loader.getBinaries());

         return true;
      }
      catch (Exception e)
      {
         System.out.println("RestoreXmlDocuments " + e.getMessage());
      }
      return false;
   }

   /**
    * Save XML documents to the C:DES
    * 
    * @param title
    *           Saves only documents with supplied title - NULL means all
    * @param reqAdm
    *           Request object
    * @return null on success, otherwise Vector of the titles that failed
    */
   public Vector SaveXmlDocuments(boolean stopThreads, String title, WSAdminRequest reqAdm, WSCallbackAdminRequest callback, boolean allBinary)
   {
      // Collects the names whose records could not be built. It is also what gets returned after
      // three failed attempts, so an empty vector means the request failed rather than any single
      // document.
      Vector failedDocuments = new Vector();

      try
      {
         String key;
         int retry = 3;

         // A request that asks for a retry does not use up an attempt
         while (0 < retry)
         {
            WSDimeRecord recordsToSave[] = null;
            WSDimeRecord binToSave[] = null;

            // Send to C:DES
            if (null == title)
            {
               recordsToSave = new WSDimeRecord[m_Documents.size()];
               Enumeration e = m_Documents.keys();
               int i = 0;
               while (e.hasMoreElements())
               {
                  key = (String) e.nextElement();
                  WSDimeRecord record = CreateDimeRecordFromDocument(key, (Document) m_Documents.get(key));

                  if (record != null)
                     recordsToSave[i++] = record;
                  else
                     failedDocuments.add(key);
               }
            }
            else
            {
               // For example, "a,b" gives two entries and a two-slot array. A title of "," splits
               // to an empty array, so recordsToSave stays null, nothing is sent, and the loop
               // simply counts down.
               String list[] = title.split(",");
               int i = 0;
               if (list.length > 0)
               {
                  recordsToSave = new WSDimeRecord[list.length];
                  for (String entry : list)
                  {
                     Document doc = (Document) m_Documents.get(entry);

                     WSDimeRecord record = CreateDimeRecordFromDocument(entry, doc);
                     if (record != null)
                        recordsToSave[i++] = record;
                     else
                        failedDocuments.add(entry);
                  }
               }
            }
            // Without allBinary, binToSave stays null and only documents are sent.
            if (allBinary && (m_Binaries.isEmpty() != true))
            {
               binToSave = new WSDimeRecord[m_Binaries.size()];
               Enumeration e = m_Binaries.keys();
               int i = 0;
               while (e.hasMoreElements())
               {
                  key = (String) e.nextElement();
                  WSDimeRecord record = CreateDimeRecordFromByteArray(key, (byte[]) m_Binaries.get(key));

                  if (record != null)
                     binToSave[i++] = record;
                  else
                     failedDocuments.add(key);
               }
            }
            if (null != recordsToSave)
            {
               // If we couldn't create given document(s) don't bother trying to send

               if (failedDocuments.isEmpty() == false)
               {
                  return failedDocuments;
               }

               // Reaching this call means no record failed to build, so recordsToSave has no null
               // slots.
               WSRequest req = reqAdm.reqPutConfig(stopThreads, recordsToSave, binToSave, callback);

               if (null != req)
               {
                  if (req.needsRetry() == true)
                     continue;

                  // A background task counts as success at once; its outcome is not checked here.
                  if (req.isBackgroundTask() == true)
                  {
                     // Return that task was successfully launched
                     return null;
                  }
                  // Assume that it's OK if request is no longer in
                  // Queue
                  if (req.isSuccessful() == true)
                  {
                     // Clear all binarys
                     m_Binaries.clear();

                     return null;
                  }

                  // If it was aborted we don't want to repeat
                  if (req.beenAborted())
                  {
                     return null;
                  }
               }
            }
            // Reached when the request is null, or when it did not succeed and was neither aborted
            // nor run in the background, or when nothing was sent. After three such passes the
            // loop ends and failedDocuments is returned.
            retry--;
         }

      }
      catch (Exception e)
      {
         System.out.println("SaveXmlDocuments " + e.getMessage());
      }

      // Requests to C:DES failed. If an exception has occurred some files
      // might have been saved, but there is no simple way of telling which.
      return failedDocuments;

   }

   /**
    * Loads one file and returns the document the loader stored under that same name. It returns
    * null if loading fails, if the loader has no such key, or if an exception occurs.
    */
   public static Document LoadXmlFileAsDocument(DocumentBuilder db, WSAdminRequest reqAdm, String fileName)
   {
      Document doc = null;
      try
      {
         WSXmlDocumentLoader loader = new WSXmlDocumentLoader(reqAdm, fileName);

         if (loader.isSuccessful())
            doc = (Document) loader.getDocuments().get(fileName);
      }
      catch (Exception e)
      {
         System.out.println("LoadXmlFileAsDocument " + e.getMessage());
      }
      return doc;
   } // LoadXmlFileAsDocument

   /**
    * Rebuilds and resends the single record for as long as the request asks for a retry. The
    * result is true for a background task or a success, unless the request was aborted. It is
    * false if the record could not be built, because req then stays null, or if an exception
    * occurs.
    */
   public static boolean SaveXmlFileFromDocument(WSAdminRequest reqAdm, WSCallbackAdminRequest callback, String fileName, Document doc)
   {
      WSRequest req = null;
      boolean isOk = false;

      try
      {
         do
         {
            WSDimeRecord record[] = new WSDimeRecord[1];
            record[0] = CreateDimeRecordFromDocument(fileName, doc);

            if (null == record[0])
               break;

            req = reqAdm.reqPutFile(record, callback);

         } while ((null != req) && (req.needsRetry() == true));

         if (null != req)
         {
            if (req.isBackgroundTask() == true)
               isOk = true;

            if (req.isSuccessful() == true)
               isOk = true;

            if (req.beenAborted())
               isOk = false;
         }
      }
      catch (Exception e)
      {
         System.out.println("SaveXmlFileFromDocument " + e.getMessage());
      }
      return isOk;
   }

   /**
    * Serializes the document through the static transformer into a byte array and wraps it as
    * text/xml, using fileName for both name arguments. An instance must have been constructed
    * first so that the transformer exists. Any exception is logged and yields null, which callers
    * count as a failed document.
    */
   public static WSDimeRecord CreateDimeRecordFromDocument(String fileName, Document doc)
   {
      WSDimeRecord rec = null;
      byte[] file = null;

      try
      {
         // Create file from document
         DOMSource dom = new DOMSource(doc);

         ByteArrayOutputStream baos = new ByteArrayOutputStream();

         // Now use the Transformer to transform the
         // DOMSource
         // into the file
         StreamResult sr = new StreamResult(baos);
         m_Transformer.transform(dom, sr);
         file = baos.toByteArray();

         rec = new WSDimeRecord(file, WSDimeRecord.MEDIA_TYPE, "text/xml", fileName, fileName);

      }
      catch (Exception e)
      {
         System.out.println("CreateDimeRecordFromDocument exception file '" + fileName + "' reason " + e.getMessage());
         return null;
      }

      return rec;
   }

   /**
    * Wraps the bytes unchanged as application/octet-stream, returning null if the record
    * constructor throws.
    */
   public static WSDimeRecord CreateDimeRecordFromByteArray(String fileName, byte[] b)
   {
      WSDimeRecord rec = null;

      try
      {
         rec = new WSDimeRecord(b, WSDimeRecord.MEDIA_TYPE, "application/octet-stream", fileName, fileName);
      }
      catch (Exception e)
      {
         System.out.println("CreateDimeRecordFromDocument exception bin '" + fileName + "' reason " + e.getMessage());
         return null;
      }
      return rec;
   }

   /**
    * Copies only the documents named in the comma-separated title; names with no loaded document
    * are skipped. Nothing is backed up if a backup already exists.
    */
   public void backupDocuments(String title)
   {
      // If there is already documents backed up we don't do anything
      if (m_Backup.size() > 0)
      {
         return;
      }

      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      dbFactory.setValidating(false);

      try
      {
         DocumentBuilder db = dbFactory.newDocumentBuilder();
         String titles[] = title.split(",");
         int i = 0;
         if (titles.length > 0)
         {
            for (i = 0; i < titles.length; i++)
            {
               Document doc = (Document) m_Documents.get(titles[i]);
               if (null != doc)
               {
                  Document docCopy = db.newDocument();
                  // Cloning the root and importing it into a fresh document gives a copy that is
                  // independent of the live one, so later edits to m_Documents do not reach the
                  // backup.
                  docCopy.appendChild(docCopy.importNode(doc.getDocumentElement().cloneNode(true), true));
                  m_Backup.put(titles[i], docCopy);
               }
            }
         }
      }
      catch (ParserConfigurationException e)
      {
         System.out.println("backupDocuments: exception " + e.getMessage());
      }
   }

   public void backupAllDocuments()
   {
      // If there is already documents backed up we don't do anything
      if (m_Backup.size() > 0)
      {
         return;
      }

      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      dbFactory.setValidating(false);

      try
      {
         DocumentBuilder db = dbFactory.newDocumentBuilder();

         Enumeration e = m_Documents.keys();
         while (e.hasMoreElements())
         {
            String key = (String) e.nextElement();
            Document doc = (Document) m_Documents.get(key);

            if (doc != null)
            {
               Document docCopy = db.newDocument();
               Node n = doc.getDocumentElement();
               Node n2 = n.cloneNode(true);
               // importNode with deep set to true copies the whole tree into docCopy, so the
               // backup does not share nodes with the live document.
               docCopy.appendChild(docCopy.importNode(n, true));
               if (WSMainFrame.debugHigh() == true)
                  System.out.println("backupDocuments: backing up " + key);
               m_Backup.put(key, docCopy);
            }
         }
      }
      catch (Exception e)
      {
         System.out.println("backupDocuments: exception " + e.getMessage());
      }
   }

   public void clearBackupDocuments()
   {
      if (WSMainFrame.debugHigh() == true)
         System.out.println("clearBackupDocuments");
      m_Backup.clear();
   }

   /**
    * Puts each backed-up document back under its name, leaving documents that have no backup as
    * they are. It then empties the backup so that a new one can be taken; with an empty backup it
    * does nothing.
    */
   public void restoreBackupDocuments()
   {
      Enumeration e = m_Backup.keys();
      String key = null;

      while (e.hasMoreElements())
      {
         key = (String) e.nextElement();
         if (WSMainFrame.debugHigh() == true)
            System.out.println("restoreBackupDocuments: restoring " + key);
         Document doc = (Document) m_Backup.get(key);
         m_Documents.remove(key);
         m_Documents.put(key, doc);
      }

      m_Backup.clear();
   }
}
