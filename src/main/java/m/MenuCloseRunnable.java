/*
 * Runnable holding one menu entry, which closes that entry's menu when run. When the entry is
 * null, running it does nothing.
 */
package m;

import app.dispatch.ObjectWrapper;

/** Closes the menu shown after the hovered one. */
public final class MenuCloseRunnable implements Runnable {
    private final MenuEntry next;

    public MenuCloseRunnable(ObjectWrapper callback, MenuEntry next, MenuResult item, MenuBuilder menu, int flags) {
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close();
        }
    }
}
