/*
 * Declares a single accessor through which implementers supply a Tracer.
 */
package app.provider;

import tracing.Tracer;

public interface ValueProvider {
    Tracer getTracer();
}
