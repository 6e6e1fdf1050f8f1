package action;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import fragment.KeyPageFragment;

import java.util.ArrayList;

/** Reloads the page that is selected, so it shows what the other page changed. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ArrayList<Fragment> pages;

    public PageChangeListener(ArrayList<Fragment> pages) {
        this.pages = pages;
    }

    @Override
    public void onPageSelected(int position) {
        ((KeyPageFragment) pages.get(position)).loadApps();
    }
}
