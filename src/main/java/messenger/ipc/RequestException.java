/*
 * Checked exception used to fail requests, with a message and a cause that may be null.
 */
package messenger.ipc;

public final class RequestException extends Exception {
    public RequestException(String str, Throwable th) {
        super(str, th);
    }
}
