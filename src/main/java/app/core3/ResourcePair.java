/*
 * Pairs a PlacementConfig with a ResultSink; both fields are fixed at construction.
 */
package app.core3;

public final class ResourcePair {
    public final PlacementConfig config;
    public final ResultSink sink;

    public ResourcePair(PlacementConfig config2, ResultSink reader) {
        this.config = config2;
        this.sink = reader;
    }
}
