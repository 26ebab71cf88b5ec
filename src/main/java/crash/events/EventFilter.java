/*
 * Filename filter that accepts every name starting with "event", whatever the directory, through
 * one shared static instance.
 */
package crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFilter implements FilenameFilter {

    public static final EventFilter instance = new EventFilter();

    public final boolean accept(File file, String s) {
        EventStore.utf8Charset.getClass();
        return s.startsWith("event");
    }
}
