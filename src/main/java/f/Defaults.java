/*
 * Shared singleton instance of the empty Settings marker interface.
 */
package f;

public final class Defaults implements Settings {
    public static final Defaults INSTANCE = new Defaults();
}
