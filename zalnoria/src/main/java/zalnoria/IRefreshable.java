/*
 * Declares a single refresh callback for implementing classes to supply.
 */
package zalnoria;

public interface IRefreshable {
    public void refresh();
}
