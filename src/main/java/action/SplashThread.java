/*
 * Sleeps on its own thread so the one-second pause never blocks the UI. Reading the preferences,
 * starting the key screen and finishing the splash then run back on the UI thread.
 */
package action;

import android.content.Context;
import android.content.Intent;

import com.example.applock.activity.IntoActivity;
import com.example.applock.activity.KeyWordActivity;

/** Waits a moment, then opens the key screen: mode 2 (set) with no key stored, else 1 (check). */
public final class SplashThread extends Thread {
    public final IntoActivity activity;

    public SplashThread(IntoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // If the thread is interrupted during the pause, no key screen is opened and the
            // splash stays.
            return;
        }
        activity.runOnUiThread(() -> {
            // Only the presence of "key_word" is checked, not its value, so any stored key leads
            // to mode 1.
            boolean hasKey = activity.getSharedPreferences("applock", Context.MODE_PRIVATE).contains("key_word");
            activity.startActivity(new Intent(activity, KeyWordActivity.class).putExtra("pass_key_word", hasKey ? 1 : 2));
            activity.finish();
        });
    }
}
