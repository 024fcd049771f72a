/*
 * Plain mutable record holding a count and an enabled flag.
 */
package d0;

public final class ListItem {
    public int count;
    public boolean enabled;
}
