/*
 * Swing panel of identities, with indexed access through getIdentity beside getIdentityCount.
 */
package interfaces;

import javax.swing.JPanel;

public interface IIdentityPanel
{
	public JPanel getPanel();
	public boolean saveAndValidate();
	public int getIdentityCount();
	public INAIIdentity getIdentity(int iIndex);
}
