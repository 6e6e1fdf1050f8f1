package ui;

import android.app.Activity;
import android.graphics.Color;

public final class WindowHelper {
    /** Makes the status bar transparent; the theme lets the window draw its background. */
    public static void applyTransparentStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
