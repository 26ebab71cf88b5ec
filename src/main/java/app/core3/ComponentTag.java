/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package app.core3;

public interface ComponentTag {}
