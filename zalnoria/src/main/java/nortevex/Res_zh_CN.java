/*
 * Holds the Simplified Chinese strings, chosen for language zh with country CN. ResourceBundle
 * tries this class before any less specific zh or base bundle.
 */
package nortevex;

import java.util.ListResourceBundle;

/** Simplified Chinese resource bundle
 */
public class Res_zh_CN extends ListResourceBundle
{
	/**
	 * Holds the same seven keys as the sibling bundles, and the shared HTML prefix and suffix are
	 * unchanged.
	 */
	static final Object[][] contents = new String[][] {
			{"New_Group",       "创建组"},
			{"Copy",       "复制"},
			{"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
			{"AuxIdsHTMLText",  "<B>辅助组</B><P><B>辅助组</B>节点包含了所有已创建的辅助组。<P><B>标识</B>可以是一个部门、一个管理级别、一个域或产品所使用的其它一些特性。<P><B>辅助组</B>是您指定的一组标识。 通过这种标识分组可以方便地为具有多个标识的成员创建特定策略。<P>如果要扫描的项属于辅助组的所有标识，并且已有适用于该辅助组的策略，则该策略即会应用于要扫描的项。<P>例如，如果您的组织中存在两个标识“经理”和“IT 员工”，而 IT 经理又需要特定的策略，则会创建辅助组“IT 经理”。 要显示所有辅助组，请单击 '+' 号。"},
			{"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
			{"Enter_Group_Name", "输入组名称"},

			{"shorttext",    "展开<B>辅助组</B>节点，可查看所有以前创建的辅助组。"},

	};
	public Object[][] getContents() {
		return contents;
	}
}
