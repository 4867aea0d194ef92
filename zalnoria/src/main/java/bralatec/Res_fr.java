/*
 * French texts for the wizard that assigns content rules to policies, called stratégies here, and
 * then names the actions to take when a rule is violated. A single static table of key and text
 * pairs is built once and returned by getContents for the inherited ShortcutResourceBundle code to
 * use. Its 28 keys match those of the other locale tables, so an entry added elsewhere needs a
 * French counterpart here.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

public class Res_fr extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][]
	{
		{ "actions_title", "Actions" },
		{ "actions", "Actions :" },
		{ "choose_actions", "S\u00e9lectionnez les actions.\n\nIl s'agit des actions \u00e0 entreprendre en cas de violation des r\u00e8gles." },
		{ "when_banned_content", "E&ntreprendre l'action suivante :" },
		{ "and_also", "E&t aussi :" },
		{ "policies_title", "Strat\u00e9gies" },
		{ "policies", "Strat\u00e9gies :" },
		{ "choose_policy", "S\u00e9lectionnez les strat\u00e9gies.\n\nSi vous s\u00e9lectionnez plusieurs strat\u00e9gies, " +
			"ces derni\u00e8res doivent d\u00e9pendre de la m\u00eame strat\u00e9gie g\u00e9n\u00e9rale." },
		{ "invalid_policy_type", "La strat\u00e9gie s\u00e9lectionn\u00e9e n'est pas du m\u00eame type que les strat\u00e9gies d\u00e9j\u00e0 choisies. " +
			"Seules les strat\u00e9gies qui coexistent au sein d'une m\u00eame arborescence peuvent faire l'objet d'une s\u00e9lection commune." },
		{ "rule_group_title", "Groupe de r\u00e8gles" },
		{ "create_rule_group", "Cr\u00e9er un groupe de r\u00e8gles" },
		{ "choose_rule_group", "S\u00e9lectionnez le groupe de r\u00e8gles qui comprend les r\u00e8gles que vous voulez affecter." +
			"\n\nPour cr\u00e9er un nouveau groupe de r\u00e8gles, cliquez sur Cr\u00e9er un groupe de r\u00e8gles." +
			"\n\n" },
		{ "rule_groups", "Groupes de r\u00e8gles :" },
		{ "content_rules_title", "R\u00e8gles de contenu" },
		{ "create_rule", "Cr\u00e9er une r\u00e8gle de contenu" },
		{ "choose_rule", "S\u00e9lectionnez les r\u00e8gles de contenu de ce groupe de r\u00e8gles." +
			"\n\nPour cr\u00e9er une nouvelle r\u00e8gle de contenu, cliquez sur Cr\u00e9er une r\u00e8gle de contenu." +
			"\n\n" },
		{ "content_rules", "R\u00e8gles de contenu :" },
		{ "rule_group", "Groupe de r\u00e8gles :" },
		{ "intro_title", "Introduction" },
		{ "intro_text", "Cet Assistant vous aide \u00e0 affecter des r\u00e8gles de contenu aux strat\u00e9gies." +
			"\n\nLes r\u00e8gles sont enregistr\u00e9es distinctement des strat\u00e9gies, dans des groupes de r\u00e8gles." +
			"\n\nAprès avoir créé vos règles, vous pouvez les affecter aux stratégies de votre choix. Enfin, vous pouvez préciser les " +
			"actions à entreprendre lorsque ces règles sont violées." },
		{ "summary_title", "R\u00e9sum\u00e9" },
		{ "summary_text", "Voici un r\u00e9sum\u00e9 des r\u00e8gles, strat\u00e9gies et actions affect\u00e9es." +
			"\n\nCliquez sur \"Terminer\" pour qu'elles soient appliqu\u00e9es." },
		{ "all_rules", "Toutes les r\u00e8gles s\u00e9lectionn\u00e9es" },
		{ "rules_selected", "R\u00e8gles individuelles s\u00e9lectionn\u00e9es" },
		{ "error_rule_assign_title", "Affectation de r\u00e8gles de contenu non valide" },
		{ "apply_to_policies", "Appliquer aux strat\u00e9gies :" },
		{ "error_assigning_rule", "Echec de l'affectation. La strat\u00e9gie '{0}' contient " +
		 "le groupe des r\u00e8gles parent de la r\u00e8gle '{1}'." },
		{ "error_assigning_group", "Echec de l'affectation. La strat\u00e9gie '{0}' contient " +
		 "les r\u00e8gles enfants du groupe de r\u00e8gles '{1}'." }
	};
 
    /**
     * Returns the static table itself. It is not copied, so treat it as read-only.
     */
    public Object[][] getContents()
    {
    	return contents;
    }
}
