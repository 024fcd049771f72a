/*
 * Wraps a single Window reference that only the constructor sets.
 */
package g0;

import android.view.Window;

public final class ApiTwentyThreeWindowInsets {
    public final Window window;

    public ApiTwentyThreeWindowInsets(Window window) {
        this.window = window;
    }
}
