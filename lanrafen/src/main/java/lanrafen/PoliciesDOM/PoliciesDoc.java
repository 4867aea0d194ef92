/*
 * Entry point over a whole policies Document: it locates the PolicySet element and hands out
 * wrappers for its GlobalSettings and Domain children, or searches the entire document for a
 * Policy by ID.
 */
package lanrafen.PoliciesDOM;

import lanrafen.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 The root of a policies document.
*/
public class PoliciesDoc
{
    Document policiesDoc;
    public PoliciesDoc(Document doc)
    {
        policiesDoc = doc;
    }
    public Node getRoot()
    {
        return policiesDoc;
    }
    public GlobalSettings getGlobalSettings(String id_)
    {
        Node psNode = DOMUtil.getNode(policiesDoc, "PolicySet");
        // Selects the GlobalSettings whose name attribute equals id_, not one matched by an ID
        // attribute.
        Node gsNode = DOMUtil.locateNodeByAttribute(psNode, "GlobalSettings", "name", id_);
        return new GlobalSettings((Element)gsNode);
    }
    public Domain getDomain()
    {
        Node psNode = DOMUtil.getNode(policiesDoc, "PolicySet");
        Node domNode = DOMUtil.getNode(psNode, "Domain");
        return new Domain((Element)domNode);
    }

    public Policy getPolicyWithId(String policyId)
    {
        Element foundPol = null;
        Element currPol;
        // getElementsByTagName searches every depth in document order, so Policies under
        // GlobalSettings and under Domain are both candidates and the first one in the document
        // wins.
        NodeList polNodes = policiesDoc.getElementsByTagName("Policy");
        for(int l=0; l<polNodes.getLength(); l++)
        {
            currPol = (Element)polNodes.item(l);
            if(policyId.equals(DOMUtil.getAttr(currPol, "ID")))
            {
                foundPol = (Element)polNodes.item(l);
                break;
            }
        }
        Policy pol = null;
        if(foundPol!=null)
        {
            pol = new Policy(foundPol);
        }
        return pol;
    }
}
