/*
 * Immutable holder of one File, set once at construction.
 */
package m4;

import java.io.File;

public final class FileContext {
    /** The files directory. */
    public final File target;

    public FileContext(File target) {
        this.target = target;
    }
}
