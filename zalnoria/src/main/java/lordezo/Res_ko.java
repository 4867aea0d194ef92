package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * Disclaimers settings resources for the Korean language
 */
public class Res_ko extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", 
      //고지 사항 텍스트
      "\uACE0\uC9C0 \uC0AC\uD56D \uD14D\uC2A4\uD2B8" },
      { "Disclaimer_text_summary", 
      // 고지 사항 텍스트 및 내용의 위치
      "\uACE0\uC9C0 \uC0AC\uD56D \uD14D\uC2A4\uD2B8 \uBC0F \uB0B4\uC6A9\uC758 \uC704\uCE58" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      /*메시지 텍스트 이전(&B) */
      { "inline_before_message_end", "\uBA54\uC2DC\uC9C0 \uD14D\uC2A4\uD2B8 \uC774\uC804(&B)" },
      /*메시지 텍스트 이후(&A) */
      { "inline_after_message_end", "\uBA54\uC2DC\uC9C0 \uD14D\uC2A4\uD2B8 \uC774\uD6C4(&A)" },
      /*메시지의 첨부 파일로(&S)  */
      { "inline_attachment", "\uBA54\uC2DC\uC9C0\uC758 \uCCA8\uBD80 \uD30C\uC77C\uB85C(&S)" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      /*디지털 서명을 해제할 수 있도록 고지 사항 추가 허용(&L) */
      { "allow_disclaimers_to_break_signature", "\uB514\uC9C0\uD138 \uC11C\uBA85\uC744 \uD574\uC81C\uD560 \uC218 \uC788\uB3C4\uB85D \uACE0\uC9C0 \uC0AC\uD56D \uCD94\uAC00 \uD5C8\uC6A9(&L)" },
      /* 고지 사항 삽입: */
      { "insert_disclaimers_as", "\uACE0\uC9C0 \uC0AC\uD56D \uC0BD\uC785:" },
      /* 고지 사항 메시지(일반 텍스트)(&D): */
      { "disclaimer_message", "\uACE0\uC9C0 \uC0AC\uD56D \uBA54\uC2DC\uC9C0(\uC77C\uBC18 \uD14D\uC2A4\uD2B8)(&D):" },
      /* 다음에서 설정 상속(&I): */
      { "use_Global", "\uB2E4\uC74C\uC5D0\uC11C \uC124\uC815 \uC0C1\uC18D(&I): " },
      /* 취소*/
      { "cancel", "\uCDE8\uC18C" },
      { "oK", "\uD655\uC778" },
      /* 고지 사항 사용(&E)*/
      { "enabled", "\uACE0\uC9C0 \uC0AC\uD56D \uC0AC\uC6A9(&E)" },
      /* 누락된 고지 사항*/
      { "error_title", "\uB204\uB77D\uB41C \uACE0\uC9C0 \uC0AC\uD56D" },
      /* 고지 사항 텍스트가 활성화되었습니다. 고지 사항 메시지를 입력하십시오.*/
      { "error_no_text", "\uACE0\uC9C0 \uC0AC\uD56D \uD14D\uC2A4\uD2B8\uAC00 \uD65C\uC131\uD654\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uACE0\uC9C0 \uC0AC\uD56D \uBA54\uC2DC\uC9C0\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624." }
   };

   /**
    * Returns the array of resources.
    * 
    * @return The resource strings.
    */
   public Object[][] getContents() {
      return contents;
   }
}
