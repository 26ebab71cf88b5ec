/*
 * Compares two Album objects by passing their sortKey fields to d_2.b and returning its result
 * unchanged.
 */
package app.listeners;

import java.util.Comparator;

import media.Album;

public final class ItemOrderComparator6<T> implements Comparator {
    @Override
    public final int compare(Object f1, Object f2) {
        Album album1 = (Album) f1;
        Album album2 = (Album) f2;
        return androidx.lifecycle.d_2.b(album1.sortKey, album2.sortKey);
    }
}
