/*
 * Marker interface: an accessor is a CallableMember with no additions.
 */
package app.reflect;

public interface Accessor extends CallableMember {}
