/*
 * A Collection that can also report a set of keys.
 */
package app.vision;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection extends Collection {
    Set keys();
}
