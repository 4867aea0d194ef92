/*
 * Supplies Korean display text as a static table of key and value pairs, which getContents hands
 * to the ShortcutResourceBundle base for lookup by key. In each row the first cell is the key that
 * callers ask for and the second is the text shown. The keys cover policy menus, dialogs, delete
 * confirmations and two HTML help panels. Instances hold no state of their own, so all of them
 * return the same shared table.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Korean strings for the solnevik package. The _ko suffix follows the ResourceBundle
 * naming convention for locale variants.
 */
public class Res_ko extends ShortcutResourceBundle {

    /**
     * Does no set-up, because everything the bundle serves sits in the static contents table, so a
     * new instance adds nothing of its own.
     */
    public Res_ko() {
    }

    /**
     * Returns the static table itself rather than a copy, so each call and each instance see one
     * array, and a change made through the returned reference would reach every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Built as String[][] but typed Object[][], so storing a non-String cell into it throws
     * ArrayStoreException at run time. Every row must be exactly a key followed by its text.
     * Are_you_sure_delete2 carries a {0} slot that the caller has to fill in. The two HTML entries
     * keep their tags so they can be rendered as markup.
     */
    static final Object[][] contents = new String[][] {
        // items
        {"Identity", "ID"},
        {"NA", "사용 불가"}, 
        {"All_the_time", "항상"}, 
        {"False", "아니오"}, 
        {"True", "예"},
        {"Found_class", "발견된 클래스 "},

        {"name", "이름"},
        //global table
        {"Default_Settings", "기본 설정"},
        // Setting table
        {"Files_will_be", "파일은 다음 순서로 필터링됩니다:"},
        {"File_Filters", "파일 필터"},
        {"Mail_Size_Limiting", "메일 크기 제한"},
        {"Anti_Virus_filtering", "안티바이러스 필터링"},
        {"Content_Rule", "내용 규칙 필터링"},
        // Table1
        {"If_a_file_is_infected", "파일이 감염되었거나 치료된 경우 취해질 액션의 우선 순위는 다음과 같습니다:"},
        // etc
        {"Task_not_implemented", "작업이 구현되지 않았습니다. "},
        {"Error", "오류"},
        {"Hyperlink_click", "하이퍼링크 클릭"},

        // Start PolicyStatement Page
        // general 
        {"Item", "설정"},
        {"Time", "시간"},
        {"Inherited", "상속됨"},
        {"InheritedBy", "다음에 의해 상속됨"},
        {"Summary", "요약"},

        // menu
        {"PolicyStatements", "정책"},
        {"PolicyStatement.AddIdentity", "정책 만들기"},
        {"PolicyStatement.DeleteStatement", "정책 삭제"},
        {"PolicyStatement.ManageIdentities", "ID 관리"},
        {"PolicyStatement.IdentityOrder", "순서 변경"},
        {"PolicyStatement.AddSettings", "설정 추가"},
        {"PolicyStatement.DeleteSettings", "설정 삭제"},
        {"PolicyStatement.ModifySettings", "설정 편집"},
        {"ModifyTime", "편집"},

        // context menu
        {"General.Paste", "붙여넣기"},
        {"General.Delete", "삭제"},

        // Add Identity dialog
        {"Add_new_Identity", "정책 만들기"},

        // Delete
        {"Are_you_sure_delete", "삭제하시겠습니까?"},
        {"Are_you_sure_delete2", "{0} 항목을 삭제하시겠습니까?"},
        {"Information", "정보"},
        {"NoPaste", "붙여넣을 것이 없습니다."},
        {"CantDelete", "일부 설정은 이 정책의 영구적인 부분이기 때문에 삭제할 수 없습니다."},
        {"ConfirmDelete", "삭제 확인"},
        

        // Edit Item Dialog
        {"Use_the_identity", "기반:"},
        {"SelectAuxIds", "또는 보조 ID용:"},
        {"You_must_select_at", "최소한 항목 하나를 선택해야 합니다."},

        
        // Add Identity Dialog
        {"AddIdentity","ID 만들기"},

        // Reorder Policies
        {"IdentityOrder", "순서 변경"},
        {"already_exists_and", "이미 존재하기 때문에 추가되지 않습니다."},
        {"Move_Up", "위로 이동(&U)"},
        {"Move_Down", "아래로 이동(&D)"},
        {"OK", "확인"},
        {"Cancel", "취소"},

        // Global Policy
        {"DefaultSettings", "기본 설정"},
        
        // Policy
        {"Change_the_order_in", "정책 우선 순위:"},
        
        // html panel
        {"GlobalPolicyHTMLText", "<B>글로벌 정책</B><P><B>글로벌 정책</B> 노드는 검색된 파일에 적용되는 설정 및 규칙을 포함합니다.<P>글로벌 정책을 우선적인 기준으로 하여 추가 정책을 작성할 수 있습니다. 각각의 새 정책은 <B>ID</B>에 첨부되어야 합니다. ID는 부서, 관리 레벨, 도메인 또는 제품에서 사용되는 기타 다른 특성이어야 합니다. 항목이 검색되면 그 ID는 적용되는 정책을 결정합니다.<P>항목에 연결된 ID가 없는 경우에는 글로벌 정책이 적용됩니다.<P>열 설명:<UL><LI><B>설정</B>: 설정, 규칙 또는 규칙 그룹의 이름. 확인란은 설정 또는 규칙의 활성화 여부를 나타냅니다.<LI><B>다음에 의해 상속됨</B>:  설정을 상속하는 기타 다른 정책의 수."},
        {"PolicyHTMLText", "<B>정책</B><P><B>정책</B> 노드에는 검색된 각 항목에 적용되는 설정 및 규칙이 들어 있습니다. 각 정책은 <B>ID</B>에 첨부되어야 합니다. ID는 부서, 관리 레벨, 도메인 또는 제품에서 사용되는 기타 다른 특성이어야 합니다. 항목이 검색되면 그 ID는 적용될 정책을 결정합니다.<P>항목에 연결된 ID가 없으면 글로벌 정책이 적용됩니다.<P>열 설명:<UL><LI><B>설정:</B> 각 설정, 규칙, 규칙 그룹의 이름. 확인란은 설정 또는 규칙의 활성화 여부를 나타냅니다. 설정, 규칙, 규칙 그룹이 글로벌 정책에서 상속된 경우 확인란은 회색이 됩니다.<LI><B>시간:</B> </B>안티바이러스 설정 또는 내용 규칙에 적용되는 시간 제한.<LI><B>상속:</B> 설정이 글로벌 정책에서 상속되었는지 여부를 나타냅니다."},
        
        {"TooManyItems", "이 정책에는 항목이 너무 많습니다.  항목 수는 1000개 이하여야 합니다."},
        {"PolicyExists", "이 ID에 해당하는 정책이 이미 있습니다."},
        {"SameRule", "개별적인 규칙과 그것을 포함하는 규칙 그룹은 동일한 정책 명령문 내에 존재할 수 없습니다."},

    };
}
