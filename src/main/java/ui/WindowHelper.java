package ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public final class WindowHelper {
    /** Lets the window draw the status bar's background and makes it transparent. */
    public static void applyTransparentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
