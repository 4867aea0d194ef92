/*
 * German text for the policies overview pane, held in a ListResourceBundle. When
 * Settings.setLocale calls ResourceBundle.getBundle("tallera.Res", locale), this class is picked
 * for German locales. Settings.getSummaryText reads "PoliciesHTMLText" when context help is shown
 * and "shorttext" otherwise, and wraps the chosen value in an HTML BODY.
 */
package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * German locale resources
 */
public class Res_de extends ListResourceBundle
{

	/**
	 * Each row is a key/value pair whose value contains HTML tags such as B and BR. These values
	 * must stay valid markup, since the pane renders them as HTML.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>Richtlinien</B><BR><BR>Der Knoten <B>Richtlinien</B> enthält sämtliche Richtlinien, die von Ihrer Organisation verwendet werden. <BR><BR>Diese Richtlinien können Sie einsehen, wenn Sie das Symbol '+' anklicken.<BR><BR>Bei den Richtlinien der ersten Hierarchiestufe unter <B>Richtlinien</B> handelt es sich um die Knoten <B>globale Richtlinie</B>, von wo aus Sie weitere Richtlinien erstellen können, die den Identitäten zugeordnet werden sollen. (Bei einer <B>Identität</B> kann es sich um eine Abteilung, eine Verwaltungsstufe, eine Domäne oder eine sonstige, vom Produkt verwendete Unterscheidung handeln.)<BR><BR> Jede Richtlinie enthält Einstellungen, wie beispielsweise <B>Antivirus-Einstellungen</B> und <B>Inhaltsregeln</B>." },
        { "shorttext", "Erweitern Sie den Strukturknoten <B>Richtlinien</B> und wählen Sie den Richtlinienknoten aus, um die Richtlinieneinstellungen anzuzeigen." }
	};

	/**
	  * get the resources
	  * @return all resources
	  */
	public Object[][] getContents()
	{
		// ListResourceBundle builds its key lookup from this static array, which is returned as
		// is.
		return contents;
	}
}
