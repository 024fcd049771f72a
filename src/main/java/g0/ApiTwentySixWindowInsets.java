/*
 * Keeps a reference to one Window, fixed at construction.
 */
package g0;

import android.view.Window;

public final class ApiTwentySixWindowInsets {
    public final Window window;

    public ApiTwentySixWindowInsets(Window window) {
        this.window = window;
    }
}
