package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
 * Japanese text for the MIME and mail message settings screens, looked up by the string key in
 * each row.
 */
public class Res_ja extends ShortcutResourceBundle
{
  /**
   * Each row is a {key, text} pair. The array is created as String[][], so storing anything other
   * than a String into a row throws ArrayStoreException, even though the declared type is
   * Object[][]. Pairs such as TreatAsCorrupt and TreatAsCorrupt2, or AddButton and AddButton2,
   * carry the same wording with a different letter after "&". A change to the wording should go to
   * both rows of a pair.
   */
  static final Object[][] contents = new String[][]
    {
     {"use_Global", "以下から設定を継承する(&I):"},
     {"Cancel", "キャンセル"},
     {"Ok", "OK"},
     {"SettingsSummaryText", "メール メッセージの処理設定"},
     {"SettingsName", "メール設定"},
     {"UseDefault", "デフォルトを使用する"},
     {"AdvancedButton", "詳細設定(&V)..."},

     // display MIME high risk options label
     {"HighRiskLabel", "以下の種類の MIME メッセージに対して実行するアクション(&A):"},

     // handling MIME message/partial and message/external-body message submessages
     {"MultipartPartial", "message/partial メッセージ:"},
     {"MultipartExternal", "message/external-body メッセージ:"},

     // prefix message subject label
     {"PrefixSubjectLabel", "メッセージの件名のプリフィックス(&P):"},
     {"PrefixSubjectTooltip", "コンテンツ フィルタまたはウイルス対策によるメッセージの変更があった場合にプリフィックスを追加する"},

     // MIME message header label
     {"HeaderCorruptionLabel", "MIME メッセージのヘッダの破損:"},
     {"TreatAsCorrupt", "破損したコンテンツとして処理し、適切なアクションを実行する(&C)"},
     {"DoNotTreatAsCorrupt", "破損したコンテンツとして処理しない(&O)"},
     {"TreatAsCorrupt2", "破損したコンテンツとして処理し、適切なアクションを実行する(&U)"},
     {"DoNotTreatAsCorrupt2", "破損したコンテンツとして処理しない(&N)"},
     {"HeaderCorruptionWarning", "この設定を有効にすると、\n無害ではあるが破損しているメッセージが検出されます。"},

     // MIME attachment label
     {"InliningOfLabel", "MIME メッセージに添付されるアラートおよび免責事項:"},
     {"InlineAttachments", "添付ファイルをインライン表示する(&L)"},
     {"ContentAlsoBelowTooltip", "メッセージ本文の下にコンテンツが表示されます"},
     {"DontInlineAttachments", "添付ファイルをインライン表示しない(&N)"},
     {"ContentOnlyInsideTooltip", "コンテンツは添付ファイル内にのみ表示されます"},

     // charset encoding label
     {"EncodingOfAttachmentsLabel", "MIME メッセージの添付ファイルに優先的に使用する再エンコード方法:"},
     {"UsingUTF-8", "UTF-8 形式で再エンコードする"},
     {"UsingSpecifiedCharset", "特定の文字セットで再エンコードする(&S)"},
     {"UsingUnicodeRefs", "HTML unicode で再エンコードする(&H)"},
     {"UsingOriginal", "独自のメッセージ エンコード形式で再エンコードする(&G)"},
     {"EncodingWarning", "メッセージを特定の文字セットに再エンコードすると、他言語の文字が失われる場合があります"},

     // Default and Customised text
     {"DefaultReplacement", "デフォルト"},
     {"CustomisedReplacement", "カスタム"},
     {"NotApplicable", "適用不可"},

     // alert label
     {"AlertLabel", "アラート:"},

     // message/partial and external-body message actions
     {"PartialMessageActionTitle", "message/partial メッセージ"},
     {"ExternalBodyActionTitle", "message/external-body メッセージ"},

     {"WhenPartialMessage", "message/partial メッセージが検出された場合(&P):"},

     {"WhenExternalBodyMessage", "message/external-body メッセージが検出された場合(&E):"},

     {"AndAlso", "そしてまた(&A)"},

     // MIME dialog title
     {"AdvancedDialogTitle", "MIME の詳細設定"},

     // MIME message null characters label
     {"NullCharsLabel", "ヘッダにヌル文字が含まれている MIME メッセージ"},

     // MIME message inconsistent line ends label
     {"InconsistentLineEnd", "行末が不揃いな MIME メッセージ:"},

     // MIME max mime parts label
     {"MaxMimeParts", "MIME パート数が次の値を超えた場合に破損メッセージとして処理する(&X):"},

     // MIME attachment selection titles and labels
     {"MimeTypeClass", "MIME タイプの分類"},
     {"TextAttachments", "以下の MIME タイプをテキスト形式の添付ファイルとして処理する:"},
     {"BinAttachments", "以下の MIME タイプをバイナリ形式の添付ファイルとして処理する:"},
     {"AddButton", "追加(&A)"},
     {"RemoveButton", "削除(&R)"},
     {"AddButton2", "追加(&D)"},
     {"RemoveButton2", "削除(&E)"},
     {"AddMIMEAsTextTitle", "MIME タイプをテキストとして処理する"},
     {"AddMIMEAsBinTitle", "MIME タイプをバイナリとして処理する"},
     {"AddMIMEAsTextLabel", "テキスト形式の添付ファイルとして処理する MIME 対応を追加する"},
     {"AddMIMEAsBinLabel", "バイナリ形式の添付ファイルとして処理する MIME 対応を追加する"},
     {"MIMETypeAlreadyAssigned", "この MIME タイプはすでにバイナリ形式またはテキスト形式の添付ファイルとして処理されています"},
     {"InvalidMIMECharacter", "MIME タイプは 'a'-'z' および '-') を使用して入力してください"},

     // invalid MIME type warning
     {"InvalidMIMEAssignment", "MIME タイプの割り当てが不正です"},

     // transfer encoding label
     {"TransferEncoding", "テキスト部分に設定するコンテンツ転送エンコーディング(&P):"},
     {"Attempt7Bit", "テキストが 7 ビットの場合エンコードしない(&7)"},

     // default decode charset label
     {"DefaultDecodeCharset", "デフォルトのデコード文字セット(&S):"},

     // header corruption warning
     {"WarnHeaderCorrupt",
      "これを破損状態とみなすと、有効な電子メールも受信できなくなる場合があります。\n" +
      "ただし、ウイルス感染を隠すために、ヘッダが破壊されることもあります。\n" +
      "したがって、これを破損状態とみなす方が安全です。\n" +
      "\n" +
      "続行しますか?"},

     // null corruption warning
     {"WarnNullCorrupt",
      "これを破損状態とみなすと、多言語対応の有効な電子メールも受信できなくなる場合があります。\n" +
      "ただし、ウイルス感染を隠すために、ヘッダに null 文字が使用されることもあります。\n" +
      "したがって、これを破損状態とみなす方が安全です。\n" +
      "\n" +
      "続行しますか?"}
    };

  /**
   * Returns the shared static array itself, not a copy. The final modifier only fixes the
   * reference, so a caller writing into a row changes that text for every later user of this
   * class.
   */
  public Object[][] getContents()
  {
    return contents;
  }

} // End of class Res_ja
