package ralderen;

import lanrafen.ShortcutResourceBundle;

/**
 * Spanish strings for the ralderen bundle. ResourceBundle chooses this class for Spanish
 * locales, so its keys must match the English class.
 */
public class Res_es extends ShortcutResourceBundle
{
  /**
   * Only the values differ from the other locale classes; a key missing here leads to a failed or
   * fallback lookup, depending on the bundle's parent chain.
   */
  static final Object[][] contents =
    {
      {"OK", "Aceptar"},
      {"Cancel", "Cancelar"},
      {"You_must_select_at", "Debe seleccionar al menos un elemento"},
      {"Error", "Error"},
      {"Question", "Pregunta"},
      {"Information", "Informaci\u00F3n"},
      {"SelectOne", "Debe seleccionar al menos un elemento"},
      {"SelectIdentity", "Seleccionar identidades"},
   		{"AuxGroups.New", "Crear grupo"},
		  {"AuxGroups.Add", "Agregar identidades"},
		  {"AuxGroups.DeleteId", "Eliminar identidad"},
		  {"AuxGroups.DeleteGroup", "Eliminar grupo"},
      {"AuxGroupBegin","<HTML><BODY><FONT color=black>"},
    	{"AuxGroupHTMLText","<B>Identidad auxiliar</B><P>Una <B>identidad</B> puede ser un" +
											" departamento, un nivel administrativo, un dominio o alguna otra" +
                      " distinci\u00F3n utilizada por el producto.<P>Una <B>identidad auxiliar" +
                      "</B> es un grupo de identidades especificado. Esta agrupaci\u00F3n de identidades" +
                      " proporciona un medio de crear una directiva espec\u00EDfica para los miembros de m\u00E1s de" +
                      " una identidad.<P>"},
      {"AuxGroupEnd","</FONT></BODY></HTML>"},
      {"AddIdentities", "Agregar identidades"},
      {"WantDelete", "\u00BFEst\u00E1 seguro de que desea efectuar la eliminaci\u00F3n?"},
      {"EnterGroup", "Introduzca el nombre del grupo"},
      {"NewGroup", "Crear grupo"},
    
      {"General.Copy", "Copiar"},
      {"General.Cut", "Cortar"},
      {"General.Paste", "Pegar"},
      {"General.Delete", "&Eliminar"},

      {"Name", "Nombre"},
      {"ConfirmDelete", "Confirmar eliminaci\u00F3n"}
     };

  /**
   * Returns the shared static table itself, not a copy.
   */
  public Object [][] getContents()
  {
    return contents;
  }
}
