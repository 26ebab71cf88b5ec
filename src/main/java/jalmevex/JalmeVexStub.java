/*
 * Abstract receiving-side binder base for the service, holding only a static int marker set to
 * zero.
 */
package jalmevex;

import android.os.Binder;
import android.os.IInterface;

public abstract class JalmeVexStub extends Binder implements JalmeVexService, IInterface {
    public static final int marker;

    static {
        marker = 0;
    }
}
