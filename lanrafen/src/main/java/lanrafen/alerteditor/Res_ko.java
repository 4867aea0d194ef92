/*
 * Supplies Korean display text for the alert editor as key and translated-string pairs handed to
 * the base bundle through getContents.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

/**
 *  Resource bundle for korean
 */
public class Res_ko extends ShortcutResourceBundle {
    /**
     * Rows pair a key with Korean text. Markers such as (&V) are kept inside the value, and the
     * AccessHeader value holds a newline that splits it into two lines.
     */
    static final Object[][] contents = new String[][] {
	{ "LightGray", "밝은 회색" },
	{ "Gray", "회색" },
	{ "DarkGray", "어두운 회색" },
	{ "Black", "검정색" },
	{ "Cyan", "사이안" },
	{ "Blue", "파란색" },
	{ "Green", "녹색" },
	{ "Yellow", "노란색" },
	{ "Orange", "주황색" },
	{ "Red", "빨간색" },
	{ "Pink", "분홍색" },
	{ "Magenta", "마젠타" },
	{ "AlertEditor", "경고 편집기" },
	{ "OK", "확인" },
	{ "Cancel", "취소" },
	{ "View", "보기(&V)" },
	{ "Edit", "편집(&E)" },
	{ "Cut", "잘라내기" },
	{ "Copy", "복사" },
	{ "Paste", "붙여넣기" },
	{ "SelectAll", "모두 선택" },
	{ "Style", "스타일(&S)" },
	{ "Bold", "굵게" },
	{ "Italic", "기울임꼴" },
	{ "Underline", "밑줄" },
	{ "Color", "색상(&C)" },
	{ "Size", "크기(&Z)" },
	{ "Token", "토큰" },
	{ "Image", "이미지" },
	{ "InsertToken", "토큰 선택" },
	{ "Insert", "삽입(&I)" },
	{ "TokenLabel", "토큰:" },
	{ "Description", "설명:" },
	{ "PageTitle", "제목:" },
	{ "BodyLabel", "본문(&B):" },
	{ "UseDefaultAlert", "기본 경고 사용(&D)" },
	{ "AddHeader", "경고 머리글 및 바닥글을 정의하는 정책 포함" },
	{ "RemoveHeader", "경고 머리글 및 바닥글을 정의하는 정책 제거" },
	{ "Hide", "숨기기" },
	{ "Show", "표시" },
	{ "ShowHeader", "머리글 및 바닥글 표시" },
	{ "HideHeader", "머리글 및 바닥글 숨기기" },
	{ "HeaderLabel", "머리글" },
	{ "FooterLabel", "바닥글" },
	{ "Editable", "이곳은 편집할 수 있는 영역입니다." },
	{ "NotEditable", "이곳은 편집할 수 없는 영역입니다." },
	{ "AccessHeader", "머리글 및 바닥글은 모든 정책에 대해 수정될 수 있습니다.\n이것은 경고 설정 내에서 수행됩니다." },
	{ "EndOfHeader", "머리글 끝" },
	{ "EndOfFooter", "바닥글 끝" },
    };

    /**
     * Hands back the same static array on every call, so any change made through it affects all
     * later readers of this table.
     */
    public Object[][] getContents() { return contents; }
}
