/*
 * Singleton over android.util.Log that writes debug, verbose and error messages under one fixed
 * tag. The debug and error calls also pass a throwable to the log.
 */
package d4;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();
    private static final String TAG = "FirebaseCrashlytics";

    public void debug(String message, Throwable thrown) {
        Log.d(TAG, message, thrown);
    }

    public void verbose(String message) {
        Log.v(TAG, message);
    }

    public void error(String message, Throwable thrown) {
        Log.e(TAG, message, thrown);
    }
}
