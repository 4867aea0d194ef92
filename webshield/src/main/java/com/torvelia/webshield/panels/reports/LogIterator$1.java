package com.torvelia.webshield.panels.reports;

/**
 * Declares no fields or methods.
 */
class LogIterator$1 {
}
