/*
 * Declares a function from an input to an output that may throw JSON, format or function
 * exceptions.
 */
package app.core3;

import org.json.JSONException;

public interface DatabaseFunction<I, O> {
    O execute(I input) throws JSONException, ResponseFormatException, FunctionException;
}
