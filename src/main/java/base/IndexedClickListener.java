/*
 * Acts only for index 2, casting target to a DialogFragment. Any other index ignores the click,
 * and index 2 with another target type throws ClassCastException.
 */
package base;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** 2: dismisses the tip dialog held as target. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (index == 2) {
            ((DialogFragment) target).dismiss();
        }
    }
}
