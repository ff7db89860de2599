/*
 * Declared property readable per instance, exposing its delegate and Getter.
 */
package app.reflect;

import app.functions.Declared;

public interface PropertyReference extends PropertyDeclaration, Declared {

    Object get(Object instance);

    Object getDelegate(Object instance);

    Getter getGetter();
}
