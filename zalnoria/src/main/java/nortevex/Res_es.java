/*
 * Holds the Spanish (es) strings for the Res family, with the same seven keys as the others. A
 * lookup for a key that is missing here falls through to the parent bundles in the locale chain
 * and, if none of those has it, throws MissingResourceException.
 */
package nortevex;

import java.util.ListResourceBundle;

/** Spanish resource bundle
 */
public class Res_es extends ListResourceBundle
{
  /**
   * AuxIdsHTMLText is a fragment using <B> and <P> tags and has no opening HTML tag of its own.
   * AuxIdsBegin supplies the HTML, BODY and FONT opening tags, and AuxIdsEnd closes FONT and BODY.
   */
  static final Object[][] contents = new String[][] {
      {"New_Group",       "Crear grupo"},
      {"Copy",       "Copiar"},
      {"AuxIdsBegin",  "<HTML><BODY bgcolor=#CCCCCC><FONT color=black>"},
			{"AuxIdsHTMLText",  "<B>Grupos auxiliares</B><P>El nodo <B>Grupos auxiliares</B> contiene todos los grupos auxiliares que ha creado.<P>Una <B>identidad</B> puede ser un departamento, un nivel administrativo, un dominio o alguna otra distinción utilizada por el producto.<P>Un <B>grupo auxiliar</B> es un grupo de identidades especificado. Esta agrupación de identidades proporciona un método fácil para crear una directiva determinada para los miembros de más de una identidad.<P>Si un elemento que se va a analizar pertenece a todas las identidades de un grupo auxiliar y hay una directiva para dicho grupo, la directiva se aplicará al elemento que se va a analizar.<P>Por ejemplo, si hay dos identidades 'Director' y 'Personal de TI' en su organización y se requiere una directiva específica para el Director de TI, se puede crear un grupo auxiliar 'Directores de TI'. Para mostrar todos los grupos auxiliares, pulse el símbolo '+'."},
			{"AuxIdsEnd",       "</FONT></BODY></HMTL>"},
      {"Enter_Group_Name", "Introduzca el nombre del grupo"},

			{"shorttext",    "Amplíe el nodo <B>Grupos auxiliares</B> para ver todos los grupos auxiliares creados hasta el momento."},

  };
  /**
   * Every Res_* class here uses this same accessor shape: it returns the static contents array
   * that ListResourceBundle turns into its key map.
   */
  public Object[][] getContents() {
    return contents;
  }
}
