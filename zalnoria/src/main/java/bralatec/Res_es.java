/*
 * Spanish texts for the wizard that attaches content rules to policies, called directivas here,
 * and chooses the actions for violations. The keys are the same 28 used by the German, English,
 * French and Japanese tables. getContents passes the one static table to the inherited
 * ShortcutResourceBundle logic unchanged.
 */
package bralatec;

import lanrafen.ShortcutResourceBundle;

public class Res_es extends ShortcutResourceBundle
{
	static final Object[][] contents = new String[][]
	{
		{ "actions_title", "Acciones" },
		{ "actions", "Acciones:" },
		{ "choose_actions", "Seleccione las acciones.\n\nEstas son las acciones que se van a realizar cuando se infrinjan las reglas." },
		{ "when_banned_content", "Realizar la acci\u00f3n &siguiente:" },
		{ "and_also", "&Y tambi\u00e9n:" },
		{ "policies_title", "Directivas" },
		{ "policies", "Directivas:" },
		{ "choose_policy", "Seleccione las directivas.\n\nSi selecciona m\u00e1s de una directiva, " +
			"deber\u00e1n pertenecer a la misma directiva global." },
		{ "invalid_policy_type", "La directiva seleccionada no es del mismo tipo que las dem\u00e1s. " +
			"S\u00f3lo se pueden seleccionar juntas las directivas que pertenecen a la misma rama del \u00e1rbol." },
		{ "rule_group_title", "Grupo de reglas" },
		{ "create_rule_group", "Crear grupo de reglas" },
		{ "choose_rule_group", "Seleccione el grupo de reglas que contiene las reglas que desea asignar." +
			"\n\nPara crear un nuevo grupo de reglas, pulse \"Crear grupo de reglas\"\n\n." },
		{ "rule_groups", "Grupos de reglas:" },
		{ "content_rules_title", "Reglas de contenido" },
		{ "create_rule", "Crear regla de contenido" },
		{ "choose_rule", "Seleccione las reglas de contenido de este grupo de reglas.\n\n" +
			"Para crear una nueva regla de contenido, pulse \"Crear regla de contenido\".\n\n" },
		{ "content_rules", "Reglas de contenido:" },
		{ "rule_group", "Grupo de reglas:" },
		{ "intro_title", "Introducci\u00f3n" },
		{ "intro_text", "Este asistente le permite asignar reglas de contenido a las directivas.\n\n" +
			"Las reglas se guardan aparte de las directivas en los grupos de reglas.\n\n" +
			"Una vez creadas las reglas, puede asignarlas a todas las directivas que desee. " +
			"Por \u00faltimo, puede especificar las acciones que se van a realizar cuando " +
			"se infrinjan estas reglas." },
		{ "summary_title", "Resumen" },
		{ "summary_text", "Este es un resumen de las reglas, directivas y acciones asignadas.\n\n" +
			"Pulse \"Finalizar\" para aplicarlas." },
		{ "all_rules", "Todas las reglas seleccionadas" },
		{ "rules_selected", "Reglas individuales seleccionadas" },
		{ "error_rule_assign_title", "Asignaci\u00f3n incorrecta de reglas de contenido" },
		{ "apply_to_policies", "Aplicar a directivas:" },
		{ "error_assigning_rule", "Fallo en la asignaci\u00f3n. La directiva \"{0}\" contiene " +
		 "el grupo de reglas principal de la regla \"{1}\"." },
		{ "error_assigning_group", "Fallo en la asignaci\u00f3n. La directiva \"{0}\" contiene " +
		 "las reglas secundarias del grupo de reglas \"{1}\"." }
	};
 
    /**
     * Gives out the same static array on every call, so a change made through the result would
     * show up in every later lookup.
     */
    public Object[][] getContents()
    {
    	return contents;
    }
}
