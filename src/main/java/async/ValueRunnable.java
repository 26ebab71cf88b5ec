package async;

import kotlin.jvm.functions.Function1;

/** Calls a function with a value, when posted. */
public final class ValueRunnable implements Runnable {
    public final Function1 function;
    public final Object value;

    public ValueRunnable(Function1 function, Object value) {
        this.function = function;
        this.value = value;
    }

    @Override
    public void run() {
        // Function1 is raw and unchecked here, so the value's type must match what the function
        // expects.
        function.invoke(value);
    }
}
