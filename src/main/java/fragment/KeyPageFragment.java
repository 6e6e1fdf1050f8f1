/*
 * Builds a scrolling column with one row per launchable package on this page's side of
 * "locked_apps". Tapping a row moves that package to the other set in the preferences and removes
 * the row at once. The other page shows the change only when its loadApps runs again, which
 * PageChangeListener triggers on page selection.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

/** Launchable apps, "fragment_type" false: not locked, true: locked. A tap toggles and drops one. */
public class KeyPageFragment extends Fragment {
    public LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        loadApps();
        return scroll;
    }

    public void loadApps() {
        // The list is null before onCreateView, for example when a page is selected before its
        // view exists. onCreateView then does the loading itself.
        if (list == null) {
            return;
        }
        Context context = requireContext();
        list.removeAllViews();
        // The arguments must be set; without them getArguments returns null and this line throws.
        boolean lockedPage = getArguments().getBoolean("fragment_type");
        SharedPreferences prefs = context.getSharedPreferences("applock", Context.MODE_PRIVATE);
        Set<String> locked = prefs.getStringSet("locked_apps", new HashSet<>());
        PackageManager pm = context.getPackageManager();
        Set<String> shown = new HashSet<>();
        // Seeding with this app's own package keeps it from listing itself. The set also drops
        // duplicate packages that have several launcher activities.
        shown.add(context.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            String packageName = info.activityInfo.packageName;
            // Skips a package on the other side or one already listed. For example, with locked =
            // {com.one}, the false page skips com.one and shows com.two.
            if (locked.contains(packageName) != lockedPage || !shown.add(packageName)) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(info.loadLabel(pm));
            row.setCompoundDrawablesWithIntrinsicBounds(info.loadIcon(pm), null, null, null);
            row.setOnClickListener(v -> {
                // Re-reads the current set, because earlier taps may have changed it; the captured
                // locked set is only a fallback. The result is copied because a set returned by
                // getStringSet must not be modified in place.
                Set<String> apps = new HashSet<>(prefs.getStringSet("locked_apps", locked));
                if (lockedPage) {
                    apps.remove(packageName);
                } else {
                    apps.add(packageName);
                }
                prefs.edit().putStringSet("locked_apps", apps).apply();
                // Only this page's row is removed; the other page catches up when it is next
                // selected.
                list.removeView(row);
            });
            list.addView(row);
        }
    }
}
