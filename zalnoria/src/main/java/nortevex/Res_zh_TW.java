/*
 * Supplies Traditional Chinese (Taiwan) text for the auxiliary-group settings node as key/value
 * pairs that ResourceBundle looks up by key. Settings loads it through
 * ResourceBundle.getBundle("nortevex.Res", locale) when it is given a zh_TW locale.
 */
package nortevex;

import java.util.ListResourceBundle;

public class Res_zh_TW extends ListResourceBundle {

/**
 * Each row is a key and its localized text, and the keys must match the ones Settings asks for.
 * The AuxIds entries are HTML fragments that are joined into the summary page.
 */
static final Object[][] contents = new String[][] {
	{"New_Group", 			"建立群組"},
	{"Copy", 				"複製"},

	{"AuxIdsBegin",					"<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
	{"AuxIdsHTMLText",				"<B>輔助群組</B><P> <B>輔助群組</B>節點包含您建立的所有輔助群組。<P> <B>識別身份</B>可能為部門、管理階層、網域、或產品使用的其他區別。<P> <B>輔助群組</B>是您指定的識別身份群組。 此識別身份群組可讓您簡便地為有多個識別身份的成員建立特定原則。<P>如果要掃描的項目屬於某個輔助群組的所有識別身份，而該輔助群組有原則存在，則該原則應該套用於要掃描的項目上。<P>例如，如果您的組織中有 'Manager' 及 'IT Staff' 這兩個識別身份，而 IT manager 需要有特定的原則，就可以建立一個 'IT Managers' 輔助群組。 若要顯示所有輔助群組，請按一下 '+' 號。"},
	{"AuxIdsEnd",					"</FONT></BODY></HMTL>"},
	
	{"Enter_Group_Name",			"輸入群組名稱"},
	{"shorttext",					"展開<B>輔助群組</B>節點以檢視先前建立的所有輔助群組。"},

};

 
	/**
	 * Returns the contents of this <code>ListResourceBundle</code>.
	 *
	 * @return the contents of this <code>ListResourceBundle</code>.
	 */
	public Object[][] getContents() {
		return contents;
	}

}
