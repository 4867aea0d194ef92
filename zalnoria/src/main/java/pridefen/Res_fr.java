/*
 * Supplies the French texts for the mail settings screens as a fixed table of key and text pairs,
 * which getContents returns. The keys and their order are the same as in the Spanish table, so a
 * key found in one language table is found in the other only while both keep it. Accented letters
 * are written as Unicode escapes, so those characters do not depend on the encoding the compiler
 * assumes for the source file. An ampersand in a text marks the letter that follows it, and the
 * two warning texts are split into lines by \n.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
 * Class which handles French language in the GUI.
 * 
 */
public class Res_fr extends ShortcutResourceBundle {
    
    /**
     * As in the Spanish table, the rows are created as String[][] behind an Object[][] type, so
     * storing a non-String into one throws ArrayStoreException. Several texts, such as
     * MultipartPartial, TransferEncoding and DefaultDecodeCharset, put a no-break space before the
     * colon, which keeps the colon on the same line as the word before it; others, such as
     * MultipartExternal and AlertLabel, use an ordinary space there. The numbered pairs differ
     * only in the marked letter: &Ajouter marks A and Ajo&uter marks u, while &Supprimer marks S
     * and S&upprimer marks u.
     */
    static final Object[][] contents = new String[][] {
        { "use_Global", "&H\u00e9riter les param\u00e8tres de :" },
        { "Cancel", "Annuler" },
        { "Ok", "OK" },
        { "SettingsSummaryText", "Param\u00e8tres de traitement des e-mails" },
        { "SettingsName", "Propri\u00e9t\u00e9s de l'e-mail" },
        { "UseDefault", "Utiliser les valeurs par d\u00e9faut" },
        { "AdvancedButton", "A&vanc\u00e9..." },
        { "HighRiskLabel", "&Actions \u00e0 entreprendre pour les types de message MIME suivants :" },
        { "MultipartPartial", "messages message/partial\u00a0:" },
        { "MultipartExternal", "messages message/external-body :" },
        { "PrefixSubjectLabel", "&Pr\u00e9fixe dans la ligne Objet du message :" },
        { "PrefixSubjectTooltip", "Pr\u00e9fixe ajout\u00e9 lorsque le filtrage de contenu ou des modifications antivirus sont appliqu\u00e9s au message" },
        { "HeaderCorruptionLabel", "Corruption d'en-t\u00eate dans un message MIME" },
        { "TreatAsCorrupt", "Traiter comme du contenu &corrompu et entreprendre l'action requise" },
        { "DoNotTreatAsCorrupt", "N&e pas traiter comme du contenu corrompu" },
        { "TreatAsCorrupt2", "Traiter comme du contenu corr&ompu et entreprendre l'action requise" },
        { "DoNotTreatAsCorrupt2", "Ne &pas traiter comme du contenu corrompu" },
        { "HeaderCorruptionWarning", "Notez que ce param\u00e9trage peut entra\u00eener \n la d\u00e9tection de messages inoffensifs mais corrompus." },
        { "InliningOfLabel", "Alerte et pi\u00e8ces jointes de d\u00e9charge de responsabilit\u00e9 dans un message MIME :" },
        { "InlineAttachments", "Pi\u00e8ces jointes en &ligne" },
        { "ContentAlsoBelowTooltip", "Le contenu sera \u00e9galement affich\u00e9 sous le corps du message" },
        { "DontInlineAttachments", "Ne &pas mettre les pi\u00e8ces jointes en ligne" },
        { "ContentOnlyInsideTooltip", "Le contenu sera affich\u00e9 uniquement \u00e0 l'int\u00e9rieur de la pi\u00e8ce jointe" },
        { "EncodingOfAttachmentsLabel", "Nouvel encodage choisi des pi\u00e8ces jointes dans un message MIME :" },
        { "UsingUTF-8", "Nouvel encodage avec UTF-8" },
        { "UsingSpecifiedCharset", "Nouvel encodage avec le jeu de caract\u00e8res &sp\u00e9cifi\u00e9 :" },
        { "UsingUnicodeRefs", "Nouvel encodage avec &HTML avec des r\u00e9f\u00e9rences Unicode num\u00e9riques" },
        { "UsingOriginal", "Nouvel encodage avec la m\u00e9thode d'encodage ini&tiale du message" },
        { "EncodingWarning", "Notez qu'un nouvel encodage avec un jeu de caract\u00e8res sp\u00e9cifi\u00e9 peut entra\u00eener la perte de caract\u00e8res associ\u00e9s d'autres langues dans le message." },
        { "DefaultReplacement", "Par d\u00e9faut" },
        { "CustomisedReplacement", "Personnalis\u00e9" },
        { "NotApplicable", "Non applicable" },
        { "AlertLabel", "Alerte :" },
        { "PartialMessageActionTitle", "messages message/partial" },
        { "ExternalBodyActionTitle", "messages message/external-body" },
        { "WhenPartialMessage", "En cas de d\u00e9tection d'un message message/&partial :" },
        { "WhenExternalBodyMessage", "En cas de d\u00e9tection d'un message message/&external-body :" },
        { "AndAlso", "E&t aussi" },
        { "AdvancedDialogTitle", "Param\u00e8tres MIME avanc\u00e9s" },
        { "NullCharsLabel", "Messages MIME contenant des caract\u00e8res null dans les en-t\u00eates" },
        { "InconsistentLineEnd", "Messages MIME avec des fins de ligne incoh\u00e9rentes :" },
        { "MaxMimeParts", "Traiter comme un message corrompu si le nombre de parties MIME d\u00e9&passe :" },
        { "MimeTypeClass", "Classification du type MIME" },
        { "TextAttachments", "Traiter les types MIME suivants comme des fichiers texte joints :" },
        { "BinAttachments", "Traiter les types MIME suivants comme des fichiers binaires joints :" },
        { "AddButton", "&Ajouter" },
        { "RemoveButton", "&Supprimer" },
        { "AddButton2", "Ajo&uter" },
        { "RemoveButton2", "S&upprimer" },
        { "AddMIMEAsTextTitle", "Traiter le type MIME comme du texte" },
        { "AddMIMEAsBinTitle", "Traiter le type MIME comme du code binaire" },
        { "AddMIMEAsTextLabel", "Ajouter ce type MIME pour qu'il soit trait\u00e9 comme un fichier texte joint" },
        { "AddMIMEAsBinLabel", "Ajouter ce type MIME pour qu'il soit trait\u00e9 comme un fichier binaire joint" },
        { "MIMETypeAlreadyAssigned", "Ce type MIME est d\u00e9j\u00e0 trait\u00e9 comme un fichier binaire ou texte joint" },
        { "InvalidMIMECharacter", "Ce type MIME doit se composer des caract\u00e8res 'a'-'z' et '-')." },
        { "InvalidMIMEAssignment", "Affectation non valide du type MIME" },
        { "TransferEncoding", "Encodage &pr\u00e9f\u00e9r\u00e9 pour le transfert de contenu de type texte\u00a0:" },
        { "Attempt7Bit", "Ne pas encoder le texte en &7 bits" },
        { "DefaultDecodeCharset", "&Jeu de caract\u00e8res d'encodage par d\u00e9faut\u00a0:" },
        { "WarnHeaderCorrupt", "Traiter cet \u00e9l\u00e9ment comme corrompu peut emp\u00eacher la r\u00e9ception de courrier valide.\nToutefois, la corruption d'en-t\u00eate sert parfois \u00e0 cacher la pr\u00e9sence d'un virus,\npar cons\u00e9quent, il est parfois plus s\u00fbr de traiter cet \u00e9l\u00e9ment comme corrompu.\n\nSouhaitez-vous continuer ?" },
        { "WarnNullCorrupt", "Traiter cet \u00e9l\u00e9ment comme corrompu peut emp\u00eacher la r\u00e9ception de courrier international valide.\nToutefois, la pr\u00e9sence de caract\u00e8res null dans l'en-t\u00eate sert parfois \u00e0 cacher un contenu viral,\npar cons\u00e9quent, il est parfois plus s\u00fbr de traiter cet \u00e9l\u00e9ment comme corrompu.\n\nSouhaitez-vous continuer ?" }
    };
    
    /**
     * Hands back the shared static contents array, not a copy, so all calls return the same
     * instance and any element written through the result changes the texts seen afterwards for
     * this language.
     */
    public Object[][] getContents() {
        return contents;
    }
}
