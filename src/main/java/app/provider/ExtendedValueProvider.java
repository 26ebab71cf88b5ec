/*
 * Extends ValueProvider so that implementers supply a ParametersHolder as well as a Tracer.
 */
package app.provider;

import parameters.ParametersHolder;

public interface ExtendedValueProvider extends ValueProvider {
    ParametersHolder getDispatcher();
}
