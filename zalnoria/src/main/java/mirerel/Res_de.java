/*
 * German strings for the message dialog and related editors, stored as key and text pairs that the
 * ShortcutResourceBundle base class looks up. MessageDialog fetches labels, action headings and
 * warning texts by these keys. It chooses among the Encrypted, Signed, Corrupted and Protected
 * variants by message type.
 */
package mirerel;

import lanrafen.ShortcutResourceBundle;

/**
 * Supplies only the content table; all lookup behaviour comes from the base class.
 */
public class Res_de extends ShortcutResourceBundle
{
   /**
    * Each row is a key and its text. Values such as UseSettings, which MessageDialog also reads
    * through getMneumonic, mark one letter with an ampersand. The four warning texts each hold a
    * {0} placeholder that buttonOK fills with the chosen action's display string before asking for
    * confirmation. Their \n breaks lay out that message. The trailing comma after the HideMessage
    * text is allowed in a Java array initializer and adds no element.
    */
   static final Object[][] contents =
   {
		{"EncryptedDo", "Aktionen, die bei Entdecken eines verschlüsselten Inhalts ausgeführt werden sollen"},
		{"SignedDo", "Aktionen, die beim Erkennen einer signierten Nachricht ausgeführt werden sollen"},
		{"CorruptedDo", "Aktionen, die bei Entdecken eines beschädigten Inhalts ausgeführt werden sollen"},
      {"ProtectedDo", "Aktionen, die bei Entdecken eines geschützten Inhalts ausgeführt werden sollen"},

		{"Encrypted", "Verschlüsselter Inhalt"},
		{"Signed", "Signierter Inhalt"},
		{"Corrupted", "Beschädigter Inhalt"},
      {"Protected", "Geschützter Inhalt"},

		{"SignedInfectedAction", "&Wenn eine signierte Nachricht entdeckt wird, folgende Aktion ausführen:"},
		{"CorruptedInfectedAction", "&Wird beschädigter Inhalt entdeckt, folgende Aktion ausführen:"},
		{"EncryptedInfectedAction", "&Wird verschlüsselter Inhalt entdeckt, führen Sie folgende Aktion aus:"},
      {"ProtectedInfectedAction", "&Wird geschützter Inhalt entdeckt, führen Sie folgende Aktion aus:"},

		{"AndAlso", "&sowie:"},

		{"AllowThru", "Unverändert passieren lassen"},
		{"ReplaceMessage", "Durch Warnmeldung ersetzen"},
		{"BreakSig", "Änderung zulassen, die Signatur aufbricht"},
		{"UseSettings", "&Einstellungen erben von:"},
		{"OK", "OK"},
		{"Cancel", "Abbrechen"},
		{"WarningTitle", "Aktionsauswahl bestätigen"},

		{"SignedWarningText", "Es wurde eine Aktion mit hohem Risiko ausgewählt:\n"
																		  +"\"{0}\"\n\n"
																		  +"Mit dieser Aktion verhindern Sie, dass signierte Nachrichten, die infiziert sind"
																		  +" oder gesperrten Inhalt enthalten, \n"
																		  +"repariert werden. \n\n"
                                      +"Möchten Sie mit dieser Einstellung fortfahren?"},

	    {"CorruptedWarningText", "Eine Aktion mit hohem Risiko wurde ausgewählt:\n"
																		  +"\"{0}\"\n\n"
																		  +"Diese Aktion führt möglicherweise dazu, dass Infektionen oder zu sperrende Ausdrücke \n"
																		  +"nicht entdeckt werden, wenn der Inhalt beschädigt ist. \n\n"
																		  +"Möchten Sie mit dieser Einstellung fortfahren?"},
       {"EncryptedWarningText", "Eine Aktion mit hohem Risiko wurde ausgewählt:\n"
																		  +"\"{0}\"\n\n"
																		  +"Diese Aktion führt möglicherweise dazu, dass Infektionen oder zu sperrende Ausdrücke \n"
						                          +"nicht entdeckt werden, wenn der Inhalt verschlüsselt ist. \n\n"
						                          +"Möchten Sie mit dieser Einstellung fortfahren?"},
       {"ProtectedWarningText", "Eine Aktion mit hohem Risiko wurde ausgewählt:\n"
																		  +"\"{0}\"\n\n"
                                      +"Diese Aktion führt möglicherweise dazu, dass Infektionen oder zu sperrende Ausdrücke \n"
                                      +"nicht entdeckt werden, wenn der Inhalt geschützt ist. \n\n"
																		  +"Möchten Sie mit dieser Einstellung fortfahren?"},
		{"AlertLabel", "Warnung:"},
		{"DefaultReplacement", "Standard"},
		{"CustomisedReplacement", "Benutzerdefiniert"},
		{"NotApplicable", "Entfällt"},
		{"CorruptActionLabel", "Wenn beschädigter Inhalt entdeckt wird:"},
		{"EncryptedActionLabel", "Wenn verschlüsselter Inhalt entdeckt wird:"},
		{"ProtectedActionLabel", "Wenn geschützter Inhalt entdeckt wird:"},
		{"SignedActionLabel", "Wenn unterzeichneter Inhalt entdeckt wird:"},
      {"HideMessage", "Warnmeldung verbergen", },
	};

   /**
    * Returns the shared static table itself, not a copy, so a caller that changed it would change
    * the strings for every later lookup.
    */
   public Object[][] getContents()
   {
      return contents;
   }
}
