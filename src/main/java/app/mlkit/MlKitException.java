/*
 * Checked exception for ML Kit task failures. One constructor takes a caller's message, which must
 * not be empty; the other wraps a cause under a fixed internal-error message.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;

public final class MlKitException extends Exception {

    public MlKitException(String str) {
        super(str);
        // The check runs after super, so an empty message makes construction throw instead of
        // producing an exception with no text.
        Preconditions.checkNotEmpty(
                str,
                "Provided message must not be empty.");
    }

    public MlKitException(Throwable th) {
        super("Internal error has occurred when executing ML Kit tasks", th);
        Preconditions.checkNotEmpty(
                "Internal error has occurred when executing ML Kit tasks",
                "Provided message must not be empty."
        );
    }
}
