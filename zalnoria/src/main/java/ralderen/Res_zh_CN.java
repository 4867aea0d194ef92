/*
 * Provides Simplified Chinese display text for the ralderen keys, kept as one static table of key
 * and value pairs that getContents passes to the ShortcutResourceBundle base.
 */
package ralderen;

import lanrafen.ShortcutResourceBundle;

public class Res_zh_CN extends ShortcutResourceBundle
{

  /**
   * Has nothing to initialise, because the table is a static field filled once when the class
   * loads.
   */
  public Res_zh_CN()
  {
  }

  public Object[][] getContents()
  {
    // Returns the shared static array, so all instances see the same rows.
    return contents;
  }

  /**
   * You_must_select_at and SelectOne map to the same sentence yet stay separate rows, so changing
   * that wording means editing both.
   */
  static final Object contents[][] = new String[][]
  {
    {
      "OK", "确定"
    },
    {
      "Cancel", "取消"
    },
    {
        "You_must_select_at", "您必须至少选择一项"
    },
    {
        "Error", "错误"
    },
    {
      "Question", "问题"
    },
    {
      "Information", "信息"
    },
    {
      "SelectOne", "您必须至少选择一项"
    },
    {
      "SelectIdentity", "选择标识"
    },
    {
      "AuxGroups.New", "创建组"
    },
    {
      "AuxGroups.Add", "添加标识"
    },
    {
      "AuxGroups.DeleteId", "删除标识"
    },
    {
      "AuxGroups.DeleteGroup", "删除组"
    },
    {
        "AuxGroupBegin", "<HTML><BODY><FONT color=black>"
    },
    {
      "AuxGroupHTMLText", "<B>辅助标识</B><P><B>标识</B>可以是一个部门、一个管理级别、一个域或产品所使用的其它一些特性。<P><B>辅助标识</B>是您指定的一组标识。 通过这种标识分组可以方便地为具有多个标识的成员创建特定策略。<P>"
    },
    {
      "AuxGroupEnd", "</FONT></BODY></HTML>"
    },
    {
        "AddIdentities", "添加标识"
    },
    {
      "WantDelete", "是否确定要删除此项？"
    },
    {
        "EnterGroup", "输入组名称"
      },
      {
          "NewGroup", "创建组"
      },
    {
      "General.Copy", "复制"
    },
    {
      "General.Cut", "剪切"
    },
    {
      "General.Paste", "粘贴"
    },
    {
      "General.Delete", "删除"
    },
    {
      "Name", "名称"
    },
    {
      "ConfirmDelete", "确认删除"
    }
  };

}
