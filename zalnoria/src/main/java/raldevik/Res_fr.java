/*
 * Supplies the French texts for the rule-group and content-rule screens: dialog labels and titles,
 * edit and clipboard commands, deletion and in-use warnings, the assignment dialog, and the HTML
 * help text describing a rule group. It mirrors the English and Spanish tables key for key. Its
 * only behaviour is the static table built at class initialisation, plus getContents, which
 * returns that table. Any key change has to be made in all three files together, since a caller
 * asks for a text by its key string and the translated column is the only part that should differ.
 */
package raldevik;

import lanrafen.ShortcutResourceBundle;

/**
 * The _fr suffix matches java.util.ResourceBundle's locale-suffix naming. Apart from getContents,
 * every method of this bundle is inherited from ShortcutResourceBundle.
 */
public class Res_fr extends ShortcutResourceBundle {
    /**
     * The array behind this Object[][] reference is a String[][], so each row accepts only
     * strings; storing anything else raises ArrayStoreException. Although the reference is final,
     * the rows can still be overwritten.
     */
    static final Object[][] contents;

    static {
        contents = new String[][]{
            {"buttonOK_Text", "OK"},
            {"buttonCancel_Text", "Annuler"},
            {"labelGroupName_Text", "Entrer le &nom du groupe :"},
            {"TitleEdit", "Modifier le groupe de règles"},
            {"TitleAdd", "Créer un groupe de règles"},
            {"labelSelect_Text", "Sélectionner les règles et les groupes de règles à exporter :"},
            {"TitleExport", "Sélectionner les éléments à exporter"},
            {"RuleGroup.AddRule", "Créer une règle de contenu"},
            {"RuleGroup.AddGroup", "Créer un groupe de règles"},
            {"RuleGroup.EditName", "Renommer le groupe de règles"},
            {"RuleGroup.EditRule", "Modifier la règle de contenu"},
            {"RuleGroup.DeleteRule", "Supprimer la règle de contenu"},
            {"RuleGroup.DeleteGroup", "Supprimer le groupe de règles"},
            {"RuleGroup.AssignRule", "Affecter les règles"},
            {"General.Cut", "Couper"},
            {"General.Copy", "Copier"},
            {"General.Paste", "Coller"},
            {"General.Delete", "Supprimer"},
            {"Properties", "&Modifier"},
            {"ColRule", "Nom de la règle"},
            {"ColDesc", "Description"},
            {"RuleGroupBegin", "<HTML><BODY><FONT color=black>"},
            {"RuleGroupHTMLText", "<B>Groupe de règles</B><P>Un groupe de règles est un ensemble de <B>règles de contenu</B>. Le panneau supérieur affiche les règles que comprend le groupe. Utilisez les icônes de la barre d'outils pour créer, affecter, supprimer et modifier les règles de contenu.<P>Pour entrer en vigueur, les règles doivent être affectées à une <B>stratégie</B>. Lorsque vous affectez une règle, vous pouvez également préciser l'<B>action</B> à entreprendre.<P>Pour affecter rapidement tout un groupe de règles à une stratégie, faites glisser l'icône de ce groupe vers le haut, puis déplacez-la sur l'icône de la stratégie.<P>Description des colonnes :<UI><LI><B>Nom de la règle :</B> Le nom de la règle. Lorsqu'un élément analysé correspond à une règle de contenu, les utilisateurs peuvent voir son nom dans tous les messages qui remplacent l'élément.<LI><B>Description :</B> Cette description plus détaillée de la règle est invisible pour les utilisateurs.</UI>"},
            {"RuleGroupEnd", "</FONT></BODY></HTML>"},
            {"NameExists_Text", "Un autre groupe de règles porte déjà ce nom.\nVous devez choisir un nom unique avant de continuer."},
            {"NameExists_Title", "Choisir un autre nom"},
            {"SelectRule_Text", "Vous devez d'abord sélectionner une règle de contenu."},
            {"SelectRule_Title", "Il est nécessaire de sélectionner une règle de contenu"},
            {"ChooseRule_Text", "Vous devez d'abord indiquer une règle de contenu."},
            {"ChooseRule_Title", "Règle de contenu requise"},
            {"PasteNothing_Text", "Il n'y a aucun groupe de règles ni aucune règle de contenu à coller."},
            {"PasteNothing_Title", "Aucun élément approprié à coller"},
            {"DeleteRule_1_Text", "Voulez-vous vraiment supprimer cette règle de contenu ?"},
            {"DeleteRule_n_Text", "Voulez-vous vraiment supprimer ces règles de contenu ?"},
            {"DeleteRule_Title", "Confirmer la suppression des règles de contenu"},
            {"DeleteSomeRule_1_Text", "Certaines règles de contenu sélectionnées sont en cours d'utilisation et ne peuvent pas être supprimées.\nVoulez-vous supprimer la règle de contenu non utilisée ?"},
            {"DeleteSomeRule_n_Text", "Certaines règles de contenu sélectionnées sont en cours d'utilisation et ne peuvent pas être supprimées.\nVoulez-vous supprimer les règles de contenu non utilisées ?"},
            {"DeleteSomeRule_Title", "Confirmer la suppression des règles de contenu"},
            {"DeleteNoRules_Text", "Les règles de contenu sélectionnées sont en cours d'utilisation et ne peuvent pas être supprimées."},
            {"DeleteNoRules_Title", "Règles de contenu en cours d'utilisation"},
            {"CutSomeRules_Text", "Certaines règles de contenu sélectionnées sont en cours d'utilisation et n'ont pas été supprimées."},
            {"CutSomeRules_Title", "Règles de contenu en cours d'utilisation"},
            {"CutInUse_Text", "Certaines règles de contenu sélectionnées sont en cours d'utilisation et doivent\nêtre restaurées dans un groupe de règles pour éviter l'invalidation des stratégies qui les utilisent."},
            {"CutInUse_Title", "Règles de contenu en cours d'utilisation"},
            {"DeleteGroup_Text", "Voulez-vous vraiment supprimer ce groupe de règles ?"},
            {"DeleteGroup_Title", "Confirmer la suppression du groupe de règles"},
            {"DeleteNoGroup_Text", "Ce groupe de règles ou ses règles de contenu sont en cours d'utilisation. Vous ne pouvez pas les supprimer."},
            {"DeleteNoGroup_Title", "Groupe de règles en cours d'utilisation"},
            {"InfectedTitle", "En présence de &contenu interdit, entreprendre l'action suivante :"},
            {"AssignTitle", "Affecter le groupe de règles"},
            {"SelectActions", "Sélectionner les actions"},
            {"DuplicateRule", "Certains groupes/règles n'ont pas été ajoutés\nparce qu'il existe un élément dupliqué dans une stratégie."},
            {"Information", "Informations"},
            {"SelectedRules", "Affecter les &règles sélectionnées uniquement"},
            {"EntireGroup", "Affecter l'&ensemble du groupe de règles"},
            {"SelectStatements", "A&ux stratégies suivantes :"},
            {"AndAlso", "E&t aussi :"},
            {"TooManyRules", "Il y a trop de règles à coller. Un groupe de règles ne peut pas comprendre plus de 1 000 règles."},
            {"TooManyRules2", "Ce groupe de règles contient trop de règles. Réorganisez vos groupes de règles de telle sorte qu'ils comprennent 1 000 règles maximum."},
            {"TooManyRules3", "Les règles de contenu n'ont pas été ajoutées à la stratégie car les 1\u00a0000 éléments de stratégie autorisés auraient été dépassés."},
            {"NameInvalid_Text", "Le nom de la règle n'est pas valide.\nVous devez choisir un autre nom avant de continuer."},
            {"NameInvalid_Title", "Choisir un autre nom"},
            {"SameRule", "Une règle individuelle et le groupe de règles auquel elle appartient ne peuvent pas coexister au sein d'une même stratégie."},
            {"AssignmentSummary", "Résumé des affectations :"},
            {"AssignedTo", "Affectée à"},
            {"Action", "Action"},
            {"NoPoliciesSelected", "Aucune stratégie n'a été sélectionnée."},
            {"AllContainedPolicies", ""},
            {"ConfirmAllSelected", "Souhaitez-vous sélectionner toutes les stratégies situées sous ce noeud ?"},
            {"ConfirmAllDeselected", "Souhaitez-vous désélectionner toutes les stratégies situées sous ce noeud ?"},
            {"ConfirmSelection", "Confirmer la sélection"},
            {"ConfirmDeselection", "Confirmer la désélection"},
            {"Yes", "Oui"},
            {"YesToAll", "Oui à tout"},
            {"No", "Non"},
            {"Global", "Générale"},
            {"TakeAction", "E&ntreprendre l'action suivante :"}
        };
    }

    /**
     * Returns the one static table, not a copy, so all instances and calls share it, and a write
     * through the result changes the French texts for every later lookup. The static block has
     * already run by the time any instance can call this, so the result is never null.
     */
    public Object[][] getContents() {
        return contents;
    }
}
