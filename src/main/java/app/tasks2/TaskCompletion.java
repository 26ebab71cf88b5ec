/*
 * Registers a TypedAnnotation listener, either directly or to run on a given Executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;

public interface TaskCompletion {

    void addListener(TypedAnnotation typedAnnotation);

    void addListenerOn(Executor executor, TypedAnnotation typedAnnotation);
}
