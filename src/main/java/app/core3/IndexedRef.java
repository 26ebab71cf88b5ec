/*
 * Pairs a RefTarget with an int index; both are fixed at construction.
 */
package app.core3;

public final class IndexedRef {
    public final int index;
    public final RefTarget reference;

    public IndexedRef(RefTarget reference, int index) {
        this.reference = reference;
        this.index = index;
    }
}
