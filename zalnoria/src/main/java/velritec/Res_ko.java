/*
 * Korean strings for the content-scanning settings, supplied as key/text rows through getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_ko extends ShortcutResourceBundle {

	/**
	 * As in the Japanese table, each & sits in a trailing parenthesis and reuses the English
	 * letter, for example (&D) for edit.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "다음에서 설정 상속(&I): " },
		{ "cancel", "취소" },
		{ "ok", "확인" },
		{ "enabled", "내용 스캐너 사용(&E)" },
		{ "edit", "편집(&D)" },
		{ "extend_text_scanning_", "모든 첨부 파일로 텍스트 검색 확장(&X)" },
		{ "replacement_text", "금지된 내용을 다음 텍스트로 교체(&R):" },
	   	{ "ContentSettingsSummaryText", "내용 검색 옵션 및 금지된 내용을 대체하는 텍스트" },
		{ "ContentSettingsDisplayName", "내용 스캐너" },
		{ "ScanIntoDocs", "문서 및 데이터베이스 형식의 내용 검색 사용(&N)" },
	};//end contents

	public Object [][] getContents() {
		return contents;
	}


}
