/*
 * Marker interface with no methods, used as the type of settings objects.
 */
package f;

public interface Settings {
}
