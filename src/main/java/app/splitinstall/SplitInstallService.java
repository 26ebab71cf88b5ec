/*
 * Keeps the app's package name and, only when ServiceAvailability reports the remote service
 * available, a connection manager bound through BIND_INTENT; otherwise taskClient stays null.
 */
package app.splitinstall;

import android.content.Context;
import android.content.Intent;

import binders.ServiceBinders;

import common.ServiceAvailability;
import common.ServiceConnectionManager;
import common.SplitInstallRemoteService;

import logging.PlayCoreLogger;

public final class SplitInstallService {

  public static final PlayCoreLogger LOGGER = new PlayCoreLogger("SplitInstallService", 1);
  /**
   * setPackage makes this an explicit intent, so binding is limited to one fixed package.
   */
  public static final Intent BIND_INTENT = (new Intent("com.google.android.play.core.splitinstall.BIND_SPLIT_INSTALL_SERVICE")).setPackage("com.android.vending");
  public final String packageName;
  public ServiceConnectionManager<SplitInstallRemoteService> taskClient;



  public SplitInstallService(Context context) {
    this.packageName = context.getPackageName();

    if (ServiceAvailability.isAvailable(context)) {
      // The application context, when non-null, replaces the caller's context, so the long-lived
      // manager does not hold on to the caller's context.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
        context = applicationContext;
      }

      this.taskClient = new ServiceConnectionManager<>(context, LOGGER, "SplitInstallService", BIND_INTENT, ServiceBinders.splitInstall);
    }
  }

}
