/*
 * Supplies the Spanish text for the policy settings screens as key/value string pairs returned by
 * getContents. Its keys are the same as in the German and English tables and are looked up by code
 * such as the policy menu and toolbar through Settings.res.getString. The entries hold labels for
 * menus, buttons and columns, dialog and error messages, and two HTML fragments describing the
 * global policy node, the policy node and the meaning of their columns.
 */
package solnevik;

import lanrafen.ShortcutResourceBundle;

/**
 * Besides the table, getContents is the only member. Several keys, for example
 * PolicyStatement.ModifySettings, also appear as action command literals in the menu and toolbar;
 * those literals do not read this table, so changing a key here affects only which label is found.
 */
public class Res_es extends ShortcutResourceBundle {
  /**
   * Each inner array is one {key, value} pair, stored in a String[][] that is typed Object[][], so
   * placing a non-String in it would throw ArrayStoreException. Several values mark a letter with
   * '&', including 'E&ditar', '&Subir', '&Bajar', '&Basada en:' and '&Eliminar'; unlike in the
   * German and English tables, 'General.Delete' carries such a mark here. 'OK' maps to 'Aceptar'.
   * The {0} slot in 'Are_you_sure_delete2' takes the item count, so 4 yields '¿Está seguro de que
   * desea eliminar 4 elementos?', and 'TooManyItems' states the limit as 1000.
   */
  static final Object[][] contents = new String[][] {
                              {"Identity", "Identidad"},
                              {"NA", "N/D"}, // not available
                              {"All_the_time", "Todo el tiempo"},
                              {"False", "No"},
                              {"True", "Sí"},
                              {"Found_class", "Clase encontrada"},
                              {"name", "nombre"},
                              {"Default_Settings", "Configuración predeterminada"},
                              {"Files_will_be", "Los archivos se filtrarán en el siguiente orden:"},
                              {"File_Filters", "Filtros de archivos"},
                              {"Mail_Size_Limiting", "Limitación de tamaño de correo"},
                              {"Anti_Virus_filtering", "Filtro antivirus"},
                              {"Content_Rule", "Filtro de regla de contenido"},
                              {"If_a_file_is_infected", "Si hay un archivo infectado o limpio, las acciones tienen la siguiente prioridad:"},
                              {"Task_not_implemented", "Tarea no implementada"},
                              {"Error", "Error"},
                              {"Hyperlink_click", "Pulsar en hipervínculo"},
                              {"Item", "Configuración"},
                              {"Time", "Hora"},
                              {"Inherited", "Heredada"},
                              {"InheritedBy", "Heredada por"},
                              {"Summary", "Resumen"},
                              {"PolicyStatements", "Directivas"},
                              {"PolicyStatement.AddIdentity", "Crear directiva"},
                              {"PolicyStatement.DeleteStatement", "Eliminar directiva"},
                              {"PolicyStatement.ManageIdentities", "Gestionar identidades"},
                              {"PolicyStatement.IdentityOrder", "Cambiar orden"},
                              {"PolicyStatement.AddSettings", "Agregar configuración"},
                              {"PolicyStatement.DeleteSettings", "Eliminar configuración"},
                              {"PolicyStatement.ModifySettings", "Editar configuración"}, 
                            { "ModifyTime", "E&ditar"},  
                            { "General.Paste", "Pegar"},
                            { "General.Delete", "&Eliminar"},
                            {"Add_new_Identity", "Crear directiva"},                            
                            {"Are_you_sure_delete", "¿Seguro que desea eliminar"},
                            {"Are_you_sure_delete2", "¿Está seguro de que desea eliminar {0} elementos?"},
                            {"Information","Información" }, 
                            { "NoPaste", "No hay nada que pegar"},
                            { "CantDelete","Algunos parámetros de la configuración no se han podido eliminar porque son componentes permanentes de esta directiva" },
                            {"ConfirmDelete", "Confirmar eliminación"},
                            {"Use_the_identity","&Basada en:" },
                            {"SelectAuxIds","&O para la identidad auxiliar:" },
                            {"You_must_select_at", "Debe seleccionar al menos un elemento"},
                            {"AddIdentity", "Crear identidad"},                              
                            {  "IdentityOrder","Cambiar orden" },
                              {  "already_exists_and" ,"ya existe y no se agregará"},
                              { "Move_Up", "&Subir" },
                              { "Move_Down",  "&Bajar" },
                            { "OK", "Aceptar" },   
                            { "Cancel", "Cancelar" }, 
                            { "DefaultSettings", "Configuración predeterminada" }, 
                            { "Change_the_order_in", "Orden de prioridad de directivas:" },
                          {"GlobalPolicyHTMLText",
"<B>Directiva global</B><P>El nodo de <B>directiva global</B> contiene parámetros y reglas que se aplican a los archivos analizados."+
"<P>Puede crear otras directivas, basadas inicialmente en las directivas globales. Cada directiva nueva debe asociarse a una <B>identidad</B>. "+
"Una identidad puede ser un departamento, un nivel de gestión, un dominio o alguna otra distinción utilizada por el producto. "+
"Cuando se analiza un elemento, su identidad determina qué directivas aplicar."+
"<P>Si un elemento no tiene ninguna identidad asociada, se aplican las directivas globales."+
"<P>Descripción de las columnas:"+
"<UL>"+
"<LI><B>Configuración</B>: Nombre de la configuración, regla o grupo de reglas. La casilla de verificación indica si la configuración o la regla está activa."+
"<LI><B>Heredado por</B>:  Número de directivas que heredan esta configuración."},
                   {"PolicyHTMLText",
"<B>Directiva</B><P>El nodo <B>directiva</B> contiene parámetros y reglas que se aplican a cada archivo analizado. "+
"Cada directiva está asociada a una <B>identidad</B>. "+
"Una identidad puede ser un departamento, un nivel de gestión, un dominio o alguna otra distinción utilizada por el producto. "+
"Cuando se analiza un elemento, su identidad determina qué directivas aplicar."+
"<P>Si un elemento no tiene ninguna identidad asociada, se aplican las directivas globales."+
"<P>Descripción de las columnas:"+
"<UL>"+
"<LI><B>Configuración</B>: Nombre de la configuración, regla o grupo de reglas. La casilla de verificación indica si la configuración o la regla están activas. La casilla estará atenuada si la configuración, regla o grupo de reglas se ha heredado de una directiva global."+
"<LI><B>Hora:</B> Restricción horaria que se aplica a un configuración antivirus o a una regla de contenido."+
"<LI><B>Heredada:</B> Indica si la configuración se ha heredado de una directiva global."},
                            {"TooManyItems","Hay demasiados elementos en esta directiva. Mantenga el número por debajo de 1000."},
                            {"PolicyExists","Ya hay una directiva para esta identidad."},
                            {"SameRule","No se pueden incluir en la misma sentencia de directivas una regla y el grupo al que pertenece."}                            
  };

  /**
   * Returns the shared static table directly rather than a copy, so all calls get the same array
   * and any modification by a caller would show up in every later lookup.
   */
  public Object [][] getContents() {
    return contents;
  }

}
