/*
 * Spanish texts for the HTTP settings dialog, one {key, text} row per message, returned through
 * getContents. Every key of the English file appears here once, so a lookup in this locale finds
 * the same set of messages. Each of the three buttons has an ampersand before a letter, as in
 * &Agregar, E&ditar and &Eliminar, and the marked letters A, d and E all differ.
 */
package norrelia;

import lanrafen.ShortcutResourceBundle;

public class Res_es extends ShortcutResourceBundle
{
	/**
	 * InvalidCharacter and TypeAlreadyExcluded embed a \n, which splits their text over two lines
	 * wherever the string is shown with line breaks honored.
	 */
	static final Object[][] contents = new String[][] {
        {"use_Global","&Heredar configuración de:"},

        {"Cancel", "Cancelar"},
        {"Ok", "Aceptar"},
        {"SettingsSummaryText", "Configuración para el tratamiento de flujos de datos HTTP"},
        {"SettingsName", "Configuración de HTTP"},
        {"ScanningOptionsLabel", "Opciones de análisis:"},
        {"NotCleanPostRequest", "No limpiar/modificar solicitudes de datos POST para datos cargados"},
        {"NotAVScanHeaders", "No analizar encabezados para localizar virus"},
        {"ExclusionLabel", "No analizar los tipos de contenido siguientes:"},
        {"AddButton", "&Agregar"},
        {"EditButton", "E&ditar"},
        {"DeleteButton", "&Eliminar"},
        {"AddExclusionLabel", "Agregar un nombre de tipo de contenido"},
        {"AddExclusionTitle", "Agregar tipo de contenido"},
        {"EditExclusionLabel", "Editar el tipo de contenido"},
        {"EditExclusionTitle", "Editar tipo de contenido"},
        {"InvalidCharacter", "El nombre del tipo de contenido contiene un carácter no válido.\nUsar ('a'-'z'), '-' o '/' solamente."},
        {"TypeAlreadyExcluded", "El nombre del tipo de contenido no tiene el formato esperado.\nPor ejemplo, multimedia/real-audio"},
        {"InvalidExclusion", "Tipo de contenido no válido"}
	};

	public Object [][] getContents ()
	{
		return contents;
	}
}
