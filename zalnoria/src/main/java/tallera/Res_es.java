/*
 * Spanish text for the policies overview pane, chosen by a ResourceBundle lookup on base name
 * tallera.Res for a Spanish locale. Its two keys match those of the other locale classes.
 */
package tallera;

import java.util.ListResourceBundle;

/**
 * Management Console default view
 * Spanish locale resources
 */
public class Res_es extends ListResourceBundle
{

	/**
	 * "PoliciesHTMLText" is the long help shown when the UI configuration enables context help.
	 * "shorttext" is the one-line instruction used otherwise.
	 */
	static final Object[][] contents = new String[][]
    {
        { "PoliciesHTMLText", "<B>Directivas</B><BR><BR>El nodo <B>Directivas</B> contiene todas las directivas que utiliza su organización.<BR><BR>Para mostrar todas las directivas, pulse el símbolo '+'.<BR><BR>Las directivas del primer nivel jerárquico de <B>Directivas</B> son los nodos de <B>directivas globales</B>, desde las que puede crear otras directivas para asignarlas a las identidades. (Una <B>identidad</B> puede ser un departamento, un nivel de administración, un dominio o alguna otra distinción utilizada por el producto.)<BR><BR> Cada directiva contiene opciones como <B>configuración antivirus</B> y <B>reglas de contenido</B>." },
        { "shorttext", "Amplíe el nodo del árbol <B>Directivas</B> y seleccione un nodo de directivas para ver la configuración correspondiente." }
	};

	/**
	  * get the resources
	  * @return all resources
	  */
	public Object[][] getContents()
	{
		return contents;
	}
}
