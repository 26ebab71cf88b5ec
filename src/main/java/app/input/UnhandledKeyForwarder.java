/*
 * Adapts a KeyEventSupport.KeyHandler to Android's unhandled-key callback, answering each event
 * with the handler's boolean and ignoring both the view and the event.
 */
package app.input;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyForwarder implements View.OnUnhandledKeyEventListener {
    public final KeyEventSupport.KeyHandler handler;

    public UnhandledKeyForwarder(KeyEventSupport.KeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        return handler.handle();
    }
}
