/*
 * Getters for an identity's display name, ID and type, each a String.
 */
package interfaces;

public interface INAIIdentity 
{
	public String getDisplayName();
	public String getID();
	public String getType();
}
