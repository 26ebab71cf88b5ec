/*
 * Launches a list of intents and reports the outcome to a SplitInstallListener.
 */
package app.splitinstall;

import android.content.Intent;

import java.util.List;

public interface SplitIntentLauncher {
  void launchIntents(List<Intent> intents, SplitInstallListener listener);
}
