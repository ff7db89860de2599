/*
 * Property declaration that is also Annotated and exposes resolveValue.
 */
package app.reflect;

import app.functions.Annotated;

public interface DelegatedDeclaration extends PropertyDeclaration, Annotated {
    Object resolveValue();
}
