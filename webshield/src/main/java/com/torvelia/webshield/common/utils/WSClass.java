package com.torvelia.webshield.common.utils;

import com.torvelia.webshield.interfaces.WSComponentDialogInterface;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

/**
 * Reflection helpers: create an object from a class name, and append jars to the system class
 * loader at runtime.
 */
public class WSClass
{
    // parameter types of URLClassLoader.addURL
    private static final Class[] parameters =
    { WSClass.urlClass == null ? (WSClass.urlClass = classForName("java.net.URL")) : WSClass.urlClass };

    /**
     * The class needs an accessible no-argument constructor; every failure is rethrown as a plain
     * Exception whose message names the class.
     */
    public static Object createFromClassName(String name) throws Exception
    {
        Object excObj = null;
        try
        {
            Class userDefined = Class.forName(name);
            if (null != userDefined)
            {
                Object userClass = userDefined.newInstance();
                if (null == userClass)
                {
                    throw new Exception("null");
                }
                return userClass;
            }
        }
        catch (ClassNotFoundException ex)
        {
            throw (new Exception("WSClass: class " + name + " not found"));
        }
        catch (IllegalAccessException ex)
        {
            throw (new Exception("WSClass: illegal access, class " + name));
        }
        catch (InstantiationException ex)
        {
            throw (new Exception("WSClass: instantiation exception, class " + name));
        }
        throw (new Exception("WSClass: class " + name + " could not be created"));
    }

    public static void addFileToClassPath(String s) throws IOException
    {
        addFileToClassPath(new File(s));
    }

    public static void addFileToClassPath(File f) throws IOException
    {
        addFileToClassPath(f.toURL());
    }

    /**
     * No initializer here on purpose: the parameters array above assigns urlClass during class
     * initialization, and an initializer would overwrite that value afterwards.
     */
    static Class urlClass;
    static Class urlClassLoaderClass;

    public static void addFileToClassPath(URL u) throws IOException
    {
        // A system loader that is not a URLClassLoader throws ClassCastException here, outside the
        // try, so it is not turned into an IOException.
        URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
        Class sysclass = urlClassLoaderClass == null ? (urlClassLoaderClass = classForName("java.net.URLClassLoader")) : urlClassLoaderClass;

        try
        {
            // addURL is protected, hence the reflective lookup and setAccessible; any failure is
            // printed and rethrown as IOException.
            Method method = sysclass.getDeclaredMethod("addURL", parameters);
            method.setAccessible(true);

            method.invoke(sysloader, new Object[]
            { u });
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            throw (new IOException("WSClass: Could not add " + u.toString() + " to system classloader"));
        }
    }

    /**
     * Dynamically load a class from an external jar file, based on the interface WSComponentDialogInterface that the
     * new class must implement, and then call the DisplayDialog routine in that class to display the external dialog
     * 
     * @param fileName The name of the JAR file for the new class
     * @param className The name of the class to invoke from the JAR file
     * @return Returns the hash returned by the DisplayDialog method of the new class, or null on failure
     */
    public static Hashtable DisplayExternalDialog(String fileName, String className)
    {
        try
        {
            // The jar must be on the class path before createFromClassName looks the class up.
            addFileToClassPath(fileName);
            WSComponentDialogInterface DialogClass = (WSComponentDialogInterface) createFromClassName(className);
            return DialogClass.DisplayDialog();
        }
        catch (Exception E)
        {
            // Any failure, including a class that does not implement WSComponentDialogInterface,
            // ends here and yields null.
            System.out.println("DisplayExternalDialog: " + E.getMessage());
            return null;
        }
    }

    /**
     * Load the named class, rethrowing a missing class as NoClassDefFoundError
     * 
     * @param cname Class to load
     */
    static Class classForName(String cname)
    {
        try
        {
            return (Class.forName(cname));
        }
        catch (ClassNotFoundException cnfe)
        {
            // Unchecked, so it can be called from the static field initializer.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
