/*
 * Holds the Japanese (ja) strings for the Res family, using the same seven keys.
 */
package nortevex;

import java.util.ListResourceBundle;

/** Japanese resource bundle
 */
public class Res_ja extends ListResourceBundle
{
  /**
   * Unlike the other bundles, AuxIdsHTMLText here has no <B> tags, only <P> paragraph breaks, so
   * no term in it is shown in bold.
   */
  static final Object[][] contents = new String[][] {
      {"New_Group",       "グループの作成"},
      {"Copy",       "コピー"},
      {"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
      {"AuxIdsHTMLText",  "補助グループ<P>[補助グループ] ノードには、ユーザが作成したすべての補助グループが含まれています。<P>[ID] とは部門、管理レベル、ドメイン、あるいはその他の識別方法のことで、製品で使用されます。<P>補助グループとは、ユーザが指定した ID グループです。 この ID の分類方法は、複数の ID メンバー向けの特定のポリシーを作成する場合に便利です。<P>スキャン対象のアイテムが補助グループのすべての [ID] に所属し、この補助グループ用のポリシーが存在する場合は、そのポリシーがスキャン対象のアイテムに適用されます。<P>たとえば、組織内に 'Manager' と 'IT Staff' の 2 つの [ID] が存在し、IT Manager用に特定のポリシーが必要な場合は、'IT Managers' という補助グループを作成することができます。 すべての補助グループを表示するには、'+' 記号をクリックします。"},
      {"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
      {"Enter_Group_Name", "グループ名を入力"},

			{"shorttext",    "[補助グループ] ノードを展開し、作成済みの補助グループをすべて表示します。"},

  };
  public Object[][] getContents() {
    return contents;
  }
}
