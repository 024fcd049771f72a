/*
 * Contract for querying a content Uri with a projection and selection arguments, and for closing
 * afterwards.
 */
package g2;

import android.database.Cursor;
import android.net.Uri;

public interface StateHandler {
    void close();

    Cursor queryUri(Uri uri, String[] projection, String[] selectionArgs);
}
