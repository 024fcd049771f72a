// Stand-in for the appcompat ActionMenuView: only the toolbar holder and menu callback fields the callers read.
package androidx.appcompat.widget;

import h.ToolbarHolder;
import m.MenuCallback;

/**
 * Unlike appcompat's, not a View.
 */
public class ActionMenuView {
    public ToolbarHolder toolbarHolder;
    public MenuCallback menuCallback;
}
