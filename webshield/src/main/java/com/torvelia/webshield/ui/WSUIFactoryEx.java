package com.torvelia.webshield.ui;

/**
 * The WSUIFactoryEx class implements an exception class to use in a try catch
 * block against WSUIFactoryEx<br>
 * based on the java Exception Class.
 */
public class WSUIFactoryEx extends Exception {
    /**
     * Package-private, so only classes in this package can create it.
     */
    WSUIFactoryEx(String message) {
        super(message);
    }
}
