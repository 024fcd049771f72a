/*
 * Marker interface without methods, used as the type of the analytics receiver.
 */
package g4;

public interface AnalyticsEvent {
}
