package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * Simplified Chinese locale resources
 */
public class Res_zh_CN extends ListResourceBundle
{

	/**
	 * Keys must match Res_en, or lookup throws MissingResourceException. Values are HTML
	 * fragments.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>策略</B><BR><BR><B>策略</B>节点包含您的组织使用的所有策略。<BR><BR>要显示所有策略，请单击 '+'  号。<BR><BR><B>策略</B>下的第一分层级策略为<B>全局策略</B>节点，您可以从中进一步创建策略分配给标识。 （<B>标识</B>可以是一个部门、一个管理级别、一个域或产品所使用的其它一些特性。）<BR><BR> 每个策略都包含<B>防病毒设置</B>和<B>内容规则</B>等设置。" },
        { "shorttext", "展开<B>策略</B>树节点，然后选择策略节点以查看策略设置。" }
	};

	/**
	  * get the resources
	  * @return all resources
	  */
	public Object[][] getContents()
	{
		// Hands back the shared static array.
		return contents;
	}
}
