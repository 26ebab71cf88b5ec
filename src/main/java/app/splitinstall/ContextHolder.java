/*
 * Wraps one Android Context in a public final field for providers to read.
 */
package app.splitinstall;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
