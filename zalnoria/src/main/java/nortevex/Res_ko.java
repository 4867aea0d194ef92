/*
 * Holds the Korean (ko) strings for the Res family, using the same seven keys.
 */
package nortevex;

import java.util.ListResourceBundle;

/** Korean resource bundle
 */
public class Res_ko extends ListResourceBundle
{
  /**
   * The HTML prefix and suffix strings are copied unchanged from the other bundles, so only the
   * visible text differs by locale.
   */
  static final Object[][] contents = new String[][] {
      {"New_Group",       "그룹 만들기"},
			{"Copy",       "복사"},
			{"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
			{"AuxIdsHTMLText",  "<B>보조 그룹</B><P><B>보조 그룹</B> 노드는 사용자가 작성한 보조 그룹을 모두 포함합니다.<P><B>ID</B>는 부서, 관리 레벨, 도메인 또는 제품에서 사용되는 기타 다른 특성이어야 합니다.<P><B>보조 그룹</B>은 사용자가 지정하는 ID 그룹입니다. ID를 그룹화하면 ID가 둘 이상인 구성원을 위한 정책을 편리하게 작성할 수 있습니다.<P>검색할 항목이 보조 그룹의 모든 ID에 속하고 그 보조 그룹에 대한 정책이 있는 경우, 그 정책은 검색할 항목에 적용됩니다.<P>예를 들어, '관리자' 및 'IT 직원'이라는 두 ID가 조직 내에 있고 IT 관리자에 대한 특정 정책이 필요하다면 보조 그룹인 'IT 관리자'를 작성할 수 있습니다. 모든 보조 ID를 보려면 '+' 기호를 클릭합니다."},
			{"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
      {"Enter_Group_Name", "그룹 이름 입력"},

			{"shorttext",    "<B>보조 그룹</B> 노드를 확장하면 이전에 작성한 보고 그룹을 모두 볼 수 있습니다."},

  };
  public Object[][] getContents() {
    return contents;
  }
}
