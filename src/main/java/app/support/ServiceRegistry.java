/*
 * Holds a static HashMap created when the class loads; close does nothing.
 */
package app.support;

import java.io.Closeable;
import java.util.HashMap;

public final class ServiceRegistry implements Closeable {
    public static final HashMap registry;

    static {
        registry = new HashMap();
    }

    @Override
    public void close() {
    }
}
