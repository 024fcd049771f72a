/*
 * Fragment-like state: whether it shows a dialog, the dialog itself, and its view. requireView
 * fails fast when there is no view.
 */
package v0;

import android.app.Dialog;
import android.view.View;

public final class FragmentDialog {
    public boolean showsDialog;
    public Dialog dialog;
    public View view;

    public View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view.");
        }
        return view;
    }
}
