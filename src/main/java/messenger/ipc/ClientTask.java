/*
 * A single Runnable that runs one of several unrelated deferred actions, chosen by type. Type 0
 * times out a pending request. Type 2 attaches an owner's handle to a response endpoint, type 3
 * puts a message on a queue, and type 4 passes a result to a callback. Any other type saves a
 * record through a controller's store. The casts of target and argument depend on the type, and
 * the Listener and gallery constructors store their arguments in swapped order, so each
 * constructor must be paired with a type whose case expects that order.
 */
package messenger.ipc;

import android.util.Log;

import app.core2.GalleryFragment;
import app.core3.Endpoint;
import app.core3.Handle;
import app.core3.Message;
import app.core3.Owner;
import app.core3.Queue;
import app.core3.Response;

import callbacks.Callback;

import records.Controller;
import records.Record;
import records.Store;

import java.util.Objects;

import logging.Logger;

import listeners.Listener;

import results.Result;

public final class ClientTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ClientTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RequestHandler requestHandler = (RequestHandler) this.target;
                int i = ((Request) this.argument).id;
                // The lookup and removal happen under the handler's lock, so a request that was
                // already answered or removed is not found, and a late timer does nothing.
                synchronized (requestHandler) {
                    Request request = requestHandler.pending.get(i);
                    if (request != null) {
                        Log.w("MessengerIpcClient", new StringBuilder(31).append("Timing out request: ").append(i).toString());
                        requestHandler.pending.remove(i);
                        request.fail(new RequestException("Timed out waiting for response", null));
                        // Once the request is gone, the handler re-checks its idle state.
                        requestHandler.checkIdle();
                    }
                }
                return;
            case 1:
                // Type 1, which the gallery constructor sets, does nothing in this method.
                break;
            case 2:
                Owner owner = (Owner) this.target;
                Response response = (Response) this.argument;
                Objects.requireNonNull(owner);
                response.refresh();
                Endpoint endpoint = response.getEndpoint();
                Handle handle = owner.settings.handle;
                // The handle is attached only when both the owner's handle and the refreshed
                // response's endpoint are non-null.
                if (!(handle == null || endpoint == null)) {
                    endpoint.attach(handle);
                }
                break;
            case 3:
                try {
                    ((Queue) this.argument).messages.put((Message) this.target);
                    return;
                } catch (InterruptedException e2) {
                    // This restores the interrupt flag that the blocking put cleared, and the
                    // message is left unqueued.
                    Thread.currentThread().interrupt();
                    return;
                }
            case 4:
                ((Callback) this.target).onResult(((Result) this.argument).get());
                return;
            default:
                ((Controller) this.argument).store.ensureInitialized();
                Store store = ((Controller) this.argument).store;
                Record record = (Record) this.target;
                store.getScheduler().checkOnThread();
                store.checkReady();
                Logger.log(record.name);
                store.save(record);
                return;
        }
    }

    public ClientTask(Object obj, Object obj2, int i, Listener listener) {
        this.type = i;
        this.argument = obj;
        this.target = obj2;
    }

    public ClientTask(GalleryFragment galleryFragment, String str) {
        this.type = 1;
        this.argument = galleryFragment;
        this.target = str;
    }
}
