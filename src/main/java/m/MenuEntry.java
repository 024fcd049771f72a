/*
 * Immutable pairing of one entry with the MenuBuilder it shows.
 */
package m;

public final class MenuEntry {
    public final MenuBuilder menu;

    public MenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
