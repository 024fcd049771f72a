/*
 * Callback for a menu's item selection and for the menu closing.
 */
package m;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void notifyMenuClosed(MenuBuilder menu);
}
