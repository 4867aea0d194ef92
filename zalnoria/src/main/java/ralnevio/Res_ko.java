/*
 * Supplies the Korean strings for the Res bundle family. They are served by key through
 * ListResourceBundle from the table returned by getContents.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_ko extends ListResourceBundle
{
    /**
     * The row order carries no meaning. A key missing here falls back to the parent bundle instead
     * of failing, provided a parent is set.
     */
    static final Object[][] contents =
    {
        {"Information", "정보"},
        {"CantDrop", "이곳에 놓을 수 없습니다."},
        {"Cut", "잘라내기"},
        {"Copy", "복사"},
        {"Paste", "붙여넣기"},
        {"LicenseExpired", "라이센스 허용보다 많은 정책을 갖고 있습니다.\r\n더 이상 정책을 추가할 수 없습니다."},
        {"DiskWriteError", "디스크 쓰기 문제로 인하여 정책 및 규칙 설정이\n 저장되지 않았습니다. 사용 가능한 디스크 공간을 확인하십시오."},
        {"ForID", "ID:"},
        
        //Placeholder descriptions
        {"%ATTACHMENTNAME%", "첨부 파일 이름"},
		{"%FILTERCONTEXT%", "필터 구문"},
		{"%FILTERNAME%", "필터 이름"},
		{"%REASON%", "트리거된 원인 필터"},         
		{"%DETECTIONS%", "탐지 사항"},
		{"%CORRUPTIONTYPE%", "손상 유형"},
		{"%SPAMREPORT%", "스팸 보고서"}
    };
	public Object[][] getContents()
	{
        return contents;   
	}
}
