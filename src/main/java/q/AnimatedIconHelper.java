/*
 * Starts a drawable's animation when it implements Animatable. Other drawables, and null, are
 * ignored.
 */
package q;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class AnimatedIconHelper {
    public static void start(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
