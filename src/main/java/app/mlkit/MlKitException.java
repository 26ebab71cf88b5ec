package app.mlkit;

import k9.n_2;

/**
 * The Throwable form uses a fixed, non-empty message and keeps the original cause.
 */
public final class MlKitException extends Exception {

    public MlKitException(String str) {
        super(str);
        n_2.f(
                str,
                "Provided message must not be empty.");
    }

    /**
     * The fixed message is non-empty, so this check cannot fail.
     */
    public MlKitException(Throwable th) {
        super("Internal error has occurred when executing ML Kit tasks", th);
        n_2.f(
                "Internal error has occurred when executing ML Kit tasks",
                "Provided message must not be empty."
        );
    }
}
