/*
 * Represents one network entry (domain, network, e-mail address, relay list, port map, NIC, static
 * route or load server) in a single class, where m_iType decides which string fields carry
 * meaning. Objects are built from XML elements by FromElement, from table display strings by
 * FromDisplayString, or through modal dialogs by Edit, which picks one of four dialog routines
 * from the type mask. They are written back with MakeElement or shown with MakeDisplayString and
 * GetDisplayString. Parsing and writing share the static tag names and separators, so both sides
 * must agree on them. The static flags g_bUseDNS and g_bEdited are shared by every instance, and
 * the allowed-types bit mask from GetTypesAllowed steers display parsing, column titles and the
 * default new type.
 */
package com.torvelia.webshield.components;

import com.torvelia.webshield.applets.WSAppletBase;
import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.dialogs.WSAddLanAddress;
import com.torvelia.webshield.dialogs.WSAddLoadServer;
import com.torvelia.webshield.dialogs.WSAddNetObject;
import com.torvelia.webshield.dialogs.WSAddStaticRouteObject;
import com.torvelia.webshield.interfaces.WSAppInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

///////////////////////////////////////////////////////////////////////////////
// WSNetObject

public class WSNetObject
{
   // TYPE MASK
   public static final int NETOBJECT_TYPE_UNKNOWN   = 1;
   /**
    * Each type constant is a distinct power of two, so several can be OR-ed into one allowed-types
    * mask and tested with a bitwise AND. UNKNOWN is also a bit (1), but GetTypesAllowed never sets
    * it.
    */
   public static final int NETOBJECT_TYPE_DOMAIN    = 2;
   public static final int NETOBJECT_TYPE_NETWORK   = 4;
   public static final int NETOBJECT_TYPE_NIC       = 8;
   public static final int NETOBJECT_TYPE_EMAIL     = 16;
   public static final int NETOBJECT_TYPE_RELAYLIST = 32;
   public static final int NETOBJECT_TYPE_PORTMAP   = 64;
   public static final int NETOBJECT_TYPE_STATICROUTE = 128;
   public static final int NETOBJECT_TYPE_DENYCONNECTION = 256;
   public static final int NETOBJECT_TYPE_NOSUBNET       = 512;
   public static final int NETOBJECT_TYPE_LOADSERVER     = 1024;

   // SUB TYPE MASK
   public static final int NETOBJECT_SUBTYPE_ETH0     = 0;
   /**
    * NIC subtypes are split into blocks of 100: eth0 uses 0..99, eth1 uses 100..199 and the bridge
    * uses 200..299. A subtype is the block base plus the element's numeric name, so eth1 with name
    * "3" becomes 103, and MakeElement subtracts 100 again to write "3".
    */
   public static final int NETOBJECT_SUBTYPE_ETH0_MAX = 99;
   public static final int NETOBJECT_SUBTYPE_ETH1     = 100;
   public static final int NETOBJECT_SUBTYPE_ETH1_MAX = 199;
   public static final int NETOBJECT_SUBTYPE_BRIDGE   = 200;
   public static final int NETOBJECT_SUBTYPE_BRIDGE_MAX   = 299;

   // TYPE
   int m_iType, m_iSubType;

   // DENY
   boolean m_bDeny = false;

   // CAN DISABLE
   boolean m_bCanDisable = true;

   // NETOBJECTNODETYPE
   boolean m_bNetObjectNodeType = true;

   // USE DNS
   static boolean g_bUseDNS  = true;
   /**
    * Static and shared by all instances. Edit1 sets it true after the first accepted dialog, and
    * nothing in this class resets it. From then on, even new items are seeded from their own
    * fields. g_bUseDNS just above is overwritten by each FromElement call and read by Edit1 and
    * GetDefaultNewType.
    */
   static boolean g_bEdited = false;

   // HOST WILDCARDS
   String m_strWildcards = "";

   // SPEED AND DUPLEX
   String m_strNetworkSpeed = "";
   /**
    * Filled for NIC objects by FromElement and by setLANSettings, and returned by getLANSettings.
    * MakeElement does not write them back.
    */
   String m_strNetworkDuplex = "";

   // TYPE DOMAIN
   String m_strDomainAddress = "";

   // TYPE NETWORK
   String m_strNetworkAddress = "";
   /**
    * The address and mask are shared by NETWORK and STATICROUTE objects. Only static routes use
    * the gateway. An empty mask means the network is written without the ":mask" suffix.
    */
   String m_strNetworkMask = "";
   String m_strNetworkGateway = "";

   // TYPE NIC
   boolean m_bOnState = false;
   /**
    * m_bOnState maps to the "on"/"off" value of the State child in XML. In the NIC dialog it
    * appears inverted, as m_bDisabled.
    */
   String m_strNICAddress = "";
   String m_strNICMask = "";
   String m_strNetworkBroadcast = "";

   // TYPE EMAIL
   String m_strEmailAddress = "";

   // TYPE RELAY DOMAIN
   String m_strRelayDomain = "";
   /**
    * The relay domain acts as the row key. The host list stays one string, separated from the
    * domain by g_strRelayListSep in XML.
    */
   String m_strRelayHostList = "";

   // TYPE LOADSERVER SERVER
   String m_strServerName = "";
   /**
    * A load server is a name/address pair. In display form it is written "name=address", and in
    * XML as separate Name and Address children.
    */
   String m_strServerAddress = "";

   // TYPE PORTMAP
   String m_strPortMapPort = "";
   /**
    * A port map pairs a port with an outbound connection string. In XML both share one Address
    * value, prefixed with g_strPortMapXMLPrefix.
    */
   String m_strPortMapOutBoundConnection = "";

   ///////////////////////////////////////////////////////////////////////////
   // NETOBJECT XML

   static String g_strNetObject               = "NetObject";
   /**
    * Two XML shapes are supported. A "NetObject" element has a type attribute and child elements
    * that each carry a value attribute. An "Attr" element holds "TYPE value" in its own value
    * attribute.
    */
   static String g_strAttr                       = "Attr";

   /**
    * g_strNetObjectType and g_strType are both "type". Setting either one writes the same XML
    * attribute.
    */
   static String g_strNetObjectType  = "type";
   static String g_strName  = "name";
   static String g_strType    = "type";
   static String g_strValue  = "value";

   static String g_strObjectName       = "Name";
   static String g_strObjectAddress       = "Address";
   static String g_strObjectBroadcast  = "Broadcast";
   static String g_strObjectMask       = "NetMask";
   static String g_strObjectState      = "State";
   static String g_strObjectDeny       = "Deny";
   static String g_strObjectGateway    = "Gateway";
   static String g_strObjectSpeed      = "Speed";
   static String g_strObjectDuplex     = "Duplex";

   static String g_strTypeDomain          = "Domain Name";
   static String g_strTypeNetwork         = "Network";
   static String g_strTypeEmail           = "E-mail Address";
   /**
    * FromElement matches these prefixes against the parent element's name attribute to choose the
    * NIC subtype block.
    */
   static String g_strTypeNIC             = "eth0";
   static String g_strTypeNIC1            = "eth1";
   static String g_strTypeBRIDGE          = "ibr0";
   static String g_strTypeRelayList       = "RelayList";
   static String g_strTypePortMap         = "PortMap";
   static String g_strTypeAddress         = "Address";
   static String g_strTypeStaticRoute     = "Static Route";
   static String g_strTypeLoadServer      = "Load Server";

   static String g_strCName  = "cname";
   static String g_strIPAddress  = "IPAddress";
   static String g_strSubnetMask  = "SubnetMask";
   static String g_strWSN  = "wsn";
   static String g_strHostIPAddress  = "host-ip-address";
   static String g_strCheck  = "check";
   static String g_strMakeSame  = "makesame";

   /**
    * These upper-case keywords are written as XML type values and matched as prefixes by
    * GetTypeFromString and as substrings by GetTypesAllowed. None of them is a prefix of another,
    * so the order of the checks does not change the result.
    */
   static String g_strDomain        = "DOMAIN";
   static String g_strNetwork       = "NETWORK";
   static String g_strEmail         = "EMAIL";
   static String g_strNIC           = "NIC";
   static String g_strRelayList     = "RELAYLIST";
   static String g_strPortMap       = "PORTMAP";
   static String g_strDeny          = "DENY";
   static String g_strNoSubnet      = "NOSUBNET";
   static String g_strStaticRoute   = "STATICROUTE";
   static String g_strLoadServer    = "LOADSERVER";
   /**
    * MakeElement prepends this to port-map Address values. FromElement strips it again, but only
    * for NetObject-shaped elements.
    */
   static String g_strPortMapXMLPrefix  = "*:";

   // DISPLAY NAMES
   static String g_strDisplayDomain       = "Domain";
   /**
    * These display prefixes begin MakeDisplayString results and are matched case-sensitively by
    * GetTypeFromDisplayString. SetDisplayNames replaces the domain, network, e-mail and DNS
    * defaults with loaded strings, so strings built before that call may stop matching afterwards.
    */
   static String g_strDisplayNetwork      = "Network";
   static String g_strDisplayEmail        = "eMail";
   static String g_strDisplayStaticRoute  = "StaticRoute";
   static String g_strDisplayLoadServer  = "LoadServer";
   static String g_strDisplayDNS          = "DNS";

   static String g_strDisplayNameSep  = "=";
   static String g_strNetworkSep  = ":";
   static String g_strTypeSep = " ";
   /**
    * Both separators are a single space, the same length as "=". MakeRelayListObject and
    * MakePortMapObject depend on this when they skip past whichever separator they found.
    */
   public static String g_strPortMapSep  = " ";
   public static String g_strRelayListSep  = " ";
   public static String g_strDisplayDisabled  = "___CROSS___";
   public static String g_strDisplayEnabled  = "___TICK___";

   // CONSTRUCTION
   static WSNetObject MakeDomainObject(String str)
       {
       // The address is trimmed. A null argument throws NullPointerException at trim.
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_DOMAIN;
       obj.m_strDomainAddress = str.trim();
       return obj;
       }

   static WSNetObject MakeNetworkObject(String str1)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_NETWORK;
       int loc = str1.indexOf(g_strNetworkSep);
       if(loc == -1)
            {
           obj.m_strNetworkAddress = str1;
           obj.m_strNetworkMask = "";
           }
       else
           {
           obj.m_strNetworkAddress = str1.substring(0, loc);
           obj.m_strNetworkMask = str1.substring(loc + g_strNetworkSep.length(), str1.length());
           }
       obj.m_strNetworkAddress = obj.m_strNetworkAddress.trim();
       obj.m_strNetworkMask = obj.m_strNetworkMask.trim();
       return obj;
       }

   /**
    * Only trims and stores the address; no format check is made here.
    */
   static WSNetObject MakeEmailObject(String str)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_EMAIL;
       obj.m_strEmailAddress = str.trim();
       return obj;
       }


   /**
    * bDisplay selects the separator: "=" for table strings and a space for XML. For example,
    * "relay.example host1 host2" with bDisplay false gives domain "relay.example" and host list
    * "host1 host2". The separator must be present, because with loc -1 substring(0, -1) throws
    * StringIndexOutOfBoundsException.
    */
   static WSNetObject MakeRelayListObject(String strrl, boolean bDisplay)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_RELAYLIST;
       int loc = -1;
       if(bDisplay == true)
           loc = strrl.indexOf(g_strDisplayNameSep);
       else
           loc = strrl.indexOf(g_strRelayListSep);
       obj.m_strRelayDomain = strrl.substring(0, loc);
       obj.m_strRelayHostList = strrl.substring(loc + g_strRelayListSep.length(), strrl.length());
       obj.m_strRelayDomain = obj.m_strRelayDomain.trim();
       obj.m_strRelayHostList = obj.m_strRelayHostList.trim();
       return obj;
       }

   static WSNetObject MakePortMapObject(String strpm, boolean bDisplay)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_PORTMAP;
       int loc = -1;
       if(bDisplay == true)
           loc = strpm.indexOf(g_strDisplayNameSep);
       else
           loc = strpm.indexOf(g_strPortMapSep);
       obj.m_strPortMapPort = strpm.substring(0, loc);
       obj.m_strPortMapOutBoundConnection =
           strpm.substring(loc + g_strPortMapSep.length(), strpm.length());
       obj.m_strPortMapPort = obj.m_strPortMapPort.trim();
       obj.m_strPortMapOutBoundConnection =
           obj.m_strPortMapOutBoundConnection.trim();
       return obj;
       }

   /**
    * nTmp is the combined subtype from the block scheme above. The address and mask are trimmed,
    * but the broadcast is stored exactly as given.
    */
   static WSNetObject MakeNicObject(int nTmp, String strAddress, String strMask,
                                               String strBroadcast, boolean bState)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_NIC;
       obj.m_iSubType = nTmp;
       obj.m_bOnState = bState;
       obj.m_strNICAddress = strAddress.trim();
       obj.m_strNICMask = strMask.trim();
       obj.m_strNetworkBroadcast = strBroadcast;
       return obj;
       }

   static WSNetObject MakeStaticRouteObject(String strfr)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_STATICROUTE;
       int iloc1 = strfr.indexOf(g_strNetworkSep);
       int iloc2 = strfr.indexOf(g_strNetworkSep, iloc1 + 1);
       obj.m_strNetworkAddress = strfr.substring(0, iloc1);
       obj.m_strNetworkMask = strfr.substring(iloc1 + 1, iloc2);
       obj.m_strNetworkGateway = strfr.substring(iloc2 + 1, strfr.length());
       obj.m_strNetworkAddress = obj.m_strNetworkAddress.trim();
       obj.m_strNetworkMask = obj.m_strNetworkMask.trim();
       obj.m_strNetworkGateway = obj.m_strNetworkGateway.trim();
       return obj;
       }

   static WSNetObject MakeLoadServerObject(String strls)
       {
       WSNetObject obj = new WSNetObject();
       obj.m_iType = NETOBJECT_TYPE_LOADSERVER;
       int loc = strls.indexOf(g_strDisplayNameSep);
       obj.m_strServerName = strls.substring(0, loc);
       obj.m_strServerAddress = strls.substring(loc + 1);
       obj.m_strServerName = obj.m_strServerName.trim();
       obj.m_strServerAddress = obj.m_strServerAddress.trim();
       return obj;
       }

   public void setNetObjectType(boolean bNodeType)
       {
	   m_bNetObjectNodeType = bNodeType;
       }

   ///////////////////////////////////////////////////////////////////////////
   // XML
   static WSNetObject FromElement(Node node, boolean bUseDNS)
       {
       // Returns null for a null node, a non-element node, an unrecognised type, or a domain when
       // DNS is off. The element name decides the shape: "Attr", in any case, means the value is
       // inline, and any other name is read as a NetObject with child elements.
       WSNetObject obj = null;
       if (node == null) return null;
       if (Node.ELEMENT_NODE != node.getNodeType()) return null;
       Element elm = (Element)node;
       boolean bNetObjectNodeType = true;
       if(g_strAttr.equalsIgnoreCase(elm.getNodeName()))
		   bNetObjectNodeType = false;
       String strType = null;
       String strVal = null;
       if(bNetObjectNodeType == true)
           {
           strType = elm.getAttribute(g_strNetObjectType);
           }
       else
           {
           // "<TYPE> <value...>": first segment is the type, the rest the value
           strVal = elm.getAttribute(g_strValue);
           String strSeg[] = strVal.split(g_strTypeSep);
           int nSeg = strSeg.length;
           // A value with no space leaves strType null, so the method returns null without
           // building an object.
           if(nSeg > 1)
               {
               strType = strSeg[0];
               strVal = new String("");
               for(int ii = 0; ii < nSeg - 1; ii++)
                   {
                   if(ii > 0)
                       strVal += new String(" ");
                   strVal += strSeg[ii + 1];
                   }
               }
           }

       // Each type branch gets its value from the Address child (NetObject shape) or from the
       // inline split (Attr shape). NIC, static route and load server read child elements in both
       // shapes.
       if (null != strType)
           {
           int type = GetTypeFromString(strType);
           if (NETOBJECT_TYPE_DOMAIN == type)
               {
               // With DNS disabled, domain entries are dropped. This path returns before g_bUseDNS
               // is updated below.
               if (bUseDNS == true)
                   {
                   if(bNetObjectNodeType == true)
                       {
                       String strValue = GetNetObjectValue(elm, g_strObjectAddress);
					   strVal = strValue;
                       }
                   obj = WSNetObject.MakeDomainObject(strVal);
                   }
               else
                   {
                   return null;
                   }
               }
           if (NETOBJECT_TYPE_NETWORK == type)
               {
               if(bNetObjectNodeType == true)
                   {
                   String strValue = GetNetObjectValue(elm, g_strObjectAddress);
				   strVal = strValue;
                   }
               obj = WSNetObject.MakeNetworkObject(strVal);
               }
           if (NETOBJECT_TYPE_EMAIL == type)
               {
               if(bNetObjectNodeType == true)
                   {
                   String strValue = GetNetObjectValue(elm, g_strObjectAddress);
				   strVal = strValue;
                   }
                obj = WSNetObject.MakeEmailObject(strVal);
               }
           if (NETOBJECT_TYPE_RELAYLIST == type)
               {
               if(bNetObjectNodeType == true)
                   {
                   String strValue = GetNetObjectValue(elm, g_strObjectAddress);
				   strVal = strValue;
                   }
               obj = WSNetObject.MakeRelayListObject(strVal, false);
               }
           if (NETOBJECT_TYPE_PORTMAP == type)
               {
               if(bNetObjectNodeType == true)
                   {
                   String strValue = GetNetObjectValue(elm, g_strObjectAddress);
				   strVal = strValue;
				   if(strVal.startsWith(g_strPortMapXMLPrefix))
					   strVal = strVal.substring(g_strPortMapXMLPrefix.length(), strVal.length());
                   }
               obj = WSNetObject.MakePortMapObject(strVal, false);
               }
           // The subtype comes from the parent element's name prefix plus this element's numeric
           // name. The cast at the next line requires the parent to be an Element.
           if (NETOBJECT_TYPE_NIC == type)
               {
               int nTmp = 0;
               String strAttrName = ((Element)elm.getParentNode()).getAttribute(g_strName);
               String strCurrentName = elm.getAttribute(g_strName);
               if(strCurrentName != null)
                   {
                   try {
                       if(strAttrName.startsWith(g_strTypeNIC))
                           {
                           nTmp = NETOBJECT_SUBTYPE_ETH0;
                           // For example, parent "eth0" and name "2" give subtype 2. If the name
                           // does not parse, NumberFormatException is swallowed and nTmp keeps the
                           // block base already assigned, such as 100 for eth1.
                           nTmp += Integer.parseInt(strCurrentName);
                           }
                       if(strAttrName.startsWith(g_strTypeNIC1))
                           {
                           nTmp = NETOBJECT_SUBTYPE_ETH1;
                           nTmp += Integer.parseInt(strCurrentName);
                           }
                       if(strAttrName.startsWith(g_strTypeBRIDGE))
                           {
                           nTmp = NETOBJECT_SUBTYPE_BRIDGE;
                           nTmp += Integer.parseInt(strCurrentName);
                           }
                       }
                   catch (NumberFormatException nfe) {}
                   }
               // GetNetObjectValue returns "" for a missing child, so absent fields become empty
               // strings rather than null.
               String strAddress = GetNetObjectValue(elm, g_strObjectAddress);
               String strMask = GetNetObjectValue(elm, g_strObjectMask);
               String strBroadcast = GetNetObjectValue(elm, g_strObjectBroadcast);
               String strState = GetNetObjectValue(elm, g_strObjectState);
               String strSpeed = GetNetObjectValue(elm, g_strObjectSpeed);
               String strDuplex = GetNetObjectValue(elm, g_strObjectDuplex);
               boolean bState = false;
               // Only "on", in any case, turns the interface on. A missing State child or any
               // other value means off.
               if(strState.equalsIgnoreCase("on") == true)
                   bState = true;
               obj = WSNetObject.MakeNicObject(nTmp, strAddress, strMask,
                                               strBroadcast, bState);
               obj.m_strNetworkSpeed = strSpeed;
               obj.m_strNetworkDuplex = strDuplex;
               }
           // The three children are joined with ":" so MakeStaticRouteObject can split them again.
           // This only works if the address and mask themselves contain no ":".
           if (NETOBJECT_TYPE_STATICROUTE == type)
               {
               String strAddress = GetNetObjectValue(elm, g_strObjectAddress);
               String strMask = GetNetObjectValue(elm, g_strObjectMask);
               String strGateway = GetNetObjectValue(elm, g_strObjectGateway);
               String strFR = strAddress + g_strNetworkSep + strMask +
                              g_strNetworkSep + strGateway;
               obj = WSNetObject.MakeStaticRouteObject(strFR);
               }
           // The Name and Address children are joined with "=" and re-split by
           // MakeLoadServerObject at the first "=".
           if (NETOBJECT_TYPE_LOADSERVER == type)
               {
               String strAddress = GetNetObjectValue(elm, g_strObjectName);
               String strServer = GetNetObjectValue(elm, g_strObjectAddress);
               String strLS = strAddress + g_strDisplayNameSep + strServer;
               obj = WSNetObject.MakeLoadServerObject(strLS);
               }
           }

       // Records the caller's DNS setting in the shared static, where Edit1 and GetDefaultNewType
       // read it.
       g_bUseDNS = bUseDNS;
       if(obj != null)
           obj.setNetObjectType(bNetObjectNodeType);
       return obj;
       }

   /**
    * The attribute name is compared case-insensitively. Names other than SPEED and DUPLEX are
    * ignored.
    */
   void setLANSettings(String strAttr, String strVal)
       {
       if(strAttr.equalsIgnoreCase("SPEED"))
           m_strNetworkSpeed = strVal;
       if(strAttr.equalsIgnoreCase("DUPLEX"))
           m_strNetworkDuplex = strVal;
       }

   /**
    * Returns null for any attribute other than SPEED or DUPLEX.
    */
   String getLANSettings(String strAttr)
       {
       if(strAttr.equalsIgnoreCase("SPEED"))
           return m_strNetworkSpeed;
       if(strAttr.equalsIgnoreCase("DUPLEX"))
           return m_strNetworkDuplex;
       return null;
       }

   /**
    * Dispatch uses an exact match on the whole mask. A mask that combines several bits, even one
    * that includes NIC, falls through to the generic Edit1 dialog. The wildcards are stored first
    * because Edit1 passes them on to its dialog.
    */
   public boolean Edit(WSAppInterface wsdInt, int iNetObjectTypeMask,
                       String strWildcards, boolean bNewListItem)
       {
       m_strWildcards = strWildcards;
       switch( iNetObjectTypeMask )
           {
           case NETOBJECT_TYPE_NIC:
               return Edit3( wsdInt, iNetObjectTypeMask, bNewListItem );
           case NETOBJECT_TYPE_STATICROUTE:
               return Edit2( wsdInt, iNetObjectTypeMask, bNewListItem );
           case NETOBJECT_TYPE_LOADSERVER:
               return Edit4( wsdInt, iNetObjectTypeMask, bNewListItem );
           default:
               return Edit1( wsdInt, iNetObjectTypeMask, bNewListItem );
           }
       }

   /**
    * Uses the generic dialog for domain, network, e-mail, relay-list and port-map entries. It
    * returns false if the dialog is cancelled, leaving every field unchanged.
    */
   boolean Edit1(WSAppInterface wsdInt, int iNetObjectTypeMask, boolean bNewListItem)
       {
       WSAddNetObject dlgNetObject = new WSAddNetObject(wsdInt, true);

       // INITIAL DISPLAYED VALUES
       dlgNetObject.m_bNew = bNewListItem;
       dlgNetObject.m_bUseDNS = g_bUseDNS;
       dlgNetObject.m_iNetObjectTypeMask = iNetObjectTypeMask;
       dlgNetObject.m_iType = m_iType;
       dlgNetObject.m_Wildcards = m_strWildcards;
       // An existing item, or any item created after some earlier accepted edit, is seeded from
       // this object's fields. Otherwise the dialog shows its own defaults.
       if(bNewListItem == false || g_bEdited == true)
           {
           // Not new, or edited before - set from member vars
           dlgNetObject.m_bDeny = m_bDeny;
           dlgNetObject.m_iType = m_iType;
           if (NETOBJECT_TYPE_DOMAIN == m_iType)
               dlgNetObject.m_str1 = m_strDomainAddress.trim();

           if (NETOBJECT_TYPE_NETWORK == m_iType)
               {
               dlgNetObject.m_str1 = m_strNetworkAddress.trim();
               dlgNetObject.m_str2 = m_strNetworkMask;
               }

           if (NETOBJECT_TYPE_EMAIL == m_iType)
               dlgNetObject.m_str1 = m_strEmailAddress.trim();

           if (NETOBJECT_TYPE_RELAYLIST == m_iType)
               {
               dlgNetObject.m_str1 = m_strRelayDomain.trim();
               dlgNetObject.m_str2 = m_strRelayHostList.trim();
               }

           if (NETOBJECT_TYPE_PORTMAP == m_iType)
               {
               dlgNetObject.m_str1 = m_strPortMapPort.trim();
               dlgNetObject.m_str2 = m_strPortMapOutBoundConnection.trim();
               }
           }

       // RUN DIALOG
       if (!dlgNetObject.Run())
           return false;

       // PULL VALUES
       g_bEdited = true;
       // The type is read back from the dialog, so the user may change it. Only the fields of the
       // resulting type are overwritten, and the other types' fields keep their old values.
       m_iType = dlgNetObject.m_iType;
       m_bDeny = dlgNetObject.m_bDeny;
       if (NETOBJECT_TYPE_DOMAIN == m_iType)
           {
           m_strDomainAddress = dlgNetObject.m_str1.trim();
           }
       if (NETOBJECT_TYPE_NETWORK == m_iType)
           {
           m_strNetworkAddress = dlgNetObject.m_str1.trim();
           // Unlike the address, the network mask is copied untrimmed.
           m_strNetworkMask = dlgNetObject.m_str2;
           }
       if (NETOBJECT_TYPE_EMAIL == m_iType)
           {
           m_strEmailAddress = dlgNetObject.m_str1.trim();
           }
       if (NETOBJECT_TYPE_RELAYLIST == m_iType)
           {
           m_strRelayDomain = dlgNetObject.m_str1.trim();
           m_strRelayHostList = dlgNetObject.m_str2.trim();
           }
       if (NETOBJECT_TYPE_PORTMAP == m_iType)
           {
           m_strPortMapPort = dlgNetObject.m_str1.trim();
           m_strPortMapOutBoundConnection = dlgNetObject.m_str2.trim();
           }
       return true;
       }

   /**
    * Runs the static-route dialog for address, mask and gateway. It returns false on cancel, with
    * the fields unchanged.
    */
   boolean Edit2(WSAppInterface wsdInt, int iNetObjectTypeMask, boolean bNewListItem)
       {
       WSAddStaticRouteObject dlgNetObject = new WSAddStaticRouteObject(wsdInt, true);
       dlgNetObject.m_iNetObjectTypeMask = iNetObjectTypeMask;
       dlgNetObject.m_bNew = bNewListItem;

       // INITIAL DISPLAYED VALUES
       if (null != m_strNetworkAddress)
           {
           // The address field starts as "" and is only ever assigned trimmed strings here, so the
           // null check passes and the dialog is seeded even for a new route.
           dlgNetObject.m_str1 = m_strNetworkAddress.trim();
           dlgNetObject.m_str2 = m_strNetworkMask.trim();
           dlgNetObject.m_str3 = m_strNetworkGateway.trim();
           }

       // RUN DIALOG
       if (!dlgNetObject.Run())
           return false;

       // PULL VALUES
       m_iType = dlgNetObject.m_iType;
       // trim() on the dialog strings requires the dialog to leave them non-null after a
       // successful Run.
       m_strNetworkAddress = dlgNetObject.m_str1.trim();
       m_strNetworkMask = dlgNetObject.m_str2.trim();
       m_strNetworkGateway = dlgNetObject.m_str3.trim();

       return true;
       }

   /**
    * Runs the LAN address dialog. m_bCanDisable controls whether the dialog may offer disabling.
    * The subtype and broadcast are neither shown nor changed.
    */
   boolean Edit3(WSAppInterface wsdInt, int iNetObjectTypeMask, boolean bNewListItem )
       {
       WSAddLanAddress dlgNetObject = new WSAddLanAddress( wsdInt, true );
       dlgNetObject.m_iNetObjectTypeMask = iNetObjectTypeMask;
       dlgNetObject.m_bNew = bNewListItem;
       dlgNetObject.m_bCanDisable = m_bCanDisable;

       // INITIAL DISPLAYED VALUES
       if (m_strNICAddress.length() > 0)
           {
           // Seeds the dialog only once an address exists, so a fresh NIC object shows the
           // dialog's defaults.
           dlgNetObject.m_str1 = m_strNICAddress.trim();
           dlgNetObject.m_str2 = m_strNICMask.trim();
           dlgNetObject.m_bDisabled = !m_bOnState;
           }

       // RUN DIALOG
       boolean bRet = dlgNetObject.Run();
       if ( bRet == false )
           return false;

       // PULL VALUES
       m_iType = dlgNetObject.m_iType;
       m_strNICAddress = dlgNetObject.m_str1.trim();
       m_strNICMask = dlgNetObject.m_str2.trim();
       // The dialog's disabled flag is the inverse of m_bOnState, matching the seeding above.
       m_bOnState = !dlgNetObject.m_bDisabled;

       return true;
       }

   /**
    * Runs the load-server dialog. Seeding depends on the server address being non-empty, not on
    * the name.
    */
   boolean Edit4(WSAppInterface wsdInt, int iNetObjectTypeMask, boolean bNewListItem)
       {
       WSAddLoadServer dlgNetObject = new WSAddLoadServer(wsdInt, true);
       dlgNetObject.m_iNetObjectTypeMask = iNetObjectTypeMask;
       dlgNetObject.m_bNew = bNewListItem;

       // INITIAL DISPLAYED VALUES
       if (m_strServerAddress.length() > 0)
           {
           dlgNetObject.m_str1 = m_strServerName.trim();
           dlgNetObject.m_str2 = m_strServerAddress.trim();
           }

       // RUN DIALOG
       if (!dlgNetObject.Run())
           return false;

       // PULL VALUES
       m_iType = dlgNetObject.m_iType;
       m_strServerName = dlgNetObject.m_str1.trim();
       m_strServerAddress = dlgNetObject.m_str2.trim();

       return true;
       }

   /**
    * Reverses MakeDisplayString. It returns null when the type is unknown, and also for a NIC
    * mask, because no branch below builds a NIC object.
    */
   static WSNetObject FromDisplayString(String str, int iTypeMask)
       {
       int iNewType = GetTypeFromDisplayString(str, iTypeMask);
       if (NETOBJECT_TYPE_UNKNOWN == iNewType) return null;

       // FINISH STRING
       WSNetObject obj = null;
       String string = str.trim();
       if ((NETOBJECT_TYPE_RELAYLIST != iNewType) &&
           (NETOBJECT_TYPE_PORTMAP != iNewType) &&
           (NETOBJECT_TYPE_STATICROUTE != iNewType) &&
    	   (NETOBJECT_TYPE_LOADSERVER != iNewType))
           {
           // The search runs on the untrimmed input, but the substring is trimmed afterwards.
           int loc = str.indexOf(g_strDisplayNameSep);
           string = str.substring(loc + 1).trim();
           }

       if (NETOBJECT_TYPE_DOMAIN == iNewType)
           {
           obj = MakeDomainObject(string);
           }
       if (NETOBJECT_TYPE_NETWORK == iNewType)
           {
           obj = MakeNetworkObject(string);
           }
       if (NETOBJECT_TYPE_EMAIL == iNewType)
           {
           obj = MakeEmailObject(string);
           }
       // Relay and port-map strings look like "key=value", where the key was the display prefix,
       // so they are parsed with bDisplay true.
       if (NETOBJECT_TYPE_RELAYLIST == iNewType)
           {
           obj = MakeRelayListObject(string, true);
           }
       if (NETOBJECT_TYPE_PORTMAP == iNewType)
           {
           obj = MakePortMapObject(string, true);
           }
       if (NETOBJECT_TYPE_STATICROUTE == iNewType)
    	   {
           obj = MakeStaticRouteObject(string);
    	   }
       if (NETOBJECT_TYPE_LOADSERVER == iNewType)
    	   {
           obj = MakeLoadServerObject(string);
    	   }
       return obj;
       }

   // GET DISPLAY TEXT
   String MakeDisplayString( int iTypeMask )
       {
       String str = GetDisplayStringFromType(m_iType, iTypeMask) +
               g_strDisplayNameSep;
       String str2 = "";
       // Static route, load server and NIC objects add no value here, so their result is only the
       // prefix followed by "=".
       if (NETOBJECT_TYPE_NETWORK == m_iType)
           {
           if (m_strNetworkMask.equals(""))
               str2 = m_strNetworkAddress.trim();
           else
               str2 = m_strNetworkAddress.trim() + g_strNetworkSep +
                      m_strNetworkMask.trim();
           }
       if (NETOBJECT_TYPE_DOMAIN == m_iType)
           str2 = m_strDomainAddress;
       if (NETOBJECT_TYPE_EMAIL == m_iType)
           str2 = m_strEmailAddress;
       if (NETOBJECT_TYPE_RELAYLIST == m_iType)
           str2 = m_strRelayHostList;
       if (NETOBJECT_TYPE_PORTMAP == m_iType)
           str2 = m_strPortMapOutBoundConnection;
       str2 = str + str2;
       return str2;
       }

   // GET DISPLAY TEXT
   String GetDisplayString()
       {
       // Returns only the value part, without a prefix. Relay lists give their host list, port
       // maps their outbound connection, and NICs their mask.
       String str = "";
       if (NETOBJECT_TYPE_NETWORK == m_iType)
           {
           if (m_strNetworkMask.equals(""))
               str = m_strNetworkAddress.trim();
           else
               str = m_strNetworkAddress.trim() + g_strNetworkSep +
                     m_strNetworkMask.trim();
           }
       if (NETOBJECT_TYPE_DOMAIN == m_iType)
           str = m_strDomainAddress;
       if (NETOBJECT_TYPE_EMAIL == m_iType)
           str = m_strEmailAddress;
       if (NETOBJECT_TYPE_RELAYLIST == m_iType)
           str = m_strRelayHostList;
       if (NETOBJECT_TYPE_PORTMAP == m_iType)
           str = m_strPortMapOutBoundConnection;
       // The gateway is appended untrimmed, unlike the address and mask.
       if (NETOBJECT_TYPE_STATICROUTE == m_iType)
           {
           str = m_strNetworkAddress.trim() + g_strNetworkSep +
                 m_strNetworkMask.trim() + g_strNetworkSep +
                 m_strNetworkGateway;
           }
       if (NETOBJECT_TYPE_LOADSERVER == m_iType)
           {
           String strt = m_strServerName.trim() + g_strDisplayNameSep +
                  m_strServerAddress.trim();
           str = strt;
           }
       if (NETOBJECT_TYPE_NIC == m_iType)
           {
           str = m_strNICMask;
           }
       return str;
       }

   // GET ELEMENT
   Element MakeElement(Document doc, int iName, boolean bNetObjectNodeType )
       {
       String str = GetStringFromType(m_iType);
       Element elm = null;
       String strAttrVal = null;
       // For the NetObject shape, each value goes into a child element's value attribute. For the
       // Attr shape, iName becomes the name attribute and the value is written inline after the
       // type word and a space.
       if(bNetObjectNodeType == true)
           {
            elm = doc.createElement(g_strNetObject);
            elm.setAttribute(g_strNetObjectType, str);
           }
       else
           {
            elm = doc.createElement(g_strAttr);
            strAttrVal = str + g_strTypeSep;
            elm.setAttribute(g_strName, Integer.toString(iName));
           }
       if (NETOBJECT_TYPE_NETWORK == m_iType)
           {
           if(bNetObjectNodeType == true)
               {
               // This rewrites the "type" attribute set above with the same keyword, because both
               // attribute names are "type".
               elm.setAttribute(g_strType, g_strNetwork);
               Element elm1 = doc.createElement(g_strObjectAddress);
               if (m_strNetworkMask.equals(""))
                   elm1.setAttribute(g_strValue, m_strNetworkAddress);
               else
                   elm1.setAttribute(g_strValue, m_strNetworkAddress +
               								 g_strNetworkSep + m_strNetworkMask);
               elm.appendChild(elm1);
               }
          else
               {
               // The Attr output starts with strAttrVal, "TYPE ", which FromElement splits back
               // off at the space.
               if (m_strNetworkMask.equals(""))
                   elm.setAttribute(g_strValue, strAttrVal + m_strNetworkAddress);
               else
            	   {
                   String strT = strAttrVal + m_strNetworkAddress +
            			         g_strNetworkSep + m_strNetworkMask;
                   elm.setAttribute(g_strValue, strT);
            	   }
               }
           }

       if (NETOBJECT_TYPE_DOMAIN == m_iType)
           {
           if(bNetObjectNodeType == true)
               {
               elm.setAttribute(g_strType, g_strDomain);
               Element elm1 = doc.createElement(g_strObjectAddress);
               elm1.setAttribute(g_strValue, m_strDomainAddress);
               elm.appendChild(elm1);
               }
           else
               {
               elm.setAttribute(g_strValue, strAttrVal + m_strDomainAddress);
               }
           }
       if (NETOBJECT_TYPE_EMAIL == m_iType)
           {
           if(bNetObjectNodeType == true)
               {
               elm.setAttribute(g_strType, g_strEmail);
               Element elm1 = doc.createElement(g_strObjectAddress);
               elm1.setAttribute(g_strValue, m_strEmailAddress);
               elm.appendChild(elm1);
               }
           else
               {
               elm.setAttribute(g_strValue, strAttrVal + m_strEmailAddress);
               }
           }

       // Static route, load server, port map and NIC always write the type attribute and child
       // elements, whichever shape was requested, and FromElement reads these types from children.
       if (NETOBJECT_TYPE_STATICROUTE == m_iType)
           {
           elm.setAttribute(g_strType, g_strStaticRoute);
           Element elm1 = doc.createElement(g_strObjectAddress);
           elm1.setAttribute(g_strValue, m_strNetworkAddress);
           elm.appendChild(elm1);
           Element elm2 = doc.createElement(g_strObjectMask);
           elm2.setAttribute(g_strValue, m_strNetworkMask);
           elm.appendChild(elm2);
           Element elm3 = doc.createElement(g_strObjectGateway);
           elm3.setAttribute(g_strValue, m_strNetworkGateway);
           elm.appendChild(elm3);
           }

       if (NETOBJECT_TYPE_LOADSERVER == m_iType)
           {
           elm.setAttribute(g_strType, g_strLoadServer);
           Element elm1 = doc.createElement(g_strObjectAddress);
           elm1.setAttribute(g_strValue, m_strServerAddress);
           elm.appendChild(elm1);
           Element elm2 = doc.createElement(g_strObjectName);
           elm2.setAttribute(g_strValue, m_strServerName);
           elm.appendChild(elm2);
           }
       if (NETOBJECT_TYPE_RELAYLIST == m_iType)
           {
           if(bNetObjectNodeType == true)
               {
                elm.setAttribute(g_strType, g_strRelayList);
                Element elm1 = doc.createElement(g_strObjectAddress);
                elm1.setAttribute(g_strValue, m_strRelayDomain +
            	   g_strRelayListSep + m_strRelayHostList);
                elm.appendChild(elm1);
               }
           else
               {
               String strT = strAttrVal + m_strRelayDomain +
            	   g_strRelayListSep + m_strRelayHostList;
               elm.setAttribute(g_strValue, strT);
               }
           }
       if (NETOBJECT_TYPE_PORTMAP == m_iType)
           {
           elm.setAttribute(g_strType, g_strPortMap);
           Element elm1 = doc.createElement(g_strObjectAddress);
           String strT = g_strPortMapXMLPrefix + m_strPortMapPort + g_strPortMapSep + m_strPortMapOutBoundConnection;
           elm1.setAttribute(g_strValue, strT);
           elm.appendChild(elm1);
           }
       if (NETOBJECT_TYPE_NIC == m_iType)
           {
           String strT = "";
           // Writes the subtype's offset within its block as the name attribute, replacing any
           // iName set above. For example, 103 gives "3", and a subtype outside every block gives
           // "". The block itself is not written, so reading it back depends on the parent's name.
           if(m_iSubType >= NETOBJECT_SUBTYPE_ETH0 && m_iSubType <= NETOBJECT_SUBTYPE_ETH0_MAX)
               strT += Integer.toString(m_iSubType - NETOBJECT_SUBTYPE_ETH0);
           if(m_iSubType >= NETOBJECT_SUBTYPE_ETH1 && m_iSubType <= NETOBJECT_SUBTYPE_ETH1_MAX)
               strT += Integer.toString(m_iSubType - NETOBJECT_SUBTYPE_ETH1);
           if(m_iSubType >= NETOBJECT_SUBTYPE_BRIDGE && m_iSubType <= NETOBJECT_SUBTYPE_BRIDGE_MAX)
               strT += Integer.toString(m_iSubType - NETOBJECT_SUBTYPE_BRIDGE);
           elm.setAttribute(g_strName, strT);
           elm.setAttribute(g_strType, g_strNIC);
           Element elm1 = doc.createElement(g_strObjectAddress);
           elm1.setAttribute(g_strValue, m_strNICAddress);
           elm.appendChild(elm1);
           Element elm2 = doc.createElement(g_strObjectMask);
           elm2.setAttribute(g_strValue, m_strNICMask);
           elm.appendChild(elm2);
           Element elm3 = doc.createElement(g_strObjectBroadcast);
           elm3.setAttribute(g_strValue, m_strNetworkBroadcast);
           elm.appendChild(elm3);

           // Speed and duplex are not written. Only the address, mask, broadcast and state
           // children are produced.
           Element elm4 = doc.createElement(g_strObjectState);
           if(m_bOnState)
               elm4.setAttribute(g_strValue, "on");
           else
               elm4.setAttribute(g_strValue, "off");
           elm.appendChild(elm4);
           }
       return elm;
       }

   // STATIC HELPERS
   static String GetStringFromType(int iType)
       {
       // Maps a type constant to its upper-case XML keyword. Unknown values give the literal
       // "NETOBJECT_TYPE_UNKNOWN", which GetTypeFromString maps back to UNKNOWN because it matches
       // none of the keyword prefixes.
       String str;
       switch (iType)
           {
           case NETOBJECT_TYPE_NETWORK:
               str = g_strNetwork;
               break;
           case NETOBJECT_TYPE_DOMAIN:
               str = g_strDomain;
               break;
           case NETOBJECT_TYPE_EMAIL:
               str = g_strEmail;
               break;
           case NETOBJECT_TYPE_RELAYLIST:
               str = g_strRelayList;
               break;
           case NETOBJECT_TYPE_PORTMAP:
               str = g_strPortMap;
               break;
           case NETOBJECT_TYPE_NIC:
               str = g_strNIC;
               break;
           case NETOBJECT_TYPE_STATICROUTE:
               str = g_strStaticRoute;
               break;
           case NETOBJECT_TYPE_LOADSERVER:
               str = g_strLoadServer;
               break;
           default:
               str = "NETOBJECT_TYPE_UNKNOWN";
               break;
           }
       return str;
       }

   /**
    * Returns the display prefix for MakeDisplayString. Domains get a prefix only when the mask
    * also allows networks, and otherwise get "". Relay lists, port maps and NICs return an
    * instance field when their own mask bit is set.
    */
   String GetDisplayStringFromType(int iType, int iMask)
       {
       String str = "";
       switch (iType)
           {
           case NETOBJECT_TYPE_NETWORK:
               str = g_strDisplayNetwork;
               break;
           case NETOBJECT_TYPE_DOMAIN:
               if (0 != (iMask & NETOBJECT_TYPE_NETWORK))
                   str = g_strDisplayDomain;
               break;
           case NETOBJECT_TYPE_EMAIL:
               str = g_strDisplayEmail;
               break;
           // relay list, port map and NIC fall through when their mask bit is not set
           case NETOBJECT_TYPE_RELAYLIST:
               if (0 != (iMask & NETOBJECT_TYPE_RELAYLIST))
                   return m_strRelayDomain;
           case NETOBJECT_TYPE_PORTMAP:
               if (0 != (iMask & NETOBJECT_TYPE_PORTMAP))
                   return m_strPortMapPort;
           case NETOBJECT_TYPE_NIC:
               if (0 != (iMask & NETOBJECT_TYPE_NIC))
                   return m_strNICAddress;
           // Case order does not affect matching. Only the NIC case falls through into this
           // default, so a relay list, port map or NIC whose mask bits are all missing yields
           // "NETOBJECT_TYPE_UNKNOWN".
           default:
               str = "NETOBJECT_TYPE_UNKNOWN";
                   break;
           case NETOBJECT_TYPE_STATICROUTE:
               str = g_strDisplayStaticRoute;
               break;
           case NETOBJECT_TYPE_LOADSERVER:
               str = g_strDisplayLoadServer;
               break;
           }
       return str;
       }

   static int GetTypeFromString(String strIn)
       {
       // Trims and upper-cases the input, so "Network" and " network" both match. Matching is by
       // prefix, so for example "NETWORK2" still counts as NETWORK.
       String str = strIn.trim();
       str = str.toUpperCase();
       if (str.startsWith(g_strEmail))
           return NETOBJECT_TYPE_EMAIL;
       if (str.startsWith(g_strNetwork))
           return NETOBJECT_TYPE_NETWORK;
       if (str.startsWith(g_strDomain))
           return NETOBJECT_TYPE_DOMAIN;
       if (str.startsWith(g_strStaticRoute))
           return NETOBJECT_TYPE_STATICROUTE;
       if (str.startsWith(g_strRelayList))
           return NETOBJECT_TYPE_RELAYLIST;
       if (str.startsWith(g_strPortMap))
           return NETOBJECT_TYPE_PORTMAP;
       if (str.startsWith(g_strNIC))
           return NETOBJECT_TYPE_NIC;
       if (str.startsWith(g_strLoadServer))
           return NETOBJECT_TYPE_LOADSERVER;
       return NETOBJECT_TYPE_UNKNOWN;
       }

   /**
    * Mask bits take precedence over the text, in the order load server, static route, relay list,
    * port map, NIC. Only when none of these is set do the display prefixes decide, matched
    * case-sensitively against the current display names.
    */
   static int GetTypeFromDisplayString(String str, int iMask)
       {
       String string = str.trim();
       if (0 != (iMask & (NETOBJECT_TYPE_LOADSERVER)))
           return NETOBJECT_TYPE_LOADSERVER;
       if (0 != (iMask & (NETOBJECT_TYPE_STATICROUTE)))
           return NETOBJECT_TYPE_STATICROUTE;
       if (0 != (iMask & (NETOBJECT_TYPE_RELAYLIST)))
           return NETOBJECT_TYPE_RELAYLIST;
       if (0 != (iMask & (NETOBJECT_TYPE_PORTMAP)))
           return NETOBJECT_TYPE_PORTMAP;
       if (0 != (iMask & (NETOBJECT_TYPE_NIC)))
           return NETOBJECT_TYPE_NIC;
       // E-mail is tested before network and domain. With the default prefixes none is a prefix of
       // another, but names loaded by SetDisplayNames could overlap.
       if (string.startsWith(g_strDisplayEmail))
           return NETOBJECT_TYPE_EMAIL;
       if (string.startsWith(g_strDisplayNetwork))
           return NETOBJECT_TYPE_NETWORK;
       if (string.startsWith(g_strDisplayDomain))
           return NETOBJECT_TYPE_DOMAIN;
       return NETOBJECT_TYPE_UNKNOWN;
       }

   /**
    * Scans only the direct children of elm for the first element whose tag equals strTagName. It
    * returns that child's value attribute, or "" when no child matches.
    */
   static String GetNetObjectValue(Element elm, String strTagName)
       {
       String strRet = "";
       Node nd = elm.getFirstChild();
       while (null != nd)
           {
           if (Node.ELEMENT_NODE == nd.getNodeType())
               {
               Element el = (Element)nd;
               String s1 = el.getTagName();
               String s2 = strTagName;
               // Strings are immutable, so these calls leave s1 and s2 unchanged and the
               // comparison below is exact and case-sensitive.
               s1.trim();
               s2.trim();
               // compareTo returns 0 only for identical strings. On the first match the loop
               // stops, so duplicate children after it are ignored.
               if (0 == s2.compareTo(s1))
                   {
                   strRet = el.getAttribute(g_strValue);
                   return strRet;
                   }
               }
           nd = nd.getNextSibling();
           }
       return strRet;
       }

   /**
    * Builds a type mask by case-sensitive substring search for each keyword. For example, "DOMAIN
    * NETWORK EMAIL" gives 2 | 4 | 16 = 22. A keyword embedded in a longer word also sets its bit.
    */
   public static int GetTypesAllowed(String str)
       {
       int iMask = 0;
       if (-1 != str.indexOf(g_strDomain))
           iMask |= NETOBJECT_TYPE_DOMAIN; //its value is 2
       if (-1 != str.indexOf(g_strNetwork))
           iMask |= NETOBJECT_TYPE_NETWORK; //its value is 4
       if (-1 != str.indexOf(g_strEmail))
           iMask |= NETOBJECT_TYPE_EMAIL; //its value is 16
       if (-1 != str.indexOf(g_strNIC))
           iMask |= NETOBJECT_TYPE_NIC; //its value is 8
       if (-1 != str.indexOf(g_strRelayList))
           iMask |= NETOBJECT_TYPE_RELAYLIST; ///its value is 32
       if (-1 != str.indexOf(g_strPortMap))
           iMask |= NETOBJECT_TYPE_PORTMAP; ///its value is 64
       if (-1 != str.indexOf(g_strDeny))
           iMask |= NETOBJECT_TYPE_DENYCONNECTION; ///its value is 256
       if (-1 != str.indexOf(g_strNoSubnet))
           iMask |= NETOBJECT_TYPE_NOSUBNET; ///its value is 512
       if (-1 != str.indexOf(g_strStaticRoute))
           iMask |= NETOBJECT_TYPE_STATICROUTE; ///its value is 128
       if (-1 != str.indexOf(g_strLoadServer))
           iMask |= NETOBJECT_TYPE_LOADSERVER; ///its value is 1024
       return iMask;
       }

   /**
    * Chooses the column header resource by priority: static route (three columns), relay list,
    * port map, domain+e-mail+network, domain+network (three columns), then the domain fallback.
    * Any column index past the handled ones returns the group's last title.
    */
   public static String GetColumnTitles(WSAppletBase appBase,
                                        int iCol, int iTypesAllowed)
       {
       // Static route is tested first, so a mask that also contains relay or port-map bits still
       // gets the static-route titles.
       if (0 != (iTypesAllowed & (NETOBJECT_TYPE_STATICROUTE)))
           {
           if (iCol == 0)
               return appBase.LoadString("tableList_StaticRoute_Col_1_Name");
           if (iCol == 1)
               return appBase.LoadString("tableList_StaticRoute_Col_2_Name");
           return appBase.LoadString("tableList_StaticRoute_Col_3_Name");
           }
       if (0 != (iTypesAllowed & (NETOBJECT_TYPE_RELAYLIST)))
           {
           if (iCol == 0)
               return appBase.LoadString("tableList_Relay_Col_1_Name");
           return appBase.LoadString("tableList_Relay_Col_2_Name");
           }
       if (0 != (iTypesAllowed & (NETOBJECT_TYPE_PORTMAP)))
           {
           if (iCol == 0)
               return appBase.LoadString("tableList_Port_Col_1_Name");
           return appBase.LoadString("tableList_Port_Col_2_Name");
           }
       if ((0 != (iTypesAllowed & (NETOBJECT_TYPE_DOMAIN))) &&
          (0 != (iTypesAllowed & (NETOBJECT_TYPE_EMAIL))) &&
          (0 != (iTypesAllowed & (NETOBJECT_TYPE_NETWORK))))
           {
           if (iCol == 0)
               return appBase.LoadString("tableList_NetEmail_Col_1_Name");
           return appBase.LoadString("tableList_NetEmail_Col_2_Name");
           }
       if ((0 != (iTypesAllowed & (NETOBJECT_TYPE_DOMAIN))) &&
          (0 != (iTypesAllowed & (NETOBJECT_TYPE_NETWORK))))
           {
           if (iCol == 0)
               return appBase.LoadString("tableList_Type_Col_1_Name");
           else if(iCol == 1)
               return appBase.LoadString("tableList_Type_Col_2_Name");
           return appBase.LoadString("tableList_Type_Col_3_Name");
           }
       // Any mask that matches none of the groups above, including 0, gets the domain titles.
       if (iCol == 0)
           return appBase.LoadString("tableList_Domain_Col_1_Name");
       return appBase.LoadString("tableList_Domain_Col_2_Name");
       }

   /**
    * Picks the type for a new row: load server, relay list or port map if allowed, in that order.
    * Otherwise it picks domain when DNS is on and domains are allowed, and network in every other
    * case. The DNS flag is whatever the last FromElement call stored.
    */
   public static int GetDefaultNewType(int iAllowedTypes)
       {
       if ((0 != (iAllowedTypes & (NETOBJECT_TYPE_LOADSERVER))))
           {
           return NETOBJECT_TYPE_LOADSERVER;
           }
       if ((0 != (iAllowedTypes & (NETOBJECT_TYPE_RELAYLIST))))
           {
           return NETOBJECT_TYPE_RELAYLIST;
           }
       if ((0 != (iAllowedTypes & (NETOBJECT_TYPE_PORTMAP))))
           {
           return NETOBJECT_TYPE_PORTMAP;
           }
       else if (g_bUseDNS)
           {
	   // With DNS on but domains not in the mask, network is returned, so a new row never defaults
	   // to a disallowed domain.
	   if ((0 == (iAllowedTypes & (NETOBJECT_TYPE_DOMAIN))))
	       return NETOBJECT_TYPE_NETWORK;
	   else
	       return NETOBJECT_TYPE_DOMAIN;
           }
       else
           {
           return NETOBJECT_TYPE_NETWORK;
           }
       }

   /**
    * Overwrites the shared display prefixes with strings loaded by the XML keywords. It should run
    * before display strings are built or parsed, so that MakeDisplayString and
    * GetTypeFromDisplayString use the same names.
    */
   public static void SetDisplayNames( WSStringResources strrc )
       {
       g_strDisplayDomain = strrc.loadString( g_strDomain );
       g_strDisplayNetwork = strrc.loadString( g_strNetwork );
       g_strDisplayEmail = strrc.loadString( g_strEmail );
       g_strDisplayDNS = strrc.loadString( "DNS" );
       }
}
