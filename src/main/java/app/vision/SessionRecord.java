/*
 * Mutable record with public boxed fields that all start as null.
 */
package app.vision;

public final class SessionRecord {

    public Long timestamp = null;

    public RequestState state = null;
    public Boolean flagA = null;
    public Boolean flagB = null;
    public Boolean flagC = null;
}
