/*
 * Wraps a single delegate object and implements several callback interfaces at once. Most methods
 * cast the delegate to the type they need: a LazyValue that is also a ContextProvider, a Context,
 * DetectorOptions or a DatabaseFunction. An instance can therefore only serve the methods that
 * match what it was built with, and any other casting method throws ClassCastException. onSuccess
 * runs the delegate function on the opened database and logs any exception it throws, while
 * onFailure logs why the database could not be obtained.
 */
package app.core3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.inject.LazyValue;
import app.logging.Logger;
import app.options.DetectorOptions;
import app.splitinstall.ContextProvider;
import app.splitinstall.InstallHelper;
import app.vision.DetectorHost;
import app.vision.LogBytesEncoder;
import app.vision.LogEvent;
import app.vision.ModelType;
import app.vision.SettingsBuilder;
import oblanex.OptionsConverter;

public final class OfflinePingWrapper implements AsyncSource, CompletionCallback, EventDispatcher, LazyValue, DetectorHost {
    public final Object delegate;

    @Override
    public final Object get() {
        // The delegate must be both a LazyValue and a ContextProvider; a new InstallHelper is
        // created on every call.
        Context context = ((ContextProvider) ((LazyValue) this.delegate)).get();
        return new InstallHelper(context);
    }

    public OfflinePingWrapper(Object obj) {
        this.delegate = obj;
    }

    // Only the second argument is kept.
    public OfflinePingWrapper(Object first, Object obj) {
        this.delegate = obj;
    }

    public OfflinePingWrapper(OfflinePingStore store) {
        this.delegate = store;
    }

    @Override
    public final void dispatch(Object obj) {
        // Requires the delegate to be a Context and obj to be a ContextListener.
        Context context = (Context) this.delegate;
        ((ContextListener) obj).onContext(context);
    }

    @Override
    public final FutureValue load() {
        // Returns an already-completed value holding null and never touches the delegate.
        return FutureValues.immediate(null);
    }

    @Override
    public final LogBytesEncoder buildSettings() {
        DetectorOptions options = (DetectorOptions) this.delegate;
        LogEvent event = new LogEvent();
        // Builds a log event of thick model type. Its settings carry the delegate's options as
        // converted by OptionsConverter, and the event is then wrapped in a LogBytesEncoder
        // together with the argument 1.
        event.type = ModelType.TYPE_THICK;
        SettingsBuilder builder = new SettingsBuilder();
        builder.options = OptionsConverter.convert(options);
        event.settings = builder.build();
        return new LogBytesEncoder(event, 1);
    }

    @Override
    public final void onSuccess(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // Any exception the function throws, checked or unchecked, is caught and logged here
        // instead of reaching the caller.
        try {
            ((DatabaseFunction) this.delegate).execute(database);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text null, so the length test only
            // drops an empty message and leaves the bare prefix.
            String message = String.valueOf(e.getMessage());
            Logger.error(message.length() != 0 ? "Error executing function on offline buffered ping database: ".concat(message) : new String("Error executing function on offline buffered ping database: "));
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        // Handles the message as in onSuccess: a null message is logged as the word null, and an
        // empty one adds nothing after the prefix.
        String message = String.valueOf(e.getMessage());
        Logger.error(message.length() != 0 ? "Failed to get offline buffered ping database: ".concat(message) : new String("Failed to get offline buffered ping database: "));
    }
}
