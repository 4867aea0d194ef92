/*
 * Gives the Spanish text for the same mail size filtering screen as the key and text table
 * returned by getContents. It has one row for every key of Res_en, in the same order.
 */
package valreto;

import lanrafen.ShortcutResourceBundle;

/**
 * Only the text column differs from Res_en. Renaming a key here alone leaves it without partner
 * rows in the other locale tables.
 */
public class Res_es extends ShortcutResourceBundle
{
	/**
	 * Typed Object[][] but built as String[][], so storing any non-String element throws
	 * ArrayStoreException. Some texts differ in form from the English. WhenMessageLargerInfo has
	 * no kilobytes unit after {0}, and Bytes carries an ampersand that the English text does not.
	 * The \n inside the ErrorMax texts splits each message over two lines, and each Info text
	 * keeps its {0} slot.
	 */
	static final Object[][] contents = new String[][]
	{
		  {"OK","Aceptar"}
		, {"Cancel","Cancelar"}
		, {"Inherit_from_the","Heredar de Configuración global en lugar de usar una copia local de"}
		, {"these_settings","estos parámetros"}
		, {"Use_Global","Utilizar parámetros de"}
		, {"This_page_contains","Estas opciones afectan a formatos de mensajes de correo. Se incluyen mensajes MIME y Microsoft Exchange enviados por Internet (MS-TNEF)."}
		, {"attachments","adjuntos"}
		, {"There_are_more_than","Hay &más de"}
		, {"They_are_bigger_than","Su &tamaño es mayor de"}
		, {"Error","Error"}
		, {"NumberRangeError","Número fuera del intervalo.  Se restablecerá el valor predeterminado"}
		, {"Limits_the_size_and","Filtrado de correo según el número de adjuntos y el tamaño de cada uno"}
		, {"UseSettings","&Heredar configuración de:"}
		, {"Mail_Size_Filtering","Filtrar según tamaño de mensaje"}
		, {"EnableMailSize","Activar filtro por tamaño de mensaje"}
		, {"MailOptions","Opciones de adjuntos de mensajes de correo:"}
		, {"ErrorNumAttachments","Se ha superado el máximo de adjuntos. Vuelva a introducir el número de adjuntos en el intervalo 0-999"}
		, {"ErrorSizeAttachments","Se ha superado el tamaño de adjunto máximo. Vuelva a introducir el valor en el intervalo 0-2097152 KB"}
		, {"These_settings_apply","Hora:"}
		
		, {"AllTheTime","Todo el tiempo"}
		, {"Information","Información"}
		, {"TimeExists","Ya hay opciones de filtrado de tamaño de correo con esta restricción horaria"}
		, {"Time","Hora:"}
		, {"MessageSizeActionTitle","Acción"}
		, {"WhenMessageLargerLabel","&Cuando el mensaje es superior a:"}
		, {"WhenAttachmentLargerLabel","&Cuando el adjunto es superior a:"}
		, {"WhenNumAttachmentLargerLabel","&Cuando el número de adjuntos es superior a:"}
		, {"TakeAction","Realizar la acción &siguiente:"}
		, {"AndAlso","&Y también:"}
		, {"MegaBytes","MB"}
		, {"KiloBytes","KB"}
		, {"Bytes","&bytes"}
		, {"WhenMessageLargerInfo","Cuando el mensaje es superior a {0}: <br> Acción:"}
		, {"WhenAttachLargerInfo","Cuando el adjunto tiene más de {0} kilobytes: <br> Acción:"}
		, {"WhenNumAttachInfo","Cuando hay más de {0} adjuntos: <br> Acción:"}
		, {"MessageSizeAction","La acción de tamaño de mensajes es:"}
		, {"NoAction","Desactivado"}
		, {"ErrorMaxSizeMessage","El tamaño máximo de mensajes no es válido.\nVuelva a introducir el valor en el intervalo 2-2097152 KB"}
		, {"ErrorMaxSizeAttachment","El tamaño máximo de adjunto no es válido.\nVuelva a introducir el valor en el intervalo 2-2097152 KB"}
		, {"ErrorNumAttachment","El número máximo de adjuntos no es válido.\nVuelva a introducir el valor en el intervalo 0-999"}
		, {"EnabledText","&Activar filtro por tamaño de mensaje"}
		, {"AlertLabel","Alerta:"}
		, {"DefaultReplacement","Predeterminada"}
		, {"CustomisedReplacement","Personalizado"}
		, {"NotApplicable","No aplicable"}
		, {"ActionTitle","Acción"}
	};

	/**
	 * Returns the resources.
	 * 
	 * @return		The resources.
	 */
	public Object[][] getContents()
	{
		// Hands back the same array on every call with no copy made, so a caller that writes into
		// a row changes what every later call sees.
		return(contents);
	}
}
