/*
 * Remote interface with three calls, returning an identifier string and two yes/no flags, where
 * every call may fail with RemoteException.
 */
package jalmevex;

import android.os.IInterface;
import android.os.RemoteException;

public interface JalmeVexService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
