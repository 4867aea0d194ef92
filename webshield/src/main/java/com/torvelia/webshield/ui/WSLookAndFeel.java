package com.torvelia.webshield.ui;

import com.torvelia.webshield.common.utils.WSJarResources;
import com.torvelia.webshield.common.utils.WSXmlUtils;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A look and feel implementation for the web shield application.
 */
public class WSLookAndFeel
{
	/**
	 * Cell, heading, dialog and panel can also be selected by name through getColor.
	 */
	public static final Color colorTitle = new Color(0x336699);
	public static final Color colorTitleText = new Color(0xFFFFFF);
	public static final Color colorTitleMenu1 = new Color(0xCCCC99);
	public static final Color colorTitleMenu2 = new Color(0xFFFFCC);
	public static final Color colorHeading = new Color(0x336699);
	public static final Color colorLogo = new Color(0xCC0033);
	public static final Color colorCell = new Color(0x91BBD3);
	public static final Color colorDialog = new Color(0x91BBD3);
	public static final Color colorHelp = new Color(0xFFFFCB);
	public static final Color colorMenu = new Color(0xCCCC98);
	public static final Color colorMenu1 = new Color(0x666633);
	public static final Color colorMenu2 = new Color(0xFFFFCB);
	public static final Color colorViewport = new Color(0xFFFFFF);
	public static final Color colorPanel = new Color(0xFFFFFF);

	/**
	 * Constructor for the WS look and feel
	 * @param locale The locale used to select the correct set of properties.
	 */
	public WSLookAndFeel(Locale locale)
	{
		// Uses the platform's system look and feel.
		this(locale, UIManager.getSystemLookAndFeelClassName());
	}

	/**
	 * Constructor for the WS look and feel that allows the selection of a special look and feel implementation.
	 * @param locale The locale used to select the correct set of properties.
	 * @param className The class name of the look and feel implementation.
	 */
	public WSLookAndFeel(Locale locale, String className)
	{
		// Any other failure, such as an unknown look and feel class, is logged, and whatever was
		// applied up to that point stays in effect.
		try
		{
			// The look and feel is installed first, because UIManager.getDefaults then returns its
			// defaults, which the properties below override.
			UIManager.setLookAndFeel(className);

			// get the look and feel properties xml doc
			Document doc = WSJarResources.getDocFromJar("/com/torvelia/webshield/res/looknfeel/WSLookAndFeel.xml");

			if (null != doc)
			{
				UIDefaults defaults = UIManager.getDefaults();

				// find the root node (taking the best "locale" match possible)
				Element root = WSXmlUtils.FindElementWithLocale(doc, "LookAndFeel", locale);

				if (null != root)
				{
					// locate the Property tags for each looknfeel variable
					for (Node nodeProperty = root.getFirstChild(); null != nodeProperty; nodeProperty = nodeProperty.getNextSibling())
					{
						if (Node.ELEMENT_NODE == nodeProperty.getNodeType())
						{
							// cast to an Element and check that this is the property that we seek
							Element eProperty = (Element)nodeProperty;

							if (("Property").equalsIgnoreCase(eProperty.getNodeName()))
							{
								// get the properties name
								String name = eProperty.getAttribute("name");

								// get the properties type
								String type = eProperty.getAttribute("type");

								// get the properties value
								String value = WSXmlUtils.getElementText(eProperty);

								// getAttribute returns an empty string for a missing attribute, so
								// such a property matches no type below and is skipped.
								if (null != name && null != type && null != value)
								{
									if (("color").equalsIgnoreCase(type))
									{
										try
										{
											// A bad color is logged for this property only, and
											// the loop goes on with the next property.
											defaults.put(name, new ColorUIResource(getColor(value)));
										} catch (Exception e)
										{
											System.out.println("WSLookAndFeel Color Exception: " + e.getMessage());
										}
									}
									else if (("font").equalsIgnoreCase(type))
									{
										// Font.decode reads strings like "Arial-BOLD-12"; any part
										// it cannot read falls back to its default.
										defaults.put(name, new FontUIResource(Font.decode(value)));
									}
									else if (("insets").equalsIgnoreCase(type))
									{
										// insets are top, left, bottom and right pixel insets.
										// For example: "2,2,2,2"
										StringTokenizer st = new StringTokenizer(value, ",");

										// A value without exactly four parts is skipped. A part
										// that is not a plain integer, such as " 2" in "2, 2,2,2",
										// throws NumberFormatException, and the outer catch then
										// ends the whole loop, so later properties are not
										// applied.
										if (4 == st.countTokens())
										{
											int iTop = Integer.parseInt(st.nextToken());
											int iLeft = Integer.parseInt(st.nextToken());
											int iBottom = Integer.parseInt(st.nextToken());
											int iRight = Integer.parseInt(st.nextToken());

											defaults.put(name, new InsetsUIResource(iTop, iLeft, iBottom, iRight));
										}
									}
								}
							}
						}
					}
				}
			}

		}
		catch (Exception e)
		{
			System.out.println("WSLookAndFeel Exception: " + e.getMessage());
		}
	}

	/**
	 * Convert a string representation of a color into a color object.
	 * @param value can either be one of the known color names below or the hex string representation (like 0x112233) of the color.
	 * @return the return value is the color object.
	 * @exception Exception is thrown if the color string can not be processed correctly.
	 */
	public static Color getColor(String value) throws Exception
	{
		try
		{
			// Color.decode reads hex and octal numbers, e.g. "0x336699", "#336699" or "0377".
			// Anything else falls through to the names below, matched case-insensitively.
			return Color.decode(value);
		}
		catch (NumberFormatException ne)
		{
			if (("cell").equalsIgnoreCase(value))
				return colorCell;
			else if (("heading").equalsIgnoreCase(value))
				return colorHeading;
			else if (("dialog").equalsIgnoreCase(value))
				return colorDialog;
			else if (("panel").equalsIgnoreCase(value))
				return colorPanel;
			else if (("white").equalsIgnoreCase(value))
				return Color.white;
			else if (("black").equalsIgnoreCase(value))
				return Color.black;
			else if (("yellow").equalsIgnoreCase(value))
				return Color.yellow;
			else if (("red").equalsIgnoreCase(value))
				return Color.red;
			else if (("blue").equalsIgnoreCase(value))
				return Color.blue;
			else if (("green").equalsIgnoreCase(value))
				return Color.green;
			else if (("yellow").equalsIgnoreCase(value))
				return Color.yellow;
			else if (("orange").equalsIgnoreCase(value))
				return Color.orange;
			else if (("gray").equalsIgnoreCase(value))
				return Color.gray;
			else if (("lightgray").equalsIgnoreCase(value))
				return Color.lightGray;
			else
				throw new Exception("Cannot determine color from " + value);
		}
	}
}
