/*
 * Source of the set of module names reported as installed.
 */
package app.splitinstall;

import java.util.Set;

public interface SplitInstallModuleProvider {
  Set<String> getInstalledModules();
}
