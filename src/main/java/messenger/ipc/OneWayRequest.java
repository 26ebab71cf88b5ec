/*
 * Request of type 2 that expects only an acknowledgement and completes with null.
 */
package messenger.ipc;

import android.os.Bundle;

public final class OneWayRequest extends Request<Void> {
    public OneWayRequest(int i, Bundle bundle) {
        super(i, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        // A reply without a true "ack" flag fails the request instead of finishing it.
        if (bundle.getBoolean("ack", false)) {
            finish(null);
        } else {
            fail(new RequestException("Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
