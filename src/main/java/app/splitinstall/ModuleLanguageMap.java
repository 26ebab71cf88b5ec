/*
 * Holds a module to language to split-name table and answers which splits of every module match a
 * given set of languages.
 */
package app.splitinstall;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ModuleLanguageMap {
    public final Map<String, Map<String, String>> map;

    public ModuleLanguageMap(Map<String, Map<String, String>> map) {
        this.map = map;
    }

    /**
     * Every module key appears in the result, with an empty set when none of its languages match;
     * e.g. {feature={fr=feature.fr, de=feature.de}} filtered by [fr] gives {feature=[feature.fr]}.
     */
    public final Map<String, Set<String>> filterByLanguages(Collection<String> languages) {
        HashMap result = new HashMap();
        Iterator keys = this.map.keySet().iterator();

        while(keys.hasNext()) {
            String key = (String)keys.next();
            Set splits;
            if (!this.map.containsKey(key)) {
                splits = Collections.emptySet();
            } else {
                HashSet matches = new HashSet();
                Iterator entries = ((Map)this.map.get(key)).entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry entry = (Map.Entry)entries.next();
                    if (languages.contains(entry.getKey())) {
                        matches.add((String)entry.getValue());
                    }
                }

                // Each per-module set is unmodifiable, but the outer map returned is a plain
                // mutable HashMap.
                splits = Collections.unmodifiableSet(matches);
            }

            result.put(key, splits);
        }

        return result;
    }
}
