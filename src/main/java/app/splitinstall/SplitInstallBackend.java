/*
 * Interface through which install requests, installed-module queries and state listener
 * registration reach a backend.
 */
package app.splitinstall;

import java.util.Set;

import app.tasks.Task;

public interface SplitInstallBackend {
  Task startInstall(SplitInstallRequest request);
  Set<String> getInstalledModules();
  void registerListener(SplitInstallStateListener listener);
}
