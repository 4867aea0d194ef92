package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * Traditional Chinese locale resources
 */
public class Res_zh_TW extends ListResourceBundle
{

	/**
	 * Keys must match Res_en, or lookup throws MissingResourceException. Values are HTML
	 * fragments.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>原則</B><BR><BR> <B>原則</B>節點包含您組織中目前使用的所有原則。<BR><BR>若要顯示所有原則，請按一下 '+' 號。<BR><BR>在<B>原則</B>底下的第一層中的原則是<B>全域原則</B>節點，您可以從那兒進一步建立要指派給識別身份的原則。（<B>識別身份</B>可能為部門、管理階層、網域、或產品使用的其他區別。）<BR><BR> 每項原則中含<B>防毒設定</B>和<B>內容規則</B>等設定。" },
        { "shorttext", "展開<B>原則</B>樹狀節點並選取原則節點，以便檢視原則設定。" }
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
