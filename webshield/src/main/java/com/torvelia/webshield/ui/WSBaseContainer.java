package com.torvelia.webshield.ui;

import com.torvelia.webshield.common.utils.WSStringResources;
import com.torvelia.webshield.data.WSColumnTables;
import com.torvelia.webshield.data.WSUIAccess;
import com.torvelia.webshield.interfaces.WSAppInterface;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

/**
 * A UI container that loads and initializes its components through a WSUIBuilder.
 */
public class WSBaseContainer
{
	/**
	 * Changes only through setModified; nothing else in this class sets it.
	 */
	private boolean			m_bModified = false;
	private Component		m_Container = null;		// might be a panel, a dialog, a frame, etc
	/**
	 * Created only by initContainer; every other method delegates to it and throws
	 * NullPointerException if called before initContainer.
	 */
	private WSUIBuilder 	m_UIBuilder = null;		// a UI builder for this container

	/**
	 * Get the UI component specified by name.
	 * @param name The name of the UI component.
	 * @return the component if finds it
	 * @exception WSUIBuilderEx
	 */
	public java.awt.Component getComponent(String name) throws WSUIBuilderEx
	{
		// The lookup goes through the builder, not through the container set by setContainer.
		return m_UIBuilder.getComponent(name);
	}

	/**
	 * Get the locale specific strings.
	 */
	public WSStringResources getLocalStrings()
	{
		return m_UIBuilder.getLocalStrings();
	}

	/**
	 * Initialize the UI container that is located at resourcePath, using resourcePath also as the name of its locale strings.
	 * @param application The WS application interface.
	 * @param reflectObj The resource locator object.
	 * @param uiData Access to the UI interface.
	 * @param resourcePath The UI resource path.
	 */
	public synchronized void initContainer(WSAppInterface application, Object reflectObj, WSUIAccess uiData, String resourcePath)
	{
		// The resource path also serves as the name of the strings file.
		initContainer(application, reflectObj, uiData, resourcePath, resourcePath);
	}

	/**
	 * Initialize the UI container located at resourcePath and uses a stringsName's properties file for it's locale strings.
	 * @param application The WS application interface.
	 * @param reflectObj The resource locator object.
	 * @param uiData Access to the UI interface.
	 * @param resourcePath The UI resource path.
	 * @param stringsName The path to the properties file that contains the strings.
	 */
	public synchronized void initContainer(WSAppInterface application, Object reflectObj, WSUIAccess uiData, String resourcePath, String stringsName)
	{
		// create the UI Builder
		m_UIBuilder = new WSUIBuilder(application, reflectObj, uiData);

		// create the components
		m_Container = m_UIBuilder.LoadUIResources(resourcePath, stringsName);
	}

	/**
	 * Initialize the UI container located at resourcePath and uses the specified localStrings as it's locale strings.
	 * @param application The WS application interface.
	 * @param reflectObj The resource locator object.
	 * @param uiData Access to the UI interface.
	 * @param resourcePath The UI resource path.
	 * @param localStrings The locale strings to use.
	 */
	public synchronized void initContainer(WSAppInterface application, Object reflectObj, WSUIAccess uiData, String resourcePath, WSStringResources localStrings)
	{
		// create the UI Builder
		m_UIBuilder = new WSUIBuilder(application, reflectObj, uiData);

		// Strings are set before loading, so the load below can use them instead of a properties
		// file.
		m_UIBuilder.setLocalStrings(localStrings);

		// create the components
		m_Container = m_UIBuilder.LoadUIResources(resourcePath);
	}

	/**
	 * Enable the runnables for this container.
	 */
	public synchronized void startContainer()
	{
		// enable the applets
		m_UIBuilder.startApplets();
	}

	/**
	 * Disable all the runnables for this container.
	 */
	public synchronized void stopContainer()
	{
		// disable the applets
		m_UIBuilder.stopApplets();
	}

	/**
	 * Destroys and clean up the components.
	 */
	public synchronized void destroyContainer()
	{
		// destroy any listeners
		m_UIBuilder.removeAllListeners();
	}

	/**
	 * Set up the JTable columnName with the table model tableModel.
	 * @param columnName The name of the column to associate column data with.
	 * @param tableModel The table model that is associated the columns data.
	 */
	public void setupTable(String columnName, TableModel tableModel)
	{
		// Delegates to the builder, which must already be created by initContainer.
		m_UIBuilder.setupTable(columnName, tableModel);
	}

	/**
	 * Set the columnTables into the JTable columnName in the table model tableModel.
	 * @param columnName The name of the column to associate column data with.
	 * @param postfix The postfix to be added to the name of the column data.
	 * @param tableModel The model that is associated the columns data.
	 * @param columnTables The column tables that contain the data.
	 * @param localStrings The locale string to use when searching for the column names.
	 */
	public void setupTable(String columnName, String postfix, TableModel tableModel, WSColumnTables columnTables, WSStringResources localStrings)
	{
		m_UIBuilder.setupTable(columnName, postfix, tableModel, columnTables, localStrings);
	}

	/**
	 * Load the component data that has been initialized by initContainer and then init the component states.
	 */
	public void LoadComponentData()
	{
		// Data is loaded first, so the component states can depend on the loaded values.
		m_UIBuilder.LoadComponentData();

		// initialize the state of the component
		m_UIBuilder.InitComponentStates();
	}

	/**
	 * Validate the data associated with the container.
	 * @return true if the data for this container is valid.
	 */
	public boolean ValidateComponentData()
	{
		// Returns the builder's result unchanged.
		return m_UIBuilder.ValidateComponentData();
	}

	/**
	 * Save the component data that has been modified.
	 */
	public void SaveComponentData()
	{
		m_UIBuilder.SaveComponentData();
	}

	/**
	 * Set the UI container.
	 * @param container The new container.
	 */
	public void setContainer(Component container)
	{
		// This replaces only the container; getComponent still looks in the builder's components.
		m_Container = container;
	}

	/**
	 * Get the UI container object.
	 */
	public Component getContainer()
	{
		return m_Container;
	}

	/**
	 * Return the UI builder associated with this container.
	 */
	public WSUIBuilder getUIBuilder()
	{
		return m_UIBuilder;
	}

	/**
	 * Set the modified state of this container.
	 * @param bModified The new state of modified (true if modified).
	 */
	public void setModified(boolean bModified)
	{
		m_bModified = bModified;
	}

	/**
	 * Returns true if the container is modified.
	 */
	public boolean isModified()
	{
		return m_bModified;
	}

	/**
	 * Handle the mouse events by directing them to the correct UI component handlers.
	 * @param event The mouse event to process.
	 */
	public void HandleMouseEvent(MouseEvent event)
	{
		// Events are routed to the handlers that the builder registered for its components.
		m_UIBuilder.HandleMouseEvent(event);
	}

	/**
	 * Handle the item events by directing them to the correct UI component handlers.
	 * @param event The item event to process.
	 */
	public void HandleItemEvent(ItemEvent event)
	{
		m_UIBuilder.HandleItemEvent(event);
	}
}
