/*
 * Supplies the Spanish text for a content-rule editor as a fixed table of key and value pairs,
 * which getContents hands to the ShortcutResourceBundle base class. Each row pairs a lookup key
 * with its translation. The keys are the same seventy, in the same order, as in Res_fr and Res_ja,
 * so a key added here must also be added there or that language will lack it. Labels carry an
 * ampersand before one letter, and messages carry numbered placeholders such as {0} that the
 * caller fills.
 */
package zalnoria;

import lanrafen.ShortcutResourceBundle;

/**
 * Holds no state of its own; all text lives in the static contents table.
 */
public class Res_es extends ShortcutResourceBundle
{

	/**
	 * Needs no setup, because the table is built once when the class is initialised rather than
	 * for each instance.
	 */
	public Res_es()
	{
	}

	/**
	 * Each row is laid out as {key, text}. Placeholder numbers are shared across keys: the shown
	 * texts pair {0} with a count of conditions and {1} with a count of phrases, so Delete_nP uses
	 * only {1}. With arguments 2 and 3, Delete_nC_nP reads 2 conditions and 3 phrases, while
	 * Delete_nP reads 3 phrases. Minimum_required carries the minimum as {0}, whereas
	 * The_distance_field has no placeholder at all.
	 */
	static final Object contents[][] = {
		{
			"OK", "Aceptar"
		}, {
			"Cancel", "Cancelar"
		}, {
			"TitleAdd", "Nueva regla de contenido"
		}, {
			"TitleEdit", "Editar regla de contenido"
		}, {
			"ruleNameLabel_Text", "&Nombre de la regla:"
		}, {
			"ruleDescLabel_Text", "&Descripción de la regla:"
		}, {
			"buttonAddCond_Text", "Agregar &condición"
		}, {
			"buttonAddPhrase_Text", "Insertar &frase"
		}, {
			"buttonDelete_Text", "&Eliminar"
		}, {
			"First_Condition", "Esta regla se activará cuando:"
		}, {
			"Not_First_Condition", "Y cuando:"
		}, {
			"Complex_Phrase", "La frase compleja:"
		}, {
			"Simple_Phrase", "La frase simple:"
		}, {
			"Phrase_Join", "o"
		}, {
			"Applies", "Se encuentre en:"
		}, {
			"Edit_Phrase", "Editar frase"
		}, {
			"Add_Phrase", "Agregar frase"
		}, {
			"No_Selection_Title", "No hay selección"
		}, {
			"No_Selection", "Seleccione una o varias frases para eliminarlas."
		}, {
			"Delete_Title", "Confirmar eliminación"
		}, {
			"Delete_1P", "¿Desea eliminar esta frase?"
		}, {
			"Delete_1C", "¿Desea eliminar esta condición?"
		}, {
			"Delete_nP", "Número de frases seleccionadas: {1}\n¿Desea eliminar estas frases?"
		}, {
			"Delete_nC", "Número de condiciones seleccionadas: {0}\n¿Desea eliminar estas condiciones?"
		}, {
			"Delete_nC_nP", "Número de condiciones completas seleccionadas: {0}\nNúmero de frases adicionales seleccionadas: {1}\n¿Desea eliminar estas condiciones y frases?"
		}, {
			"NameExists_Text", "Existe otra regla con el mismo nombre.\nDebe elegir un nombre exclusivo para poder continuar."
		}, {
			"NameExists_Title", "Elegir otro nombre"
		}, {
			"Add", "&Agregar"
		}, {
			"Remove", "&Eliminar"
		}, {
			"Edit", "E&ditar"
		}, {
			"Error", "Error"
		}, {
			"Delete_Phrase", "Eliminar frase"
		}, {
			"When_ANY_of_0_1_", "Cuando CUALQUIERA de [{0}] {1}"
		}, {
			"When_ALL_of_0_1_", "Cuando TODAS de [{0}] {1}"
		}, {
			"When_NONE_of_0_1_", "Cuando NINGUNA de [{0}] {1}"
		}, {
			"Match", "Coincidan"
		}, {
			"Unknown_when_0_1_", "Desconocido, cuando [{0}] {1}"
		}, {
			"are_present", "aparezcan"
		}, {
			"are_near_within_1", "se aproximen en {1} caracteres"
		}, {
			"are_nearby", "estén próximas"
		}, {
			"Enter_a_name_for_this1", "Especifique un nombre para esta lista"
		}, {
			"Banned_phrase", "Ac&tivar si aparece la palabra o frase:"
		}, {
			"Context", "Además &buscar las siguientes palabras o frases:"
		}, {
			"Select_a_condition", "Seleccionar una &condición para las palabras contextuales:"
		}, {
			"Search_contextual", "Dentro de un b&loque de caracteres:"
		}, {
			"Ends_with_word", "&Termina por"
		}, {
			"Starts_with_word", "&Empieza por"
		}, {
			"Ignore_Case", "&Ignorar mayús/minús"
		}, {
			"Ban_if_ALL_of_the", "Activar si aparecen TODAS las frases"
		}, {
			"Ban_if_ANY_of_the", "Activar si aparece CUALQUIERA de las frases"
		}, {
			"Ban_if_NONE_of_the", "Activar si NO aparece NINGUNA de las frases"
		}, {
			"Match_pattern", "&Utilizar caracteres comodín"
		}, {
			"Advanced", "A&vanzado"
		}, {
			"Add_Banned_Phrase", "Agregar frase prohibida"
		}, {
			"Edit_Banned_Phrase", "Editar frase prohibida"
		}, {
			"Do_you_want_to_delete2", "¿Desea eliminar esta frase del contexto?"
		}, {
			"Minimum_required", "La distancia mínima para esto es de {0} caracteres. Ajuste el valor."
		}, {
			"Distance_requested", "Distancia necesaria"
		}, {
			"The_distance_field", "El campo \"Dentro de un bloque de caracteres\" no contiene ningún número válido. Introduzca un valor de un mínimo de"
		}, {
			"Distance_field", "Es preciso introducir un valor en el campo Dentro de un bloque de caracteres."
		}, {
			"Do_you_want_to_lose", "¿Desea perder la lista de frases adicionales?"
		}, {
			"Confirm_loss_of", "Confirmar pérdida de contexto"
		}, {
			"Confirm_blank", "Confirmar campo vacío"
		}, {
			"Invalid_blank_entry", "No se han encontrado coincidencias"
		}, {
			"NotValidPattern", "Debe haber algunos caracteres alfanuméricos en esta frase"
		}, {
			"Match_Text", "&Texto:"
		}, {
			"AddCond_Title", "Agregar condición"
		}, {
			"AddPhrase_Title", "Insertar frase"
		}
	};

	/**
	 * Returns the static array itself, not a copy, so every instance shares one table and a change
	 * to any row would show in all of them.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

}
