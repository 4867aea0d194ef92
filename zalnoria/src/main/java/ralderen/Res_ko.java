/*
 * Holds Korean display text for the ralderen keys in a single static table of key and value pairs
 * that getContents exposes to the ShortcutResourceBundle base. Instances carry no state of their
 * own.
 */
package ralderen;

import lanrafen.ShortcutResourceBundle;

public class Res_ko extends ShortcutResourceBundle
{

  public Res_ko()
  {
  }

  public Object[][] getContents()
  {
    // Every call returns the same array object, so the table is only read and never rebuilt.
    return contents;
  }

  /**
   * AuxGroupBegin opens HTML, BODY and FONT tags that only AuxGroupEnd closes, so the
   * AuxGroupHTMLText value reads as well-formed HTML only when placed between those two.
   */
  static final Object contents[][] = new String[][]
  {
    {
      "OK", "확인"
    },
    {
      "Cancel", "취소"
    },
    {
      "You_must_select_at", "최소한 항목 하나를 선택해야 합니다."
    },
    {
      "Error", "오류"
    },
    {
      "Question", "질문"
    },
    {
      "Information", "정보"
    },
    {
      "SelectOne", "최소한 항목 하나를 선택해야 합니다."
    },
    {
      "SelectIdentity", "ID 선택"
    },
    {
      "AuxGroups.New", "그룹 만들기"
    },
    {
      "AuxGroups.Add", "ID 추가"
    },
    {
      "AuxGroups.DeleteId", "ID 삭제"
    },
    {
      "AuxGroups.DeleteGroup", "그룹 삭제"
    },
    {
      "AuxGroupBegin", "<HTML><BODY><FONT color=black>"
    },
    {
      "AuxGroupHTMLText", "<B>보조 ID</B><P><B>ID</B>는 부서, 관리 레벨, 도메인 또는 제품에서 사용되는 기타 다른 특성이어야 합니다.<P> <B>보조 ID</B>는 사용자가 지정하는 ID 그룹입니다. 이렇게 ID를 그룹화하면 ID가 둘 이상인 구성원에 대해 특정 정책을 편리하게 작성할 수 있습니다.<P>"
    },
    {
      "AuxGroupEnd", "</FONT></BODY></HTML>"
    },
    {
      "AddIdentities", "ID 추가"
    },
    {
      "WantDelete", "이 항목을 삭제하시겠습니까?"
    },
    {
        "EnterGroup", "그룹 이름 입력"
      },
      {
          "NewGroup", "그룹 만들기"
      },
    {
      "General.Copy", "복사"
    },
    {
      "General.Cut", "잘라내기"
    },
    {
      "General.Paste", "붙여넣기"
    },
    {
      "General.Delete", "삭제"
    },
    {
      "Name", "이름"
    },
    {
      "ConfirmDelete", "삭제 확인"
    }
  };

}
