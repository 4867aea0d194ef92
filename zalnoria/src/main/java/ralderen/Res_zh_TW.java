/*
 * Provides Traditional Chinese display text for the ralderen keys as a static table of key and
 * value pairs returned through getContents to the ShortcutResourceBundle base.
 */
package ralderen;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_TW extends ShortcutResourceBundle
{

  /**
   * Has nothing to initialise, because the table is a static field filled once at class load.
   */
  public Res_zh_TW()
  {
  }

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each inner array has exactly two cells, the key and then its translated text. AuxGroups.New
   * and NewGroup share one wording, as do AuxGroups.Add and AddIdentities.
   */
  static final Object contents[][] = new String[][]
  {
    {
      "OK", "確定"
    },
    {
      "Cancel", "取消"
    },
    {
      "You_must_select_at", "您必須至少選擇一項"
    },
    {
      "Error", "錯誤"
    },
    {
      "Question", "問題"
    },
    {
      "Information", "資訊"
    },
    {
      "SelectOne", "您必須至少選擇一項"
    },
    {
      "SelectIdentity", "選擇識別身份"
    },
    {
        "AuxGroups.New", "建立群組"
    },
    {
      "AuxGroups.Add", "新增識別身份"
    },
    {
      "AuxGroups.DeleteId", "刪除識別身份"
    },
    {
      "AuxGroups.DeleteGroup", "刪除群組"
    },
    {
        "AuxGroupBegin", "<HTML><BODY><FONT color=black>"
    },
    {
        "AuxGroupHTMLText", "<B>輔助識別身份</B><P> <B>識別身份</B>可能為部門、管理階層、網域、或產品使用的其他區別。<P> <B>輔助識別身份</B> 是您指定的識別身份群組。 此識別身份群組可讓您簡便地為有多個識別身份的成員建立特定原則。<P>"
    },
    {
      "AuxGroupEnd", "</FONT></BODY></HTML>"
    },
    {
        "AddIdentities", "新增識別身份"
    },
    {
      "WantDelete", "您確定要刪除這個項目嗎？"
    },
    {
        "EnterGroup", "輸入群組名稱"
      },
      {
          "NewGroup", "建立群組"
      },
    {
      "General.Copy", "複製"
    },
    {
      "General.Cut", "剪下"
    },
    {
      "General.Paste", "貼上"
    },
    {
      "General.Delete", "刪除"
    },
    {
      "Name", "名稱"
    },
    {
      "ConfirmDelete", "確認刪除"
    }
  };

}
