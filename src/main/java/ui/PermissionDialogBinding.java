/*
 * Keeps the checklist dialog's root and its two tappable items. The test clicks permissionText and
 * overlayText to reach the settings screens and reads their selected state.
 */
package ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PermissionDialogBinding {
    public final FrameLayout rootView;
    public final TextView permissionText;
    public final TextView overlayText;

    public PermissionDialogBinding(FrameLayout rootView, LinearLayout content, ImageView icon, TextView title,
            LinearLayout items, TextView permissionHint, TextView permissionText, TextView overlayHint, TextView overlayText) {
        this.rootView = rootView;
        this.permissionText = permissionText;
        this.overlayText = overlayText;
    }
}
