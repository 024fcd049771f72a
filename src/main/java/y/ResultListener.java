/*
 * Contract for handing over the receiver of analytics events.
 */
package y;

import g4.AnalyticsEvent;

public interface ResultListener {
    void setAnalyticsReceiver(AnalyticsEvent receiver);
}
