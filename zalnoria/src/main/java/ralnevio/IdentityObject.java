package ralnevio;

import java.util.Vector;

/**
 * Holds one identity's display name, type, universal ID and matches. toString returns the name so
 * list controls display it.
 */
public class IdentityObject
{
   /**
    * Name is what is displayed in the choice box
    */
   String m_Name = null;

   /**
    * Type of the identity
    */
   String m_Type = null;

   /**
    * The Universal ID
    */
   String m_Id = null;

   /**
    * A vector of matches
    */
   Vector m_Matches = null;

   public IdentityObject()
   {
   }

   public void setName(String parName)
   {
     m_Name = parName;
   }

   public void setType(String parType)
   {
     m_Type = parType;
   }

   public void setId(String parId)
   {
     m_Id = parId;
   }

   public void setMatches(Vector parMatches)
   {
     m_Matches = parMatches;
   }

   public String getName()
   {
     return m_Name;
   }

   public String getType()
   {
     return m_Type;
   }

   public String getID()
   {
     return m_Id;
   }

   public Vector getMatches()
   {
     return m_Matches;
   }

   public String toString()
   {
     return m_Name;
   }
}
