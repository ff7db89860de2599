/*
 * Anything that can report a name through getName.
 */
package app.content;

public interface NamedNode {
    String getName();
}
