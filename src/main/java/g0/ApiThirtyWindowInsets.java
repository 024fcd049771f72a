/*
 * Immutable holder for the Window passed in at construction.
 */
package g0;

import android.view.Window;

public final class ApiThirtyWindowInsets {
    public final Window window;

    public ApiThirtyWindowInsets(Window window) {
        this.window = window;
    }
}
