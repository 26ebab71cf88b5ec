/*
 * Holds a TelemetryClient built from the given Context and TelemetryOptions, which use a fixed log
 * source string. It also holds an AtomicLong that starts at -1 and can be updated atomically from
 * any thread.
 */
package app.vision;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import telemetry.TelemetryOptions;
import telemetrylog.TelemetryClient;

public final class VisionClientHolder {
    public final TelemetryClient logger;
    public final AtomicLong lastEventTime = new AtomicLong(-1L);

    public VisionClientHolder(android.content.Context context) {
        TelemetryOptions clearcut = new TelemetryOptions("mlkit:vision");
        logger = new TelemetryClient(context, clearcut);
    }
}
