/*
 * Unchecked task exception for a nonzero asset pack download error code. Its message pairs the
 * number with the code's name and description when the code is known.
 */
package oblanex;

import app.tasks.TaskRuntimeException;

import model.ErrorCodes;

public final class AssetPackErrorException extends TaskRuntimeException {
    public AssetPackErrorException(int i) {
        super(String.format("Asset Pack Download Error(%d): %s", errorDetails(i)));
        // The zero check can only run after super, so a message is built even for 0 before the
        // code is rejected.
        if (i == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static Object[] errorDetails(int i) {
        // An unknown code gives an empty detail, so the message ends after the number and colon.
        // The StringBuilder size only sets its starting capacity.
        return new Object[]{Integer.valueOf(i), ErrorCodes.NAMES.containsKey(Integer.valueOf(i)) ? androidx.fragment.app.d0_2.c(new StringBuilder(String.valueOf((String) ErrorCodes.NAMES.get(Integer.valueOf(i))).length() + 113 + String.valueOf((String) ErrorCodes.DESCRIPTIONS.get(Integer.valueOf(i))).length()), (String) ErrorCodes.NAMES.get(Integer.valueOf(i)), " (https://developer.android.com/reference/com/google/android/play/core/oblanex/model/AssetPackErrorCode.html#", (String) ErrorCodes.DESCRIPTIONS.get(Integer.valueOf(i)), ")") : ""};
    }
}
