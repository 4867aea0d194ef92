/*
 * Supplies the Spanish texts for the mail settings screens as a fixed table of key and text pairs,
 * which getContents returns. Each row holds a lookup key first and its displayed text second. The
 * keys match those in the French table row for row, so a key added or renamed here must be changed
 * in both tables to keep a lookup working in either language. An ampersand inside a text marks the
 * letter right after it. The WarnHeaderCorrupt and WarnNullCorrupt texts carry \n breaks that
 * split them into several lines, with a blank line before the closing question.
 */
package pridefen;

import lanrafen.ShortcutResourceBundle;

/**
 * Class which handles spanish language in the GUI.
 *
 */
public class Res_es extends ShortcutResourceBundle {

    /**
     * Although typed as Object[][], the array is created as String[][], so Java array covariance
     * makes storing any non-String value into a row throw ArrayStoreException; every entry is a
     * two-element row of key then text. Key pairs ending in 2, such as TreatAsCorrupt and
     * TreatAsCorrupt2 or AddButton and AddButton2, carry the same wording with the ampersand
     * before a different letter: &Agregar marks A and Ag&regar marks r. Accented letters are
     * mostly typed literally, while MaxMimeParts writes ú as a Unicode escape, which the compiler
     * turns into the same character.
     */
    static final Object[][] contents = new String[][] {
        { "use_Global", "&Heredar configuración de:" },
        { "Cancel", "Cancelar" },
        { "Ok", "Aceptar" },
        { "SettingsSummaryText", "Configuración para el tratamiento de mensajes de correo" },
        { "SettingsName", "Configuración de correo" },
        { "UseDefault", "Usar predeterminada" },
        { "AdvancedButton", "A&vanzadas..." },
        { "HighRiskLabel", "&Acciones para los siguientes tipos de mensajes MIME:" },
        { "MultipartPartial", "mensajes message/partial:" },
        { "MultipartExternal", "mensajes message/external-body:" },
        { "PrefixSubjectLabel", "&Prefijo para el asunto del mensaje:" },
        { "PrefixSubjectTooltip", "Prefijo añadido cuando se va a realizar un filtrado de contenido o modificaciones antivirus en el mensaje." },
        { "HeaderCorruptionLabel", "Encabezado dañado en un mensaje MIME" },
        { "TreatAsCorrupt", "Tratar &como contenido dañado y tomar la medida adecuada" },
        { "DoNotTreatAsCorrupt", "&No tratar como contenido dañado" },
        { "TreatAsCorrupt2", "&Tratar como contenido dañado y tomar la medida adecuada" },
        { "DoNotTreatAsCorrupt2", "No tratar c&omo contenido dañado" },
        { "HeaderCorruptionWarning", "Tenga en cuenta que al activar esta opción, \n se pueden detectar mensajes inofensivos pero dañados." },
        { "InliningOfLabel", "Adjuntos de alerta y descargo de responsabilidad en un mensaje MIME" },
        { "InlineAttachments", "A&djuntos en línea" },
        { "ContentAlsoBelowTooltip", "También se mostrará el contenido bajo el cuerpo del mensaje" },
        { "DontInlineAttachments", "No poner adjuntos en &línea" },
        { "ContentOnlyInsideTooltip", "El contenido aparecerá sólo dentro del adjunto" },
        { "EncodingOfAttachmentsLabel", "Recodificación de adjuntos preferente en un mensaje MIME:" },
        { "UsingUTF-8", "Recodificar mediante UTF-8" },
        { "UsingSpecifiedCharset", "&Recodificar mediante el juego de caracteres especificado:" },
        { "UsingUnicodeRefs", "Recodificar mediante &HTML con referencias unicode numéricas" },
        { "UsingOriginal", "Re&codificar mediante la codificación del mensaje original" },
        { "EncodingWarning", "Observe que la recodificación de mensajes mediante un juego de caracteres concreto puede producir pérdida de caracteres de otros idiomas" },
        { "DefaultReplacement", "Predeterminada" },
        { "CustomisedReplacement", "Personalizado" },
        { "NotApplicable", "No aplicable" },
        { "AlertLabel", "Alerta:" },
        { "PartialMessageActionTitle", "mensajes message/partial" },
        { "ExternalBodyActionTitle", "mensajes message/external-body" },
        { "WhenPartialMessage", "Cuando se detecta un mensaje message/&partial:" },
        { "WhenExternalBodyMessage", "Cuando se detecta un mensaje message/&external-body:" },
        { "AndAlso", "&Y también" },
        { "AdvancedDialogTitle", "Configuración de MIME avanzada" },
        { "NullCharsLabel", "Mensajes MIME con caracteres nulos en encabezados" },
        { "InconsistentLineEnd", "Mensajes MIME con finales de línea incoherentes:" },
        { "MaxMimeParts", "Tratar como corrupto si el n\u00fa&mero de partes MIME supera:" },
        { "MimeTypeClass", "Clasificación de tipo MIME" },
        { "TextAttachments", "Tratar los siguientes tipos MIME como adjuntos de texto:" },
        { "BinAttachments", "Tratar los siguientes tipos MIME como adjuntos binarios:" },
        { "AddButton", "&Agregar" },
        { "RemoveButton", "&Quitar" },
        { "AddButton2", "Ag&regar" },
        { "RemoveButton2", "Qu&itar" },
        { "AddMIMEAsTextTitle", "Tratar tipo MIME como texto" },
        { "AddMIMEAsBinTitle", "Tratar tipo MIME como binario" },
        { "AddMIMEAsTextLabel", "Agregar tipo MIME para tratar como adjunto de texto" },
        { "AddMIMEAsBinLabel", "Agregar tipo MIME para tratar como adjunto binario" },
        { "MIMETypeAlreadyAssigned", "Este tipo MIME ya se trata como adjunto binario o de texto" },
        { "InvalidMIMECharacter", "El tipo MIME debería constar de caracteres 'a'-'z' y '-')" },
        { "InvalidMIMEAssignment", "Asignación no válida de tipo MIME" },
        { "TransferEncoding", "Codificación de &transferencia de contenido preferida para texto:" },
        { "Attempt7Bit", "No codificar si el texto es de &7 bits" },
        { "DefaultDecodeCharset", "&Juego de caracteres de decodificación predeterminado:" },
        { "WarnHeaderCorrupt", "Si se trata como dañado puede impedir que se reciba correo.\nSin embargo, puede utilizarse encabezado dañado para ocultar virus,\n por tanto, la opción más segura puede ser tratarlo como dañado.\n\n¿Desea continuar?" },
        { "WarnNullCorrupt", "Si se trata como dañado puede impedir que se reciba correo.\nSin embargo, pueden utilizarse caracteres nulos en el encabezado dañado para ocultar virus,\n por tanto, la opción más segura puede ser tratarlo como dañado.\n\n¿Desea continuar?" }
    };

    /**
     * Returns the static contents array itself rather than a copy, so every call yields the same
     * instance, and an element changed through the result is what later callers read.
     */
    public Object[][] getContents() {
        return contents;
    }
}
