package m;

import android.os.Handler;

import java.util.ArrayList;

public final class MenuDispatcher {
    /**
     * In tests this handler is on the main looper, and hover closes are posted to it.
     */
    public Handler handler;
    /** The showing menus, in order. */
    public final ArrayList<MenuEntry> entries = new ArrayList<>();
}
