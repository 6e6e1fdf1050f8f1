/*
 * Sends the user to the system settings screen for one of two grants. The activity, not the
 * dialog, starts them, so results with request codes 1 and 2 return to the hosting activity.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** The checklist's items: 0 opens usage access (request 1), 1 this app's overlay grant (2). */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionDialogFragment dialog;
    public final int index;

    public PermissionClickListener(PermissionDialogFragment dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the dialog is no longer attached to an activity.
        Activity activity = dialog.requireActivity();
        if (index == 0) {
            activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
        } else {
            // The "package:" URI narrows the overlay screen to this app. The usage-access screen
            // is opened with no such filter.
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), 2);
        }
    }
}
