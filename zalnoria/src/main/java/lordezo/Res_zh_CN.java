package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * Disclaimers settings resources for the Chinese (simplified) language
 */
public class Res_zh_CN extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", "免责声明文本" },
      { "Disclaimer_text_summary", "免责声明文本和内容的位置" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      { "inline_before_message_end", "邮件文本之前(&B)" },
      { "inline_after_message_end", "邮件文本之后(&A)" },
      { "inline_attachment", "作为邮件的附件(&S)" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      { "allow_disclaimers_to_break_signature", "允许添加免责声明以破坏数字签名(&L)" },
      { "insert_disclaimers_as", "插入免责声明:" },
      { "disclaimer_message", "免责声明消息（纯文本）(&D):" },
      { "use_Global", "继承设置自(&I):" },
      { "cancel", "取消" },
      { "oK", "确定" },
      { "enabled", "启用免责声明(&E)" },
      { "error_title", "缺少免责声明" },
      { "error_no_text", "已启用免责声明文本。 请输入免责声明消息。"}
   };

   /**
    * Returns the array of resources.
    * 
    * @return The resource strings.
    */
   public Object[][] getContents() {
      // Unlike the Japanese and Korean files, these values are literal characters, so this file
      // must be compiled with the encoding it is saved in. Callers share this array and must not
      // change it.
      return contents;
   }
}
