/*
 * Supplies pages to a ViewPager from two parallel lists that addFragment appends to together, so
 * page i shows fragments[i] under titles[i]. getCount uses the fragment list, and an index past
 * the end throws IndexOutOfBoundsException from ArrayList.
 */
package app.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TitledPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments = new ArrayList();
    public final ArrayList titles = new ArrayList();

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }

    public TitledPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    public void addFragment(@NonNull Fragment fragment, @NonNull String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}
