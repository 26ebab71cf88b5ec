/*
 * Declares a final class that overrides equality and hashing from Object.
 */
package app.vision;

public final class OpaqueKey {
    @Override
    public final boolean equals(Object object) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
