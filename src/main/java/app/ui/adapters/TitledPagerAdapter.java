package app.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.c0;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.o_2;

import java.util.ArrayList;

/**
 * Fragments and titles are parallel lists; addFragment appends to both, so index i in each is the
 * same page.
 */
public final class TitledPagerAdapter extends i0_2 {

    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    @Override
    public int c() {
        return this.fragments.size();
    }

    /**
     * Position must be below the page count, otherwise the list throws IndexOutOfBoundsException.
     */
    @Override
    public CharSequence e(int position) {
        return (CharSequence) this.titles.get(position);
    }

    public TitledPagerAdapter(c0 fm) {
        super(fm);
    }

    @Override
    public o_2 l(int position) {
        return (o_2) this.fragments.get(position);
    }

    public void addFragment(@NonNull o_2 fragment, @NonNull String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
