/*
 * Supplies Spanish texts for the shared message keys; ResourceBundle.getBundle selects this class
 * for Spanish locales through the _es suffix.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_es extends ListResourceBundle
{
	/**
	 * Rows pair a key with its Spanish text, keeping the embedded line breaks of the longer
	 * messages.
	 */
	static final Object[][] contents = new String[][]
	{
		{ "Information", "Información" },
		{ "CantDrop", "No se puede copiar aquí" },
		{ "Cut", "Cortar" },
		{ "Copy", "Copiar" },
		{ "Paste", "Pegar" },
		{ "LicenseExpired", "Tiene más directivas de las que admite su licencia.\r\nNo podrá agregar ninguna más." },
		{ "DiskWriteError", "La directiva y configuración de reglas no se ha guardado\n debido a un problema de escritura en disco. Compruebe el espacio en disco disponible." },
		{ "ForID", "Para identidad:" },
		{ "%ATTACHMENTNAME%",  "Nombre de adjunto" },
		{ "%FILTERCONTEXT%",  "Contexto de filtrado" },
		{ "%FILTERNAME%",  "Nombre de filtro" },
		{ "%REASON%",  "Motivo para activar filtrado" },
		{ "%DETECTIONS%",  "Detecciones realizadas" },
		{ "%CORRUPTIONTYPE%",  "Tipo de corrupción" },
		{ "%SPAMREPORT%",  "Informe de spam" },
	};

	/**
	 * Returns the static table that ListResourceBundle turns into its key lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
