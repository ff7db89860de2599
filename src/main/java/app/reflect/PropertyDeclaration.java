/*
 * Declaration extended with two boolean queries: isConst and isLateinit.
 */
package app.reflect;

public interface PropertyDeclaration extends Declaration {
    boolean isConst();

    boolean isLateinit();
}
