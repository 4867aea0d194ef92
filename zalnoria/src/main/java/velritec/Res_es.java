/*
 * Spanish strings for the content-scanning settings, supplied as key/text rows through
 * getContents.
 */
package velritec;

import lanrafen.ShortcutResourceBundle;

public class Res_es extends ShortcutResourceBundle {

	/**
	 * The & falls on different letters than in English, as in A&mpliar, so each locale marks its
	 * own letter.
	 */
	static final Object[][] contents = new String[][] {		
		{ "use_Global", "&Heredar configuración de:" },
		{ "cancel", "Cancelar" },
		{ "ok", "Aceptar" },
		{ "enabled", "Ac&tivar analizador de contenido" },
		{ "edit", "E&ditar" },
		{ "extend_text_scanning_", "A&mpliar análisis de texto a todos los adjuntos" },
		{ "replacement_text", "&Sustituir contenido prohibido, por el texto siguiente:" },
	   	{ "ContentSettingsSummaryText", "Opciones de análisis de contenido y el texto utilizado para sustituir el contenido prohibido" },
		{ "ContentSettingsDisplayName", "Analizador de contenido" },
		{ "ScanIntoDocs", "A&ctivar el análisis de contenido en formatos de documentos y bases de datos" },
	};//end contents

	/**
	 * Any change made to the returned array is seen by every later caller.
	 */
	public Object [][] getContents() {
		return contents;
	}


}
