/*
 * Client side of a binder interface. Each method builds a request parcel stamped with the
 * interface token, sends it under a fixed transaction code (1, 2 or 6), rethrows any exception the
 * remote side wrote, and reads one reply value before recycling the reply. Each call waits for the
 * remote answer and throws RemoteException if the binder call fails.
 */
package jalmevex;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class JalmeVexProxy extends RemoteProxy implements JalmeVexService {
    public JalmeVexProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getAdvertisingId() throws RemoteException {
        Parcel transactAndReadException = transactAndReadException(1, obtainRequestParcel());
        String readString = transactAndReadException.readString();
        // The reply parcel belongs to this method once returned, so it is recycled here after the
        // value is read.
        transactAndReadException.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        int marker = TypedAnnotation.marker;
        // Writes the int 1 as the single argument after the token, and the receiving side must
        // read the same layout.
        obtainRequestParcel.writeInt(1);
        Parcel transactAndReadException = transactAndReadException(2, obtainRequestParcel);
        // Booleans travel as ints: any nonzero reply means true and zero means false.
        boolean readBoolean = transactAndReadException.readInt() != 0;
        transactAndReadException.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isSupported() throws RemoteException {
        Parcel transactAndReadException = transactAndReadException(6, obtainRequestParcel());
        int marker = TypedAnnotation.marker;
        boolean z = false;
        if (transactAndReadException.readInt() != 0) {
            z = true;
        }
        transactAndReadException.recycle();
        return z;
    }
}
