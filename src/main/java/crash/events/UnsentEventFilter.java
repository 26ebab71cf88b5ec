/*
 * Accepts names that start with "event" and do not end with "_". persistEvent adds that suffix
 * when its flag is set, which keeps those files out of trimming.
 */
package crash.events;

import java.io.File;
import java.io.FilenameFilter;

public final class UnsentEventFilter implements FilenameFilter {

    public static final UnsentEventFilter instance = new UnsentEventFilter();

    public final boolean accept(File file, String s) {
        EventStore.utf8Charset.getClass();
        // "event0000000007" passes, while "event0000000007_" and "session1" are rejected.
        return s.startsWith("event") && !s.endsWith("_");
    }
}
