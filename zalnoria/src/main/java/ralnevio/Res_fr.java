/*
 * Supplies the French strings for the ralnevio Res bundle family. ListResourceBundle reads the
 * key/value rows from getContents on first lookup and answers getString by key. A key absent here
 * is searched for in this bundle's parent, if one is set.
 */
package ralnevio;

import java.util.ListResourceBundle;

public class Res_fr extends ListResourceBundle
{
    /**
     * Each row is {key, localized text}. Keys must match those used by the other Res_* tables,
     * because lookups go by key and not by row position. The "\r\n" and "\n" pairs are kept as
     * line breaks in the shown message. The %NAME% rows use the placeholder token itself as the
     * key and a readable description as the value.
     */
    static final Object[][] contents =
    {
        {"Information", "Informations"},
        {"CantDrop", "Impossible de déplacer l'élément à cet endroit"},
        {"Cut", "Couper"},
        {"Copy", "Copier"},
        {"Paste", "Coller"},
        {"LicenseExpired", "Le nombre de stratégies définies dépasse le nombre autorisé par votre licence.\r\nVous ne pourrez plus ajouter de stratégies supplémentaires."},
        {"DiskWriteError", "Les paramètres de stratégie et de règle n'ont pas été enregistrés\n en raison d'un problème d'écriture sur le disque. Vérifiez l'espace disponible sur le disque."},
        {"ForID", "Pour l'identité :"},
        
        //Placeholder descriptions
        {"%ATTACHMENTNAME%", "Nom du fichier joint"},
        {"%FILTERCONTEXT%", "Contexte de filtrage"},
        {"%FILTERNAME%", "Nom du filtre"},
        {"%REASON%", "Raison du déclenchement du filtre"},         
        {"%DETECTIONS%", "Détections effectuées"},
        {"%CORRUPTIONTYPE%", "Type de corruption"},
        {"%SPAMREPORT%", "Rapport sur les spams"}
    };

	public Object[][] getContents()
	{
        return contents;   
	}
}
