package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * Disclaimers settings resources for the Chinese (traditional) language
 */
public class Res_zh_TW extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", "免責聲明文字" },
      { "Disclaimer_text_summary", "免責聲明文字和內容位置" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      { "inline_before_message_end", "在郵件文字之前(&B)" },
      { "inline_after_message_end", "在郵件文字之後(&A)" },
      { "inline_attachment", "作為郵件附件(&S)" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      { "allow_disclaimers_to_break_signature", "允許新增免責聲明以破壞數位簽章(&L)" },
      { "insert_disclaimers_as", "插入免責聲明:" },
      { "disclaimer_message", "免責聲明訊息 (純文字)(&D):" },
      { "use_Global", "繼承設定自(&I):" },
      { "cancel", "取消" },
      { "oK", "確定" },
      { "enabled", "啟用免責聲明(&E)" },
      { "error_title", "遺漏免責聲明" },
      { "error_no_text", "免責聲明文字已啟用。 請輸入免責聲明訊息。" }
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
