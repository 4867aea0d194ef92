/*
 * Adapts an IdentityPanel to the IIdentityPanel interface, wrapping each selected IdentityObject
 * in an INAIIdentity view. Counts and lookups read the selection captured by the last
 * saveAndValidate, not the list's live selection, so that call must come first.
 */
package ralnevio;

import interfaces.IIdentityPanel;
import interfaces.INAIIdentity;

import java.util.Vector;

import javax.swing.JPanel;

public class IIdentityPanelImpl implements IIdentityPanel
{

   IdentityPanel idPanel = null;

   class INAIIdentityImpl implements INAIIdentity
   {
      public IdentityObject idObj = null;

      public String getType()
      {
         return idObj.getType();
      }

      public String getDisplayName()
      {
         return idObj.getName();
      }

      public String getID()
      {
         return idObj.getID();
      }
   }

   public IIdentityPanelImpl()
   {
      idPanel = new IdentityPanel();
   }

   public IIdentityPanelImpl( String parFilter)
   {
      idPanel = new IdentityPanel(parFilter);
   }

   public JPanel getPanel()
   {
      return idPanel;
   }

   public boolean saveAndValidate()
   {
      idPanel.saveData();
      return true;
   }

   public int getIdentityCount()
   {
      Vector v = idPanel.getSelectedItems();
      return v.size();
   }

   /**
    * Each call makes a new wrapper over the same IdentityObject; an idx outside 0 to count-1 makes
    * Vector.get throw.
    */
   public INAIIdentity getIdentity(int idx)
   {
      Vector v = idPanel.getSelectedItems();
      INAIIdentityImpl retVal = new INAIIdentityImpl();
      retVal.idObj = (IdentityObject) v.get(idx);
      return retVal;
   }
}
