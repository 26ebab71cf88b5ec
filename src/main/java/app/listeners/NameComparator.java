package app.listeners;

import java.util.Comparator;

import app.models.Album;

public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object f1, Object f2) {
        Album album1 = (Album) f1;
        Album album2 = (Album) f2;
        // Orders two Album objects by their names; throws ClassCastException otherwise.
        return kotlin.comparisons.ComparisonsKt.compareValues(album1.name, album2.name);
    }
}
