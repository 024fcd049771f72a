/*
 * Robolectric tests of ObjectWrapper as a menu callback and as a hover presenter over a dispatcher
 * that shows two menus. A shared recorder lists each menu that closes. Hovering should close the
 * menu after the hovered one 200 ms later on the dispatcher's handler, unless the hover is
 * cancelled.
 */
package app.dispatch;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import h.ToolbarHolder;

import java.util.ArrayList;
import java.util.List;

import m.MenuBuilder;
import m.MenuCallback;
import m.MenuDispatcher;
import m.MenuEntry;
import m.MenuResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final List<MenuBuilder> closed = new ArrayList<>();
    private final MenuCallback recorder = new MenuCallback() {
        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            return true;
        }

        @Override
        public void notifyMenuClosed(MenuBuilder menu) {
            closed.add(menu);
        }
    };
    private final MenuBuilder first = new MenuBuilder();
    private final MenuBuilder second = new MenuBuilder();
    private final MenuDispatcher dispatcher = new MenuDispatcher();
    private final ObjectWrapper hover = new ObjectWrapper(0, dispatcher);

    {
        // Both menus report their closing to the recorder, and the dispatcher lists first before
        // second, so second counts as the menu after first.
        first.callback = recorder;
        second.callback = recorder;
        dispatcher.handler = new Handler(getMainLooper());
        dispatcher.entries.add(new MenuEntry(first));
        dispatcher.entries.add(new MenuEntry(second));
    }

    @Test
    public void actionMenuCallbackAnswersFalseAndForwardsClose() {
        ActionMenuView view = new ActionMenuView();
        view.toolbarHolder = new ToolbarHolder();
        view.toolbarHolder.controller = new Toolbar();
        ObjectWrapper callback = new ObjectWrapper(0, view);
        // The view has no menu callback yet, so the close notification is dropped.
        callback.notifyMenuClosed(first);
        assertTrue(closed.isEmpty());

        view.menuCallback = recorder;
        // Once a callback is set, item selection still answers false, while closing is passed on.
        assertFalse(callback.onMenuItemSelected(first, null));
        callback.notifyMenuClosed(first);
        assertEquals(List.of(first), closed);
    }

    @Test
    public void hoverClosesTheNextMenuAfter200Ms() {
        // This marker must never run: scheduling a hover is expected to drop work already pending
        // on the handler.
        dispatcher.handler.post(() -> closed.add(null));
        hover.scheduleCallback(first, new MenuResult());
        // At 199 ms nothing has closed; the close runs at exactly 200 ms.
        shadowOf(getMainLooper()).idleFor(199, MILLISECONDS);
        assertTrue(closed.isEmpty());
        shadowOf(getMainLooper()).idleFor(1, MILLISECONDS);
        assertEquals(List.of(second), closed);
    }

    @Test
    public void hoverOnAMenuNotShownPostsNothing() {
        dispatcher.handler.post(() -> closed.add(null));
        // For a menu that is not shown, the marker is still expected to be gone and nothing new is
        // posted, so the looper is idle.
        hover.scheduleCallback(new MenuBuilder(), new MenuResult());
        assertTrue(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void hoverOnTheLastMenuClosesNone() {
        // The last shown menu has no next menu, so nothing closes.
        hover.scheduleCallback(second, new MenuResult());
        shadowOf(getMainLooper()).idleFor(200, MILLISECONDS);
        assertTrue(closed.isEmpty());
    }

    @Test
    public void cancelPendingKeepsTheNextMenuOpen() {
        hover.scheduleCallback(first, new MenuResult());
        // Cancelling before the 200 ms delay runs out keeps the next menu open.
        hover.cancelPending(first, null);
        shadowOf(getMainLooper()).idleFor(200, MILLISECONDS);
        assertTrue(closed.isEmpty());
    }
}
