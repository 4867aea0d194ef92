/*
 * Supplies Simplified Chinese display text as a static key and value table, which getContents
 * returns for lookup through the ShortcutResourceBundle base. Each row pairs a key with its
 * translated text; the keys cover policy menus, dialogs, delete prompts and two HTML help panels.
 * Because the class keeps no per-instance state, every instance answers lookups from the same
 * shared array.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Simplified Chinese strings for the solnevik package. The _zh_CN suffix follows the
 * ResourceBundle naming convention for language and country.
 */
public class Res_zh_CN extends ShortcutResourceBundle {

    /**
     * Needs no set-up, since the only data is the static contents table that every instance
     * shares.
     */
    public Res_zh_CN() {
    }

    /**
     * Hands back the shared static array directly, not a copy, so a change made through the result
     * would show in all later lookups.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Declared as String[][] though typed Object[][], so a non-String cell placed in it would
     * throw ArrayStoreException. Each row must hold exactly a key and its text. The {0} in
     * Are_you_sure_delete2 is left for the caller to fill, and the HTML entries keep their tags
     * for rendering as markup.
     */
    static final Object[][] contents = new String[][] {
        // items
        {"Identity", "标识"},
        {"NA", "N/A"}, 
        {"All_the_time", "一直"}, 
        {"False", "否"}, 
        {"True", "是"},
        {"Found_class", "发现类"},

        {"name", "名称"},
        //global table
        {"Default_Settings", "默认设置"},
        // Setting table
        {"Files_will_be", "文件将按以下顺序进行过滤:"},
        {"File_Filters", "文件过滤"},
        {"Mail_Size_Limiting", "邮件大小限制"},
        {"Anti_Virus_filtering", "防病毒过滤"},
        {"Content_Rule", "内容规则过滤"},
        // Table1
        {"If_a_file_is_infected", "如果文件已感染或清除，则会按以下顺序执行动作:"},
        // etc
        {"Task_not_implemented", "未执行任务"},
        {"Error", "错误"},
        {"Hyperlink_click", "单击超级链接"},

        // Start PolicyStatement Page
        // general 
        {"Item", "设置"},
        {"Time", "时间"},
        {"Inherited", "继承"},
        {"InheritedBy", "继承给"},
        {"Summary", "摘要"},

        // menu
        {"PolicyStatements", "策略"},
        {"PolicyStatement.AddIdentity", "创建策略"},
        {"PolicyStatement.DeleteStatement", "删除策略"},
        {"PolicyStatement.ManageIdentities", "管理标识"},
        {"PolicyStatement.IdentityOrder", "更改顺序"},
        {"PolicyStatement.AddSettings", "添加设置"},
        {"PolicyStatement.DeleteSettings", "删除设置"},
        {"PolicyStatement.ModifySettings", "编辑设置"},
        {"ModifyTime", "编辑(&E)"},

        // context menu
        {"General.Paste", "粘贴"},
        {"General.Delete", "删除(&D)"},

        // Add Identity dialog
        {"Add_new_Identity", "创建策略"},

        // Delete
        {"Are_you_sure_delete", "是否确定要删除"},
        {"Are_you_sure_delete2", "是否确定要删除 {0} 项？"},
        {"Information", "信息"},
        {"NoPaste", "没有内容可粘贴"},
        {"CantDelete", "不能删除有些设置，因为它们是此策略的固有部分"},
        {"ConfirmDelete", "确认删除"},
        
        // Edit Item Dialog
        {"Use_the_identity", "基于:"},
        {"SelectAuxIds", "或用于辅助标识:"},
        {"You_must_select_at", "您必须至少选择一项"},

        
        // Add Identity Dialog
        {"AddIdentity","创建标识"},

        // Reorder Policies
        {"IdentityOrder", "更改顺序"},
        {"already_exists_and", "已经存在，将不能添加"},
        {"Move_Up", "上移(&U)"},
        {"Move_Down", "下移(&D)"},
        {"OK", "确定"},
        {"Cancel", "取消"},

        // Global Policy
        {"DefaultSettings", "默认设置"},
        
        // Policy
        {"Change_the_order_in", "策略优先顺序:"},
        
        // html panel
        {"GlobalPolicyHTMLText", "<B>全局策略</B><P><B>全局策略</B>节点包含的设置和规则将应用于扫描文件。<P>您可以在全局策略的基础上进一步创建策略。 每个新策略都必须附加<B>标识</B>。 标识可以是一个部门、一个管理级别、一个域或产品所使用的其它一些特性。 扫描项目时，其标识将确定应用的策略。<P>如果项目没有关联的标识，则会应用全局策略。<P>列说明:<UL><LI><B>设置</B>: 设置、规则或规则组的名称。 该复选框指示是启用设置还是启用规则。<LI><B>继承给</B>:  继承这些设置的其它策略的数量。"},
        {"PolicyHTMLText", "<B>策略</B><P><B>策略</B>节点包含的设置和规则将应用于每个扫描项。 每个策略均附加<B>标识</B>。 标识可以是一个部门、一个管理级别、一个域或产品所使用的其它一些特性。 扫描项目时，其标识将确定应用的策略。<P>如果项目没有关联的标识，则会应用全局策略。<P>列说明:<UL><LI><B>设置:</B> 每个设置、规则或规则组的名称。 该复选框指示是启用设置还是启用规则。 如果设置、规则或规则组从全局策略继承，则该复选框将呈灰显。<LI><B>时间:</B> 应用于防病毒设置或内容规则的时间限制。<LI><B>继承:</B> 显示设置是否从全局策略继承。"},
        
        {"TooManyItems", "此策略中的项目太多。  请将项目数保持在 1000 以下。"},
        {"PolicyExists", "此标识已有策略。"},
        {"SameRule", "单个规则及其包含的规则组不能共存于同一策略陈述"},

    };
}
