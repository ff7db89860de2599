/*
 * An empty marker interface with no members to implement.
 */
package app.reflect;

public interface CallableMember {
}
