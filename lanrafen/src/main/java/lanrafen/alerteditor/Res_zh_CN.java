/*
 * Supplies Simplified Chinese display text for the alert editor as key and translated-string pairs
 * returned by getContents.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

/**
 * Resource bundle for simplified chinese
 */
public class Res_zh_CN extends ShortcutResourceBundle {
    /**
     * Each key here also appears, in the same order, in the Japanese, Korean and Traditional
     * Chinese tables, so a new key must be added to each of them to keep the four tables matched.
     */
    static final Object[][] contents = new String[][] {
	{ "LightGray", "浅灰色" },
	{ "Gray", "灰色" },
	{ "DarkGray", "深灰色" },
	{ "Black", "黑色" },
	{ "Cyan", "青色" },
	{ "Blue", "蓝色" },
	{ "Green", "绿色" },
	{ "Yellow", "黄色" },
	{ "Orange", "橙色" },
	{ "Red", "红色" },
	{ "Pink", "粉红色" },
	{ "Magenta", "洋红色" },
	{ "AlertEditor", "警报编辑器" },
	{ "OK", "确定" },
	{ "Cancel", "取消" },
	{ "View", "视图(&V)" },
	{ "Edit", "编辑(&E)" },
	{ "Cut", "剪切" },
	{ "Copy", "复制" },
	{ "Paste", "粘贴" },
	{ "SelectAll", "全选" },
	{ "Style", "样式(&S)" },
	{ "Bold", "粗体" },
	{ "Italic", "斜体" },
	{ "Underline", "下划线" },
	{ "Color", "颜色(&C)" },
	{ "Size", "大小(&Z)" },
	{ "Token", "标记" },
	{ "Image", "图像" },
	{ "InsertToken", "选择标记" },
	{ "Insert", "插入(&I)" },
	{ "TokenLabel", "标记:" },
	{ "Description", "说明:" },
	{ "PageTitle", "标题:" },
	{ "BodyLabel", "正文(&B):" },
	{ "UseDefaultAlert", "使用默认警报(&D)" },
	{ "AddHeader", "加入策略中定义的警报页眉和页脚" },
	{ "RemoveHeader", "删除策略中定义的警报页眉和页脚" },
	{ "Hide", "隐藏" },
	{ "Show", "显示" },
	{ "ShowHeader", "显示页眉和页脚" },
	{ "HideHeader", "隐藏页眉和页脚" },
	{ "HeaderLabel", "页眉" },
	{ "FooterLabel", "页脚" },
	{ "Editable", "此区域可编辑" },
	{ "NotEditable", "此区域不可编辑。" },
	{ "AccessHeader", "页眉和页脚可加以修改，应用于整个策略。\n此操作应在“警报设置”中进行。" },
	{ "EndOfHeader", "页眉结束" },
	{ "EndOfFooter", "页脚结束" },
    };


    /**
     * Returns the static table directly. Because it is a String[][] behind the Object[][] type,
     * only strings can be stored in it.
     */
    public Object[][] getContents() { return contents; }
}
