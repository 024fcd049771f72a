/*
 * Loads a drawable resource by id directly through the given Context's getDrawable.
 */
package w;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class VectorDrawables {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
