/*
 * Korean texts for the HTTP settings dialog, held as {key, text} rows read through getContents.
 * use_Global ends with the marker (&I) and a trailing space, which is part of the stored text,
 * while the Add, Edit and Delete buttons carry no ampersand.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_ko extends ShortcutResourceBundle
{
	/**
	 * Holds the same 19 keys as Res_en, each once, so a key added there needs a row here too if it
	 * is to be translated.
	 */
	static final Object[][] contents = new String[][] {
        {"use_Global","다음에서 설정 상속(&I): "},
        {"Cancel","취소"},
        {"Ok","확인"},
        {"SettingsSummaryText", "HTTP 데이터 스트림 처리 설정"},
        {"SettingsName","HTTP 설정"},
        {"ScanningOptionsLabel", "검색 옵션:"},
        {"NotCleanPostRequest", "업로드된 데이터의 POST 데이터 요청을 제거/수정하지 않음"},
        {"NotAVScanHeaders", "바이러스의 머리글을 검색하지 않음"},
        {"ExclusionLabel", "다음 내용 형식을 검색하지 않음:"},
        {"AddButton", "추가"},
        {"EditButton", "편집"},
        {"DeleteButton", "삭제"},
        {"AddExclusionLabel", "내용 형식 이름 추가"},
        {"AddExclusionTitle", "내용 형식 추가"},
        {"EditExclusionLabel", "내용 형식 이름 편집"},
        {"EditExclusionTitle", "내용 형식 편집"},
        {"InvalidCharacter", "내용 형식 이름에 잘못된 문자가 포함되어 있습니다.\n('a'-'z'), '-' 또는 '/'만 사용하십시오."},
        {"TypeAlreadyExcluded", "내용 형식 이름이 예상되는 형식과 맞지 않습니다.\n예: multimedia/real-audio"},
        {"InvalidExclusion", "잘못된 내용 형식"}

	};

	public Object [][] getContents ()
	{
		return contents;
	}



}
