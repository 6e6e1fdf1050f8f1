/*
 * One class serves two roles, chosen by index. Index 24 collects single taps inside an
 * InPutKeyView and hands the full key to that view's listener once maxLength is reached. Index 25
 * receives that full key for a KeyWordActivity and sets, checks or changes "key_word" in the
 * "applock" preferences, based on the activity's mode. Any other index does nothing.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import adapter.KeyGridAdapter;

import app.permission.PermissionDialogFragment;

import callback.KeyInputListener;

import com.example.applock.DrawView.InPutKeyView;
import com.example.applock.R;
import com.example.applock.activity.KeyWordActivity;
import com.example.applock.activity.MainActivity;
import com.example.applock.allmanager.MySoftWareLockService;

/** 24: one keypad tap for an InPutKeyView; 25: a whole key for a KeyWordActivity, by its mode. */
public final class IndexedCallback implements KeyInputListener {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onKeyInput(String key) {
        switch (index) {
            case 24: {
                InPutKeyView view = (InPutKeyView) target;
                // The buffer belongs to the view and is edited in place, so the view's state
                // changes directly.
                StringBuilder buffer = view.keyBuffer;
                if (KeyGridAdapter.DELETE.equals(key)) {
                    // Delete on an empty buffer is ignored.
                    if (buffer.length() > 0) {
                        buffer.deleteCharAt(buffer.length() - 1);
                    }
                } else if (buffer.length() < view.maxLength) {
                    buffer.append(key);
                }
                view.keyListAdapter.keyText = buffer.toString();
                view.keyListAdapter.notifyDataSetChanged();
                // Reports on every tap that leaves the buffer full, not just the one that filled
                // it. For example, with maxLength 4 and "1234" entered, tapping "5" reports "1234"
                // again.
                if (buffer.length() == view.maxLength) {
                    view.listener.onKeyInput(buffer.toString());
                }
                return;
            }
            case 25: {
                KeyWordActivity activity = (KeyWordActivity) target;
                SharedPreferences prefs = activity.getSharedPreferences("applock", Context.MODE_PRIVATE);
                // Mode 2 sets a key in two rounds: the first entry is held in keyWord, and the
                // second must match it.
                if (activity.mode == 2) {
                    if (activity.keyWord == null) {
                        activity.keyWord = key;
                        activity.titleText.setText(R.string.input_key_again);
                    } else if (activity.keyWord.equals(key)) {
                        // The key is stored only after both rounds agree. apply writes
                        // asynchronously.
                        prefs.edit().putString("key_word", key).apply();
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        return;
                    } else {
                        // A mismatch restarts from the first round. For example, "1234" then
                        // "5678" shows key_mismatch and asks for a fresh first entry.
                        activity.keyWord = null;
                        activity.titleText.setText(R.string.HideDrawActivity_title_set_input);
                        showTip(activity, R.string.key_mismatch);
                    }
                } else if (key.equals(prefs.getString("key_word", null))) {
                    String topKey = activity.getIntent().getStringExtra("pass_word_top_key");
                    // Mode 0 is the change of key: the old key is verified, then the screen
                    // reopens in mode 2.
                    if (activity.mode == 0) {
                        activity.startActivity(new Intent(activity, KeyWordActivity.class).putExtra("pass_key_word", 2));
                    } else if (topKey == null) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        // The screen was covering a locked app. Recording it lets the lock service
                        // skip that app until another app comes to the front.
                        MySoftWareLockService.passedPackage = topKey;
                    }
                    activity.finish();
                    return;
                } else {
                    showTip(activity, R.string.key_wrong);
                }
                // Reached after a first round, a mismatch or a wrong key. Successful paths return
                // earlier and never clear the input.
                activity.keyInputView.clearInput();
                return;
            }
        }
    }

    /**
     * The dialog is tagged "tip", which is the tag the test uses to find it.
     */
    public static void showTip(BaseActivity activity, int message) {
        new PermissionDialogFragment(activity, activity.getString(message)).show(activity.getSupportFragmentManager(), "tip");
    }
}
