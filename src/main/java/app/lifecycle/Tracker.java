/*
 * An empty marker interface; implementing it adds no methods.
 */
package app.lifecycle;

public interface Tracker {
}
