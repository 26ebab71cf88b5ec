/*
 * Specializes RequestLoader for ad results. The constructor passes every argument unchanged to the
 * superclass. createCall starts a builder from component.newBuilder(), attaches the given request
 * and event modules to it, and returns the builder.
 */
package app.core3;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RequestHandlerFactory extends RequestLoader<AdResult, AdRequestComponent, AdComponentBuilder> {
    @Override
    public final ComponentBuilder createCall(RequestModule requestModule, EventModule eventModule) {
        AdComponentBuilder builder = component.newBuilder();
        builder.requestModule = requestModule;
        builder.eventModule = eventModule;
        return builder;
    }

    public RequestHandlerFactory(Context context, Executor executor, AppComponent appComponent, ResponseLoader<AdRequestComponent, AdResult> responseLoader, LoaderListener loaderListener, LoadTracker loadTracker) {
        super(context, executor, appComponent, responseLoader, loaderListener, loadTracker);
    }
}
