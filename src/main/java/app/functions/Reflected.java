/*
 * A memberless interface that serves only as a type marker.
 */
package app.functions;

public interface Reflected {
}
