/*
 * Property declaration that is also Reflected, adding no members.
 */
package app.reflect;

import app.functions.Reflected;

public interface MutableDeclaration extends PropertyDeclaration, Reflected {}
