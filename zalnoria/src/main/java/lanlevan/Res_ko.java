package lanlevan;

import lanrafen.ShortcutResourceBundle;

/**
 * The Korean Resource Bundle for the content used for the settings
 * panels in the Alert Settings Dialog Box
 */
public class Res_ko extends ShortcutResourceBundle {
    /**
     * Keys must match the other Res_* bundles and the keys that Settings returns.
     */
    static final Object[][] contents = {
    {"use_Global", "다음에서 설정 상속(&I): "},
    {"Cancel", "취소"},
    {"Ok", "확인"},
    {"EditHeader", "머리글 편집"},
    {"EditFooter", "바닥글 편집"},
    {"AlertSettingsSummaryText", "표준 정책 경고 구성에 대한 경고 설정"},
    {"AlertSettingsName", "경고 설정"},
    {"HeaderLabel", "경고 머리글(&A):"},
    {"FooterLabel", "경고 바닥글(&A):"},
    {"UseDefault", "기본값 사용(&D)"},
    {"AlertFileLabel", "경고 파일 이름(&N):"},
    };
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public Object[][] getContents() 
    { 
        return contents; 
    } 
}
