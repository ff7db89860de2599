/*
 * A marker interface that declares no members at all.
 */
package app.reflect;

public interface Declaration {
}
