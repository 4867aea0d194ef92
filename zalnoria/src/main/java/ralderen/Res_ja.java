/*
 * Supplies Japanese display text for the ralderen keys as one static table of key and value pairs,
 * handed to the ShortcutResourceBundle base through getContents. The class keeps no other state,
 * so every instance shares the same table.
 */
package ralderen;

import lanrafen.ShortcutResourceBundle;

/**
 * Japanese table for the ralderen strings. Its keys match the other Res_ tables in this
 * package, so a new key belongs in all of them.
 */
public class Res_ja extends ShortcutResourceBundle
{

  public Res_ja()
  {
  }

  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy, so writing into a row would change the
    // text seen by every instance.
    return contents;
  }

  /**
   * Built as String[][], so storing a non-String value into any cell throws ArrayStoreException
   * even though the field is typed Object[][].
   */
  static final Object contents[][] = new String[][]
  {
    {
      "OK", "OK"
    },
    {
      "Cancel", "キャンセル"
    },
    {
      "You_must_select_at", "1 つ以上のアイテムを選択してください"
    },
    {
      "Error", "エラー"
    },
    {
      "Question", "質問"
    },
    {
      "Information", "情報"
    },
    {
      "SelectOne", "1 つ以上のアイテムを選択してください"
    },
    {
      "SelectIdentity", "ID の選択"
    },
    {
      "AuxGroups.New", "グループの作成"
    },
    {
      "AuxGroups.Add", "ID の追加"
    },
    {
      "AuxGroups.DeleteId", "ID の削除"
    },
    {
      "AuxGroups.DeleteGroup", "グループの削除"
    },
    {
      "AuxGroupBegin", "<HTML><BODY><FONT color=black>"
    },
    {
      "AuxGroupHTMLText", "補助 ID<P>[ID] とは部門、管理レベル、ドメイン、あるいはその他の識別方法のことで、製品で使用されます。<P>[補助 ID]とは、ユーザが指定した ID グループです。 この ID の分類方法は、複数の ID メンバー向けの特定のポリシーを作成する場合に便利です。<P>"
    },
    {
      "AuxGroupEnd", "</FONT></BODY></HTML>"
    },
    {
      "AddIdentities", "ID の追加"
    },
    {
      "WantDelete", "このアイテムを削除しますか?"
    },
    {
        "EnterGroup", "グループ名を入力"
      },
      {
          "NewGroup", "グループの作成"
      },
    {
      "General.Copy", "コピー"
    },
    {
      "General.Cut", "切り取り"
    },
    {
      "General.Paste", "貼り付け"
    },
    {
      "General.Delete", "削除(&D)"
    },
    {
      "Name", "名前"
    },
    {
      "ConfirmDelete", "削除の確認"
    }
  };

}
