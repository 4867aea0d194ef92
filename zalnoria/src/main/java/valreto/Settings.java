package valreto;

import interfaces.IHelpInterface;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import lanrafen.settings.AbstractSettings;

import resources.Resources;

/**
* This class is the entry point of the Mail Filter component.
* It provides the hookup to the settings dialog.
*/
public class Settings extends AbstractSettings implements IHelpInterface
{
	JPanel m_ParentPanel = null;

	/** Setting Type Description */
	static final String FORMATNAME = "Mail Size Limiting";

	/** Package Name */
	static final String PACKAGENAME = "valreto";

	/** The format type this setting supports */
	static final String FORMATTYPE = "MireRel";

	/** The Display Name for this settings handler */
	static final String DISPLAYNAMERES = "Mail_Size_Filtering";

	/** The Summary Text for this settings handler */
	static final String SUMMARYRES = "Limits_the_size_and";

	/**
	 * Null until getDialogClass first resolves it, then reused.
	 */
	static Class mailFilterDialogClass;

	public Settings()
	{
		setIcon(new ImageIcon(Resources.getJarResourceFile("valreto/SettingsFilters.gif")));
	}

	public String getHelpId()
	{

		return "POLICYSTATEMENT/MAILSIZE";
	}

	public String getSettingsString()
	{
		return "FormatSettings";
	}

	public String getSettingsName()
	{
		return FORMATNAME;
	}

	public String getSettingsType()
	{
		return FORMATTYPE;
	}

	public String getGlobalRefString()
	{
		return "RefGlobalFormatSettings";
	}

	public String getDisplayNameResourceKey()
	{
		return DISPLAYNAMERES;
	}

	public String getSummaryTextResourceKey()
	{
		return SUMMARYRES;
	}

	public Class getDialogClass()
	{
		// The class is resolved by name on the first call only, and later calls return the cached
		// Class. A missing class surfaces as NoClassDefFoundError.
		return (mailFilterDialogClass == null) ? (mailFilterDialogClass = classForName("valreto.MailFilterDialog")) : mailFilterDialogClass;
	}

	public String getPackageName()
	{
		return PACKAGENAME;
	}

	public JPanel getPanel()
	{
		return null;
	}

	public void setLeftPane(JPanel p1){}

	public boolean hasDialog(int dialogType)
	{
		// Only DLGTYPE_TIME is answered here. Every other value defers to the superclass.
		if (dialogType == DLGTYPE_TIME)
			return true;
		else
			return super.hasDialog(dialogType);
	}

	public void setParentPanel(JPanel tree)
	{
		m_ParentPanel = null;
	}

	public boolean hasModified()
	{
		return false;
	}

	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException _ex)
		{
			// Rethrown as an unchecked Error so callers need no throws clause or catch block.
			throw new NoClassDefFoundError(_ex.getMessage());
		}
	}
}
