/*
 * Shows one of two dialogs chosen by the constructor. The one-argument form gives kind 0, a
 * non-cancellable checklist with two permission rows, and the (Context, String) form gives kind 1,
 * a cancellable tip with a message and a confirm control. onCreateView inflates the layout for the
 * kind, checks every required child, stores the binding and then calls setupWindow, which sizes
 * the window and attaches the click listeners. For kind 0, onResume re-reads both permission
 * checks so the rows follow changes made in system settings.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import base.IndexedClickListener;

import dialog.TipDialogBinding;

import ui.PermissionDialogBinding;

import util.PermissionUtils;

public final class PermissionDialogFragment extends DialogFragment {

    /**
     * Fixed by the constructor; every switch treats any value other than 1 as the checklist.
     */
    public final int kind;

    /**
     * Passed to the permission checks in onResume.
     */
    public final Context context;
    /**
     * Typed Object: for kind 1 setupWindow casts it to String as the tip text, while MainActivity
     * stores the activity itself here for a kind 0 dialog.
     */
    public Object message;
    /**
     * Holds a TipDialogBinding for kind 1 and a PermissionDialogBinding otherwise. It stays null
     * until onCreateView inflates the view, so setupWindow and onResume must run after it.
     */
    public Object binding;

    /**
     * Builds the kind 0 checklist; message stays null unless the caller sets it.
     */
    public PermissionDialogFragment(Context context) {
        this.kind = 0;
        this.context = context;
    }

    /**
     * Called from onCreateView once the binding is stored, so each branch's cast matches the
     * binding built for the same kind.
     */
    public final void setupWindow() {
        switch (this.kind) {
            case 1:
                // Both the fragment's flag and the live dialog's flag are set, the latter only
                // when getDialog returns one.
                setCancelable(true);
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.setCancelable(true);
                }
                // A background resource and zero decor padding let the layout reach the window
                // edges.
                Window window = getDialog().getWindow();
                window.setBackgroundDrawableResource(2131034864);
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 17 centres the window, width -1 fills the screen width and height -2
                // wraps the content; setAttributes pushes the change to the window.
                attributes.gravity = 17;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);

                ((TextView) ((TipDialogBinding) this.binding).messageText).setText((String) this.message);
                ((TextView) ((TipDialogBinding) this.binding).confirmText).setOnClickListener(new IndexedClickListener(2, this));
                return;
            default:
                // Kind 0 can't be closed by back press or an outside tap, so the checklist stays
                // until code dismisses it, as MainActivity does once both permissions hold.
                setCancelable(false);
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    dialog2.setCancelable(false);
                }
                Window window2 = getDialog().getWindow();
                window2.setBackgroundDrawableResource(2131034864);
                window2.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                attributes2.gravity = 17;
                attributes2.width = -1;
                attributes2.height = -2;
                // After the same window sizing as kind 1, each row gets a PermissionClickListener
                // bound to this fragment, index 0 for permissionText and 1 for overlayText.
                window2.setAttributes(attributes2);

                ((TextView) ((PermissionDialogBinding) this.binding).permissionText).setOnClickListener(new PermissionClickListener(this, 0));
                ((TextView) ((PermissionDialogBinding) this.binding).overlayText).setOnClickListener(new PermissionClickListener(this, 1));
                return;
        }
    }

    /**
     * Inflates without attaching to a parent, since the dialog window hosts the returned root. id2
     * holds the id being looked up, so the exception names the first missing child; for example,
     * in kind 1 a missing second view leaves id2 at 2131231058 when the throw runs.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        switch (this.kind) {
            case 1:
                View inflate = layoutInflater.inflate(2131427377, null, false);
                int id2 = 2131230976;
                ImageView imageView = (ImageView) PermissionUtils.findChildViewById(inflate, 2131230976);
                if (imageView != null) {
                    id2 = 2131231058;
                    TextView textView = (TextView) PermissionUtils.findChildViewById(inflate, 2131231058);
                    if (textView != null) {
                        id2 = 2131231213;
                        TextView textView2 = (TextView) PermissionUtils.findChildViewById(inflate, 2131231213);
                        if (textView2 != null) {
                            // The binding must be stored before setupWindow, which reads it.
                            this.binding = new TipDialogBinding((FrameLayout) inflate, imageView, textView, textView2);
                            setupWindow();
                            return (FrameLayout) ((TipDialogBinding) this.binding).rootView;
                        }
                    }
                }
                // Reached when any of the three lookups returns null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
            default:
                View inflate2 = layoutInflater.inflate(2131427376, null, false);

                // id2 was declared in the case 1 branch but shares the switch block's scope; each
                // path assigns it before the throw reads it.
                LinearLayout linearLayout = (LinearLayout) PermissionUtils.findChildViewById(inflate2, 2131230817);
                if (linearLayout == null) {
                    id2 = 2131230817;
                } else {
                    id2 = 2131230976;
                    ImageView imageView1 = (ImageView) PermissionUtils.findChildViewById(inflate2, 2131230976);
                    if (imageView1 == null) {
                        id2 = 2131230976;
                    } else {
                        id2 = 2131231213;
                        TextView textView3 = (TextView) PermissionUtils.findChildViewById(inflate2, 2131231213);
                        if (textView3 == null) {
                            id2 = 2131231213;
                        } else {
                            id2 = 2131231217;
                            LinearLayout linearLayout2 = (LinearLayout) PermissionUtils.findChildViewById(inflate2, 2131231217);

                            if (linearLayout2 == null) {
                                id2 = 2131231217;
                            } else {
                                id2 = 2131231236;
                                TextView textView4 = (TextView) PermissionUtils.findChildViewById(inflate2, 2131231236);
                                if (textView4 == null) {
                                    id2 = 2131231236;
                                } else {
                                    id2 = 2131231237;
                                    TextView textView5 = (TextView) PermissionUtils.findChildViewById(inflate2, 2131231237);
                                    if (textView5 == null) {
                                        id2 = 2131231237;
                                    } else {
                                        id2 = 2131231238;
                                        TextView textView6 = (TextView) PermissionUtils.findChildViewById(inflate2, 2131231238);

                                        if (textView6 == null) {
                                            id2 = 2131231238;
                                        } else {
                                            id2 = 2131231239;
                                            TextView textView7 = (TextView) PermissionUtils.findChildViewById(inflate2, 2131231239);
                                            if (textView7 == null) {
                                                id2 = 2131231239;
                                            } else {
                                                // Root plus all eight children found above;
                                                // setupWindow then reads this binding.
                                                this.binding = new PermissionDialogBinding((FrameLayout) inflate2, linearLayout, imageView1, textView3, linearLayout2, textView4, textView5, textView6, textView7);
                                                setupWindow();
                                                return (FrameLayout) ((PermissionDialogBinding) this.binding).rootView;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // Reached from whichever of the eight lookups first returns null.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(id2)));
        }
    }

    /**
     * Calls the superclass hook, as Fragment checks. For kind 0 it also refreshes both status
     * marks.
     */
    @Override
    public final void onResume() {
        switch (this.kind) {
            case 1:
                super.onResume();
                return;
            default:
                super.onResume();
                // Both checks are read afresh on each resume, so a grant made in system settings
                // shows once the user comes back to the dialog.
                boolean hasPermission = PermissionUtils.hasPermission(context);
                boolean canDrawOverlays = Settings.canDrawOverlays(context);
                ((TextView) ((PermissionDialogBinding) this.binding).permissionText).setSelected(hasPermission);
                ((TextView) ((PermissionDialogBinding) this.binding).overlayText).setSelected(canDrawOverlays);
                return;
        }
    }

    /**
     * Builds the kind 1 tip; str becomes the text setupWindow shows.
     */
    public PermissionDialogFragment(Context context, String str) {
        kind = 1;

        this.context = context;
        message = str;
    }
}
