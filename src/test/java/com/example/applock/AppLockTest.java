/*
 * Runs the app under Robolectric with the "applock" preferences file shared between app and test.
 * Each test clicks views, advances the main looper so posted work runs, then checks which activity
 * or settings screen was started and with what "pass_key_word" mode. The helpers pop started
 * intents in order, look up dialogs by tag and type on the keypad.
 */
package com.example.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.usage.*;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionDialogFragment;

import com.example.applock.activity.*;
import com.example.applock.allmanager.MySoftWareLockService;

import dialog.TipDialogBinding;

import fragment.KeyPageFragment;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSettings;

import ui.PermissionDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("applock", 0);

    /**
     * 600 ms covers one 500 ms service tick plus any UI work posted by a click.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Each call removes one started intent, so assertions consume them in start order; it returns
     * null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Name and mode are joined so one assertion shows both on failure. An intent with no mode
     * extra compares as -1.
     */
    private void assertStarted(Class<?> activity, int mode) {
        Intent intent = next();
        assertEquals(activity.getName() + mode, intent.getComponent().getClassName() + intent.getIntExtra("pass_key_word", -1));
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private org.robolectric.android.controller.ActivityController<KeyWordActivity> keys;

    private KeyWordActivity keyScreen(int mode, String topKey) {
        // Putting null removes "key_word", so mode 2 starts with no key. Modes 0 and 1 expect the
        // key "1234".
        prefs.edit().putString("key_word", mode == 2 ? null : "1234").commit();
        Intent intent = new Intent(app, KeyWordActivity.class).putExtra("pass_key_word", mode).putExtra("pass_word_top_key", topKey);
        keys = Robolectric.buildActivity(KeyWordActivity.class, intent).setup();
        return keys.get();
    }

    /** Taps the keypad's keys, "x" the delete key. */
    private void type(KeyWordActivity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // Relies on the grid's child order matching KEYS, where "x" is index 10, the delete
            // key.
            activity.keyInputView.gridRecycler.getChildAt("1234567890x".indexOf(key)).performClick();
            idle();
        }
    }

    /**
     * Tips use the tag "tip" and the permission checklist uses the empty tag.
     */
    private Object binding(FragmentActivity activity, String tag) {
        PermissionDialogFragment dialog = (PermissionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.binding;
    }

    private void assertTip(KeyWordActivity activity, int message) {
        assertEquals(app.getText(message), ((TipDialogBinding) binding(activity, "tip")).messageText.getText());
    }

    @Test
    public void splashOpensSetKeyThenCheckKey() throws Exception {
        // Runs mode 2 with no key stored, then stores "1234" so the second splash picks mode 1.
        for (int mode = 2; mode > 0; mode--) {
            IntoActivity splash = Robolectric.buildActivity(IntoActivity.class).setup().get();
            // SplashThread sleeps a real second on its own thread, so this polls for up to five
            // seconds.
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                Thread.sleep(100);
                idle();
            }
            assertStarted(KeyWordActivity.class, mode);
            assertTrue(splash.isFinishing());
            prefs.edit().putString("key_word", "1234").commit();
        }
    }

    @Test
    public void setKeyAsksTwiceAndStartsOverOnMismatch() {
        KeyWordActivity activity = keyScreen(2, null);
        type(activity, "1234");
        assertEquals(app.getText(R.string.input_key_again), activity.titleText.getText());
        type(activity, "5678");
        assertTip(activity, R.string.key_mismatch);
        // After the mismatch, "1234" is the first round. Then "1", "9", delete leaves "1", and
        // "234" completes "1234", which matches, is stored and opens the main screen.
        type(activity, "123419x234");
        assertEquals("1234", prefs.getString("key_word", null));
        assertStarted(MainActivity.class, -1);
    }

    @Test
    public void checkKeyOpensMainAndForgetKeyOnlyTells() {
        KeyWordActivity activity = keyScreen(1, null);
        // The action button is the Forget Key tip; nothing is unlocked, which the next check
        // confirms.
        activity.actionButton.performClick();
        idle();
        assertTip(activity, R.string.forget_key_tip);
        // recreate gives a fresh key screen. With no top key, the correct key leads to the main
        // screen.
        type(keys.recreate().get(), "1234");
        assertStarted(MainActivity.class, -1);
        // Expects the back icon on a screen covering a locked app to send the home intent.
        keyScreen(1, "com.locked").backIcon.performClick();
        assertTrue(next().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void changeKeyNeedsTheOldKeyAndTheTipClosesOnConfirm() {
        KeyWordActivity activity = keyScreen(0, null);
        // A wrong old key in mode 0 shows key_wrong and does not advance.
        type(activity, "0000");
        assertTip(activity, R.string.key_wrong);
        ((TipDialogBinding) binding(activity, "tip")).confirmText.performClick();
        idle();
        assertNull(binding(activity, "tip"));
        type(activity, "1234");
        // The correct old key reopens the key screen in mode 2 to set a new key.
        assertStarted(KeyWordActivity.class, 2);
    }

    @Test
    public void tabsLockAndUnlockApps() throws Exception {
        // Registers two launchable packages so the unlocked page starts with two rows.
        for (String name : new String[]{"com.one", "com.two"}) {
            ComponentName component = new ComponentName(name, "Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
        MainActivity activity = main();
        // Opening the main screen starts the lock service.
        assertNotNull(shadowOf(app).getNextStartedService());
        LinearLayout apps = page(activity, 0), locked = page(activity, 1);
        // Locking the first app removes its row at once, leaving one.
        apps.getChildAt(0).performClick();
        assertEquals(1, apps.getChildCount());
        // Selecting the locked page reloads it, so it shows the newly locked app.
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, locked.getChildCount());
        locked.getChildAt(0).performClick();
        // Unlocking removes the row from the locked page, and returning to page 0 reloads both
        // apps.
        activity.viewPager.setCurrentItem(0);
        assertEquals(2, apps.getChildCount());
        assertEquals(0, locked.getChildCount());
    }

    private LinearLayout page(MainActivity activity, int index) {
        return ((KeyPageFragment) ((adapter.TabPagerAdapter) activity.viewPager.getAdapter()).getItem(index)).list;
    }

    @Test
    public void drawerShowsVersionAndOpensChangeOfKey() {
        MainActivity activity = main();
        activity.menuIcon.performClick();
        idle();
        activity.drawerLayout.computeScroll(); // Robolectric draws nothing: the slide steps here
        idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerLayout.getChildAt(1)));
        assertEquals("V1.0.0", activity.versionText.getText());
        activity.settingsEntry.performClick();
        assertStarted(KeyWordActivity.class, 0);
    }

    @Test
    public void checklistShowsUntilBothGrantsHold() {
        // Checks the checklist after the activity has been recreated; it is found by the empty
        // tag.
        var controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        MainActivity activity = controller.get();
        PermissionDialogBinding binding = (PermissionDialogBinding) binding(activity, "");
        binding.permissionText.performClick();
        Intent usage = settings(activity, Settings.ACTION_USAGE_ACCESS_SETTINGS, 1);
        binding.overlayText.performClick();
        Intent overlay = settings(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 2);
        // Mode 0 is MODE_ALLOWED, which grants usage access.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), 0);
        shadowOf(activity).receiveResult(usage, 0, null);
        // After the pause and resume, only the usage item should be selected, and the checklist
        // should still show.
        controller.pause().resume();
        assertTrue(binding.permissionText.isSelected() && !binding.overlayText.isSelected());
        assertNotNull(binding(activity, ""));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay, 0, null);
        idle();
        // With both grants held the checklist closes, and a newly opened main screen shows none.
        assertNull(binding(activity, ""));
        assertNull(binding(main(), ""));
    }

    private Intent settings(MainActivity activity, String action, int requestCode) {
        // Pops the next start-for-result, then compares action and request code together.
        var started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action + requestCode, started.intent.getAction() + started.requestCode);
        return started.intent;
    }

    @Test
    public void serviceCoversLockedAppsUntilTheKeyLetsThem() throws Exception {
        prefs.edit().putStringSet("locked_apps", Set.of("com.locked")).commit();
        // create schedules the first poll 500 ms ahead.
        Service service = Robolectric.buildService(MySoftWareLockService.class).create().get();
        toFront("com.free");
        assertNull(next());
        toFront("com.locked");
        Intent intent = next();
        assertEquals("com.locked", intent.getStringExtra("pass_word_top_key"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // Simulates the screen the service opened. The correct key sets passedPackage and finishes
        // without starting anything.
        KeyWordActivity lock = keyScreen(1, "com.locked");
        type(lock, "1234");
        assertTrue(lock.isFinishing() && next() == null);
        // The passed app returning to the front is not covered again.
        toFront("com.locked");
        assertNull(next());
        // Another app coming forward clears passedPackage, so the locked app is covered once more.
        toFront("com.free");
        toFront("com.locked");
        assertStarted(KeyWordActivity.class, 1);
        // onDestroy removes the pending poll, so later foreground moves are ignored.
        service.onDestroy();
        toFront("com.locked");
        assertNull(next());
    }

    /** Adds the event; the service reads the real clock, so time must pass. */
    private void toFront(String packageName) throws InterruptedException {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The service queries up to the real current time. The short sleep lets the clock pass the
        // event's timestamp, so the next poll's window includes the event.
        Thread.sleep(2);
        idle();
    }
}
