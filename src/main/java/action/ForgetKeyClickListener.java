package action;

import android.view.View;

import base.IndexedCallback;

import com.example.applock.R;
import com.example.applock.activity.KeyWordActivity;

/** The key check's action: 2 ("Forget Key") shows how to reset the key. It unlocks nothing. */
public final class ForgetKeyClickListener implements View.OnClickListener {
    public final KeyWordActivity activity;
    public final int index;

    public ForgetKeyClickListener(KeyWordActivity activity, int index, String topKey) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 2) {
            IndexedCallback.showTip(activity, R.string.forget_key_tip);
        }
    }
}
