/*
 * Builds up a module to language to split-name table and freezes a copy of it into a
 * ModuleLanguageMap.
 */
package app.splitinstall;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LanguageMapBuilder {
    public final HashMap<String, HashMap<String, String>> entries = new HashMap();

    public final ModuleLanguageMap build() {
        HashMap result = new HashMap();
        Iterator iterator = this.entries.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Each inner map is copied before wrapping, so puts made after build do not change a
            // map already built.
            result.put((String)entry.getKey(), Collections.unmodifiableMap(new HashMap((Map)entry.getValue())));
        }

        return new ModuleLanguageMap(Collections.unmodifiableMap(result));
    }

    public final void put(String language, String module, String split) {
        // The inner map is created the first time a module is seen; putting the same language
        // again for a module overwrites its split.
        if (!this.entries.containsKey(module)) {
            this.entries.put(module, new HashMap());
        }

        ((Map)this.entries.get(module)).put(language, split);
    }
}
