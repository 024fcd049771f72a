/*
 * Menu object whose close passes itself to its callback, when one is set.
 */
package m;

public final class MenuBuilder {
    public MenuCallback callback;

    public void close() {
        if (callback != null) {
            callback.notifyMenuClosed(this);
        }
    }
}
