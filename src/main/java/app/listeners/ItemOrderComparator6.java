package app.listeners;

import java.util.Comparator;

import app.models.Album;

public final class ItemOrderComparator6<T> implements Comparator {
    @Override
    public final int compare(Object f1, Object f2) {
        Album album1 = (Album) f1;
        Album album2 = (Album) f2;
        return kotlin.comparisons.ComparisonsKt.compareValues(album1.name, album2.name);
    }
}
