/*
 * French strings for the content-scanning settings, supplied as key/text rows through getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_fr extends ShortcutResourceBundle {

	/**
	 * Every locale table here holds the same ten keys, so a key added in this file also needs a
	 * row in each of the others.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "&Hériter les paramètres de :" },
		{ "cancel", "Annuler" },
		{ "ok", "OK" },
		{ "enabled", "&Activer l'analyseur de contenu" },
		{ "edit", "Mo&difier" },
		{ "extend_text_scanning_", "E&tendre l'analyse de texte à tous les fichiers joints" },
		{ "replacement_text", "&Remplacer le contenu interdit par le texte suivant :" },
	   	{ "ContentSettingsSummaryText", "Options d'analyse du contenu, et texte de remplacement du contenu interdit" },
		{ "ContentSettingsDisplayName", "Analyseur de contenu" },
		{ "ScanIntoDocs", "A&ctiver l'analyse de contenu dans les formats de document et de base de données" },
	};//end contents

	/**
	 * Returns the static table unchanged.
	 */
	public Object [][] getContents() {
		return contents;
	}


}
