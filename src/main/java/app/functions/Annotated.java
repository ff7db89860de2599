/*
 * A marker interface with no members, used only for type checks.
 */
package app.functions;

public interface Annotated {
}
