/*
 * Thin read-only view over an Identity element that exposes its ID and name attributes, reading
 * the element afresh on each call.
 */
package lanrafen.PoliciesDOM;

import org.w3c.dom.Element;

public class IdentityRef
{
    Element identityRefElement;
    public IdentityRef(Element identRefEl)
    {
        identityRefElement = identRefEl;
    }
    public Element element()
    {
        return identityRefElement;
    }
    public String id()
    {
        return identityRefElement.getAttribute("ID");
    }
    public String name()
    {
        return identityRefElement.getAttribute("name");
    }
}
