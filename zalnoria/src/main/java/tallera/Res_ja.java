/*
 * Japanese text for the policies overview pane, selected by locale lookup on tallera.Res and read
 * by Settings.getSummaryText.
 */
package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * Japanese locale Resources
 */
public class Res_ja extends ListResourceBundle
{

	/**
	 * Unlike the other locales, this text marks names with brackets instead of B tags. BR tags
	 * still break the lines.
	 */
	static final Object[][] contents = new String[][]
	{
        { "PoliciesHTMLText", "ポリシー<BR><BR>[ポリシー] ノードには、組織で使用するすべてのポリシーが含まれています。<BR><BR>すべてのポリシーを表示するには、'+' をクリックしてください。<BR><BR>[ポリシー] の直下のレベルのポリシーは、[グローバル ポリシー] ノードです。ここからさらにポリシーを作成し、ID を割り当てることができます。 ([ID] とは部門、管理レベル、ドメイン、あるいはその他の識別方法のことで、製品で使用されます。)<BR><BR> 各ポリシーには、[ウイルス対策設定]や[コンテンツ ルール]などが含まれています。" },
        { "shorttext", "[ポリシー] ツリー ノードを展開し、ポリシー設定を表示する [ポリシー] ノードを選択します。" }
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
