/*
 * Supplies the traditional Chinese text for the same MIME mail-handling settings screen, using the
 * same keys in the same order as the simplified Chinese table above. The rows live in one static
 * array, and getContents is the only behaviour the class adds to ShortcutResourceBundle. The
 * _zh_TW suffix follows the Java resource bundle naming scheme for Chinese as used in Taiwan. Keys
 * must be spelled exactly as the other table spells them, including UsingUTF-8, or lookups for
 * that key will not match this text.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
	  	 * Resource bundle for location specific text used in the MIME UI.
*/
public class Res_zh_TW extends ShortcutResourceBundle
{
  /* Get the actual strings */
  static final Object[][] contents = new String[][] { 		
      { "use_Global", "繼承設定自(&I):" },
      { "Cancel", "取消" },
      { "Ok", "確定" },
      { "SettingsSummaryText", "處理郵件訊息的設定" },
      { "SettingsName", "郵件設定" },
      { "UseDefault", "使用預設值" },
      { "AdvancedButton", "進階(&V)..." },
      { "HighRiskLabel", "針對下列 MIME 郵件類型採取的動作(&A):" },
      { "MultipartPartial", "郵件/部份郵件:" },
      { "MultipartExternal", "郵件/外部本文郵件:" },
      { "PrefixSubjectLabel", "郵件主旨前置詞(&P):" },
      { "PrefixSubjectTooltip", "對郵件進行內容篩選或防毒修改時所加的前置詞" },
      { "HeaderCorruptionLabel", "MIME 郵件中的標題損毀" },
      { "TreatAsCorrupt", "當成損毀內容來處理並採取適當的動作(&C)" },
      { "DoNotTreatAsCorrupt", "不要當成損毀內容來處理(&O)" },
      { "TreatAsCorrupt2", "當成損毀內容來處理並採取適當的動作(&U)" },
      { "DoNotTreatAsCorrupt2", "不要當成損毀內容來處理(&N)" },
      { "HeaderCorruptionWarning", "請注意，進行這項設定可能會造成\n偵測到無害但損毀的郵件。" },
      { "InliningOfLabel", "MIME 郵件中的警示與免責聲明附件:" },
      { "InlineAttachments", "內嵌附件(&L)" },
      { "ContentAlsoBelowTooltip", "內容也會顯示在郵件本文底下" },
      { "DontInlineAttachments", "不要內嵌附件(&N)" },
      { "ContentOnlyInsideTooltip", "內容只會出現在附件裡面" },
      { "EncodingOfAttachmentsLabel", "將 MIME 郵件中的附件以偏好設定重新編碼:" },
      { "UsingUTF-8", "使用 UTF-8 重新編碼" },
      { "UsingSpecifiedCharset", "使用指定字元集重新編碼(&S):" },
      { "UsingUnicodeRefs", "使用具有數字 Unicode 參照的 HTML 重新編碼(&H)" },
      { "UsingOriginal", "使用原始郵件編碼加以重新編碼(&G)" },
      { "EncodingWarning", "請注意，將郵件重新編碼為指定的字元集，可能會造成其他語言的字元遺失" },
      { "DefaultReplacement", "預設" },
      { "CustomisedReplacement", "自訂" },
      { "NotApplicable", "不適用" },
      { "AlertLabel", "警示:" },
      { "PartialMessageActionTitle", "郵件/部份郵件" },
      { "ExternalBodyActionTitle", "郵件/外部本文郵件" },
      { "WhenPartialMessage", "偵測到郵件/部份郵件時(&P):" },
      { "WhenExternalBodyMessage", "偵測到郵件/外部本文郵件時(&E):" },
      { "AndAlso", "另外(&A)" },
      { "AdvancedDialogTitle", "進階 MIME 設定" },
      { "NullCharsLabel", "標題中含有 Null 字元的 MIME 郵件" },
      { "InconsistentLineEnd", "行尾結束符號不一致的 MIME 郵件:" },
      { "MaxMimeParts", "當成損毀內容來處理，當 MIME 部份數目超過(&X):" },
      { "MimeTypeClass", "MIME 類型分類" },
      { "TextAttachments", "將下列 MIME 類型當成文字附件來處理:" },
      { "BinAttachments", "將下列 MIME 類型當成二進位附件來處理:" },
      { "AddButton", "新增(&A)" },
      { "RemoveButton", "移除(&R)" },
      { "AddButton2", "新增(&D)" },
      { "RemoveButton2", "移除(&E)" },
      { "AddMIMEAsTextTitle", "將 MIME 類型當成文字來處理" },
      { "AddMIMEAsBinTitle", "將 MIME 類型當成二進位來處理" },
      { "AddMIMEAsTextLabel", "新增 MIME 類型以當成文字附件來處理" },
      { "AddMIMEAsBinLabel", "新增 MIME 類型以當成二進位附件來處理" },
      { "MIMETypeAlreadyAssigned", "這個 MIME 類型已當成二進位或文字附件來處理" },
      { "InvalidMIMECharacter", "MIME 類型應該是由 'a'-'z' 及 '-' 字元所組成" },
      { "InvalidMIMEAssignment", "MIME 類型指定無效" },
      { "TransferEncoding", "偏好的文字內容傳輸編碼方式(&P):" },
      { "Attempt7Bit", "如果文字是 7 位元，勿加以編碼(&7)" },
      { "DefaultDecodeCharset", "預設的解碼字元集(&S):" },

      { "WarnHeaderCorrupt", "將此郵件當作損毀內容來處理可能會導致無法接收到正常的郵件。\n不過，含有損毀標題的郵件也可能被利用並隱藏病毒，\n所以，將此郵件當作損毀內容來處理是較安全的選擇。\n\n您要繼續進行嗎？" },
      { "WarnNullCorrupt", "將此郵件當作損毀內容來處理可能會導致無法接收到正常的國際郵件。\n不過，標題資訊中含有 Null 字元也可能被利用並隱藏病毒，\n所以，將此郵件當作損毀內容來處理是較安全的選擇。\n\n您要繼續進行嗎？" }

  };

	/**
	 * Gives back the key and text rows, each a two-element pair with the key first. The blank
	 * lines around the two warning rows do not affect the array. Those warnings use "\n\n" to
	 * leave an empty line before the closing question. The array was created as String[][], so
	 * writing a non-String element into any row throws ArrayStoreException even though the
	 * declared type is Object[][].
	 */
	public Object[][] getContents()
	{
		// Hands out the one static array shared by all instances rather than a copy, so any change
		// made to its rows through this result changes what every later caller gets.
		return contents;
	}

};
