/*
 * An empty marker interface; implementing it adds no methods.
 */
package app.registry;

public interface Matchable {
}
