/*
 * Korean text for the policies overview pane, chosen for Korean locales when Settings.setLocale
 * reloads its bundle.
 */
package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * Korean locale resources
 */
public class Res_ko extends ListResourceBundle
{

	/**
	 * The keys mirror those of the other locale classes exactly, because Settings fetches them by
	 * name and getString throws on a missing key.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>정책</B><BR><BR><B>정책</B> 노드는 조직이 사용하는 모든 정책을 포함합니다.<BR><BR>모든 정책을 보려면 '+' 기호를 클릭하십시오.<BR><BR><B>정책</B> 아래로 첫 번째 계층 수준에 있는 정책은 <B>전역 정책</B> 노드로서 여기서 ID에 지정할 정책을 추가로 작성할 수 있습니다. (<B>ID</B>는 부서, 관리 레벨, 도메인 또는 제품에서 사용되는 기타 다른 특성이어야 합니다.)<BR><BR> 각 정책에는 <B>안티바이러스 설정</B> 및 <B>내용 규칙</B> 등의 설정이 포함되어 있습니다." },
        { "shorttext", "<B>정책</B> 트리 노드를 확장하여 정책 노드를 선택하면 정책 설정을 볼 수 있습니다." }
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
