/*
 * Supplies the simplified Chinese text for a MIME mail-handling settings screen as a fixed table
 * of key and translated-string pairs, held in one static array and handed out through getContents.
 * The class adds no behaviour beyond that one method, and reading the table is left to code
 * outside it. The _zh_CN suffix follows the Java resource bundle naming scheme for Chinese as used
 * in China. The _zh_TW class below carries the same set of keys, so a key added or renamed here
 * must change there as well.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
 * Resource bundle for location specific text used in the Mmime UI.
 *
 */
public class Res_zh_CN extends ShortcutResourceBundle
{
	/* Get the actual strings */
	static final Object[][] contents = new String[][]
	{			
		{ "use_Global", "继承设置自(&I):" },
		{ "Cancel", "取消" },
		{ "Ok", "确定" },
		{ "SettingsSummaryText", "邮件处理方式设置" },
		{ "SettingsName", "邮件设置" },
		{ "UseDefault", "使用默认值" },
		{ "AdvancedButton", "高级(&V)..." },
		{ "HighRiskLabel", "针对以下 MIME 邮件类型采取的动作(&A):" },
		{ "MultipartPartial", "message/partial 格式邮件:" },
		{ "MultipartExternal", "message/external-body 格式邮件:" },
		{ "PrefixSubjectLabel", "邮件主题前缀(&P):" },
		{ "PrefixSubjectTooltip", "在对邮件进行内容过滤或防病毒修改后添加的前缀。" },
		{ "HeaderCorruptionLabel", "MIME 邮件中损坏的邮件头" },
		{ "TreatAsCorrupt", "作为损坏内容处理并采取相应动作(&C)" },
		{ "DoNotTreatAsCorrupt", "不作为损坏内容处理(&O)" },
		{ "TreatAsCorrupt2", "作为损坏内容处理并采取相应动作(&U)" },
		{ "DoNotTreatAsCorrupt2", "不作为损坏内容处理(&N)" },
		{ "HeaderCorruptionWarning", "请注意，启用此设置可能导致检测到\n无害但是已损坏的邮件。" },
		{ "InliningOfLabel", "MIME 邮件中的警报和免责声明附件:" },
		{ "InlineAttachments", "内嵌附件(&L)" },
		{ "ContentAlsoBelowTooltip", "内容还将显示在邮件正文下面" },
		{ "DontInlineAttachments", "不内嵌附件(&N)" },
		{ "ContentOnlyInsideTooltip", "内容只显示在附件中" },
		{ "EncodingOfAttachmentsLabel", "MIME 邮件附件的首选重新编码方法:" },
		{ "UsingUTF-8", "使用 UTF-8 重新编码" },
		{ "UsingSpecifiedCharset", "使用指定的字符集重新编码(&S):" },
		{ "UsingUnicodeRefs", "使用引用了数字 unicode 的 HTML 重新编码(&H)" },
		{ "UsingOriginal", "使用原始邮件的编码方式重新编码(&G)" },
		{ "EncodingWarning", "请注意，使用指定字符集对邮件进行重新编码，可能导致其它语言的字符丢失" },
		{ "DefaultReplacement", "默认" },
		{ "CustomisedReplacement", "自定义" },
		{ "NotApplicable", "不适用" },
		{ "AlertLabel", "警报:" },
		{ "PartialMessageActionTitle", "message/partial 格式邮件" },
		{ "ExternalBodyActionTitle", "message/external-body 格式邮件" },
		{ "WhenPartialMessage", "检测到 message/partial 格式邮件时(&P):" },
		{ "WhenExternalBodyMessage", "检测到 message/external-body 格式邮件时(&E):" },
		{ "AndAlso", "以及(&A)" },
		{ "AdvancedDialogTitle", "MIME 高级设置" },
		{ "NullCharsLabel", "邮件头中含有 null 字符的 MIME 邮件" },
		{ "InconsistentLineEnd", "行结束符不一致的 MIME 邮件:" },
		{ "MaxMimeParts", "如果 MIME 部分的数目超过以下值，则作为损坏邮件处理(&X):" },
		{ "MimeTypeClass", "MIME 类型分类" },
		{ "TextAttachments", "将以下 MIME 类型作为文本附件处理:" },
		{ "BinAttachments", "将以下 MIME 类型作为二进制附件处理:" },
		{ "AddButton", "添加(&A)" },
		{ "RemoveButton", "删除(&R)" },
		{ "AddButton2", "添加(&D)" },
		{ "RemoveButton2", "删除(&E)" },
		{ "AddMIMEAsTextTitle", "将 MIME 类型作为文本处理" },
		{ "AddMIMEAsBinTitle", "将 MIME 类型作为二进制处理" },
		{ "AddMIMEAsTextLabel", "添加要作为文本附件处理的 MIME 类型" },
		{ "AddMIMEAsBinLabel", "添加要作为二进制附件处理的 MIME 类型" },
		{ "MIMETypeAlreadyAssigned", "此 MIME 类型已作为二进制或文本附件处理" },
		{ "InvalidMIMECharacter", "MIME 类型应由字符 'a'-'z' 和 '-') 组成" },
		{ "InvalidMIMEAssignment", "指定的 MIME 类型无效" },
		{ "TransferEncoding", "首选的文本内容传输编码方式(&P):" },
		{ "Attempt7Bit", "如果文本为 7 位，请不要编码(&7)" },
		{ "DefaultDecodeCharset", "默认解码字符集(&S):" },
		{ "WarnHeaderCorrupt", "将此邮件当作损坏内容处理可能会导致无法接收正常的邮件。\n但是，如果邮件头损坏，邮件有可能包含病毒，\n因此，将此邮件当作损坏内容来处理是较安全的选择。\n\n是否要继续？" },
		{ "WarnNullCorrupt", "将此邮件当作损坏内容处理可能会导致无法接收正常的国际邮件。\n但是，如果邮件头含有 NULL 字符，邮件有可能包含病毒，\n因此，将此邮件当作损坏内容来处理是较安全的选择。\n\n是否要继续？" }
	};

	/**
	 * The result holds one two-element row per entry, key first and text second. Its runtime type
	 * is String[][], so storing a non-String into a row through the Object[][] type throws
	 * ArrayStoreException. Some values embed "\n" to split a message over several lines. Many
	 * carry a letter after & in brackets, and paired keys use different letters, such as A for
	 * AddButton and D for AddButton2.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every instance and caller
		// sees the same rows, and a change made through the result alters the text for all of
		// them.
		return contents;
	}

};
