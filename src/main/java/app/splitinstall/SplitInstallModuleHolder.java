/*
 * Static holder for a SplitInstallModuleProvider, which holds null until something stores one.
 */
package app.splitinstall;

import java.util.concurrent.atomic.AtomicReference;

public final class SplitInstallModuleHolder {
  public static final AtomicReference<SplitInstallModuleProvider> provider = new AtomicReference(null);
}
