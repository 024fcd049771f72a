/*
 * Stream helpers: one reads a whole stream as a String, the other closes a resource and logs an
 * IOException instead of rethrowing it.
 */
package g4;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import d4.Logger;

public final class IoUtils {
    /** Reads the whole stream as UTF-8 text. */
    public static String readFully(InputStream stream) {
        // The \A delimiter matches only the start of input, so next() returns all the remaining
        // text at once.
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.INSTANCE.error(message, e);
            }
        }
    }
}
