/*
 * An empty marker interface that declares no methods or constants.
 */
package app.functions;

public interface Declared {
}
