/*
 * English text for the policies overview pane. Settings loads this bundle directly as its static
 * default before any locale is set, then pulls one of its two keys by name.
 */
package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * English locale resources
 */
public class Res_en extends ListResourceBundle
{

	/**
	 * The array's runtime type is String[][], so only strings can be stored in it. Both keys must
	 * exist in every locale class, because getString throws MissingResourceException when a key is
	 * missing.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>Policies</B><BR><BR>The <B>Policies</B> node contains all the policies that your organization is using.<BR><BR>To show all the policies, click the '+' symbol.<BR><BR>Policies at the first hierarchical level under <B>Policies</B> are the <B>global policy</B> nodes, from which you can create further policies to assign to identities. (An <B>identity</B> might be a department, a management level, a domain, or some other distinction used by the product.)<BR><BR> Each policy contains settings such as <B>Anti-Virus settings</B> and <B>content rules</B>." },
        { "shorttext", "Expand the <B>Policies</B> tree node and select a policy node to view the policy settings." }
	};

	/**
	  * get the resources
	  * @return all resources
	  */
	public Object[][] getContents()
	{
		return contents;
	}
}
