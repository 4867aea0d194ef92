/*
 * Checked exception that getComponent throws when a component name is unknown.
 */
package com.torvelia.webshield.ui;

public class WSUIBuilderEx extends Exception {
    WSUIBuilderEx(String message) {
        super(message);
    }
}
