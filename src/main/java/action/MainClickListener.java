/*
 * Routes a tap on the main screen by index. Index 0 opens the drawer from the start edge, and
 * every other index is treated as the settings entry.
 */
package action;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.example.applock.activity.KeyWordActivity;
import com.example.applock.activity.MainActivity;

/** The main screen: 0 (menu icon) opens the drawer, 1 (settings entry) opens the change of key. */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        } else {
            // Mode 0 makes the key screen first ask for the current key. After a correct entry,
            // IndexedCallback reopens the key screen in mode 2 so a new key can be set.
            activity.startActivity(new Intent(activity, KeyWordActivity.class).putExtra("pass_key_word", 0));
        }
    }
}
