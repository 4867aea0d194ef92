/*
 * Supplies Korean display text for the mail message handling settings screens and the advanced
 * MIME settings dialog as fixed key and text pairs. Lookup of a key is left to the
 * ShortcutResourceBundle parent, which reads the pairs through getContents. The class holds no
 * other state.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

public class Res_ko extends ShortcutResourceBundle {
	/**
	 * Each row is a two-element pair with the lookup key first and the Korean text second. Keys
	 * must match the ones used by the code that reads this bundle, so only the second element is
	 * translated. Because the runtime array is String[][], storing a non-String value in it
	 * through the Object[][] field would throw ArrayStoreException. Some texts embed \n to break a
	 * message over several lines. Near-identical keys such as AddButton and AddButton2 differ only
	 * in the letter inside the parentheses.
	 */
	static final Object[][] contents=new String[][]{
		{"use_Global", "다음에서 설정 상속(&I): "},

		{"Cancel", "취소"}, 
		{"Ok", "확인"}, 

		{"SettingsSummaryText", "메일 메시지 처리 설정"}, 
		{"SettingsName", "메일 설정"}, 
		{"UseDefault", "기본값 사용"}, 
		{"AdvancedButton", "고급(&V)..."}, 
		{"HighRiskLabel", "다음 MIME 메시지 유형에 대해 취할 액션(&A):"}, 
		{"MultipartPartial", "message/partial 메시지:"},
		{"MultipartExternal", "message/external-body 메시지:"},
		{"PrefixSubjectLabel", "메시지 제목에 접두어 사용(&P):"},
		{"PrefixSubjectTooltip", "메시지에 내용 필터링 또는 안티바이러스 수정이 수행될 때 추가할 접두어 "},
		{"HeaderCorruptionLabel", "MIME 메시지 내의 머리글 손상"},
		{"TreatAsCorrupt", "손상된 내용으로 취급하고 적절한 액션 수행(&C)"},
		{"DoNotTreatAsCorrupt", "손상된 내용으로 취급하지 않음(&O)"},
		{"TreatAsCorrupt2", "손상된 내용으로 취급하고 적절한 액션 수행(&U)"},
		{"DoNotTreatAsCorrupt2", "손상된 내용으로 취급하지 않음(&N)"},
		{"HeaderCorruptionWarning", "이러한 설정은 무해하지만 손상된 \n 메시지를 탐지할 수 있다는 점에 주의하십시오."},
		{"InliningOfLabel", "MIME 메시지 내의 경고 및 고지 사항 첨부 파일:"},
		{"InlineAttachments", "첨부 파일 인라인(&L)"},
		{"ContentAlsoBelowTooltip", "내용이 메시지 본문 바로 아래에도 표시됨"},
		{"DontInlineAttachments", "첨부 파일을 인라인 처리하지 않음(&N)"},
		{"ContentOnlyInsideTooltip", "내용이 첨부 파일 내에만 표시됨"},
		{"EncodingOfAttachmentsLabel", "MIME 메시지 내의 선호하는 첨부 파일 재암호화:"},
		{"UsingUTF-8", "UTF-8을 사용하여 재암호화"},
		{"UsingSpecifiedCharset", "지정된 문자 집합을 사용하여 재암호화(&S):"},
		{"UsingUnicodeRefs", "숫자 유니코드 참조가 포함된 HTML을 사용하여 재암호화(&H)"},
		{"UsingOriginal", "원본 메시지 인코딩을 사용하여 재암호화(&G)"},
		{"EncodingWarning", "특정 문자 집합으로 메시지를 재암호화하면 다른 언어의 문자 집합이 손실될 수 있다는 점에 주의하십시오."},
		{"DefaultReplacement", "기본값"},
		{"CustomisedReplacement", "사용자 정의"},
		{"NotApplicable", "적용되지 않음"},

		// Some global items
		{"AlertLabel", "경고:"},

		// For inbound "potentially high-risk message" handling
		{"PartialMessageActionTitle", "message/partial 메시지"},
		{"ExternalBodyActionTitle", "message/external-body 메시지"},

		{"WhenPartialMessage", "message/partial 메시지가 탐지될 경우(&P):"},
		{"WhenExternalBodyMessage", "message/external-body 메시지가 탐지될 경우(&E):"},
		{"AndAlso", "또한(&A)"},

		// The popup "Advanced MIME settings" dialog
		{"AdvancedDialogTitle", "고급 MIME 설정"},

		{"NullCharsLabel", "머리글에 널 문자가 포함된 MIME 메시지"},
		{"InconsistentLineEnd", "일치하지 않는 줄 끝이 포함된 MIME 메시지:"},
		{"MaxMimeParts", "MIME 부분의 수가 초과될 경우 손상된 것으로 취급(&X):"},
		{"MimeTypeClass", "MIME 유형 분류"},
		{"TextAttachments", "다음 MIME 유형을 텍스트 첨부 파일로 취급:"},
		{"BinAttachments", "다음 MIME 유형을 바이너리 첨부 파일로 취급:"},
		{"AddButton", "추가(&A)"},
		{"RemoveButton", "제거(&R)"},
		{"AddButton2", "추가(&D)"},
		{"RemoveButton2", "제거(&E)"},
		{"AddMIMEAsTextTitle", "MIME 유형을 텍스트로 취급"},
		{"AddMIMEAsBinTitle", "MIME 유형을 바이너리로 취급"},
		{"AddMIMEAsTextLabel", "텍스트 첨부 파일로 취급된 MIME 유형 추가"},
		{"AddMIMEAsBinLabel", "바이너리 첨부 파일로 취급된 MIME 유형 추가"},
		{"MIMETypeAlreadyAssigned", "이 MIME 유형은 이미 바이너리 또는 텍스트 첨부 파일로 취급되었습니다."},
		{"InvalidMIMECharacter", "MIME 유형은 'a'-'z' 및 '-' 문자로 구성되어야 합니다.)"},
		{"InvalidMIMEAssignment", "잘못된 MIME 유형 할당"},

		{"TransferEncoding", "텍스트 부분에 대한 우선 내용 전송 암호화(&P):"},
		{"Attempt7Bit", "7비트 텍스트일 경우 암호화하지 않음(&7)"},

		{"DefaultDecodeCharset", "기본 복호화 문자 집합(&S):"},

		{"WarnHeaderCorrupt", "이것을 손상된 것으로 취급하면 유효한 메일을 받지 못할 수 있습니다.\n그러나 머리글 손상이 바이러스 내용을 숨기는 데 사용될 수 있으므로\n이것을 손상된 것으로 취급하는 것이 보다 안전한 옵션이 될 수 있습니다.\n\n계속하시겠습니까?"},
		{"WarnNullCorrupt", "이것을 손상된 것으로 취급하면 유효한 국제 메일을 받지 못할 수 있습니다.\n그러나 머리글 내의 널 문자가 바이러스 내용을 숨기는 데 사용될 수 있으므로\n이것을 손상된 것으로 취급하는 것이 보다 안전한 옵션이 될 수 있습니다.\n\n계속하시겠습니까?"},

	}; 

	/**
	 * Returns the shared static array itself rather than a copy, so every call gives the same
	 * instance, and a change made through it is visible to later callers.
	 */
	public Object[][] getContents() {return contents;}

}
