/*
 * Serves a fixed list of fragment pages, with titles from a parallel array. The same position
 * indexes both, so titles needs at least as many entries as pages. The fragments are the ones
 * passed in, which lets callers such as the test reach a page through getItem.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> pages;
    public final String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> pages, String[] titles) {
        super(fragmentManager);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the existing instance rather than creating a new one.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
