package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * Korean resources for the Content Rule Editor
 *
 */

public class Res_ko extends ShortcutResourceBundle
{
    /**
     * Each row pairs a lookup key with its Korean text, and the keys appear in the same order as
     * in Res_zh_CN. Only the second element is translated; the key is how the text is found, so
     * renaming one here alone separates it from its counterpart in Res_zh_CN.
     */
    static final Object[][] contents = {

        {"OK",                             "확인"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Cancel",                         "취소"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"TitleAdd",                       "새 내용 규칙"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"TitleEdit",                      "내용 규칙 편집"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"ruleNameLabel_Text",             "규칙 이름(&N):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"ruleDescLabel_Text",             "규칙 설명(&R):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"buttonAddCond_Text",             "조건 추가(&C)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"buttonAddPhrase_Text",           "구 삽입(&P)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"buttonDelete_Text",              "삭제(&D)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"First_Condition",                "이 규칙이 트리거되는 경우:"}, //$NON-NLS-1$
        {"Not_First_Condition",            "그리고 다음 경우:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Complex_Phrase",                 "복합 구: "}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Simple_Phrase",                  "단순 구: "}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Phrase_Join",                    "또는"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Applies",                        "다음에서 발견됨: "}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Edit_Phrase",                    "구 편집"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Add_Phrase",                     "구 추가"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"No_Selection_Title",             "선택하지 않음"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"No_Selection",                   "삭제할 구를 하나 이상 선택하십시오."}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_Title",                   "삭제 확인"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_1P",                      "이 구를 삭제하시겠습니까?"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_1C",                      "이 조건을 삭제하시겠습니까?"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_nP",                      "선택한 구의 수: {1}\n" + //$NON-NLS-1$
                    "선택한 구를 삭제하시겠습니까?"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_nC",                      "선택한 조건의 수: {0}\n" + //$NON-NLS-1$
                    "선택한 조건을 삭제하시겠습니까?"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_nC_nP",                   "선택한 전체 조건의 수: {0}\n" + //$NON-NLS-1$
                    "선택한 추가적인 구의 수: {1}\n" + //$NON-NLS-1$
                    "선택한 조건과 구를 삭제하시겠습니까?"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"NameExists_Text",                "같은 이름을 가진 또 다른 규칙이 존재합니다.\n" + //$NON-NLS-1$
                    "계속하려면 고유한 다른 이름을 선택해야 합니다."}, //$NON-NLS-1$ //$NON-NLS-2$
        {"NameExists_Title",               "다른 이름 선택"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Add",                            "추가(&A)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Remove",                         "삭제(&D)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Edit",                           "편집(&E)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Error",                          "오류"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Delete_Phrase",                  "구 삭제"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"When_ANY_of_0_1_",               "[{0}]이거나 {1}일 경우"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"When_ALL_of_0_1_",               "[{0}] {1}일 경우"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"When_NONE_of_0_1_",              "[{0}]이나 {1}이 아닐 경우"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Match",                          "일치"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Unknown_when_0_1_",              "[{0}] {1}일 경우, 알 수 없음"}, //$NON-NLS-1$
        {"are_present",                    "존재할 경우"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"are_near_within_1",              "{1} 문자 내로 가까울 경우"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"are_nearby",                     "가까울 경우"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Enter_a_name_for_this1",         "이 목록의 이름 입력"}, //$NON-NLS-1$
        {"Banned_phrase",                  "단어 또는 구가 존재할 경우 트리거(&T):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Context",                        "다음 단어 또는 구를 추가로 찾아보기:"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Select_a_condition",             "구문 단어에 대한 조건 선택(&C):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Search_contextual",              "문자 블록 내에(&B):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ends_with_word",                 "끝 문자(&N)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Starts_with_word",               "시작 단어(&S)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ignore_Case",                    "대소문자 무시(&I)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ban_if_ALL_of_the",              "모든 구가 존재할 경우 트리거"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ban_if_ANY_of_the",              "아무 구가 존재할 경우 트리거"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Ban_if_NONE_of_the",             "다음 구 중 하나도 존재하지 않을 경우 트리거"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Match_pattern",                  "대표 문자 사용(&U)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Advanced",                       "고급(&V)"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Add_Banned_Phrase",              "금지된 구 추가"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Edit_Banned_Phrase",             "금지된 구 편집"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Do_you_want_to_delete2",         "이 구문에서 이 구를 삭제하시겠습니까?"}, //$NON-NLS-1$
        {"Minimum_required",               "이것에 대한 최소 필수 거리는 {0} 문자입니다. 값을 조정하십시오." }, //$NON-NLS-1$
        {"Distance_requested",             "요청된 거리 "}, //$NON-NLS-1$
        {"The_distance_field", //$NON-NLS-1$
                    "\"문자 블록 내에\" 필드는 의미 있는 수를 포함하지 않습니다. 최소 입력값은 다음 이상 " }, //$NON-NLS-1$
        {"Distance_field",                 "문자 블록 내에 필드에는 값이 필요합니다."}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Do_you_want_to_lose",            "구의 추가 목록을 버리겠습니까?"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Confirm_loss_of",                "구문 손실 확인"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Confirm_blank",                  "공백 필드 확인"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Invalid_blank_entry",            "일치 기준이 없습니다."}, //$NON-NLS-1$ //$NON-NLS-2$
        {"NotValidPattern",                "이 구에 일부 영숫자 문자가 들어 있어야 합니다."}, //$NON-NLS-1$ //$NON-NLS-2$
        {"Match_Text",                     "일치 텍스트(&M):"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"AddCond_Title",                  "조건 추가"}, //$NON-NLS-1$ //$NON-NLS-2$
        {"AddPhrase_Title",                "구 삽입"}, //$NON-NLS-1$ //$NON-NLS-2$
    };

    /**
     * Returns the contents table
     *
     * @return the language resources
     */
    public Object[][] getContents()
    {
        // This returns the shared static table itself, not a copy. A caller that writes into a row
        // changes the Korean text for every later lookup through this class.
        return contents;
    }
}
