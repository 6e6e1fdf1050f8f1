/*
 * Polls usage events on the main looper every 500 ms. Each run reads the events since the previous
 * run, takes the last package moved to the foreground, and starts the key screen in mode 1 for it
 * when it is in "locked_apps". passedPackage is static state shared with IndexedCallback, which
 * sets it after a correct key.
 */
package com.example.applock.allmanager;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.example.applock.activity.KeyWordActivity;

import java.util.HashSet;

/** Every half second: when the app last moved to the front is locked, covers it with the key screen. */
public class MySoftWareLockService extends Service implements Runnable {
    /** The app let through with the right key; covered again once another app comes to the front. */
    public static String passedPackage;

    /**
     * Uses the main looper so each run, and its reads of passedPackage, happen on the UI thread
     * that IndexedCallback writes it from.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Start of the next query window. It moves forward on every run so no event is read twice.
     */
    public long since;

    @Override
    public void onCreate() {
        super.onCreate();
        since = System.currentTimeMillis();
        handler.postDelayed(this, 500);
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        UsageEvents events = ((UsageStatsManager) getSystemService(USAGE_STATS_SERVICE)).queryEvents(since, now);
        since = now;
        String top = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // The last foreground move in the window wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        // Nothing happens when no foreground move was seen, when the move is to this app (such as
        // its own key screen), or when the move is to the passed app. For example, after
        // com.locked is passed, com.free coming forward clears passedPackage, so com.locked is
        // covered on its next return.
        if (top != null && !top.equals(getPackageName()) && !top.equals(passedPackage)) {
            passedPackage = null;
            // The default empty set covers the case where nothing is locked yet.
            if (getSharedPreferences("applock", MODE_PRIVATE).getStringSet("locked_apps", new HashSet<>()).contains(top)) {
                // NEW_TASK is required to start an activity from a Service context.
                startActivity(new Intent(this, KeyWordActivity.class).putExtra("pass_key_word", 1)
                        .putExtra("pass_word_top_key", top).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
        // Reschedules itself, which keeps the loop going until onDestroy.
        handler.postDelayed(this, 500);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removing the pending run ends the polling loop.
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
