/*
 * Spanish text for the alert editor's colors, titles, menus, toolbar and labels, picked by
 * ResourceBundle.getBundle for the base name lanrafen.alerteditor.Res when the requested locale's
 * language is Spanish.
 */
package lanrafen.alerteditor;

import lanrafen.ShortcutResourceBundle;

public class Res_es extends ShortcutResourceBundle {
   
   /**
    * Rows pair a key with its Spanish display text. The keys repeat those of the other locale
    * classes, and a key missing along the bundle chain makes getString throw
    * MissingResourceException. Because the array is created as String[][], writing a non-String
    * into it throws ArrayStoreException. The AddHeader and RemoveHeader values keep their trailing
    * spaces.
    */
   static final Object[][] contents = new String[][]
   {
      // Colors
      { "LightGray", "Gris claro" },
      { "Gray", "Gris" },
      { "DarkGray", "Gris oscuro" },
      { "Black", "Negro" },
      { "Cyan", "Cian" },
      { "Blue", "Azul" },
      { "Green", "Verde" },
      { "Yellow", "Amarillo" },
      { "Orange", "Naranja" },
      { "Red", "Rojo" },
      { "Pink", "Rosa" },
      { "Magenta", "Morado" },
      // Titles
      { "AlertEditor", "Editor de alertas" },
      { "OK", "Aceptar"},
      { "Cancel", "Cancelar" },
      // Menu items
      { "View", "&Ver" },
      { "Edit", "E&ditar" },
      { "Cut", "Cortar" },
      { "Copy", "Copiar" },
      { "Paste", "Pegar" },
      { "SelectAll", "Seleccionar todo" },
      { "Style", "&Estilo" },
      { "Bold", "Negrita" },
      { "Italic", "Cursiva" },
      { "Underline", "Subrayado" },
      { "Color", "&Color" },
      { "Size", "&Tamaño" },
      // Toolbar items
      { "Token", "Símbolo" },
      { "Image", "Imagen" },
      { "InsertToken", "Seleccionar un símbolo" },
      { "Insert", "&Insertar" },
      // Labels
      { "TokenLabel", "Símbolos:" },
      { "Description", "&Descripción:" },
      { "PageTitle", "Título:"},
      { "BodyLabel", "C&uerpo:" },
      { "UseDefaultAlert", "Usar &alerta predeterminada" },
      { "AddHeader", "Incluir el pie y encabezado de alerta definido en la directiva " },
      { "RemoveHeader", "Quitar el pie y encabezado de alerta definido en la directiva " },
      { "Hide", "Ocultar" },
      { "Show", "Mostrar" },
      { "ShowHeader", "Mostrar encabezado y pie" },
      { "HideHeader", "Ocultar encabezado y pie" },
      { "HeaderLabel", "Encabezado" },
      { "FooterLabel", "Nota de pie" },
      { "Editable", "Esta área se puede editar" },
      { "NotEditable", "Esta área no se puede editar" },
      { "AccessHeader", "El encabezado y el pie pueden modificarse para la directiva completa.\n" +
                        "Para ello se utiliza Configuración de alertas." },
      { "EndOfHeader", "Fin del encabezado" },
      { "EndOfFooter", "Fin del pie" }
   };

   /**
    * Returns the single static table that every lookup in this bundle shares.
    */
   public Object[][] getContents() {
      return contents;
   }
}
