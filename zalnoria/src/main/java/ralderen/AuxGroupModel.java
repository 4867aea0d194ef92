/*
 * Single-column table model whose rows are JNAIField wrappers around AuxField objects. Adding a
 * row wraps a DOM node. Removing a row also deletes that node from its document, then fires the
 * matching table event.
 */
package ralderen;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import lanrafen.naitableview.JNAIField;

import org.w3c.dom.Node;

import resources.Resources;

public class AuxGroupModel extends AbstractTableModel
{
	Vector m_Data = new Vector();

  ImageIcon m_Icon = null;

  ResourceBundle m_Res = null;

  public AuxGroupModel(ResourceBundle res)
  {
    m_Res = res;
    // Load the icon
    try
    {
 		  // If loading fails, the error is printed and m_Icon stays null.
 		  m_Icon = new ImageIcon(Resources.getJarResourceFile("PolicySingular.gif"));
    }
    catch(RuntimeException e)
    {
    	e.printStackTrace();
    }
  }

  public int getColumnCount()
  {
    return 1;
  }

  /**
   * Every column index gets the same localised heading, since there is only one column.
   */
  public String getColumnName(int col)
  {
    return(m_Res.getString("Name"));
  }

  public Object getValueAt(int row, int col)
  {
    // Returns the whole JNAIField for the row and ignores col.
    return(m_Data.get(row));
  }

  public int getRowCount()
  {
    return m_Data.size();
  }

	public void addIdentity(Node node)
	{
		AuxField aux = new AuxField(node);

		JNAIField newField = new JNAIField(aux,null,false);

    m_Data.add(newField);

    // The new row is the last one; for example, when the size becomes 3, rows 2 to 2 are reported
    // as inserted.
    fireTableRowsInserted(m_Data.size()-1, m_Data.size()-1);
	}

	public void removeIdentity(int index)
	{
		// Vector.get throws ArrayIndexOutOfBoundsException for a bad index before anything
		// changes; otherwise the DOM node is removed first, then the row.
		AuxField aux = (AuxField)((JNAIField)m_Data.get(index)).getObjectData();

		aux.delete();
		
		m_Data.remove(index);

		fireTableRowsDeleted(index, index);
	}
}
