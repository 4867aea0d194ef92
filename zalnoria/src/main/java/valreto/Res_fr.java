/*
 * Supplies the French texts of the mail size filter as a static table of key and text pairs, which
 * getContents hands to the ShortcutResourceBundle base for lookup. The keys are the same ones
 * Res_de defines, so a key missing here would not get a French text from this class.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/**
 * French texts for the same keys as Res_en, including the '&' markers and {0} slots.
 */
public class Res_fr extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][]
	{
		  {"OK","OK"}
		, {"Cancel","Annuler"}
		, {"Inherit_from_the","Hériter des paramètres généraux plutôt qu'utiliser une copie locale de"}
		, {"these_settings","ces paramètres"}
		, {"Use_Global","Utiliser les paramètres de"}
		, {"This_page_contains","Ces options se rapportent aux formats de message électronique. Il s'agit, entre autres, des messages MIME et Microsoft Exchange envoyés par Internet (MS-TNEF)."}
		, {"attachments","fichiers joints"}
		, {"There_are_more_than","&Il y a plus de"}
		, {"They_are_bigger_than","&Ils dépassent"}
		, {"Error","Erreur"}
		, {"NumberRangeError","Nombre hors limites. La valeur par défaut sera enregistrée."}
		, {"Limits_the_size_and","Filtrage du courrier en fonction du nombre de fichiers joints et de la taille de chacun d'eux"}
		, {"UseSettings","&Hériter les paramètres de :"}
		, {"Mail_Size_Filtering","Filtrage en fonction de la taille du message"}
		, {"EnableMailSize","Activer le filtrage des messages d'après la taille"}
		, {"MailOptions","Options relatives aux fichiers joints à un message électronique :"}
		, {"ErrorNumAttachments","Le nombre maximal de fichiers joints est dépassé. Indiquez une valeur comprise entre 0 et 999 pièces jointes."}
		, {"ErrorSizeAttachments","La taille maximale des fichiers joints est dépassée. Indiquez une valeur comprise entre 0 et 2\u00a0097\u00a0152\u00a0Ko."}
		, {"These_settings_apply","Heure :"}
		, {"AllTheTime","Toujours"}
		, {"Information","Informations"}
		, {"TimeExists","Des paramètres de filtrage en fonction de la taille du message sont déjà définis avec cette limite de temps"}
		, {"Time","Heure :"}
		, {"MessageSizeActionTitle","Action"}
		, {"WhenMessageLargerLabel","&Lorsque le message dépasse\u00a0:"}
		, {"WhenAttachmentLargerLabel","&Lorsque la pièce jointe occupe plus de\u00a0:"}
		, {"WhenNumAttachmentLargerLabel","&Lorsque le nombre de pièces jointes est supérieur à\u00a0:"}
		, {"TakeAction","E&ntreprendre l'action suivante :"}
		, {"AndAlso","E&t aussi :"}
		, {"MegaBytes","Mo"}
		, {"KiloBytes","Ko"}
		, {"Bytes","&octets"}
		, {"WhenMessageLargerInfo","Lorsque le message dépasse {0} : <br>Action :"}
		, {"WhenAttachLargerInfo","Lorsque la pièce jointe occupe plus de {0} Ko : <br>Action :"}
		, {"WhenNumAttachInfo","Lorsque le message compte plus de {0} pièces jointes : <br>Action :"}
		, {"MessageSizeAction","Action à entreprendre si le message dépasse la taille maximale\u00a0:"}
		, {"NoAction","Désactivé"}
		, {"ErrorMaxSizeMessage","La taille de message maximale n'est pas valide.\nIndiquez une valeur comprise entre 2 et 2\u00a0097\u00a0152\u00a0Ko"}
		, {"ErrorMaxSizeAttachment","Taille maximale de pièce jointe non valide.\nEntrez une nouvelle valeur comprise entre 2 et 2097152 Ko."}
		, {"ErrorNumAttachment","Le nombre maximal de fichiers joints n'est pas une valeur valide.\nIndiquez une nouvelle valeur entre 0 et 999."}
		, {"EnabledText","&Activer le filtrage des messages d'après la taille"}
		, {"AlertLabel","Alerte :"}
		, {"DefaultReplacement","Par défaut"}
		, {"CustomisedReplacement","Personnalisé"}
		, {"NotApplicable","Non applicable"}
		, {"ActionTitle","Action"}
	};

	/**
	 * Returns the resources.
	 * 
	 * @return		The resources.
	 */
	public Object[][] getContents()
	{
		// Returns the static table itself, so writing into it alters what every later lookup sees.
		return(contents);
	}
}
