/*
 * On construction, initializes EventRuntime with the application context, calls forDestination on
 * its instance with EventDestination.INSTANCE, and then checks whether that destination's
 * supported encodings include "json".
 */
package app.support;

import android.content.Context;

import destination.EventDestination;
import encoding.PayloadEncoding;
import runtime.EventRuntime;

public final class JsonLoggerInitializer {
    public JsonLoggerInitializer(Context appContext) {
        EventDestination destination = EventDestination.INSTANCE;

        EventRuntime.initialize(appContext);
        EventRuntime.getInstance().forDestination(destination);
        String DEFAULT_LOG_SOURCE_NAME = "json";
        if (EventDestination.SUPPORTED_ENCODINGS.contains(new PayloadEncoding(DEFAULT_LOG_SOURCE_NAME)))
            return;
    }
}
