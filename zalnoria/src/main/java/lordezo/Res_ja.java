package lordezo;

import lanrafen.ShortcutResourceBundle;

/**
 * DIsclaimers settings resources for the Japanese language
 */
public class Res_ja extends ShortcutResourceBundle {
   /**
    * The resources
    */
   static final Object[][] contents = new String[][] {
      { "Disclaimer_text", 
      //免責事項のテキスト
      "\u514D\u8CAC\u4E8B\u9805\u306E\u30C6\u30AD\u30B9\u30C8" },
      { "Disclaimer_text_summary", 
      // 免責事項のテキストと内容の場所
      "\u514D\u8CAC\u4E8B\u9805\u306E\u30C6\u30AD\u30B9\u30C8\u3068\u5185\u5BB9\u306E\u5834\u6240" },
      /* STRINGS in OPTItem(s) responsible for disclaimer position selection. */
      /*メッセージ テキストの前(&B) */
      { "inline_before_message_end", "\u30E1\u30C3\u30BB\u30FC\u30B8 \u30C6\u30AD\u30B9\u30C8\u306E\u524D(&B)" },
      /*メッセージ テキストの後(&A) */
      { "inline_after_message_end", "\u30E1\u30C3\u30BB\u30FC\u30B8 \u30C6\u30AD\u30B9\u30C8\u306E\u5F8C(&A)" },
      /*メッセージの添付ファイルとして(&S)  */
      { "inline_attachment", "\u30E1\u30C3\u30BB\u30FC\u30B8\u306E\u6DFB\u4ED8\u30D5\u30A1\u30A4\u30EB\u3068\u3057\u3066(&S)" },
      /* STRING in OPTItem responsible for handling of digitaly signed messages */
      /*免責事項を追加してデジタル署名の破棄を許可(&L) */
      { "allow_disclaimers_to_break_signature", "\u514D\u8CAC\u4E8B\u9805\u3092\u8FFD\u52A0\u3057\u3066\u30C7\u30B8\u30BF\u30EB\u7F72\u540D\u306E\u7834\u68C4\u3092\u8A31\u53EF(&L)" },
      /* 免責事項の挿入: */
      { "insert_disclaimers_as", "\u514D\u8CAC\u4E8B\u9805\u306E\u633F\u5165:" },
      /* 免責事項テキスト (プレーン テキスト) (&D) */
      { "disclaimer_message", "\u514D\u8CAC\u4E8B\u9805\u30C6\u30AD\u30B9\u30C8 (\u30D7\u30EC\u30FC\u30F3 \u30C6\u30AD\u30B9\u30C8) (&D)" },
      /* 以下から設定を継承する(&I): */
      { "use_Global", "\u4ee5\u4e0b\u304b\u3089\u8a2d\u5b9a\u3092\u7d99\u627f\u3059\u308b(&I):" },
      /* キャンセル*/
      { "cancel", "\u30ad\u30e3\u30f3\u30bb\u30eb" },
      { "oK", "OK" },
      /*免責事項の使用を有効にする(&E)*/
      { "enabled", "\u514D\u8CAC\u4E8B\u9805\u306E\u4F7F\u7528\u3092\u6709\u52B9\u306B\u3059\u308B(&E)" },
      /*免責事項の欠落*/
      { "error_title", "\u514D\u8CAC\u4E8B\u9805\u306E\u6B20\u843D" },
      /*免責事項のテキストが有効になっています。 免責事項のテキストを入力してください。*/
      { "error_no_text", "\u514D\u8CAC\u4E8B\u9805\u306E\u30C6\u30AD\u30B9\u30C8\u304C\u6709\u52B9\u306B\u306A\u3063\u3066\u3044\u307E\u3059\u3002 \u514D\u8CAC\u4E8B\u9805\u306E\u30C6\u30AD\u30B9\u30C8\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002" }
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
