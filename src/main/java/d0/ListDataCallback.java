/*
 * Contract that reads a count and an enabled flag from an untyped item.
 */
package d0;

public interface ListDataCallback {
    int getCount(Object item);

    boolean isEnabled(Object item);
}
