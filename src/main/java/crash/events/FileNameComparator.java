/*
 * Orders files by name in descending lexicographic order by comparing the second name against the
 * first. EventStore uses its single shared instance.
 */
package crash.events;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    public static final FileNameComparator reverseOrder = new FileNameComparator();

    public final int compare(Object obj, Object obj2) {
        EventStore.utf8Charset.getClass();
        // For example, "event0000000002" sorts before "event0000000001".
        return ((File) obj2).getName().compareTo(((File) obj).getName());
    }
}
