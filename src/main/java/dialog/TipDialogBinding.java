/*
 * Groups the tip dialog's root, message and confirm views. The test reads the shown message from
 * messageText and closes the dialog through confirmText.
 */
package dialog;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class TipDialogBinding {
    public final FrameLayout rootView;
    public final TextView messageText;
    public final TextView confirmText;

    public TipDialogBinding(FrameLayout rootView, ImageView icon, TextView messageText, TextView confirmText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmText = confirmText;
    }
}
