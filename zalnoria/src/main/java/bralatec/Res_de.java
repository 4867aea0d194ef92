/*
 * German texts for a wizard that assigns content rules from rule groups to policies and then sets
 * the actions taken when those rules are broken. The class holds one fixed table of keys and texts
 * and hands it out through getContents, leaving its use to the inherited ShortcutResourceBundle
 * code. Nothing here changes after class loading.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

public class Res_de extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][]
	{
		{ "actions_title", "Aktionen" },
		{ "actions", "Aktionen:" },
		{ "choose_actions", "W\u00e4hlen Sie die Aktionen aus.\n\nDiese Aktionen werden unternommen, " +
			"wenn Regeln nicht eingehalten werden." },
		{ "when_banned_content", "&Folgende Aktion ausf\u00fchren:" },
		{ "and_also", "&sowie:" },
		{ "policies_title", "Richtlinien" },
		{ "policies", "Richtlinien:" },
		{ "choose_policy", "W\u00e4hlen Sie die Richtlinien aus.\n\nWenn Sie mehrere Richtlinien ausw\u00e4hlen, " +
			"m\u00fcssen die Richtlinien sich unterhalb derselben globalen Richtlinie befinden." },
		{ "invalid_policy_type", "Die ausgew\u00e4hlte Richtlinie hat einen anderen Typ als die bereits ausgew\u00e4hlten. " +
			"Nur Richtlinien, die sich in derselben Teilstruktur befinden, k\u00f6nnen " +
			"gemeinsam ausgew\u00e4hlt werden." },
		{ "rule_group_title", "Regelgruppe" },
		{ "create_rule_group", "Regelgruppe erstellen" },
		{ "choose_rule_group", "W\u00e4hlen Sie die Regelgruppe aus, die die zuzuweisenden Regeln enth\u00e4lt.\n\n" +
			"Zum Erstellen einer neuen Regelgruppe klicken Sie auf \"Regelgruppe erstellen\"\n\n." },
		{ "rule_groups", "Regelgruppen:" },
		{ "content_rules_title", "Inhaltsregeln" },
		{ "create_rule", "Inhaltsregel erstellen" },
		{ "choose_rule", "W\u00e4hlen Sie die Inhaltsregeln aus dieser Regelgruppe aus." +
			"\n\nZum Erstellen einer neuen Inhaltsregel klicken Sie auf " +
			"\"Inhaltsregel erstellen\".\n\n" },
		{ "content_rules", "Inhaltsregeln:" },
		{ "rule_group", "Regelgruppe:" },
		{ "intro_title", "Einf\u00fchrung" },
		{ "intro_text", "Dieser Assistent hilft Ihnen beim Zuweisen von Inhaltsregeln zu Richtlinien." +
			"\n\nRegeln werden getrennt von Richtlinien in Regelgruppen gespeichert.\n\nNach dem Erstellen " +
			"der Regeln k\u00f6nnen Sie die Regeln zu beliebig vielen Richtlinien zuweisen. Schlie\u00dflich k\u00f6nnen " +
			"Sie die Aktion angeben, die ausgef\u00fchrt werden soll, wenn diese Regeln verletzt werden." },
		{ "summary_title", "Zusammenfassung" },
		{ "summary_text", "Die ist eine Zusammenfassung zugewiesener Regeln, Richtlinien und Aktionen.\n\n" +
			"Klicken Sie auf \"Beenden\", um sie anzunehmen." },
		{ "all_rules", "Alle Regeln ausgew\u00e4hlt" },
		{ "rules_selected", "Einzelne Regeln ausgew\u00e4hlt" },
		{ "error_rule_assign_title", "Ung\u00fcltige Zuweisung von Inhaltsregeln" },
		{ "apply_to_policies", "Anwenden auf Richtlinien:" },
		{ "error_assigning_rule", "Zuweisung fehlgeschlagen. Richtlinie \"{0}\" enth\u00e4lt " +
		 "die \u00fcbergeordnete Regelgruppe der Regel \"{1}\"." },
		{ "error_assigning_group", "Zuweisung fehlgeschlagen. Richtlinie \"{0}\" enth\u00e4lt " +
		 "untergeordnete Regeln der Regelgruppe \"{1}\"." }
	};
 
    /**
     * Hands back the static table itself rather than a copy. Every instance therefore shares it,
     * and a write into the returned array changes the text for all callers.
     */
    public Object[][] getContents()
    {
    	return contents;
    }
}
