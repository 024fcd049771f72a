/*
 * Contract to schedule work for a hovered menu item and to cancel that pending work.
 */
package n;

import android.view.MenuItem;

import m.MenuBuilder;
import m.MenuResult;

public interface MenuPresenterCallback {
    void scheduleCallback(MenuBuilder menu, MenuResult item);

    void cancelPending(MenuBuilder menu, MenuItem item);
}
