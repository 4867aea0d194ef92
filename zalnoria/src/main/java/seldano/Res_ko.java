package seldano;

import lanrafen.ShortcutResourceBundle;

/**
 * Korean text for the rule set screens, keyed the same as the Japanese bundle. A key renamed in
 * one bundle must be renamed in all of them.
 */
public class Res_ko extends ShortcutResourceBundle {
	/**
	 * The String[][] behind the Object[][] type rejects non-String values with
	 * ArrayStoreException. In ImportParseErr_Text, {0} is the file, {1} the line, {2} the column
	 * and {3} the detail, so callers must pass arguments in that order. In ImportReplace_Text, {0}
	 * names the imported group and {1} the existing one.
	 */
	static final Object[][] contents = new String[][] {
		{ "RuleSet.AddGroup", "규칙 그룹 만들기" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "RuleSet.Export", "내보내기" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "RuleSet.Import", "가져오기" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "General.Paste", "붙여넣기" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "SummaryText", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black><B>규칙 그룹</B>에는 내용 <B>규칙</B>의 모음이 들어 있습니다.  이런 규칙이나 그룹을 정책에 적용하려면 원하는 정책에 <B>끌어 놓거나</B> 도구 모음에 있는 <B>설정 추가</B> 옵션을 사용합니다. <B>액션</B>도 이 과정에서 할당됩니다.</FONT></BODY></HTML>" }, //$NON-NLS-1$
		{ "RuleGroupsBegin", "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "RuleGroupsHTMLText", "<B>규칙 그룹</B><P><B>규칙 그룹</B> 노드는 모든 <B>내용 규칙</B> 그룹을 포함합니다. 모든 규칙 그룹을 보려면 '+' 기호를 클릭합니다.<P> 규칙을 <B>정책</B>에 지정해야 효과가 나타납니다. 규칙을 지정할 때 액션도 지정할 수 있습니다.<P>전체 규칙 그룹을 정책에 신속하게 지정하려면 규칙 그룹의 아이콘을 위로 끌어서 정책 아이콘 위에 놓으면 됩니다." }, //$NON-NLS-1$
		{ "RuleGroupsEnd", "</FONT></BODY></HTML>" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "PasteNothing_Text", "붙여넣을 규칙 그룹이 없습니다." }, //$NON-NLS-1$
		{ "PasteNothing_Title", "붙여넣기에 적당한 것이 없음" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ExportChooser","내보낼 파일 선택" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "XML_Files","XML 파일" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Overwrite_Text","지정된 파일이 존재합니다. 덮어쓰시겠습니까?" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Overwrite_Title","덮어쓰기 확인" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ExportErr_Text","내보내기 파일을 쓰는 도중 오류 발생:\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ExportErr_Title","파일을 쓰는 도중 오류 발생" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportChooser","가져올 파일 선택" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "NotFound_Text","지정한 파일이 존재하지 않습니다." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "NotFound_Title","파일을 찾을 수 없음" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportErr_Text","가져올 파일을 읽는 도중 오류 발생:\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportErr_Title","파일을 읽는 도중 오류 발생" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportParseErr_Text","가져올 파일을 구문 분석하는 도중 오류 발생:\n파일: {0}\n줄: {1} 열: {2}\n{3}" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportParseErr_Title","파일 구문 분석 도중 오류" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportNothing_Text","가져올 규칙 그룹이 없습니다." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportNothing_Title","가져오기에 적당한 것이 없음" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportReplace_Text","규칙 그룹 가져오기: {0}\n기존 규칙 그룹: {1}\n위에 있는 규칙 그룹은 동일한 ID를 갖고 있기 때문에 병합해야 합니다.\n기존의 규칙을 가져온 규칙으로 교체하시겠습니까?" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "ImportReplace_Title","기존 규칙 교체" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "AllYes","모두 예" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "AllNo","모두 아니오" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Cancel","취소" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Yes","예" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "No","아니오" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "Information","정보" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "TooManyRules","{0}과 {1}의 총 규칙이 1000개가 넘습니다. 이 그룹은 무시됩니다." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "shorttext","<B>규칙 그룹</B> 트리 노드를 확장하고 규칙 그룹 노드를 선택하면 내용 규칙을 볼 수 있습니다."}, //$NON-NLS-1$ //$NON-NLS-2$
		{ "exportedrules","exportedrules.xml"}, //$NON-NLS-1$ //$NON-NLS-2$
	};

	@Override
    public Object[][] getContents() {
		// Hands out the static array directly, so every caller sees the same rows.
		return contents;
	}
}
