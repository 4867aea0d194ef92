/*
 * Strips listeners from the components inside a Swing container by reflection. removeAllListeners
 * walks the direct children, looking through scroll panes to their views and into split panes, and
 * recurses only into JPanels; removeComponentListeners finds each public remove...Listener method
 * with one parameter and calls it for every listener of that type the component holds. The
 * container passed in keeps its own listeners.
 */
package lanrafen;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;
import java.util.EventListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class MemoryUtils {

    public static void removeAllListeners(Container cont) {
        for (int i = 0; i < cont.getComponentCount(); i++) {
            Component c;
            c = cont.getComponent(i);
            if (c instanceof JScrollPane) {
                MemoryUtils.removeListeners(c);
                // The scroll pane is stripped here, and its view is then handled like any other
                // child.
                c = ((JScrollPane) c).getViewport().getView();
            }
            if (c instanceof JSplitPane) {
                JSplitPane split;
                int k;
                split = (JSplitPane) c;
                k = split.getComponentCount();
                for (int j = 0; j < k; j++) {
                    Component child = split.getComponent(j);
                    removeListeners(child);
                    if (child instanceof JPanel) {
                        // Only JPanel children are descended into; other containers lose just
                        // their own listeners.
                        removeAllListeners((Container) child);
                    }
                }
            }
            MemoryUtils.removeListeners(c);
            if (c instanceof JPanel)
                MemoryUtils.removeAllListeners((Container) c);
        }

    }

    public static void removeListeners(Component comp) {
        if (null != comp) {
            removeComponentListeners(comp);
        }
    }

    public static void removeComponentListeners(Component comp) {
        Method methods[];
        // getMethods includes inherited public methods, so every listener kind the class exposes
        // is found.
        methods = comp.getClass().getMethods();
        for (int i = 0; i < methods.length; ++i) {
            Method method;
            method = methods[i];
            String name;
            name = method.getName();
            if ((name.startsWith("remove"))
                    && (name.endsWith("Listener"))) {
                Class[] methodArgTypes;
                methodArgTypes = method.getParameterTypes();
                if (methodArgTypes.length == 1) {
                    EventListener listeners[] = null;
                    try {
                        // getListeners throws when the parameter type is not an EventListener, and
                        // that method is then skipped.
                        listeners = comp.getListeners(methodArgTypes[0]);
                    } catch (Exception e) {
                        System.out.println("Listener "
                                + methodArgTypes[0]
                                + " does not extend EventListener");
                        continue;
                    }
                    for (int j = 0; j < listeners.length; j++) {
                        try {
                            method.invoke(comp, new Object[] { listeners[j] });
                        } catch (Exception e) {
                            System.out
                                    .println("Cannot invoke removeListener method "
                                            + e);
                            continue;
                        }

                    }
                } else if (!name.equals("removePropertyChangeListener")) {
                    System.out.println("    Wrong number of Args " + name);
                }
            }
        }
    }
}
