/*
 * Accessor that is also Declared, declaring no members itself.
 */
package app.reflect;

import app.functions.Declared;

public interface Getter extends Accessor, Declared {}
