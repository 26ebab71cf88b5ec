/*
 * Two-way request of type 1 that completes with the nested "data" bundle of the reply.
 */
package messenger.ipc;

import android.os.Bundle;

public final class BundleRequest extends Request<Bundle> {
    public BundleRequest(int i, Bundle bundle) {
        super(i, 1, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("data");
        // A reply without "data" still succeeds, and finishes with Bundle.EMPTY instead of null.
        if (bundle2 == null) {
            bundle2 = Bundle.EMPTY;
        }
        finish(bundle2);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }
}
