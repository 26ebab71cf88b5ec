/*
 * Runtime exception for a nonzero split install error code; its message shows the code and, when
 * both are registered, the code's name.
 */
package app.splitinstall;

import installerrors.SplitInstallErrorCodes;

import java.util.HashMap;

import app.tasks.TaskRuntimeException;

public final class SplitInstallErrorException extends TaskRuntimeException {
  public SplitInstallErrorException(int errorCode) {
    // super must run first, so the message is built even for code 0, which is then rejected with
    // IllegalArgumentException.
    super(buildMessage(errorCode));
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }

  // Adds the error name and a link to its documentation when both are known.
  private static String buildMessage(int errorCode) {
    HashMap names = SplitInstallErrorCodes.names;
    Integer code = errorCode;
    HashMap anchors;
    String details;
    if (names.containsKey(code) && (anchors = SplitInstallErrorCodes.anchors).containsKey(code)) {
      String name = (String) names.get(code);
      String anchor = (String) anchors.get(code);
      details = name
          + " (https://developer.android.com/reference/com/google/android/play/core/splitinstall/model/SplitInstallErrorCode.html#"
          + anchor + ")";
    } else {
      // Unknown codes, and codes with a name but no anchor, get an empty suffix; code -100 yields
      // "Split Install Error(-100): ".
      details = "";
    }
    return String.format("Split Install Error(%d): %s", errorCode, details);
  }
}
