/*
 * Holds two objects whose roles depend on the constructor used and on the interface method called.
 * Built from a binder, it wraps either a platform Messenger or a MessengerCompat, chosen by the
 * binder's interface descriptor. As a TokenListener, it turns a token response into a Bearer Token
 * and passes it to the dispatcher in secondary, or maps a failure string to a status for the
 * callback in primary. As a client or binder source, it builds a sink that wraps the sink of the
 * source held in secondary.
 */
package messenger.ipc;

import tokens.Token;
import tokens.TokenListener;
import tokens.TokenResponse;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.core3.BinderSink;
import app.core3.BinderSource;
import app.core3.ClientSession;
import app.core3.ClientSink;
import app.core3.ClientSource;
import app.core3.ClientState;
import app.core3.Session;
import app.core3.SessionSink;

import com.facebook.imageutils.a_2;

import dispatch.Dispatcher;

import status.StatusMapper;

public final class MessengerBinder implements BinderSource, ClientSource, TokenListener {
    public final Object primary;
    public final Object secondary;

    public MessengerBinder(IBinder iBinder) throws RemoteException {
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        // A binder-built instance sets exactly one field to the wrapper and the other to null,
        // which records the messenger kind to use.
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.secondary = new MessengerCompat(iBinder);
            this.primary = null;
        } else {
            String str = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", str.length() != 0 ? "Invalid interface descriptor: ".concat(str) : new String("Invalid interface descriptor: "));
            // Any other descriptor is rejected with RemoteException, so construction fails instead
            // of producing an instance with neither wrapper.
            throw new RemoteException();
        }
    }

    public MessengerBinder(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    public MessengerBinder(Dispatcher dispatcher, a_2 statusCallback) {
        this.secondary = dispatcher;
        this.primary = statusCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        TokenResponse tokenResponse = (TokenResponse) obj;
        // The token type is always "Bearer", and expiresIn is boxed into a Long.
        Token token = new Token(tokenResponse.accessToken, tokenResponse.refreshToken, Long.valueOf(tokenResponse.expiresIn), "Bearer");
        Dispatcher.processToken((Dispatcher) this.secondary, token, null, Boolean.valueOf(true), (a_2) this.primary, this);
    }

    @Override
    public final void onFailure(String str) {
        a_2 statusCallback = (a_2) this.primary;
        statusCallback.e(StatusMapper.toStatus(str));
    }

    @Override
    public final ClientSink getClientSink() {
        ClientState clientState = (ClientState) this.primary;
        // The secondary source's own sink is nested inside the new session, and a fresh Dispatcher
        // is built over the same state.
        return new ClientSession(clientState.owner, ((ClientSource) this.secondary).getClientSink(), clientState.settings, clientState.metadata, clientState, new Dispatcher(clientState, 3));
    }

    @Override
    public final BinderSink getBinderSink() {
        Session session = (Session) this.primary;
        // This mirrors getClientSink: the session's parts and a new Dispatcher wrap the sink of
        // the secondary binder source.
        return new SessionSink(session.owner, ((BinderSource) this.secondary).getBinderSink(), session.settings, session.metadata, session, new Dispatcher(session, 4));
    }
}
