/*
 * Stores the Window passed to its constructor in a final field.
 */
package g0;

import android.view.Window;

public final class LegacyWindowInsets {
    public final Window window;

    public LegacyWindowInsets(Window window) {
        this.window = window;
    }
}
