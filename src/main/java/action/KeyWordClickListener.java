/*
 * Maps a bar button's index to how the key screen closes. It either finishes only this screen,
 * finishes this screen along with the activities below it in the task, or sends the user home
 * first. Any index not listed falls to the default and only finishes the screen.
 */
package action;

import android.content.Intent;
import android.view.View;

import com.example.applock.activity.KeyWordActivity;

/** The key screen's bar: 0, 4 close it; 2 goes home, the locked app covered; 1, 3 leave the app. */
public final class KeyWordClickListener implements View.OnClickListener {
    public final KeyWordActivity activity;
    public final int index;

    public KeyWordClickListener(KeyWordActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 1:
            case 3:
                // finishAffinity also closes the activities beneath this one that share its task
                // affinity, not just the key screen.
                activity.finishAffinity();
                return;
            case 2:
                // NEW_TASK lets the launcher come forward as its own task. Finishing right after
                // means going back does not return to the key screen.
                activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                return;
            default:
                activity.finish();
        }
    }
}
